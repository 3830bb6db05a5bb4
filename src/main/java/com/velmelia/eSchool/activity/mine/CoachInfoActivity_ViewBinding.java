/*
 * Looks up the coach info screen's views by id in a source view tree and stores each one in the
 * matching field of CoachInfoActivity, then sets those fields back to null on unbind. Each
 * ButterKnife lookup throws when the id is missing or the view has the wrong type, and the error
 * message names the field. The binding can be unbound only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CoachInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CoachInfoActivity target;

  public CoachInfoActivity_ViewBinding(CoachInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in a fixed order, and the first missing or mistyped view aborts the constructor
   * with an exception. Fields after that view stay unbound.
   */
  public CoachInfoActivity_ViewBinding(CoachInfoActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_audit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'iv_audit'", ImageView.class);
    // rl_info_audit is fetched as a plain View with no type check, so any widget type with this id
    // is accepted.
    target.rl_info_audit = Utils.findRequiredView(source, R.id.rl_info_audit, "field 'rl_info_audit'");
    target.iv_info_audit_icon = Utils.findRequiredViewAsType(source, R.id.iv_info_audit_icon, "field 'iv_info_audit_icon'", ImageView.class);
    target.tv_info_audit_title = Utils.findRequiredViewAsType(source, R.id.tv_info_audit_title, "field 'tv_info_audit_title'", TextView.class);
    target.tv_info_audit_content = Utils.findRequiredViewAsType(source, R.id.tv_info_audit_content, "field 'tv_info_audit_content'", TextView.class);
    target.tv_coach_name = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tv_coach_name'", TextView.class);
    target.tv_coach_number = Utils.findRequiredViewAsType(source, R.id.tv_coach_number, "field 'tv_coach_number'", TextView.class);
    target.tv_coach_region = Utils.findRequiredViewAsType(source, R.id.tv_coach_region, "field 'tv_coach_region'", TextView.class);
    target.tv_coach_company = Utils.findRequiredViewAsType(source, R.id.tv_coach_company, "field 'tv_coach_company'", TextView.class);
    target.tv_coach_role = Utils.findRequiredViewAsType(source, R.id.tv_coach_role, "field 'tv_coach_role'", TextView.class);
    target.tv_coach_type = Utils.findRequiredViewAsType(source, R.id.tv_coach_type, "field 'tv_coach_type'", TextView.class);
    target.tv_coach_hint = Utils.findRequiredViewAsType(source, R.id.tv_coach_hint, "field 'tv_coach_hint'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.iv_coach_face = Utils.findRequiredViewAsType(source, R.id.iv_coach_face, "field 'iv_coach_face'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads into a local before clearing the field so that the activity's fields can still be
    // reset while the binding already counts as cleared.
    CoachInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity holds no views after unbinding. Any access to
    // these fields afterwards sees null.
    target.tv_title = null;
    target.iv_audit = null;
    target.rl_info_audit = null;
    target.iv_info_audit_icon = null;
    target.tv_info_audit_title = null;
    target.tv_info_audit_content = null;
    target.tv_coach_name = null;
    target.tv_coach_number = null;
    target.tv_coach_region = null;
    target.tv_coach_company = null;
    target.tv_coach_role = null;
    target.tv_coach_type = null;
    target.tv_coach_hint = null;
    target.tv_update = null;
    target.ll_type = null;
    target.iv_coach_face = null;
    target.iv_back = null;
  }
}
