/*
 * Binds OrderResultFragment's details button as a field and wires clicks on it and on
 * tv_order_result_video to the fragment's onClick; unbind clears the field and both listeners,
 * once.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class OrderResultFragment_ViewBinding implements Unbinder {
  private OrderResultFragment target;

  private View view7f090b12;

  private View view7f090b13;

  public OrderResultFragment_ViewBinding(final OrderResultFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_order_result_details, "field 'tv_order_result_details' and method 'onClick'");
    target.tv_order_result_details = Utils.castView(view, R.id.tv_order_result_details, "field 'tv_order_result_details'", TextView.class);
    view7f090b12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_order_result_video is bound only for clicks; it has no field, so its view is kept in
    // view7f090b13 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_result_video, "method 'onClick'");
    view7f090b13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderResultFragment target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_result_details = null;

    // Detaching the listeners stops later clicks from reaching the fragment after unbind.
    view7f090b12.setOnClickListener(null);
    view7f090b12 = null;
    view7f090b13.setOnClickListener(null);
    view7f090b13 = null;
  }
}
