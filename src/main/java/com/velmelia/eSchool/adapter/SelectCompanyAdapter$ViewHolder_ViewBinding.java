/*
 * Connects the single tv_company_name TextView of SelectCompanyAdapter.ViewHolder. The constructor
 * requires that view in the row with a matching id and type, and unbind nulls it, throwing if the
 * bindings were already cleared.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class SelectCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCompanyAdapter.ViewHolder target;

  public SelectCompanyAdapter$ViewHolder_ViewBinding(SelectCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCompanyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
  }
}
