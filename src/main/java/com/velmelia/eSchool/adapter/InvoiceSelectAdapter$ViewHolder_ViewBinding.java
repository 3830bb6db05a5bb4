/*
 * Binds the eight views of an InvoiceSelectAdapter holder from an item_invoice_info row and
 * releases them on unbind. The constructor finds each view by id and checks its type. Two of them
 * are TableRow containers for the company and credit-code rows, which the adapter shows or hides.
 * unbind may run only once: it clears the stored target first, then nulls every field, and a
 * second call throws IllegalStateException.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class InvoiceSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceSelectAdapter.ViewHolder target;

  public InvoiceSelectAdapter$ViewHolder_ViewBinding(InvoiceSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong view type makes the constructor throw with the quoted field name, so
    // the row must contain all eight views.
    target.ll_invoice_info = Utils.findRequiredViewAsType(source, R.id.ll_invoice_info, "field 'll_invoice_info'", LinearLayout.class);
    target.tv_invoice_email = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tv_invoice_email'", TextView.class);
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.tr_invoice_company = Utils.findRequiredViewAsType(source, R.id.tr_invoice_company, "field 'tr_invoice_company'", TableRow.class);
    target.tv_invoice_company = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company, "field 'tv_invoice_company'", TextView.class);
    target.tr_invoice_credit = Utils.findRequiredViewAsType(source, R.id.tr_invoice_credit, "field 'tr_invoice_credit'", TableRow.class);
    target.tv_invoice_credit = Utils.findRequiredViewAsType(source, R.id.tv_invoice_credit, "field 'tv_invoice_credit'", TextView.class);
    target.iv_invoice_edit = Utils.findRequiredViewAsType(source, R.id.iv_invoice_edit, "field 'iv_invoice_edit'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvoiceSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the holder's references to the row's views.
    target.ll_invoice_info = null;
    target.tv_invoice_email = null;
    target.tv_invoice_type = null;
    target.tr_invoice_company = null;
    target.tv_invoice_company = null;
    target.tr_invoice_credit = null;
    target.tv_invoice_credit = null;
    target.iv_invoice_edit = null;
  }
}
