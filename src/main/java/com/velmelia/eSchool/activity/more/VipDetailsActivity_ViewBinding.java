/*
 * Binds VipDetailsActivity's six views, five text views and the list, from its layout, and
 * releases them on unbind. Binding must happen before initView touches rv_vip or any load callback
 * sets text, or those fields are null.
 */
package com.velmelia.eSchool.activity.more;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class VipDetailsActivity_ViewBinding implements Unbinder {
    private VipDetailsActivity target;

    @UiThread
    public VipDetailsActivity_ViewBinding(VipDetailsActivity target) {
        // The one-argument form searches the activity's decor view, so the content view has to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipDetailsActivity_ViewBinding(VipDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or has another view type, and names the field in
        // the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_discounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tv_discounts'", TextView.class);
        target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.rv_vip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rv_vip'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipDetailsActivity target = this.target;
        // Throws on a second unbind; after the first, the target's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_desc = null;
        target.tv_discounts = null;
        target.tv_original = null;
        target.tv_pay = null;
        target.rv_vip = null;
    }
}
