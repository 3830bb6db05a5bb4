/*
 * Butter Knife binding for SafetyCompanyListActivity: it finds the required rv_list RecyclerView
 * by id, in the decor view when no source is given, and stores it on the activity; unbind sets it
 * to null and throws if called a second time.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class SafetyCompanyListActivity_ViewBinding implements Unbinder{
  private SafetyCompanyListActivity target;

  public SafetyCompanyListActivity_ViewBinding(SafetyCompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyCompanyListActivity_ViewBinding(SafetyCompanyListActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SafetyCompanyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
