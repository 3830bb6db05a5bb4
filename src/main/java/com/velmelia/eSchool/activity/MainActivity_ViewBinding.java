/*
 * Connects MainActivity's annotated fields to views found under a root view and sends clicks on
 * the three tab containers to MainActivity.onClick. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each required view by id, casts
 * it, and keeps the clickable ones so unbind can remove their listeners. unbind nulls every bound
 * field on the activity and works only once.
 */
package com.velmelia.eSchool.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.RoundImageView;

/**
 * 主页面--MainActivity_ViewBinding
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private MainActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View rlTabHomeView;
    private View rlTabNewsView;
    private View rlTabMineView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the whole window decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        // The description names both the field and the method and is used in the error if the view
        // is missing.
        View view = Utils.findRequiredView(source, R.id.rl_tab_home, "field 'rlTabHome' and method 'onClick'");
        target.rlTabHome = Utils.castView(view, R.id.rl_tab_home, "field 'rlTabHome'", RelativeLayout.class);
        rlTabHomeView = view;
        // The debouncing listener drops clicks that come too close together and forwards the rest
        // to the shared onClick, which tells the tabs apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.rl_tab_news, "field 'rlTabNews' and method 'onClick'");
        target.rlTabNews = Utils.castView(view2, R.id.rl_tab_news, "field 'rlTabNews'", RelativeLayout.class);
        rlTabNewsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.rl_tab_mine, "field 'rlTabMine' and method 'onClick'");
        target.rlTabMine = Utils.castView(view3, R.id.rl_tab_mine, "field 'rlTabMine'", RelativeLayout.class);
        rlTabMineView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
        target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
        target.ivTabNews = Utils.findRequiredViewAsType(source, R.id.iv_tab_news, "field 'ivTabNews'", ImageView.class);
        target.iv_main_red_point = Utils.findRequiredViewAsType(source, R.id.iv_main_red_point, "field 'iv_main_red_point'", RoundImageView.class);
        target.tvTabNews = Utils.findRequiredViewAsType(source, R.id.tv_tab_news, "field 'tvTabNews'", TextView.class);
        target.ivTabMine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'ivTabMine'", ImageView.class);
        target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);

    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            // A second unbind throws here instead of clearing the fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.rlTabHome = null;
        target.rlTabNews = null;
        target.rlTabMine = null;
        target.ivTabHome = null;
        target.tvTabHome = null;
        target.ivTabNews = null;
        target.iv_main_red_point = null;
        target.tvTabNews = null;
        target.ivTabMine = null;
        target.tvTabMine = null;

        // Detaching the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        rlTabHomeView.setOnClickListener(null);
        rlTabHomeView = null;
        rlTabNewsView.setOnClickListener(null);
        rlTabNewsView = null;
        rlTabMineView.setOnClickListener(null);
        rlTabMineView = null;
    }
}
