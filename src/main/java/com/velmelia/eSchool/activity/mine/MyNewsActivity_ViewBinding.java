/*
 * Binds MyNewsActivity's tab strip and pager fields to views found under a root view, and clears
 * both fields again on unbind.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;

public class MyNewsActivity_ViewBinding implements Unbinder {
    private MyNewsActivity target;

    public MyNewsActivity_ViewBinding(MyNewsActivity target) {
        // The window's decor view is the search root, so both ids must be in the activity's
        // content or binding throws.
        this(target, target.getWindow().getDecorView());
    }

    public MyNewsActivity_ViewBinding(MyNewsActivity target, View source) {
        this.target = target;

        target.tl_my_news_tab = Utils.findRequiredViewAsType(source, R.id.tl_my_news_tab, "field 'tl_my_news_tab'", TabLayout.class);
        target.vp_my_news_group = Utils.findRequiredViewAsType(source, R.id.vp_my_news_group, "field 'vp_my_news_group'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyNewsActivity target = this.target;
        // A second unbind fails fast, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl_my_news_tab = null;
        target.vp_my_news_group = null;
    }
}
