/*
 * Connects DangerousGoodsActivity to its layout. The constructor looks up five views into the
 * activity's fields and gives four clickable views a debouncing listener that forwards to onClick.
 * It keeps those views so unbind can detach their listeners. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class DangerousGoodsActivity_ViewBinding implements Unbinder {
    private DangerousGoodsActivity target;

    private View view7f090ada;

    private View view7f090ad9;

    private View view7f090b2d;

    private View view7f090b2c;

    public DangerousGoodsActivity_ViewBinding(DangerousGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing or wrongly typed view fails at bind time with the
     * field or method name in the message, rather than later as a null field.
     */
    public DangerousGoodsActivity_ViewBinding(DangerousGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
        target.tv_home_education = Utils.findRequiredViewAsType(source, R.id.tv_home_education, "field 'tv_home_education'", TextView.class);
        target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.rv_vip_study = Utils.findRequiredViewAsType(source, R.id.rv_vip_study, "field 'rv_vip_study'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_national_study, "method 'onClick'");
        view7f090ada = view;
        // The debouncing listener filters out rapid repeat clicks on the bound views before
        // calling onClick, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_national_exam, "method 'onClick'");
        view7f090ad9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_study, "method 'onClick'");
        view7f090b2d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_exam, "method 'onClick'");
        view7f090b2c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw IllegalStateException. The activity's view
     * fields are then nulled and each stored click view loses its listener, so neither side keeps
     * the other reachable.
     */
    @Override
    public void unbind() {
        DangerousGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_view = null;
        target.tv_home_education = null;
        target.tv_schedule = null;
        target.tv_hint = null;
        target.rv_vip_study = null;

        view7f090ada.setOnClickListener(null);
        view7f090ada = null;
        view7f090ad9.setOnClickListener(null);
        view7f090ad9 = null;
        view7f090b2d.setOnClickListener(null);
        view7f090b2d = null;
        view7f090b2c.setOnClickListener(null);
        view7f090b2c = null;
    }
}
