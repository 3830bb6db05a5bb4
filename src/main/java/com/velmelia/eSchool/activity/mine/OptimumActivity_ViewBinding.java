/*
 * Binds OptimumActivity's views from a root view. Four views are looked up and stored in the
 * activity's fields. Eight clickable views are looked up, kept in this object's fields, and given
 * debounced listeners that all forward to the activity's single onClick. unbind() clears the
 * activity's fields and every listener, and may run only once: a second call throws
 * IllegalStateException.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class OptimumActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here is how unbind knows the bindings
     * are already cleared.
     */
    private OptimumActivity target;

    /**
     * Each of these eight fields holds one clickable view so unbind can detach its listener later;
     * they are assigned in the constructor and read only in unbind.
     */
    private View view7f090adc;
    private View view7f090b25;
    private View view7f090b21;
    private View view7f090b20;
    private View view7f090b1f;
    private View view7f090b23;
    private View view7f090b22;
    private View view7f090b24;

    /**
     * Uses the window's decor view as the root, so each id is searched across the whole activity
     * window.
     */
    public OptimumActivity_ViewBinding(OptimumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws, with the quoted field or method name in its message, when the
     * id is missing from source, so a layout without one of these ids fails here rather than later
     * in onClick.
     */
    public OptimumActivity_ViewBinding(final OptimumActivity target, View source) {
        this.target = target;

        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
        target.tv_plan_title = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tv_plan_title'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        // ll_question is bound as a plain View, so no type check is made for it.
        target.ll_question = Utils.findRequiredView(source, R.id.ll_question, "field 'll_question'");
        // One local is reused for each of the eight click views before it is copied into that
        // view's own field.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_new_post_study, "method 'onClick'");
        view7f090adc = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not reach
        // onClick twice; every button passes the clicked view, so onClick must tell the eight
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post_study, "method 'onClick'");
        view7f090b25 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post_exercise, "method 'onClick'");
        view7f090b21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post_exam, "method 'onClick'");
        view7f090b20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post_complete, "method 'onClick'");
        view7f090b1f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post_q_exam, "method 'onClick'");
        view7f090b23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post_q_category, "method 'onClick'");
        view7f090b22 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post_signature, "method 'onClick'");
        view7f090b24 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OptimumActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call stops at the guard above.
        this.target = null;

        target.title_view = null;
        target.tv_plan_title = null;
        target.tv_hint = null;
        target.ll_question = null;

        // Detaching each listener drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        view7f090adc.setOnClickListener(null);
        view7f090adc = null;
        view7f090b25.setOnClickListener(null);
        view7f090b25 = null;
        view7f090b21.setOnClickListener(null);
        view7f090b21 = null;
        view7f090b20.setOnClickListener(null);
        view7f090b20 = null;
        view7f090b1f.setOnClickListener(null);
        view7f090b1f = null;
        view7f090b23.setOnClickListener(null);
        view7f090b23 = null;
        view7f090b22.setOnClickListener(null);
        view7f090b22 = null;
        view7f090b24.setOnClickListener(null);
        view7f090b24 = null;
    }
}
