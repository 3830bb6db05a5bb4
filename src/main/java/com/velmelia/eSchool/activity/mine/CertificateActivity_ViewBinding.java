/*
 * ButterKnife-style binder that looks up the certificate screen's views in a source view and
 * stores them into the activity's fields. For five clickable views it also installs debounced
 * listeners that forward to the activity's onClick. It keeps its own reference to each of those
 * five views so unbind can detach their listeners. unbind clears every field it set and may be
 * called only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class CertificateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CertificateActivity target;

  /**
   * The download-template view is kept here, as are the four fields below for the three image
   * buttons and the confirm button, so unbind can remove listeners even after the activity's own
   * fields have been nulled.
   */
  private View view7f0909c9;

  private View view7f090127;

  private View view7f090129;

  private View view7f090128;

  private View view7f090126;

  /**
   * With no source given, the window's decor view is used as the root, so every id must be found
   * somewhere in the activity's whole view tree.
   */
  public CertificateActivity_ViewBinding(CertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id fails with an exception whose message uses the quoted field
    // description.
    target.rl_certificate_audit = Utils.findRequiredView(source, R.id.rl_certificate_audit, "field 'rl_certificate_audit'");
    target.iv_certificate_audit_icon = Utils.findRequiredViewAsType(source, R.id.iv_certificate_audit_icon, "field 'iv_certificate_audit_icon'", ImageView.class);
    target.tv_certificate_audit_title = Utils.findRequiredViewAsType(source, R.id.tv_certificate_audit_title, "field 'tv_certificate_audit_title'", TextView.class);
    target.tv_certificate_audit_content = Utils.findRequiredViewAsType(source, R.id.tv_certificate_audit_content, "field 'tv_certificate_audit_content'", TextView.class);
    target.tv_certificate_audit_why = Utils.findRequiredViewAsType(source, R.id.tv_certificate_audit_why, "field 'tv_certificate_audit_why'", TextView.class);
    target.tv_certificate_hint = Utils.findRequiredViewAsType(source, R.id.tv_certificate_hint, "field 'tv_certificate_hint'", TextView.class);
    target.iv_huanzheng = Utils.findRequiredViewAsType(source, R.id.iv_huanzheng, "field 'iv_huanzheng'", ImageView.class);
    // The view is fetched untyped first because the same instance is needed three times: cast into
    // the typed field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_certificate_download_template, "field 'tvCertificateDownloadTemplate' and method 'onClick'");
    target.tvCertificateDownloadTemplate = Utils.castView(view, R.id.tv_certificate_download_template, "field 'tvCertificateDownloadTemplate'", TextView.class);
    view7f0909c9 = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick with the tapped view, so the activity can only
        // tell the sources apart through that view.
        target.onClick(v);
      }
    });
    target.ll_form = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'll_form'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_certificate_idcard, "field 'btCertificateIdcard' and method 'onClick'");
    target.btCertificateIdcard = Utils.castView(view, R.id.bt_certificate_idcard, "field 'btCertificateIdcard'", ImageView.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_certificate_qualification, "field 'btCertificateQualification' and method 'onClick'");
    target.btCertificateQualification = Utils.castView(view, R.id.bt_certificate_qualification, "field 'btCertificateQualification'", ImageView.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_certificate_photo, "field 'bt_certificate_photo' and method 'onClick'");
    target.bt_certificate_photo = Utils.castView(view, R.id.bt_certificate_photo, "field 'bt_certificate_photo'", ImageView.class);
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_certificate_confirm, "field 'btCertificateConfirm' and method 'onClick'");
    target.btCertificateConfirm = Utils.castView(view, R.id.bt_certificate_confirm, "field 'btCertificateConfirm'", Button.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title bar is bound without a listener, so it needs no stored reference.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
  }

  @Override
  public void unbind() {
    CertificateActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_certificate_audit = null;
    target.iv_certificate_audit_icon = null;
    target.tv_certificate_audit_title = null;
    target.tv_certificate_audit_content = null;
    target.tv_certificate_audit_why = null;
    target.tv_certificate_hint = null;
    target.iv_huanzheng = null;
    target.tvCertificateDownloadTemplate = null;
    target.ll_form = null;
    target.btCertificateIdcard = null;
    target.btCertificateQualification = null;
    target.bt_certificate_photo = null;
    target.btCertificateConfirm = null;
    target.title_view = null;

    // The stored references are used here because the activity's fields were nulled above;
    // detaching the listeners drops their captured reference to the activity.
    view7f0909c9.setOnClickListener(null);
    view7f0909c9 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
