/*
 * Binds SelectRegionActivity's two RecyclerViews and its SwipeToLoadLayout to views under a given
 * root and clears them in unbind; no click handlers are bound.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class SelectRegionActivity_ViewBinding implements Unbinder {
    private SelectRegionActivity target;

    /**
     * Uses the activity window's decor view as the root.
     */
    public SelectRegionActivity_ViewBinding(SelectRegionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectRegionActivity_ViewBinding(SelectRegionActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here with an error naming the field.
        target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectRegionActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_city = null;
        target.mRefresh = null;
        target.swipe_target = null;
    }
}
