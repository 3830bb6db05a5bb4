/*
 * Looks up OrderDetailsActivity's eight display views in a root view and assigns them into its
 * fields, checking each as an ImageView or a TextView. unbind() nulls all eight and may run only
 * once; a second call throws IllegalStateException.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here marks the bindings as cleared.
     */
    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searches the whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the field, when the id is missing or the view is not of the
     * expected class, so a layout mismatch fails here rather than when the data arrives.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        target.iv_details_icon = Utils.findRequiredViewAsType(source, R.id.iv_details_icon, "field 'iv_details_icon'", ImageView.class);
        target.iv_details_title = Utils.findRequiredViewAsType(source, R.id.iv_details_title, "field 'iv_details_title'", TextView.class);
        target.iv_details_content = Utils.findRequiredViewAsType(source, R.id.iv_details_content, "field 'iv_details_content'", TextView.class);
        target.tv_details_price = Utils.findRequiredViewAsType(source, R.id.tv_details_price, "field 'tv_details_price'", TextView.class);
        target.tv_details_number = Utils.findRequiredViewAsType(source, R.id.tv_details_number, "field 'tv_details_number'", TextView.class);
        target.tv_details_time = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'tv_details_time'", TextView.class);
        target.tv_details_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_details_pay_type, "field 'tv_details_pay_type'", TextView.class);
        target.tv_details_status = Utils.findRequiredViewAsType(source, R.id.tv_details_status, "field 'tv_details_status'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call stops at the guard instead of nulling the
        // fields again.
        this.target = null;

        target.iv_details_icon = null;
        target.iv_details_title = null;
        target.iv_details_content = null;
        target.tv_details_price = null;
        target.tv_details_number = null;
        target.tv_details_time = null;
        target.tv_details_pay_type = null;
        target.tv_details_status = null;
    }
}
