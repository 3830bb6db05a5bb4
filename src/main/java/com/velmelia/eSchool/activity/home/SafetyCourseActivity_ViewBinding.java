/*
 * Wires SafetyCourseActivity's annotated view fields to views found by resource id, searching
 * either the activity's decor view or a given root view. unbind nulls the same fields again and
 * can run only once per binding.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class SafetyCourseActivity_ViewBinding implements Unbinder {
    private SafetyCourseActivity target;

    public SafetyCourseActivity_ViewBinding(SafetyCourseActivity target) {
        // With no root view given, the lookup searches the activity's whole window, so its layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SafetyCourseActivity_ViewBinding(SafetyCourseActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // field name is used in that error.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_archives = Utils.findRequiredViewAsType(source, R.id.tv_archives, "field 'tv_archives'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SafetyCourseActivity target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_head = null;
        target.tv_archives = null;
        target.tv_name = null;
        target.tv_number = null;
        target.tv_hint = null;
        target.rv_list = null;
    }
}
