/*
 * Binds the VIP row holder: the constructor finds the icon image view and name text view in the
 * row and assigns them to the holder, and unbind clears both fields.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class VipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipAdapter.ViewHolder target;

  @UiThread
  public VipAdapter$ViewHolder_ViewBinding(VipAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAdapter.ViewHolder target = this.target;
    // target is nulled just below, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
  }
}
