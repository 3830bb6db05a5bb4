/*
 * Binds MineCheckOrderActivity's refresh layout, RecyclerView and empty-data view by id from the
 * given root, which defaults to the window's decor view. No click listeners are attached. unbind
 * nulls the three fields and throws IllegalStateException if called a second time.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class MineCheckOrderActivity_ViewBinding implements Unbinder {
  private MineCheckOrderActivity target;

  public MineCheckOrderActivity_ViewBinding(MineCheckOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCheckOrderActivity_ViewBinding(MineCheckOrderActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    // Bound as a plain View with no cast, since the activity only changes its visibility.
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
  }

  @Override
  public void unbind() {
    MineCheckOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.swipe_target = null;
    target.ll_not_data = null;
  }
}
