/*
 * Looks up the tab bar and the pager of CurriculumActivity by id and stores them in its fields,
 * throwing if either view is missing or has the wrong type. Unbind sets both fields to null and
 * throws if it is called a second time.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velmelia.eSchool.R;

public class CurriculumActivity_ViewBinding implements Unbinder {
  private CurriculumActivity target;

  public CurriculumActivity_ViewBinding(CurriculumActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CurriculumActivity_ViewBinding(CurriculumActivity target, View source) {
    this.target = target;

    target.tl_curriculum_tab = Utils.findRequiredViewAsType(source, R.id.tl_curriculum_tab, "field 'tl_curriculum_tab'", TabLayout.class);
    target.vp_curriculum_group = Utils.findRequiredViewAsType(source, R.id.vp_curriculum_group, "field 'vp_curriculum_group'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copies the target before clearing the field so that the activity's fields can still be reset
    // after the binding is marked cleared.
    CurriculumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_curriculum_tab = null;
    target.vp_curriculum_group = null;
  }
}
