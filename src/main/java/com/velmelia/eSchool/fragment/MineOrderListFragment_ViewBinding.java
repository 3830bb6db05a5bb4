/*
 * Connects MineOrderListFragment's refresh layout and list fields to views in its inflated layout,
 * and clears them again. The constructor finds each id in source and casts it, and fails if a view
 * is missing or of the wrong type. unbind works once; a second call throws because target has
 * already been nulled.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class MineOrderListFragment_ViewBinding implements Unbinder {
    private MineOrderListFragment target;

    public MineOrderListFragment_ViewBinding(MineOrderListFragment target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineOrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.swipe_target = null;
    }
}
