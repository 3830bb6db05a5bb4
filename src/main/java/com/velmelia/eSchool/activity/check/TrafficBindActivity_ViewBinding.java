/*
 * Assigns TrafficBindActivity's six view fields from the layout and clears them again in unbind;
 * no click handlers are bound here. Each lookup throws at bind time, naming the field, if the id
 * is missing or the view has the wrong type.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TrafficBindActivity_ViewBinding implements Unbinder {
    private TrafficBindActivity target;

    public TrafficBindActivity_ViewBinding(TrafficBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrafficBindActivity_ViewBinding(TrafficBindActivity target, View source) {
        this.target = target;

        target.et_bind_number = Utils.findRequiredViewAsType(source, R.id.et_bind_number, "field 'et_bind_number'", EditText.class);
        target.tv_bind_type = Utils.findRequiredViewAsType(source, R.id.tv_bind_type, "field 'tv_bind_type'", TextView.class);
        target.et_bind_vin = Utils.findRequiredViewAsType(source, R.id.et_bind_vin, "field 'et_bind_vin'", EditText.class);
        target.et_bind_engine = Utils.findRequiredViewAsType(source, R.id.et_bind_engine, "field 'et_bind_engine'", EditText.class);
        target.et_bind_driving = Utils.findRequiredViewAsType(source, R.id.et_bind_driving, "field 'et_bind_driving'", EditText.class);
        target.et_bind_coding = Utils.findRequiredViewAsType(source, R.id.et_bind_coding, "field 'et_bind_coding'", EditText.class);

    }

    @Override
    public void unbind() {
        TrafficBindActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_bind_number = null;
        target.tv_bind_type = null;
        target.et_bind_vin = null;
        target.et_bind_engine = null;
        target.et_bind_driving = null;
        target.et_bind_coding = null;
    }
}
