/*
 * Binds the single tv_name TextView of a RefuelDetailsAdapter.ViewHolder by id and nulls it in
 * unbind. A second unbind finds target cleared and throws IllegalStateException.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class RefuelDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefuelDetailsAdapter.ViewHolder target;

  public RefuelDetailsAdapter$ViewHolder_ViewBinding(RefuelDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if item_refuel_details has no tv_name or that view is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RefuelDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
