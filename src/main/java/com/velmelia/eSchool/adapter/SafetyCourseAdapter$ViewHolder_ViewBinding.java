/*
 * Connects the fields of SafetyCourseAdapter.ViewHolder to the views of one row. The constructor
 * looks up eleven views in the inflated row by resource id and stores them on the holder, and
 * unbind clears them again. Each binding can be unbound only once.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class SafetyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SafetyCourseAdapter.ViewHolder target;

  /**
   * Uses ButterKnife's required lookups, which throw when an id is not found under source; the
   * quoted "field ..." text names the holder field in that error. The typed lookups also check
   * each view's class, while v_exam is taken as a plain View.
   */
  public SafetyCourseAdapter$ViewHolder_ViewBinding(SafetyCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_bar_01 = Utils.findRequiredViewAsType(source, R.id.iv_bar_01, "field 'iv_bar_01'", ImageView.class);
    target.iv_bar_02 = Utils.findRequiredViewAsType(source, R.id.iv_bar_02, "field 'iv_bar_02'", ImageView.class);
    target.iv_bar_04 = Utils.findRequiredViewAsType(source, R.id.iv_bar_04, "field 'iv_bar_04'", ImageView.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.tv_progress_01 = Utils.findRequiredViewAsType(source, R.id.tv_progress_01, "field 'tv_progress_01'", TextView.class);
    target.tv_progress_02 = Utils.findRequiredViewAsType(source, R.id.tv_progress_02, "field 'tv_progress_02'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.v_exam = Utils.findRequiredView(source, R.id.v_exam, "field 'v_exam'");
    target.tv_tag_02 = Utils.findRequiredViewAsType(source, R.id.tv_tag_02, "field 'tv_tag_02'", TextView.class);
  }

  @Override
  public void unbind() {
    SafetyCourseAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check, because the first call nulls the target reference before
    // it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bar_01 = null;
    target.iv_bar_02 = null;
    target.iv_bar_04 = null;
    target.iv_finish = null;
    target.tv_progress_01 = null;
    target.tv_progress_02 = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_start = null;
    target.v_exam = null;
    target.tv_tag_02 = null;
  }
}
