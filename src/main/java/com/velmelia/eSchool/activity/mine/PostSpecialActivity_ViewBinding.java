/*
 * Binds PostSpecialActivity's two RecyclerView fields, area and choice, to their ids, looked up
 * under the decor view unless another root is passed. unbind nulls them so the views are no longer
 * held.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class PostSpecialActivity_ViewBinding implements Unbinder {
  private PostSpecialActivity target;

  public PostSpecialActivity_ViewBinding(PostSpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostSpecialActivity_ViewBinding(PostSpecialActivity target, View source) {
    this.target = target;

    // Both lookups throw if an id is missing or is not a RecyclerView, so the layout must define
    // both.
    target.rv_special_area = Utils.findRequiredViewAsType(source, R.id.rv_special_area, "field 'rv_special_area'", RecyclerView.class);
    target.rv_special_choice = Utils.findRequiredViewAsType(source, R.id.rv_special_choice, "field 'rv_special_choice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostSpecialActivity target = this.target;
    // The target is cleared on the first unbind, so calling it again throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_special_area = null;
    target.rv_special_choice = null;
  }
}
