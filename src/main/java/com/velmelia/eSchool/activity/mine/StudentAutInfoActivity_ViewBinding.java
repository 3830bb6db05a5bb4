/*
 * Binds the views of a StudentAutInfoActivity to its fields by resource id, and later clears those
 * fields. The one-argument constructor uses the activity's window decor view as the root and hands
 * off to the two-argument constructor. That constructor looks up every id under the root and
 * stores each view in the matching field. unbind then drops the activity and sets every bound
 * field back to null. The binder holds the activity only between construction and unbind, and
 * unbind may run only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class StudentAutInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value means the bindings were already cleared, and
     * unbind checks for exactly that.
     */
    private StudentAutInfoActivity target;

    /**
     * The lookups start from the decor view, so the activity's content layout must already be set;
     * otherwise the required lookups below fail with an exception.
     */
    public StudentAutInfoActivity_ViewBinding(StudentAutInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing id throws an exception whose message includes the
     * quoted field description. The typed lookups also cast the view, and they fail if the view in
     * the layout has a different class.
     */
    public StudentAutInfoActivity_ViewBinding(StudentAutInfoActivity target, View source) {
        this.target = target;

        target.iv_audit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'iv_audit'", ImageView.class);
        // This view is bound without a class argument, so no cast is checked here. The same holds
        // for tv_aut_info_commit at the end.
        target.rl_info_audit = Utils.findRequiredView(source, R.id.rl_info_audit, "field 'rl_info_audit'");
        target.iv_info_audit_icon = Utils.findRequiredViewAsType(source, R.id.iv_info_audit_icon, "field 'iv_info_audit_icon'", ImageView.class);
        target.rl_02 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'rl_02'", RelativeLayout.class);
        target.iv_aut_into_back = Utils.findRequiredViewAsType(source, R.id.iv_aut_into_back, "field 'iv_aut_into_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_info_audit_title = Utils.findRequiredViewAsType(source, R.id.tv_info_audit_title, "field 'tv_info_audit_title'", TextView.class);
        target.tv_info_audit_content = Utils.findRequiredViewAsType(source, R.id.tv_info_audit_content, "field 'tv_info_audit_content'", TextView.class);
        target.tv_aut_info_name = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_name, "field 'tv_aut_info_name'", TextView.class);
        target.tv_aut_info_name2 = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_name2, "field 'tv_aut_info_name2'", TextView.class);
        target.tv_aut_info_number = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_number, "field 'tv_aut_info_number'", TextView.class);
        target.tv_aut_info_region_title = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_region_title, "field 'tv_aut_info_region_title'", TextView.class);
        target.tv_aut_info_region = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_region, "field 'tv_aut_info_region'", TextView.class);
        target.tv_aut_info_company = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_company, "field 'tv_aut_info_company'", TextView.class);
        target.tv_aut_info_role = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_role, "field 'tv_aut_info_role'", TextView.class);
        target.tv_type_tag = Utils.findRequiredViewAsType(source, R.id.tv_type_tag, "field 'tv_type_tag'", TextView.class);
        target.tv_aut_info_type = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_type, "field 'tv_aut_info_type'", TextView.class);
        target.tv_aut_info_hint = Utils.findRequiredViewAsType(source, R.id.tv_aut_info_hint, "field 'tv_aut_info_hint'", TextView.class);
        target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
        target.tr_aut_info_company = Utils.findRequiredViewAsType(source, R.id.tr_aut_info_company, "field 'tr_aut_info_company'", LinearLayout.class);
        target.tr_aut_info_name = Utils.findRequiredViewAsType(source, R.id.tr_aut_info_name, "field 'tr_aut_info_name'", LinearLayout.class);
        target.ll_aut_info_content = Utils.findRequiredViewAsType(source, R.id.ll_aut_info_content, "field 'll_aut_info_content'", LinearLayout.class);
        target.tr_aut_info_region = Utils.findRequiredViewAsType(source, R.id.tr_aut_info_region, "field 'tr_aut_info_region'", LinearLayout.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.iv_aut_info_face = Utils.findRequiredViewAsType(source, R.id.iv_aut_info_face, "field 'iv_aut_info_face'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The field list here must match the list in unbind one for one. A field added only here
        // would keep its view after unbind.
        target.tv_aut_info_commit = Utils.findRequiredView(source, R.id.tv_aut_info_commit, "field 'tv_aut_info_commit'");
    }

    @Override
    public void unbind() {
        // The reference is copied to a local first, so the field can be nulled before the view
        // fields are cleared.
        StudentAutInfoActivity target = this.target;
        // A second call to unbind throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its own reference before anything else, so it no longer keeps the
        // activity reachable and any later unbind call fails the check above.
        this.target = null;

        // Clears the same fields in the same order the constructor assigned them, so the activity
        // keeps no reference to its views.
        target.iv_audit = null;
        target.rl_info_audit = null;
        target.iv_info_audit_icon = null;
        target.rl_02 = null;
        target.iv_aut_into_back = null;
        target.tv_title = null;
        target.tv_info_audit_title = null;
        target.tv_info_audit_content = null;
        target.tv_aut_info_name = null;
        target.tv_aut_info_name2 = null;
        target.tv_aut_info_number = null;
        target.tv_aut_info_region_title = null;
        target.tv_aut_info_region = null;
        target.tv_aut_info_company = null;
        target.tv_aut_info_role = null;
        target.tv_type_tag = null;
        target.tv_aut_info_type = null;
        target.tv_aut_info_hint = null;
        target.tv_update = null;
        target.tr_aut_info_company = null;
        target.tr_aut_info_name = null;
        target.ll_aut_info_content = null;
        target.tr_aut_info_region = null;
        target.ll_type = null;
        target.iv_aut_info_face = null;
        target.iv_back = null;
        target.tv_aut_info_commit = null;
    }
}
