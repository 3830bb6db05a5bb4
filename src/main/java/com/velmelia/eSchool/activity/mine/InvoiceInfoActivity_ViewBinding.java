/*
 * Binds InvoiceInfoActivity's annotated fields to its layout and sends clicks on the type field,
 * the cost field and the save button to its onClick. The constructor finds, casts and wires each
 * view. unbind detaches the listeners and clears the fields, and may be called only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
    private InvoiceInfoActivity target;
    /**
     * Held so unbind can remove their listeners.
     */
    private View viewInfoType;
    private View viewInfoCost;
    private View viewSave;

    public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceInfoActivity_ViewBinding(final InvoiceInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.tv_info_type, "field 'tv_info_type' and method 'onClick'");
        target.tv_info_type = Utils.castView(view, R.id.tv_info_type, "field 'tv_info_type'", TextView.class);
        viewInfoType = view;
        // Debounced listener that ignores rapid repeat taps and forwards the rest to onClick,
        // which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_cost, "field 'tv_info_cost' and method 'onClick'");
        target.tv_info_cost = Utils.castView(view, R.id.tv_info_cost, "field 'tv_info_cost'", TextView.class);
        viewInfoCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_info_company = Utils.findRequiredViewAsType(source, R.id.ll_info_company, "field 'll_info_company'", LinearLayout.class);
        target.et_info_company = Utils.findRequiredViewAsType(source, R.id.et_info_company, "field 'et_info_company'", EditText.class);
        target.ll_info_credit = Utils.findRequiredViewAsType(source, R.id.ll_info_credit, "field 'll_info_credit'", LinearLayout.class);
        target.et_info_credit = Utils.findRequiredViewAsType(source, R.id.et_info_credit, "field 'et_info_credit'", EditText.class);
        target.et_info_email = Utils.findRequiredViewAsType(source, R.id.et_info_email, "field 'et_info_email'", EditText.class);
        // The save button is bound only for its click and has no matching field.
        view = Utils.findRequiredView(source, R.id.bt_into_save, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceInfoActivity target = this.target;
        // Calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_info_type = null;
        target.tv_info_cost = null;
        target.ll_info_company = null;
        target.et_info_company = null;
        target.ll_info_credit = null;
        target.et_info_credit = null;
        target.et_info_email = null;

        // Listeners are removed before the references, so released views no longer call into the
        // activity.
        viewInfoType.setOnClickListener(null);
        viewInfoType = null;
        viewInfoCost.setOnClickListener(null);
        viewInfoCost = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
