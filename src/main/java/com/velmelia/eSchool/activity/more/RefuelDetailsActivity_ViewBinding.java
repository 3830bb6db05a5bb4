/*
 * Connects RefuelDetailsActivity's annotated view fields to views in its layout, and clears them
 * again, as a ButterKnife Unbinder. The one-argument constructor uses the activity's window decor
 * view as the lookup root, while the two-argument one searches under any given source view. Each
 * field is looked up by id through Utils.findRequiredViewAsType, which fails if the view is
 * missing or of another type. unbind nulls every bound field and works once; calling it again
 * throws.
 */
package com.velmelia.eSchool.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class RefuelDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which marks the binding as cleared.
     */
    private RefuelDetailsActivity target;

    public RefuelDetailsActivity_ViewBinding(RefuelDetailsActivity target) {
        // Looks up the activity's views under its decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public RefuelDetailsActivity_ViewBinding(RefuelDetailsActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description used in the failure message when the id is
        // missing or its type differs.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
        target.tv_price_yfq = Utils.findRequiredViewAsType(source, R.id.tv_price_yfq, "field 'tv_price_yfq'", TextView.class);
        target.tv_discounts_01 = Utils.findRequiredViewAsType(source, R.id.tv_discounts_01, "field 'tv_discounts_01'", TextView.class);
        target.tv_discounts_02 = Utils.findRequiredViewAsType(source, R.id.tv_discounts_02, "field 'tv_discounts_02'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.rv_gasoline = Utils.findRequiredViewAsType(source, R.id.rv_gasoline, "field 'rv_gasoline'", RecyclerView.class);
        target.rv_oil = Utils.findRequiredViewAsType(source, R.id.rv_oil, "field 'rv_oil'", RecyclerView.class);
        target.rv_gun = Utils.findRequiredViewAsType(source, R.id.rv_gun, "field 'rv_gun'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RefuelDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the activity no longer holds views after unbinding.
        target.mRefresh = null;
        target.iv_icon = null;
        target.tv_name = null;
        target.tv_distance = null;
        target.tv_address = null;
        target.tv_yuan = null;
        target.tv_price_yfq = null;
        target.tv_discounts_01 = null;
        target.tv_discounts_02 = null;
        target.tv_next = null;
        target.rv_gasoline = null;
        target.rv_oil = null;
        target.rv_gun = null;
    }
}
