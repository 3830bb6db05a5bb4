/*
 * Binds LiveListActivity's mRefresh, swipe_target and ll_not_data fields to their views by id and
 * clears them on unbind, as a ButterKnife Unbinder.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    // ll_not_data is a plain View, so it is found without a type check; the other two fields are
    // checked against their types.
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
  }

  @Override
  public void unbind() {
    LiveListActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.swipe_target = null;
    target.ll_not_data = null;
  }
}
