/*
 * Finds the ExpandableListView for NewPostVideoListActivity's elv_list field under a root view,
 * and clears that field on unbind.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class NewPostVideoListActivity_ViewBinding implements Unbinder {
    private NewPostVideoListActivity target;

    public NewPostVideoListActivity_ViewBinding(NewPostVideoListActivity target) {
        // The window's decor view is searched, so the content must hold elv_list or binding
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    public NewPostVideoListActivity_ViewBinding(NewPostVideoListActivity target, View source) {
        this.target = target;

        target.elv_list = Utils.findRequiredViewAsType(source, R.id.elv_list, "field 'elv_list'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        NewPostVideoListActivity target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elv_list = null;
    }
}
