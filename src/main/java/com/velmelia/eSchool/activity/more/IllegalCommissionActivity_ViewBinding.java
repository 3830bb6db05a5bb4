/*
 * Finds the three form views by id and assigns them to the activity's fields, then clears those
 * fields on unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or the view
 * has a different type, so binding fails early on a layout mismatch.
 */
package com.velmelia.eSchool.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class IllegalCommissionActivity_ViewBinding implements Unbinder {
  private IllegalCommissionActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this binding is created.
   */
  public IllegalCommissionActivity_ViewBinding(IllegalCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IllegalCommissionActivity_ViewBinding(IllegalCommissionActivity target, View source) {
    this.target = target;

    target.et_illegal_account = Utils.findRequiredViewAsType(source, R.id.et_illegal_account, "field 'et_illegal_account'", EditText.class);
    target.et_illegal_password = Utils.findRequiredViewAsType(source, R.id.et_illegal_password, "field 'et_illegal_password'", EditText.class);
    target.bt_illegal_login = Utils.findRequiredViewAsType(source, R.id.bt_illegal_login, "field 'bt_illegal_login'", Button.class);
  }

  @Override
  public void unbind() {
    IllegalCommissionActivity target = this.target;
    // Unbinding works only once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_illegal_account = null;
    target.et_illegal_password = null;
    target.bt_illegal_login = null;
  }
}
