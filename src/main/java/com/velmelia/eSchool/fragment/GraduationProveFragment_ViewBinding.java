/*
 * Binds the three view fields of `GraduationProveFragment` from an inflated layout and clears
 * them: the constructor looks up each id in `source`, and `unbind` nulls the fields.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class GraduationProveFragment_ViewBinding implements Unbinder {
  private GraduationProveFragment target;

  public GraduationProveFragment_ViewBinding(GraduationProveFragment target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, when an id is missing from the layout.
    target.rvGraduation = Utils.findRequiredViewAsType(source, R.id.rv_graduation, "field 'rvGraduation'", RecyclerView.class);
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
    target.tv_graduation_hint = Utils.findRequiredViewAsType(source, R.id.tv_graduation_hint, "field 'tv_graduation_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    GraduationProveFragment target = this.target;
    // The first call clears `target`, so calling `unbind` twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGraduation = null;
    target.ll_not_data = null;
    target.tv_graduation_hint = null;
  }
}
