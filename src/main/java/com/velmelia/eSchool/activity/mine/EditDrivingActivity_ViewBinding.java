/*
 * Connects EditDrivingActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each required view under a root view, assigns it to the matching
 * activity field, and gives each click target a DebouncingOnClickListener that forwards to the
 * activity's onClick. Views with listeners are also kept in fields of their own so that unbind can
 * detach them. unbind clears every activity field and listener and can run only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class EditDrivingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private EditDrivingActivity target;

    /**
     * One field per view that gets a click listener, kept only so that unbind can remove the
     * listener.
     */
    private View view7f090a37;
    private View view7f090a3b;
    private View view7f090a3a;
    private View view7f090266;
    private View view7f090267;
    private View view7f090264;
    private View view7f090265;
    private View view7f090a36;
    private View view7f09012c;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    public EditDrivingActivity_ViewBinding(EditDrivingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing from the root, using the description string in
     * its message. The layout must therefore contain every id listed here.
     */
    public EditDrivingActivity_ViewBinding(final EditDrivingActivity target, View source) {
        this.target = target;
        View view;
        // Views that are both fields and click targets are found once, cast to their declared
        // type, stored, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_driving_type, "field 'tv_driving_type' and method 'onClick'");
        target.tv_driving_type = Utils.castView(view, R.id.tv_driving_type, "field 'tv_driving_type'", TextView.class);
        view7f090a37 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a rapid
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The type group layout and the number field are assigned as fields but get no listener.
        target.ll_driving_type_group = Utils.findRequiredViewAsType(source, R.id.ll_driving_type_group, "field 'll_driving_type_group'", LinearLayout.class);
        target.et_driving_id_number = Utils.findRequiredViewAsType(source, R.id.et_driving_id_number, "field 'et_driving_id_number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_driving_valid_period_start, "field 'tv_driving_valid_period_start' and method 'onClick'");
        target.tv_driving_valid_period_start = Utils.castView(view, R.id.tv_driving_valid_period_start, "field 'tv_driving_valid_period_start'", TextView.class);
        view7f090a3b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_driving_valid_period_end, "field 'tv_driving_valid_period_end' and method 'onClick'");
        target.tv_driving_valid_period_end = Utils.castView(view, R.id.tv_driving_valid_period_end, "field 'tv_driving_valid_period_end'", TextView.class);
        view7f090a3a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driving_front, "field 'iv_driving_front' and method 'onClick'");
        target.iv_driving_front = Utils.castView(view, R.id.iv_driving_front, "field 'iv_driving_front'", ImageView.class);
        view7f090266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driving_front_close, "field 'iv_driving_front_close' and method 'onClick'");
        target.iv_driving_front_close = Utils.castView(view, R.id.iv_driving_front_close, "field 'iv_driving_front_close'", ImageView.class);
        view7f090267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driving_back, "field 'iv_driving_back' and method 'onClick'");
        target.iv_driving_back = Utils.castView(view, R.id.iv_driving_back, "field 'iv_driving_back'", ImageView.class);
        view7f090264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driving_back_close, "field 'iv_driving_back_close' and method 'onClick'");
        target.iv_driving_back_close = Utils.castView(view, R.id.iv_driving_back_close, "field 'iv_driving_back_close'", ImageView.class);
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The date view and the save button are click targets only; the activity has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_driving_date, "method 'onClick'");
        view7f090a36 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_driving_save, "method 'onClick'");
        view7f09012c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditDrivingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.tv_driving_type = null;
        target.ll_driving_type_group = null;
        target.et_driving_id_number = null;
        target.tv_driving_valid_period_start = null;
        target.tv_driving_valid_period_end = null;
        target.iv_driving_front = null;
        target.iv_driving_front_close = null;
        target.iv_driving_back = null;
        target.iv_driving_back_close = null;

        // Each listener is removed so that the views no longer call back into the activity.
        view7f090a37.setOnClickListener(null);
        view7f090a37 = null;
        view7f090a3b.setOnClickListener(null);
        view7f090a3b = null;
        view7f090a3a.setOnClickListener(null);
        view7f090a3a = null;
        view7f090266.setOnClickListener(null);
        view7f090266 = null;
        view7f090267.setOnClickListener(null);
        view7f090267 = null;
        view7f090264.setOnClickListener(null);
        view7f090264 = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
        view7f090a36.setOnClickListener(null);
        view7f090a36 = null;
        view7f09012c.setOnClickListener(null);
        view7f09012c = null;
    }
}
