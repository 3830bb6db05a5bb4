/*
 * Connects VehicleAppointmentActivity's six view fields, and routes clicks on its three buttons to
 * its onClick method through debouncing listeners. It keeps the clickable views, so that unbind
 * can remove their listeners as well as clearing the fields.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class VehicleAppointmentActivity_ViewBinding implements Unbinder {

  private VehicleAppointmentActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View viewSelect;
  private View viewDate;
  private View viewConfirm;

  public VehicleAppointmentActivity_ViewBinding(VehicleAppointmentActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleAppointmentActivity_ViewBinding(final VehicleAppointmentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the view is missing or has the wrong
    // class.
    target.tv_appointment_date = Utils
        .findRequiredViewAsType(source, R.id.tv_appointment_date, "field 'tv_appointment_date'",
            TextView.class);
    target.tv_appointment_date_hint = Utils
        .findRequiredViewAsType(source, R.id.tv_appointment_date_hint, "field 'tv_appointment_date_hint'",
            TextView.class);
    target.tv_appointment_notice = Utils.findRequiredViewAsType(source,
        R.id.tv_appointment_notice, "field 'tv_appointment_notice'", TextView.class);
    target.tv_appointment_price = Utils.findRequiredViewAsType(source,
        R.id.tv_appointment_price, "field 'tv_appointment_price'", TextView.class);
    target.tv_appointment_pref_price = Utils.findRequiredViewAsType(source,
        R.id.tv_appointment_pref_price, "field 'tv_appointment_pref_price'", TextView.class);
    target.ll_appointment_vehicle = Utils.findRequiredViewAsType(source,
        R.id.ll_appointment_vehicle, "field 'll_appointment_vehicle'", LinearLayout.class);
    View view;
    // The label "method 'onClick'" appears in the exception if this clickable view is missing.
    view = Utils.findRequiredView(source, R.id.tv_appointment_select, "method 'onClick'");
    viewSelect = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap does not open two dialogs or start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onClick, which picks the action from the clicked
        // view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_appointment_date, "method 'onClick'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleAppointmentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so a second unbind throws.
    this.target = null;

    target.tv_appointment_date = null;
    target.tv_appointment_date_hint = null;
    target.tv_appointment_notice = null;
    target.tv_appointment_price = null;
    target.tv_appointment_pref_price = null;
    target.ll_appointment_vehicle = null;

    // Removing the listeners breaks their reference back to the activity through the captured
    // target.
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
