/*
 * Binds and unbinds the two views of a MineMenuAdapter row holder for ButterKnife. The constructor
 * looks up the icon and name views inside the source view and stores them on the holder, and
 * unbind nulls them again.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class MineMenuAdapter$MineMenuHolder_ViewBinding implements Unbinder {
  private MineMenuAdapter.MineMenuHolder target;

  public MineMenuAdapter$MineMenuHolder_ViewBinding(MineMenuAdapter.MineMenuHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different type, and the quoted
    // text names the field in that error.
    target.iv_mine_menu_icon = Utils.findRequiredViewAsType(source, R.id.iv_mine_menu_icon, "field 'iv_mine_menu_icon'", ImageView.class);
    target.tv_mine_menu_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_menu_name, "field 'tv_mine_menu_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MineMenuAdapter.MineMenuHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_mine_menu_icon = null;
    target.tv_mine_menu_name = null;
  }
}
