/*
 * Connects PostSuitedOldActivity to its layout. It assigns the refresh container to mRefresh and
 * sends clicks on the study, guide and exam buttons through ButterKnife's debounced listeners to
 * the activity's single onClick. unbind reverses this once: it removes the three listeners and
 * clears every reference, so the activity is not retained afterwards.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class PostSuitedOldActivity_ViewBinding implements Unbinder {
  private PostSuitedOldActivity target;

  private View viewStudy;
  private View viewGuide;
  private View viewExam;

  public PostSuitedOldActivity_ViewBinding(PostSuitedOldActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PostSuitedOldActivity_ViewBinding(final PostSuitedOldActivity target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    // findRequiredView throws if the id is absent from the layout, so each of the three buttons
    // must exist.
    view = Utils.findRequiredView(source, R.id.tv_home_optimum_study, "method 'onClick'");
    viewStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_optimum_guide, "method 'onClick'");
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_optimum_exam, "method 'onClick'");
    viewExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostSuitedOldActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewStudy.setOnClickListener(null);
    viewStudy = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewExam.setOnClickListener(null);
    viewExam = null;
  }
}
