/*
 * Binds RuleNewsFragment's list, refresh layout and empty-data view from the inflated layout and
 * clears them again on unbind; it wires no clicks.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class RuleNewsFragment_ViewBinding implements Unbinder {
  private RuleNewsFragment target;

  public RuleNewsFragment_ViewBinding(RuleNewsFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    // ll_not_data is bound as a plain View, so no type check or cast is needed.
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
  }

  @Override
  public void unbind() {
    RuleNewsFragment target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.mRefresh = null;
    target.ll_not_data = null;
  }
}
