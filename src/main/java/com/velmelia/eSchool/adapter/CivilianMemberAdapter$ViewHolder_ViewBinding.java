/*
 * Connects a CivilianMemberAdapter.ViewHolder to its item view. The constructor looks up the group
 * layout, image and name views in source by id and stores them in the holder, and unbind clears
 * them again.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CivilianMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CivilianMemberAdapter.ViewHolder target;

  public CivilianMemberAdapter$ViewHolder_ViewBinding(CivilianMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_home_rule_lv_item, "field 'iv'", ImageView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CivilianMemberAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, which makes unbind single-use: a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_group = null;
    target.iv = null;
    target.tv_member_name = null;
  }
}
