/*
 * Binds RefuelOrderActivity's refresh layout, order list and empty-state view by id, and clears
 * them on unbind, as a ButterKnife Unbinder. The one-argument constructor searches under the
 * activity's decor view. unbind works only once; a second call throws IllegalStateException.
 */
package com.velmelia.eSchool.activity.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class RefuelOrderActivity_ViewBinding implements Unbinder {
    private RefuelOrderActivity target;

    public RefuelOrderActivity_ViewBinding(RefuelOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefuelOrderActivity_ViewBinding(RefuelOrderActivity target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        // Bound as a plain View, so no type cast is checked here.
        target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
    }

    @Override
    public void unbind() {
        RefuelOrderActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.swipe_target = null;
        target.ll_not_data = null;
    }
}
