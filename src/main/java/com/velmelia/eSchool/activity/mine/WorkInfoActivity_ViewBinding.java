/*
 * Binds the thirteen display views of WorkInfoActivity from a view tree into the activity's fields
 * through ButterKnife's Utils, with no click listeners, and clears them again in unbind. The
 * single-argument constructor uses the window's decor view, so the content view must be set first;
 * a missing id or a view of the wrong type makes the lookup throw.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class WorkInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a second unbind finds null and throws
   * IllegalStateException.
   */
  private WorkInfoActivity target;

  public WorkInfoActivity_ViewBinding(WorkInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkInfoActivity_ViewBinding(WorkInfoActivity target, View source) {
    this.target = target;

    target.tv_idcard_name = Utils.findRequiredViewAsType(source, R.id.tv_idcard_name, "field 'tv_idcard_name'", TextView.class);
    target.tv_idcard_sex = Utils.findRequiredViewAsType(source, R.id.tv_idcard_sex, "field 'tv_idcard_sex'", TextView.class);
    target.tv_work_id_number = Utils.findRequiredViewAsType(source, R.id.tv_work_id_number, "field 'tv_work_id_number'", TextView.class);
    target.tv_work_office = Utils.findRequiredViewAsType(source, R.id.tv_work_office, "field 'tv_work_office'", TextView.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_work_date = Utils.findRequiredViewAsType(source, R.id.tv_work_date, "field 'tv_work_date'", TextView.class);
    target.iv_work_icon = Utils.findRequiredViewAsType(source, R.id.iv_work_icon, "field 'iv_work_icon'", ImageView.class);
    target.iv_info_face = Utils.findRequiredViewAsType(source, R.id.iv_info_face, "field 'iv_info_face'", ImageView.class);
    // Bound as a plain View, so the layout may use any view type for this id.
    target.rl_info_audit = Utils.findRequiredView(source, R.id.rl_info_audit, "field 'rl_info_audit'");
    target.iv_info_audit_icon = Utils.findRequiredViewAsType(source, R.id.iv_info_audit_icon, "field 'iv_info_audit_icon'", ImageView.class);
    target.tv_info_audit_title = Utils.findRequiredViewAsType(source, R.id.tv_info_audit_title, "field 'tv_info_audit_title'", TextView.class);
    target.tv_info_audit_content = Utils.findRequiredViewAsType(source, R.id.tv_info_audit_content, "field 'tv_info_audit_content'", TextView.class);
    target.tv_again = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tv_again'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the activity is null, so activity code that touches them,
    // such as refreshView or auditStatus, must run before unbind.
    target.tv_idcard_name = null;
    target.tv_idcard_sex = null;
    target.tv_work_id_number = null;
    target.tv_work_office = null;
    target.tv_work_type = null;
    target.tv_work_date = null;
    target.iv_work_icon = null;
    target.iv_info_face = null;
    target.rl_info_audit = null;
    target.iv_info_audit_icon = null;
    target.tv_info_audit_title = null;
    target.tv_info_audit_content = null;
    target.tv_again = null;
  }
}
