/*
 * ButterKnife-style binder for the order details screen that looks up eleven text views by id and
 * stores them into the activity's fields. No listeners are installed here, because the activity
 * wires its own clicks. unbind nulls those fields and may be called only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CheckOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the binding as cleared.
   */
  private CheckOrderDetailsActivity target;

  public CheckOrderDetailsActivity_ViewBinding(CheckOrderDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOrderDetailsActivity_ViewBinding(CheckOrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view that is not a TextView fails with
    // an exception naming the quoted field.
    target.tv_order_details_name = Utils.findRequiredViewAsType(source, R.id.tv_order_details_name, "field 'tv_order_details_name'", TextView.class);
    target.tv_order_details_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_details_phone, "field 'tv_order_details_phone'", TextView.class);
    target.tv_order_details_number = Utils.findRequiredViewAsType(source, R.id.tv_order_details_number, "field 'tv_order_details_number'", TextView.class);
    target.tv_order_details_type = Utils.findRequiredViewAsType(source, R.id.tv_order_details_type, "field 'tv_order_details_type'", TextView.class);
    target.tv_order_details_status = Utils.findRequiredViewAsType(source, R.id.tv_order_details_status, "field 'tv_order_details_status'", TextView.class);
    target.tv_order_details_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_details_create_time, "field 'tv_order_details_create_time'", TextView.class);
    target.tv_order_details_appointment_time = Utils.findRequiredViewAsType(source, R.id.tv_order_details_appointment_time, "field 'tv_order_details_appointment_time'", TextView.class);
    target.tv_order_details_update_time = Utils.findRequiredViewAsType(source, R.id.tv_order_details_update_time, "field 'tv_order_details_update_time'", TextView.class);
    // The three action views are bound like the others; their visibility and click handling are
    // set later by the activity.
    target.tv_order_details_confirm = Utils.findRequiredViewAsType(source, R.id.tv_order_details_confirm, "field 'tv_order_details_confirm'", TextView.class);
    target.tv_order_details_complete = Utils.findRequiredViewAsType(source, R.id.tv_order_details_complete, "field 'tv_order_details_complete'", TextView.class);
    target.tv_order_details_close = Utils.findRequiredViewAsType(source, R.id.tv_order_details_close, "field 'tv_order_details_close'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckOrderDetailsActivity target = this.target;
    // Calling unbind twice throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.tv_order_details_name = null;
    target.tv_order_details_phone = null;
    target.tv_order_details_number = null;
    target.tv_order_details_type = null;
    target.tv_order_details_status = null;
    target.tv_order_details_create_time = null;
    target.tv_order_details_appointment_time = null;
    target.tv_order_details_update_time = null;
    target.tv_order_details_confirm = null;
    target.tv_order_details_complete = null;
    target.tv_order_details_close = null;
  }
}
