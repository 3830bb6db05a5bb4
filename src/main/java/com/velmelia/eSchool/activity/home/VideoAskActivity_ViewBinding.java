/*
 * Connects VideoAskActivity's annotated fields and its onClick handler to the views of its layout.
 * The constructor looks each view up by id, casts it to the field's type and stores it in the
 * activity, then attaches click listeners that forward to onClick. The two clickable views are
 * kept so unbind can detach their listeners; unbind clears everything and may run only once per
 * binding.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class VideoAskActivity_ViewBinding implements Unbinder {
    private VideoAskActivity target;

    /**
     * Held only so unbind can remove the add-image listener.
     */
    private View view7f090ae6;
    /**
     * Held only so unbind can remove the commit listener.
     */
    private View view7f090ae7;

    public VideoAskActivity_ViewBinding(VideoAskActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's layout is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    public VideoAskActivity_ViewBinding(final VideoAskActivity target, View source) {
        this.target = target;

        View view;
        target.et_opinion_contact = Utils.findRequiredViewAsType(source, R.id.et_opinion_contact, "field 'et_opinion_contact'", EditText.class);
        target.et_opinion_describe = Utils.findRequiredViewAsType(source, R.id.et_opinion_describe, "field 'et_opinion_describe'", EditText.class);
        target.tv_opinion_word_num = Utils.findRequiredViewAsType(source, R.id.tv_opinion_word_num, "field 'tv_opinion_word_num'", TextView.class);
        target.ll_opinion_image_group = Utils.findRequiredViewAsType(source, R.id.ll_opinion_image_group, "field 'll_opinion_image_group'", LinearLayout.class);
        // The add-image view is both a bound field and a click target, so it is found first and
        // cast after.
        view = Utils.findRequiredView(source, R.id.tv_opinion_add_image, "field 'tv_opinion_add_image' and method 'onClick'");
        target.tv_opinion_add_image = Utils.castView(view, R.id.tv_opinion_add_image, "field 'tv_opinion_add_image'", TextView.class);
        view7f090ae6 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The commit button has no field; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_opinion_commit, "method 'onClick'");
        view7f090ae7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VideoAskActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_opinion_contact = null;
        target.et_opinion_describe = null;
        target.tv_opinion_word_num = null;
        target.ll_opinion_image_group = null;
        target.tv_opinion_add_image = null;

        // Detaching the listeners drops their references to the activity along with the view
        // references.
        view7f090ae6.setOnClickListener(null);
        view7f090ae6 = null;
        view7f090ae7.setOnClickListener(null);
        view7f090ae7 = null;
    }
}
