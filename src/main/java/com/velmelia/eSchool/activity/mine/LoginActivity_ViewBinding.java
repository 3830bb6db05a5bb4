/*
 * Binds LoginActivity's view fields by resource id and sends clicks on eight views to its single
 * onClick handler. The constructor finds each view in the given source, which defaults to the
 * window's decor view, and casts it into the matching field. It also keeps each clickable view so
 * that unbind can remove its listener. unbind clears the target, nulls every bound field and
 * removes each click listener; calling it a second time throws IllegalStateException.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the lookup root, so every id must exist in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'iv_login_close' and method 'onClick'");
    target.iv_login_close = Utils.castView(view, R.id.iv_login_close, "field 'iv_login_close'", ImageView.class);
    closeClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then forwards the view to
    // target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_user_close, "field 'iv_login_user_close' and method 'onClick'");
    target.iv_login_user_close = Utils.castView(view, R.id.iv_login_user_close, "field 'iv_login_user_close'", ImageView.class);
    userCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound as plain fields only; their listeners come from
    // LoginActivity.initListener.
    target.iv_login_pwd_close = Utils.findRequiredViewAsType(source, R.id.iv_login_pwd_close, "field 'iv_login_pwd_close'", ImageView.class);
    target.et_login_user = Utils.findRequiredViewAsType(source, R.id.et_login_user, "field 'et_login_user'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forgetpd, "field 'tv_login_forgetpd' and method 'onClick'");
    target.tv_login_forgetpd = Utils.castView(view, R.id.tv_login_forgetpd, "field 'tv_login_forgetpd'", TextView.class);
    forgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tv_login_register' and method 'onClick'");
    target.tv_login_register = Utils.castView(view, R.id.tv_login_register, "field 'tv_login_register'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'bt_login_login' and method 'onClick'");
    target.bt_login_login = Utils.castView(view, R.id.bt_login_login, "field 'bt_login_login'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login_see gets both a field and a click listener, so taps on it reach onClick like the
    // others.
    view = Utils.findRequiredView(source, R.id.tv_login_see, "field 'tv_login_see' and method 'onClick'");
    target.tv_login_see = Utils.castView(view, R.id.tv_login_see, "field 'tv_login_see'", TextView.class);
    seeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_privacy and tv_agreement have no fields in the activity; only their click listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_login_close = null;
    target.iv_login_user_close = null;
    target.iv_login_pwd_close = null;
    target.et_login_user = null;
    target.et_login_password = null;
    target.tv_login_forgetpd = null;
    target.tv_login_register = null;
    target.bt_login_login = null;
    target.tv_login_see = null;

    // Each listener is removed so the views no longer hold the anonymous listener that references
    // the activity.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    userCloseClickView.setOnClickListener(null);
    userCloseClickView = null;
    forgetClickView.setOnClickListener(null);
    forgetClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    seeClickView.setOnClickListener(null);
    seeClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
  }

  /**
   * These views are kept only so unbind can remove each click listener.
   */
  private View closeClickView;

  private View userCloseClickView;

  private View forgetClickView;

  private View registerClickView;

  private View loginClickView;

  private View seeClickView;

  private View privacyClickView;

  private View agreementClickView;
}
