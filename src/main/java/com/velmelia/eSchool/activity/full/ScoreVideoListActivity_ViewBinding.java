/*
 * Binds the list activity's three views from a root view after the BaseTimingActivity binding
 * runs, and clears them again on unbind.
 */
package com.velmelia.eSchool.activity.full;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class ScoreVideoListActivity_ViewBinding extends BaseTimingActivity_ViewBinding {
  private ScoreVideoListActivity target;

  public ScoreVideoListActivity_ViewBinding(ScoreVideoListActivity target) {
    // With no root given, searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreVideoListActivity_ViewBinding(ScoreVideoListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.ll_timing = Utils.findRequiredView(source, R.id.ll_timing, "field 'll_timing'");
  }

  @Override
  public void unbind() {
    ScoreVideoListActivity target = this.target;
    // A second unbind throws; this class's fields are nulled before super.unbind, the reverse of
    // the constructor's order.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.mRefresh = null;
    target.ll_timing = null;

    super.unbind();
  }
}
