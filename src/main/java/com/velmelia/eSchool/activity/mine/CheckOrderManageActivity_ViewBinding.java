package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;

/**
 * Binder for the order management screen that finds the tab bar, the pager and the two header text
 * views by id and stores them into the activity's fields. unbind nulls them. Each lookup is
 * required and typed, so a missing or mistyped view fails with an exception naming the field.
 */
public class CheckOrderManageActivity_ViewBinding implements Unbinder {
  private CheckOrderManageActivity target;

  public CheckOrderManageActivity_ViewBinding(CheckOrderManageActivity target) {
    // The window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOrderManageActivity_ViewBinding(CheckOrderManageActivity target, View source) {
    this.target = target;

    target.tl_order_manage_tab = Utils.findRequiredViewAsType(source, R.id.tl_order_manage_tab, "field 'tl_order_manage_tab'", TabLayout.class);
    target.vp_order_manage_group = Utils.findRequiredViewAsType(source, R.id.vp_order_manage_group, "field 'vp_order_manage_group'", ViewPager.class);
    target.tv_total_tag = Utils.findRequiredViewAsType(source, R.id.tv_total_tag, "field 'tv_total_tag'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckOrderManageActivity target = this.target;
    // unbind may run only once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_order_manage_tab = null;
    target.vp_order_manage_group = null;
    target.tv_total_tag = null;
    target.tv_total = null;
  }
}
