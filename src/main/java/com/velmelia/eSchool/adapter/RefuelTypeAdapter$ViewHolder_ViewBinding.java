/*
 * Binds the single tv_name TextView of a RefuelTypeAdapter.ViewHolder by id and nulls it in
 * unbind, which may run only once before it throws IllegalStateException.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class RefuelTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefuelTypeAdapter.ViewHolder target;

  public RefuelTypeAdapter$ViewHolder_ViewBinding(RefuelTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the item_refuel_type layout lacks a TextView with id tv_name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RefuelTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
