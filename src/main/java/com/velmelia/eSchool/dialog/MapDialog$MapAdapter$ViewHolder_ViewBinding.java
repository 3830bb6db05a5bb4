/*
 * Binds MapDialog.MapAdapter.ViewHolder's tv_name to the TextView with id tv_name in the item
 * view; Utils.findRequiredViewAsType fails if that view is missing. unbind clears the field, and a
 * second unbind throws IllegalStateException.
 */
package com.velmelia.eSchool.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class MapDialog$MapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MapDialog.MapAdapter.ViewHolder target;

  public MapDialog$MapAdapter$ViewHolder_ViewBinding(MapDialog.MapAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MapDialog.MapAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
