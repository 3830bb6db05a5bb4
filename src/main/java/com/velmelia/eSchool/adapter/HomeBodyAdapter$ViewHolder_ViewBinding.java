/*
 * Binds the single name TextView of HomeBodyAdapter.ViewHolder through ButterKnife. The
 * constructor throws if R.id.tv_name is missing or is not a TextView, and unbind nulls the field.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class HomeBodyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeBodyAdapter.ViewHolder target;

  public HomeBodyAdapter$ViewHolder_ViewBinding(HomeBodyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeBodyAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
