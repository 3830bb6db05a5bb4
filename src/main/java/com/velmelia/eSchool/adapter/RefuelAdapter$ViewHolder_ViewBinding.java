/*
 * Binds the six TextViews of a RefuelAdapter.ViewHolder from an item view by id, and clears them
 * again in unbind.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class RefuelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefuelAdapter.ViewHolder target;

  public RefuelAdapter$ViewHolder_ViewBinding(RefuelAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not a TextView.
    // The quoted field name is used in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_price_yfq = Utils.findRequiredViewAsType(source, R.id.tv_price_yfq, "field 'tv_price_yfq'", TextView.class);
    target.tv_price_official = Utils.findRequiredViewAsType(source, R.id.tv_price_official, "field 'tv_price_official'", TextView.class);
    target.tv_discounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tv_discounts'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so the
    // holder is released even though its fields are reset afterwards.
    RefuelAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.tv_price_yfq = null;
    target.tv_price_official = null;
    target.tv_discounts = null;
  }
}
