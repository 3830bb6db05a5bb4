/*
 * Connects CoachAutActivity's annotated fields and its click handler to views in the layout, and
 * undoes that connection in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and, for the three clickable fields plus two views bound only to the handler,
 * installs a listener that forwards to target.onClick. The five clickable views are kept in fields
 * so unbind can detach their listeners. unbind can run only once: a second call finds target
 * already null and throws.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class CoachAutActivity_ViewBinding implements Unbinder
{
    private CoachAutActivity target;
    private View view2131298799;
    private View view2131296852;
    private View view2131296853;
    private View view2131298803;
    private View view2131298791;

    public CoachAutActivity_ViewBinding(CoachAutActivity target)
    {
        // This form binds against the window's decor view, so it needs the activity's content to
        // be set already, or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CoachAutActivity_ViewBinding(final CoachAutActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description when the id is absent or the
        // view has another type, so each of these views must exist in the layout.
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'",
                TitleView.class);
        target.et_coach_name = Utils.findRequiredViewAsType(source, R.id.et_coach_name, "field 'et_coach_name'",
                EditText.class);
        target.et_coach_number = Utils.findRequiredViewAsType(source, R.id.et_coach_number, "field 'et_coach_number'",
                EditText.class);
        target.et_coach_school = Utils.findRequiredViewAsType(source, R.id.et_coach_school, "field 'et_coach_school'",
                EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_coach_region, "field 'tv_coach_region' and method 'onClick'");
        target.tv_coach_region = Utils.castView(view, R.id.tv_coach_region, "field 'tv_coach_region'", TextView.class);
        view2131298799 = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
        // thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_coach_face, "field 'iv_coach_face' and method 'onClick'");
        target.iv_coach_face = Utils.castView(view, R.id.iv_coach_face, "field 'iv_coach_face'", ImageView.class);
        view2131296852 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_coach_face_close, "field 'iv_coach_face_close' and method " +
                "'onClick'");
        target.iv_coach_face_close = Utils.castView(view, R.id.iv_coach_face_close, "field 'iv_coach_face_close'",
                ImageView.class);
        view2131296853 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // tv_coach_type and tv_coach_commit get listeners but no field, so only the view
        // references kept here allow unbind to reach them.
        view = Utils.findRequiredView(source, R.id.tv_coach_type, "method 'onClick'");
        view2131298803 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coach_commit, "method 'onClick'");
        view2131298791 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        CoachAutActivity target = this.target;
        // target is cleared right after this check, which makes any second call throw.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared first, then every listener is detached so the
        // views stop holding target through the anonymous listeners.
        target.title_view = null;
        target.et_coach_name = null;
        target.et_coach_number = null;
        target.et_coach_school = null;
        target.tv_coach_region = null;
        target.iv_coach_face = null;
        target.iv_coach_face_close = null;

        view2131298799.setOnClickListener(null);
        view2131298799 = null;
        view2131296852.setOnClickListener(null);
        view2131296852 = null;
        view2131296853.setOnClickListener(null);
        view2131296853 = null;
        view2131298803.setOnClickListener(null);
        view2131298803 = null;
        view2131298791.setOnClickListener(null);
        view2131298791 = null;
    }
}
