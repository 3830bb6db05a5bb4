/*
 * Connects EditVehicleActivity's annotated fields and its onClick handler to views in the layout.
 * The constructor finds each required view in the source view, casts it and stores it on the
 * target, then attaches debounced click listeners to the code-send and save buttons, both routing
 * to onClick. unbind clears those fields and listeners and may run only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class EditVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; setting it to null marks the bindings as
   * cleared.
   */
  private EditVehicleActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View tvVehicleCodeSendView;

  private View tvVehicleSaveView;

  public EditVehicleActivity_ViewBinding(EditVehicleActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public EditVehicleActivity_ViewBinding(final EditVehicleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description names the field in the error.
    target.title_vehicle = Utils.findRequiredViewAsType(source, R.id.title_vehicle, "field 'title_vehicle'", TitleView.class);
    target.et_vehicle_number = Utils.findRequiredViewAsType(source, R.id.et_vehicle_number, "field 'et_vehicle_number'", EditText.class);
    target.rv_edit_vehicle_type = Utils.findRequiredViewAsType(source, R.id.rv_edit_vehicle_type, "field 'rv_edit_vehicle_type'", RecyclerView.class);
    target.et_vehicle_name = Utils.findRequiredViewAsType(source, R.id.et_vehicle_name, "field 'et_vehicle_name'", EditText.class);
    target.et_vehicle_phone = Utils.findRequiredViewAsType(source, R.id.et_vehicle_phone, "field 'et_vehicle_phone'", EditText.class);
    target.et_vehicle_code = Utils.findRequiredViewAsType(source, R.id.et_vehicle_code, "field 'et_vehicle_code'", EditText.class);
    target.ll_vehicle_code = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_code, "field 'll_vehicle_code'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_vehicle_code_send, "field 'tv_vehicle_code_send' and method 'onClick'");
    target.tv_vehicle_code_send = Utils.castView(view, R.id.tv_vehicle_code_send, "field 'tv_vehicle_code_send'", TextView.class);
    tvVehicleCodeSendView = view;
    // The debouncing listener ignores a second click that arrives before the first one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button has no field on the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_vehicle_save, "method 'onClick'");
    tvVehicleSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditVehicleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_vehicle = null;
    target.et_vehicle_number = null;
    target.rv_edit_vehicle_type = null;
    target.et_vehicle_name = null;
    target.et_vehicle_phone = null;
    target.et_vehicle_code = null;
    target.ll_vehicle_code = null;
    target.tv_vehicle_code_send = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // them.
    tvVehicleCodeSendView.setOnClickListener(null);
    tvVehicleCodeSendView = null;
    tvVehicleSaveView.setOnClickListener(null);
    tvVehicleSaveView = null;
  }
}
