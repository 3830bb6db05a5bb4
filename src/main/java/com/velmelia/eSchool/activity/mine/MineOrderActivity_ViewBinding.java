/*
 * Butter Knife binding for MineOrderActivity. It looks up the tab layout and the view pager by id,
 * failing with an exception if either is missing or of the wrong type, and clears both in unbind.
 * A second unbind throws because the target is nulled first.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    // Roots the lookup at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
    this.target = target;

    target.tl_mine_order_tab = Utils.findRequiredViewAsType(source, R.id.tl_mine_order_tab, "field 'tl_mine_order_tab'", TabLayout.class);
    target.vp_mine_order_group = Utils.findRequiredViewAsType(source, R.id.vp_mine_order_group, "field 'vp_mine_order_group'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_mine_order_tab = null;
    target.vp_mine_order_group = null;
  }
}
