/*
 * Binds SelectCompanyActivity's four view fields and its onClick method to views found under a
 * given root, and undoes that in unbind.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class SelectCompanyActivity_ViewBinding implements Unbinder {
    private SelectCompanyActivity target;

    /**
     * These are kept so that unbind can remove the click listeners set here.
     */
    private View viewCompanySearch;
    private View viewCompanyInput;

    /**
     * Uses the activity window's decor view as the root to search.
     */
    public SelectCompanyActivity_ViewBinding(SelectCompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails with an error naming the field or method when the id is missing
     * from the layout or the view has the wrong type.
     */
    public SelectCompanyActivity_ViewBinding(final SelectCompanyActivity target, View source) {
        this.target = target;

        View view;
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.et_company_search = Utils.findRequiredViewAsType(source, R.id.et_company_search, "field 'et_company_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_company_search, "method 'onClick'");
        viewCompanySearch = view;
        // The debouncing listener drops further clicks posted right after one is handled. It
        // forwards the clicked view to onClick, whose id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company_input, "method 'onClick'");
        viewCompanyInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectCompanyActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title_view = null;
        target.mRefresh = null;
        target.swipe_target = null;
        target.et_company_search = null;

        // Removing the listeners drops their references to the activity.
        viewCompanySearch.setOnClickListener(null);
        viewCompanySearch = null;
        viewCompanyInput.setOnClickListener(null);
        viewCompanyInput = null;
    }
}
