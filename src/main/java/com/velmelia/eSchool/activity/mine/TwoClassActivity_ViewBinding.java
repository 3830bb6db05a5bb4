/*
 * Wires TwoClassActivity's four view fields and six clickable views to its layout, found under the
 * window decor view or under a given root view. Every click is routed to the activity's single
 * onClick method through a debouncing listener. unbind clears the fields and listeners. Calling it
 * a second time throws IllegalStateException because target is then already null.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class TwoClassActivity_ViewBinding implements Unbinder {
    private TwoClassActivity target;
    /**
     * These six fields each keep one clickable view, so that unbind can remove its listener later.
     */
    private View view2131298925;
    private View view2131298921;
    private View view2131298920;
    private View view2131298801;
    private View view2131298794;
    private View view2131298793;

    /**
     * Uses the decor view as the search root, so the activity's layout must already be set before
     * this runs, or the lookups cannot find the ids.
     */
    public TwoClassActivity_ViewBinding(TwoClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TwoClassActivity_ViewBinding(final TwoClassActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // description string names the field in that error.
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
        target.tv_home_education = Utils.findRequiredViewAsType(source, R.id.tv_home_education, "field 'tv_home_education'", TextView.class);
        target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_education_study, "method 'onClick'");
        view2131298925 = view;
        // DebouncingOnClickListener ignores a rapid second tap, so a double tap does not start the
        // same screen or request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_education_exam, "method 'onClick'");
        view2131298921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_education_complete, "method 'onClick'");
        view2131298920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coach_study, "method 'onClick'");
        view2131298801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coach_exam, "method 'onClick'");
        view2131298794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coach_complete, "method 'onClick'");
        view2131298793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TwoClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated unbind hits the exception above
        // instead of touching fields that are already cleared.
        this.target = null;

        target.title_view = null;
        target.tv_home_education = null;
        target.tv_schedule = null;
        target.tv_hint = null;

        // Removing each listener drops its reference to the activity, so the views no longer call
        // onClick after unbinding.
        view2131298925.setOnClickListener(null);
        view2131298925 = null;
        view2131298921.setOnClickListener(null);
        view2131298921 = null;
        view2131298920.setOnClickListener(null);
        view2131298920 = null;
        view2131298801.setOnClickListener(null);
        view2131298801 = null;
        view2131298794.setOnClickListener(null);
        view2131298794 = null;
        view2131298793.setOnClickListener(null);
        view2131298793 = null;
    }
}
