/*
 * Connects OrderPayFragment to its inflated layout: the constructor looks up each annotated view
 * by id, stores it in the fragment's field and routes clicks on the three click targets to the
 * fragment's onClick. unbind reverses this by clearing each field and removing the click
 * listeners, and it may run only once per instance.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  /**
   * These views are kept only so unbind can detach the click listeners set on them.
   */
  private View view7f090b09;

  private View view7f090b11;

  private View view7f090b0a;

  public OrderPayFragment_ViewBinding(final OrderPayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so the layout must contain every bound id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tv_period'", TextView.class);
    target.tv_order_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tv_order_pay_time'", TextView.class);
    target.tv_order_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_price, "field 'tv_order_pay_price'", TextView.class);
    target.tv_order_pay_curriculum = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_curriculum, "field 'tv_order_pay_curriculum'", TextView.class);
    target.tv_order_pay_confirm_price = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_confirm_price, "field 'tv_order_pay_confirm_price'", TextView.class);
    // The same view serves as field and click target, so it is found once and then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.tv_order_pay_alipay, "field 'tv_order_pay_alipay' and method 'onClick'");
    target.tv_order_pay_alipay = Utils.castView(view, R.id.tv_order_pay_alipay, "field 'tv_order_pay_alipay'", TextView.class);
    view7f090b09 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and then forwards the view to onClick,
    // whose switch tells the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_wechat, "field 'tv_order_pay_wechat' and method 'onClick'");
    target.tv_order_pay_wechat = Utils.castView(view, R.id.tv_order_pay_wechat, "field 'tv_order_pay_wechat'", TextView.class);
    view7f090b11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_pay_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_desc, "field 'tv_order_pay_desc'", TextView.class);
    target.cb_order_pay_notice = Utils.findRequiredViewAsType(source, R.id.cb_order_pay_notice, "field 'cb_order_pay_notice'", CheckBox.class);
    // tv_order_pay_confirm is bound only for its click and gets no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_order_pay_confirm, "method 'onClick'");
    view7f090b0a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect unbound views; the handler's null check on
    // tv_order_pay_time relies on this.
    target.tv_title = null;
    target.tv_idcard = null;
    target.tv_name = null;
    target.tv_period = null;
    target.tv_order_pay_time = null;
    target.tv_order_pay_price = null;
    target.tv_order_pay_curriculum = null;
    target.tv_order_pay_confirm_price = null;
    target.tv_order_pay_alipay = null;
    target.tv_order_pay_wechat = null;
    target.tv_order_pay_desc = null;
    target.cb_order_pay_notice = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the fragment.
    view7f090b09.setOnClickListener(null);
    view7f090b09 = null;
    view7f090b11.setOnClickListener(null);
    view7f090b11 = null;
    view7f090b0a.setOnClickListener(null);
    view7f090b0a = null;
  }
}
