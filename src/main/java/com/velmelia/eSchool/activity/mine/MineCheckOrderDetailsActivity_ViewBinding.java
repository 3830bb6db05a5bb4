/*
 * Butter Knife binding for MineCheckOrderDetailsActivity. The constructor looks up each of the
 * activity's 29 @BindView fields by id under a root view and assigns it, in declaration order, and
 * unbind nulls them again. A missing view or a view of the wrong type makes construction fail with
 * an exception naming the field. unbind may run only once; after it the activity holds no view
 * references.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class MineCheckOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private MineCheckOrderDetailsActivity target;

  public MineCheckOrderDetailsActivity_ViewBinding(MineCheckOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineCheckOrderDetailsActivity_ViewBinding(MineCheckOrderDetailsActivity target,
      View source) {
    // Keeps the target so unbind can clear the same instance later.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted field text is used in that message.
    target.tv_details_title = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tv_details_title'", TextView.class);
    target.tv_details_status = Utils.findRequiredViewAsType(source, R.id.tv_details_status, "field 'tv_details_status'", TextView.class);
    target.tv_details_server = Utils.findRequiredViewAsType(source, R.id.tv_details_server, "field 'tv_details_server'", TextView.class);
    target.tv_details_address = Utils.findRequiredViewAsType(source, R.id.tv_details_address, "field 'tv_details_address'", TextView.class);
    target.tv_details_number = Utils.findRequiredViewAsType(source, R.id.tv_details_number, "field 'tv_details_number'", TextView.class);
    target.tv_details_type = Utils.findRequiredViewAsType(source, R.id.tv_details_type, "field 'tv_details_type'", TextView.class);
    target.tv_details_date = Utils.findRequiredViewAsType(source, R.id.tv_details_date, "field 'tv_details_date'", TextView.class);
    target.tv_details_name = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tv_details_name'", TextView.class);
    target.tv_details_phone = Utils.findRequiredViewAsType(source, R.id.tv_details_phone, "field 'tv_details_phone'", TextView.class);
    target.tv_details_price = Utils.findRequiredViewAsType(source, R.id.tv_details_price, "field 'tv_details_price'", TextView.class);
    target.tv_details_discounts = Utils.findRequiredViewAsType(source, R.id.tv_details_discounts, "field 'tv_details_discounts'", TextView.class);
    target.tv_details_subscription = Utils.findRequiredViewAsType(source, R.id.tv_details_subscription, "field 'tv_details_subscription'", TextView.class);
    target.tv_details_create_time = Utils.findRequiredViewAsType(source, R.id.tv_details_create_time, "field 'tv_details_create_time'", TextView.class);
    // Each TableRow wraps one of the conditional rows whose visibility refreshView toggles; the
    // row and its inner TextView are bound separately.
    target.tr_details_confirm_time = Utils.findRequiredViewAsType(source, R.id.tr_details_confirm_time, "field 'tr_details_confirm_time'", TableRow.class);
    target.tv_details_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_details_confirm_time, "field 'tv_details_confirm_time'", TextView.class);
    target.tr_details_finish_time = Utils.findRequiredViewAsType(source, R.id.tr_details_finish_time, "field 'tr_details_finish_time'", TableRow.class);
    target.tv_details_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_details_finish_time, "field 'tv_details_finish_time'", TextView.class);
    target.tr_details_cancel_time = Utils.findRequiredViewAsType(source, R.id.tr_details_cancel_time, "field 'tr_details_cancel_time'", TableRow.class);
    target.tv_details_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_details_cancel_time, "field 'tv_details_cancel_time'", TextView.class);
    target.tr_details_cancel_cause = Utils.findRequiredViewAsType(source, R.id.tr_details_cancel_cause, "field 'tr_details_cancel_cause'", TableRow.class);
    target.tv_details_cancel_cause = Utils.findRequiredViewAsType(source, R.id.tv_details_cancel_cause, "field 'tv_details_cancel_cause'", TextView.class);
    target.tr_details_close_time = Utils.findRequiredViewAsType(source, R.id.tr_details_close_time, "field 'tr_details_close_time'", TableRow.class);
    target.tv_details_close_time = Utils.findRequiredViewAsType(source, R.id.tv_details_close_time, "field 'tv_details_close_time'", TextView.class);
    target.tr_details_close_cause = Utils.findRequiredViewAsType(source, R.id.tr_details_close_cause, "field 'tr_details_close_cause'", TableRow.class);
    target.tv_details_close_cause = Utils.findRequiredViewAsType(source, R.id.tv_details_close_cause, "field 'tv_details_close_cause'", TextView.class);
    // The action button and both call buttons get no click listener here; the activity's
    // initListener attaches them.
    target.tv_details_cancel_order = Utils.findRequiredViewAsType(source, R.id.tv_details_cancel_order, "field 'tv_details_cancel_order'", TextView.class);
    target.tv_details_call_service = Utils.findRequiredViewAsType(source, R.id.tv_details_call_service, "field 'tv_details_call_service'", TextView.class);
    target.tv_details_call_server = Utils.findRequiredViewAsType(source, R.id.tv_details_call_server, "field 'tv_details_call_server'", TextView.class);
    // The refresh layout is cast to the project's SwipeToLoadLayout, matching the field's type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    // Copies and clears the field first, so a second unbind call hits the null check and throws.
    MineCheckOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected even while the activity object lives
    // on; any later access to these fields in the activity sees null.
    target.tv_details_title = null;
    target.tv_details_status = null;
    target.tv_details_server = null;
    target.tv_details_address = null;
    target.tv_details_number = null;
    target.tv_details_type = null;
    target.tv_details_date = null;
    target.tv_details_name = null;
    target.tv_details_phone = null;
    target.tv_details_price = null;
    target.tv_details_discounts = null;
    target.tv_details_subscription = null;
    target.tv_details_create_time = null;
    target.tr_details_confirm_time = null;
    target.tv_details_confirm_time = null;
    target.tr_details_finish_time = null;
    target.tv_details_finish_time = null;
    target.tr_details_cancel_time = null;
    target.tv_details_cancel_time = null;
    target.tr_details_cancel_cause = null;
    target.tv_details_cancel_cause = null;
    target.tr_details_close_time = null;
    target.tv_details_close_time = null;
    target.tr_details_close_cause = null;
    target.tv_details_close_cause = null;
    target.tv_details_cancel_order = null;
    target.tv_details_call_service = null;
    target.tv_details_call_server = null;
    target.mRefresh = null;
  }
}
