/*
 * Connects MoreFragment's title, buyer-count text and service list fields to views in its inflated
 * layout, and clears them again. The constructor finds each id in source and casts it to the
 * field's type, and fails if a view is missing or of the wrong type. unbind nulls all three fields
 * and drops the target, so calling it twice throws IllegalStateException.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class MoreFragment_ViewBinding implements Unbinder {
    private MoreFragment target;

    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
        target.tv_buy_people = Utils.findRequiredViewAsType(source, R.id.tv_buy_people, "field 'tv_buy_people'", TextView.class);
        target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_view = null;
        target.tv_buy_people = null;
        target.rv_service = null;
    }
}
