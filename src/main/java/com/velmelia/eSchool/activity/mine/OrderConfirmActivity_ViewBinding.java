/*
 * Binds OrderConfirmActivity's title bar from a root view into its title_order_confirm field;
 * unbind() clears that field and may run once, a second call throwing IllegalStateException.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    private OrderConfirmActivity target;

    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
        // The decor view root means the id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
        this.target = target;

        target.title_order_confirm = Utils.findRequiredViewAsType(source, R.id.title_order_confirm, "field 'title_order_confirm'", TitleView.class);
    }

    @Override
    public void unbind() {
        OrderConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_order_confirm = null;
    }
}
