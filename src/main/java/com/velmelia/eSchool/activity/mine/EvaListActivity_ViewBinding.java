/*
 * ButterKnife binding for EvaListActivity. It stores the refresh layout, the RecyclerView and the
 * empty-state view into the activity's fields. It also routes clicks on tv_eva to the activity's
 * onClick. unbind clears those fields and removes the click listener, and it may run only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class EvaListActivity_ViewBinding implements Unbinder {
    private EvaListActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View tvEvaView;

    public EvaListActivity_ViewBinding(EvaListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvaListActivity_ViewBinding(final EvaListActivity target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        // Plain findRequiredView is enough here because the field is typed as View.
        target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_eva, "method 'onClick'");
        tvEvaView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so one tap opens at most one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EvaListActivity target = this.target;
        // A second call throws because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.swipe_target = null;
        target.ll_not_data = null;

        // Removing the listener stops the view's reference to the activity after unbinding.
        tvEvaView.setOnClickListener(null);
        tvEvaView = null;
    }
}
