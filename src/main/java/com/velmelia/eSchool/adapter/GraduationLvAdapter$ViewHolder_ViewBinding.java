/*
 * Binds the six TextViews of GraduationLvAdapter.ViewHolder from an item view through ButterKnife.
 * Construction fails if any id is missing or holds a view of another type, and unbind nulls all
 * six. The quoted field names feed the error message.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class GraduationLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GraduationLvAdapter.ViewHolder target;

  public GraduationLvAdapter$ViewHolder_ViewBinding(GraduationLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvStudenttype = Utils.findRequiredViewAsType(source, R.id.tv_studenttype, "field 'tvStudenttype'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIspass = Utils.findRequiredViewAsType(source, R.id.tv_ispass, "field 'tvIspass'", TextView.class);
  }

  @Override
  public void unbind() {
    GraduationLvAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIdcard = null;
    target.tvStudenttype = null;
    target.tvStep = null;
    target.tvTime = null;
    target.tvIspass = null;
  }
}
