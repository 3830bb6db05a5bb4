/*
 * Binds the graduation screen's title bar, tab row and pager fields to views by id, and releases
 * them on unbind. All three lookups are required and type-checked, so a missing view or wrong type
 * fails during binding. unbind clears the held activity first, so a second call throws. After that
 * it nulls each of the three fields.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class GraduationImageActivity_ViewBinding implements Unbinder {
  private GraduationImageActivity target;

  public GraduationImageActivity_ViewBinding(GraduationImageActivity target) {
    // When no root is given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GraduationImageActivity_ViewBinding(GraduationImageActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    target.tl_graduation_tab = Utils.findRequiredViewAsType(source, R.id.tl_graduation_tab, "field 'tl_graduation_tab'", TabLayout.class);
    target.vp_graduation_group = Utils.findRequiredViewAsType(source, R.id.vp_graduation_group, "field 'vp_graduation_group'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GraduationImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tl_graduation_tab = null;
    target.vp_graduation_group = null;
  }
}
