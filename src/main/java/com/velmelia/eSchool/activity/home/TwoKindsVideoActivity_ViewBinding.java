/*
 * Fills the activity's four view fields by looking each one up by id in a root view, failing if a
 * view is missing or has the wrong type, and sets them back to null on unbind.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TwoKindsVideoActivity_ViewBinding implements Unbinder {
  private TwoKindsVideoActivity target;

  public TwoKindsVideoActivity_ViewBinding(TwoKindsVideoActivity target) {
    // For an activity the root is its window's decor view, so the layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TwoKindsVideoActivity_ViewBinding(TwoKindsVideoActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_archives = Utils.findRequiredViewAsType(source, R.id.tv_archives, "field 'tv_archives'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TwoKindsVideoActivity target = this.target;
    // A second unbind throws because target was cleared the first time; the nulled fields let the
    // views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_archives = null;
    target.tv_hint = null;
    target.rv_list = null;
  }
}
