/*
 * Binds the six view fields of `GraduationImageFragment` from an inflated layout and clears them
 * again. The constructor looks up each id in `source` and assigns the matching field, and `unbind`
 * drops those references.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class GraduationImageFragment_ViewBinding implements Unbinder {
  private GraduationImageFragment target;

  public GraduationImageFragment_ViewBinding(GraduationImageFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw, naming the field, when the id is absent, so a layout
    // missing any of these views fails at bind time.
    target.tv_graduation_tips = Utils.findRequiredViewAsType(source, R.id.tv_graduation_tips, "field 'tv_graduation_tips'", TextView.class);
    target.rvGraduation = Utils.findRequiredViewAsType(source, R.id.rv_graduation, "field 'rvGraduation'", RecyclerView.class);
    // These two fields are typed as plain `View`, so no cast type is passed.
    target.rl_graduation_audit = Utils.findRequiredView(source, R.id.rl_graduation_audit, "field 'rl_graduation_audit'");
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
    target.tv_graduation_hint = Utils.findRequiredViewAsType(source, R.id.tv_graduation_hint, "field 'tv_graduation_hint'", TextView.class);
    target.tv_graduation_audit_content = Utils.findRequiredViewAsType(source, R.id.tv_graduation_audit_content, "field 'tv_graduation_audit_content'", TextView.class);
  }

  @Override
  public void unbind() {
    GraduationImageFragment target = this.target;
    // `target` is nulled on the first call, so a second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_graduation_tips = null;
    target.rvGraduation = null;
    target.rl_graduation_audit = null;
    target.ll_not_data = null;
    target.tv_graduation_hint = null;
    target.tv_graduation_audit_content = null;
  }
}
