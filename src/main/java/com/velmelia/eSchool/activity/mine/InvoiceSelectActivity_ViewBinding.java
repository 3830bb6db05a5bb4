/*
 * Connects InvoiceSelectActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each required id, failing with the field or method name if a view is
 * missing or has the wrong type. Clicks on the add button go through a debouncing listener to
 * target.onClick.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class InvoiceSelectActivity_ViewBinding implements Unbinder {
  private InvoiceSelectActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View flInvoiceAddView;

  public InvoiceSelectActivity_ViewBinding(InvoiceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSelectActivity_ViewBinding(final InvoiceSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_invoice_add, "method 'onClick'");
    flInvoiceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSelectActivity target = this.target;
    // unbind works once; a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.swipe_target = null;

    // Removing the listener stops later clicks from reaching the activity after unbinding.
    flInvoiceAddView.setOnClickListener(null);
    flInvoiceAddView = null;
  }
}
