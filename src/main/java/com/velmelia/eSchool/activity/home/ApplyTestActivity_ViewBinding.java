/*
 * Binds the progress layout and the apply button of the exam application screen, and clears both
 * on unbind.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.UnderLineLinearLayout;

public class ApplyTestActivity_ViewBinding implements Unbinder {
  private ApplyTestActivity target;

  public ApplyTestActivity_ViewBinding(ApplyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views are required; a missing id or the wrong type makes the lookup throw.
   */
  public ApplyTestActivity_ViewBinding(ApplyTestActivity target, View source) {
    this.target = target;

    target.ulllProgress = Utils.findRequiredViewAsType(source, R.id.ulll_progress, "field 'ulllProgress'", UnderLineLinearLayout.class);
    target.btApply = Utils.findRequiredViewAsType(source, R.id.bt_apply, "field 'btApply'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyTestActivity target = this.target;
    // Throws on a second unbind; there is no parent binding to release afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulllProgress = null;
    target.btApply = null;
  }
}
