/*
 * Binds the five views of the account-cancellation screen into CancellationAccountsActivity's
 * fields, and clears those fields again in unbind.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CancellationAccountsActivity_ViewBinding implements Unbinder {
  private CancellationAccountsActivity target;

  public CancellationAccountsActivity_ViewBinding(CancellationAccountsActivity target) {
    // The window's decor view is the search root, so views are looked up across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationAccountsActivity_ViewBinding(CancellationAccountsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.etRegisterPicverify = Utils.findRequiredViewAsType(source, R.id.et_register_picverify, "field 'etRegisterPicverify'", EditText.class);
    target.ivPicVerify = Utils.findRequiredViewAsType(source, R.id.iv_pic_verify, "field 'ivPicVerify'", ImageView.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    target.tv_register_send_code = Utils.findRequiredViewAsType(source, R.id.tv_register_send_code, "field 'tv_register_send_code'", TextView.class);
    target.bt_cancellation = Utils.findRequiredViewAsType(source, R.id.bt_cancellation, "field 'bt_cancellation'", Button.class);
  }

  @Override
  public void unbind() {
    CancellationAccountsActivity target = this.target;
    // A second call to unbind fails at once instead of touching an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above trip on any repeat call; the nulls below drop
    // the activity's references to its views.
    this.target = null;

    target.etRegisterPicverify = null;
    target.ivPicVerify = null;
    target.et_register_code = null;
    target.tv_register_send_code = null;
    target.bt_cancellation = null;
  }
}
