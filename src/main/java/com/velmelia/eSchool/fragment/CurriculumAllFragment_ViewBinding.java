/*
 * Connects CurriculumAllFragment's two fields to views in its inflated layout: the constructor
 * looks up each required view by ID and type and assigns it. unbind sets both fields and its own
 * target to null, and it throws if called a second time.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class CurriculumAllFragment_ViewBinding implements Unbinder {
  private CurriculumAllFragment target;

  public CurriculumAllFragment_ViewBinding(CurriculumAllFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurriculumAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.swipe_target = null;
  }
}
