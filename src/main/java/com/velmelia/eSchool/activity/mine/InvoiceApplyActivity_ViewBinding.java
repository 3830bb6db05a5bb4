/*
 * Binds InvoiceApplyActivity's annotated fields to views in its layout and routes clicks on the
 * select prompt, the details panel and the commit button to its onClick. The constructor looks up
 * each view by id, casts it to the field's type and installs a debouncing listener. unbind
 * reverses this and may run only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class InvoiceApplyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks the bindings as released.
     */
    private InvoiceApplyActivity target;
    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewSelectInfo;
    private View viewInvoiceInfo;
    private View viewCommit;

    public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target) {
        // Activity form: searches the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and its error message names the field and
        // method from this description string.
        view = Utils.findRequiredView(source, R.id.tv_invoice_select_info, "field 'tv_invoice_select_info' and method 'onClick'");
        target.tv_invoice_select_info = Utils.castView(view, R.id.tv_invoice_select_info, "field 'tv_invoice_select_info'", TextView.class);
        viewSelectInfo = view;
        // DebouncingOnClickListener drops rapid repeat clicks; each accepted click goes to the
        // activity's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invoice_info, "field 'll_invoice_info' and method 'onClick'");
        target.ll_invoice_info = Utils.castView(view, R.id.ll_invoice_info, "field 'll_invoice_info'", LinearLayout.class);
        viewInvoiceInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_invoice_mobile = Utils.findRequiredViewAsType(source, R.id.tv_invoice_mobile, "field 'tv_invoice_mobile'", TextView.class);
        target.tv_invoice_email = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tv_invoice_email'", TextView.class);
        target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
        target.tr_invoice_company = Utils.findRequiredViewAsType(source, R.id.tr_invoice_company, "field 'tr_invoice_company'", TableRow.class);
        target.tv_invoice_company = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company, "field 'tv_invoice_company'", TextView.class);
        target.tr_invoice_credit = Utils.findRequiredViewAsType(source, R.id.tr_invoice_credit, "field 'tr_invoice_credit'", TableRow.class);
        target.tv_invoice_credit = Utils.findRequiredViewAsType(source, R.id.tv_invoice_credit, "field 'tv_invoice_credit'", TextView.class);
        target.tv_invoice_cost_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_cost_type, "field 'tv_invoice_cost_type'", TextView.class);
        // The commit button has no field on the activity; it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_invoice_commit, "method 'onClick'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceApplyActivity target = this.target;
        // A second call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so any later access through them hits null.
        target.tv_invoice_select_info = null;
        target.ll_invoice_info = null;
        target.tv_invoice_mobile = null;
        target.tv_invoice_email = null;
        target.tv_invoice_type = null;
        target.tr_invoice_company = null;
        target.tv_invoice_company = null;
        target.tr_invoice_credit = null;
        target.tv_invoice_credit = null;
        target.tv_invoice_cost_type = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        viewSelectInfo.setOnClickListener(null);
        viewSelectInfo = null;
        viewInvoiceInfo.setOnClickListener(null);
        viewInvoiceInfo = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
