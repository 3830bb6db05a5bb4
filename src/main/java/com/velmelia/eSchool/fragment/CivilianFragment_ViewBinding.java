/*
 * Finds the fragment's two recycler views, dredge group layout, dredge text and close icon in the
 * inflated view and assigns them to its fields. On unbind it sets all five fields back to null, so
 * the fragment no longer holds those views.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CivilianFragment_ViewBinding implements Unbinder {
  private CivilianFragment target;

  public CivilianFragment_ViewBinding(CivilianFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, so a layout without one of these views fails here.
    target.rv_civilian_hot = Utils.findRequiredViewAsType(source, R.id.rv_civilian_hot, "field 'rv_civilian_hot'", RecyclerView.class);
    target.rv_civilian_member = Utils.findRequiredViewAsType(source, R.id.rv_civilian_member, "field 'rv_civilian_member'", RecyclerView.class);
    target.rl_civilian_dredge_group = Utils.findRequiredViewAsType(source, R.id.rl_civilian_dredge_group, "field 'rl_civilian_dredge_group'", RelativeLayout.class);
    target.tv_civilian_dredge = Utils.findRequiredViewAsType(source, R.id.tv_civilian_dredge, "field 'tv_civilian_dredge'", TextView.class);
    target.iv_civilian_server_close = Utils.findRequiredViewAsType(source, R.id.iv_civilian_server_close, "field 'iv_civilian_server_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    CivilianFragment target = this.target;
    // A second unbind throws, because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_civilian_hot = null;
    target.rv_civilian_member = null;
    target.rl_civilian_dredge_group = null;
    target.tv_civilian_dredge = null;
    target.iv_civilian_server_close = null;
  }
}
