/*
 * Connects a CivilianRvAdapter.ViewHolder to its item view. The constructor looks up the group
 * layout, image, tag image and shade view in source by id and stores them in the holder, and
 * unbind clears all four.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CivilianRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CivilianRvAdapter.ViewHolder target;

  public CivilianRvAdapter$ViewHolder_ViewBinding(CivilianRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_home_rule_lv_item, "field 'iv'", ImageView.class);
    target.iv_civilian_new_tag = Utils.findRequiredViewAsType(source, R.id.iv_civilian_new_tag, "field 'iv_civilian_new_tag'", ImageView.class);
    // The shade is bound as a plain View because the adapter only changes its visibility.
    target.v_shade = Utils.findRequiredView(source, R.id.v_shade, "field 'v_shade'");
  }

  @Override
  public void unbind() {
    CivilianRvAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_group = null;
    target.iv = null;
    target.iv_civilian_new_tag = null;
    target.v_shade = null;
  }
}
