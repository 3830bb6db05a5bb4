/*
 * Looks up VipBuyActivity's fragment container in its layout, by default through the window decor
 * view, and clears it on unbind.
 */
package com.velmelia.eSchool.activity.more;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class VipBuyActivity_ViewBinding implements Unbinder {
    private VipBuyActivity target;

    @UiThread
    public VipBuyActivity_ViewBinding(VipBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipBuyActivity_ViewBinding(VipBuyActivity target, View source) {
        this.target = target;

        // Fails at bind time if fl_group is missing, the container the fragment transaction in
        // initView adds into.
        target.fl_group = Utils.findRequiredViewAsType(source, R.id.fl_group, "field 'fl_group'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipBuyActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_group = null;
    }
}
