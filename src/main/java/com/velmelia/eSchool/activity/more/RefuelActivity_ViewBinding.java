/*
 * Binds RefuelActivity's views by id from the window decor view or a given root, assigning them to
 * its fields. It attaches debounced click listeners to the four filter tabs that forward to
 * RefuelActivity.onClick. It keeps its own references to those four tabs so unbind can detach the
 * listeners after the activity's fields are nulled. Missing or mistyped views make binding throw
 * through ButterKnife's required-view lookups.
 */
package com.velmelia.eSchool.activity.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class RefuelActivity_ViewBinding implements Unbinder {
  private RefuelActivity target;

  /**
   * These are separate from the activity's tv_* fields because unbind clears those first and still
   * needs the views to remove their listeners.
   */
  private View distanceView;

  private View oilNoView;

  private View orderView;

  private View typeView;

  public RefuelActivity_ViewBinding(RefuelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the anonymous click listeners capture it and call its onClick.
   */
  public RefuelActivity_ViewBinding(final RefuelActivity target, View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    // Looked up once as a plain View, then cast. The same instance serves both the field and the
    // click binding, and the error message names both in case the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tv_distance' and method 'onClick'");
    target.tv_distance = Utils.castView(view, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    distanceView = view;
    // ButterKnife's DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap
    // opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_no, "field 'tv_oil_no' and method 'onClick'");
    target.tv_oil_no = Utils.castView(view, R.id.tv_oil_no, "field 'tv_oil_no'", TextView.class);
    oilNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onClick'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, since the activity only toggles its visibility.
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
  }

  @Override
  public void unbind() {
    RefuelActivity target = this.target;
    // Only the first unbind does work; later calls throw because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.mRefresh = null;
    target.swipe_target = null;
    target.tv_distance = null;
    target.tv_oil_no = null;
    target.tv_order = null;
    target.tv_type = null;
    target.ll_not_data = null;

    // The listeners are removed so the tab views no longer hold the activity through the captured
    // target.
    distanceView.setOnClickListener(null);
    distanceView = null;
    oilNoView.setOnClickListener(null);
    oilNoView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
