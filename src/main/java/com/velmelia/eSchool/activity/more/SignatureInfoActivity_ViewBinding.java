/*
 * Binds SignatureInfoActivity's signature image and update button from its layout, by default
 * through the window decor view, and nulls both on unbind.
 */
package com.velmelia.eSchool.activity.more;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class SignatureInfoActivity_ViewBinding implements Unbinder {
    private SignatureInfoActivity target;

    @UiThread
    public SignatureInfoActivity_ViewBinding(SignatureInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignatureInfoActivity_ViewBinding(SignatureInfoActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks iv_sign or if it is not an ImageView.
        target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
        // tv_update is bound as a plain View with no cast, since only a click listener is set on
        // it.
        target.tv_update = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureInfoActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_sign = null;
        target.tv_update = null;
    }
}
