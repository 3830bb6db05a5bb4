/*
 * Connects the four TextView fields of TrafficCarActivity to its layout and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks each id
 * up under source and throws if it is absent or not a TextView. unbind nulls target before
 * anything else, so a second call throws IllegalStateException.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TrafficCarActivity_ViewBinding implements Unbinder {
  private TrafficCarActivity target;

  public TrafficCarActivity_ViewBinding(TrafficCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrafficCarActivity_ViewBinding(TrafficCarActivity target, View source) {
    this.target = target;

    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_car_engine = Utils.findRequiredViewAsType(source, R.id.tv_car_engine, "field 'tv_car_engine'", TextView.class);
    target.tv_car_driving = Utils.findRequiredViewAsType(source, R.id.tv_car_driving, "field 'tv_car_driving'", TextView.class);
  }

  @Override
  public void unbind() {
    TrafficCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_number = null;
    target.tv_car_type = null;
    target.tv_car_engine = null;
    target.tv_car_driving = null;
  }
}
