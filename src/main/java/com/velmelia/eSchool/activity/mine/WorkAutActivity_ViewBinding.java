/*
 * Looks up the views of a WorkAutActivity in a view tree through ButterKnife's Utils, assigns them
 * into the activity's fields, and wires every clickable view to the activity's single onClick, so
 * that method must tell clicks apart by the view it receives. Views that get a listener are also
 * kept in this object's own fields, including four that the activity never stores, because unbind
 * needs them to detach the listeners. The constructor must run after the activity's layout exists,
 * and unbind undoes the binding once; a second call throws.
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

public class WorkAutActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WorkAutActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove that listener
   * and drop the reference; all are set in the constructor and cleared in unbind.
   */
  private View sexView;
  private View officeView;
  private View typeView;
  private View dateView;
  private View workIconView;
  private View workIconCloseView;
  private View faceView;
  private View faceCloseView;
  private View saveView;
  private View startWebView;
  private View companyView;
  private View regionView;
  private View callPhoneView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public WorkAutActivity_ViewBinding(WorkAutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up before its listener is attached; a missing id, or a view of another
   * type than the field expects, makes Utils throw, and the quoted description names the field or
   * method in that error.
   */
  public WorkAutActivity_ViewBinding(final WorkAutActivity target, View source) {
    this.target = target;

    View view;
    target.et_idcard_name = Utils.findRequiredViewAsType(source, R.id.et_idcard_name, "field 'et_idcard_name'", EditText.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_idcard_sex, "field 'tv_idcard_sex' and method 'onClick'");
    target.tv_idcard_sex = Utils.castView(view, R.id.tv_idcard_sex, "field 'tv_idcard_sex'", TextView.class);
    sexView = view;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // run its re-enable step, which keeps a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_work_id_number = Utils.findRequiredViewAsType(source, R.id.et_work_id_number, "field 'et_work_id_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_work_office, "field 'tv_work_office' and method 'onClick'");
    target.tv_work_office = Utils.castView(view, R.id.tv_work_office, "field 'tv_work_office'", TextView.class);
    officeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_type, "field 'tv_work_type' and method 'onClick'");
    target.tv_work_type = Utils.castView(view, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_date, "field 'tv_work_date' and method 'onClick'");
    target.tv_work_date = Utils.castView(view, R.id.tv_work_date, "field 'tv_work_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_work_icon, "field 'iv_work_icon' and method 'onClick'");
    target.iv_work_icon = Utils.castView(view, R.id.iv_work_icon, "field 'iv_work_icon'", ImageView.class);
    workIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_work_icon_close, "field 'iv_work_icon_close' and method 'onClick'");
    target.iv_work_icon_close = Utils.castView(view, R.id.iv_work_icon_close, "field 'iv_work_icon_close'", ImageView.class);
    workIconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_face, "field 'iv_info_face' and method 'onClick'");
    target.iv_info_face = Utils.castView(view, R.id.iv_info_face, "field 'iv_info_face'", ImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_face_close, "field 'iv_info_face_close' and method 'onClick'");
    target.iv_info_face_close = Utils.castView(view, R.id.iv_info_face_close, "field 'iv_info_face_close'", ImageView.class);
    faceCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_info_hint = Utils.findRequiredViewAsType(source, R.id.tv_info_hint, "field 'tv_info_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_work_save, "field 'bt_work_save' and method 'onClick'");
    target.bt_work_save = Utils.castView(view, R.id.bt_work_save, "field 'bt_work_save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so any view type with this id satisfies the lookup.
    target.rl_info_audit = Utils.findRequiredView(source, R.id.rl_info_audit, "field 'rl_info_audit'");
    target.iv_info_audit_icon = Utils.findRequiredViewAsType(source, R.id.iv_info_audit_icon, "field 'iv_info_audit_icon'", ImageView.class);
    target.tv_info_audit_title = Utils.findRequiredViewAsType(source, R.id.tv_info_audit_title, "field 'tv_info_audit_title'", TextView.class);
    target.tv_info_audit_content = Utils.findRequiredViewAsType(source, R.id.tv_info_audit_content, "field 'tv_info_audit_content'", TextView.class);
    // These four views only get click handling: the description names just the method, the
    // activity has no field for them, and the reference kept here is what unbind uses.
    view = Utils.findRequiredView(source, R.id.tv_work_start_web, "method 'onClick'");
    startWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idcard_company, "method 'onClick'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idcard_region, "method 'onClick'");
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_call_phone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the stored target before anything else, so a second call finds null and throws instead
   * of touching the views twice.
   */
  @Override
  public void unbind() {
    WorkAutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later must not
    // use them.
    target.et_idcard_name = null;
    target.tv_idcard_sex = null;
    target.et_work_id_number = null;
    target.tv_work_office = null;
    target.tv_work_type = null;
    target.tv_work_date = null;
    target.iv_work_icon = null;
    target.iv_work_icon_close = null;
    target.iv_info_face = null;
    target.iv_info_face_close = null;
    target.tv_info_hint = null;
    target.bt_work_save = null;
    target.rl_info_audit = null;
    target.iv_info_audit_icon = null;
    target.tv_info_audit_title = null;
    target.tv_info_audit_content = null;

    // Listeners are removed before the references are dropped; the anonymous listeners hold the
    // activity, so leaving them attached would keep it reachable from the views.
    sexView.setOnClickListener(null);
    sexView = null;
    officeView.setOnClickListener(null);
    officeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    workIconView.setOnClickListener(null);
    workIconView = null;
    workIconCloseView.setOnClickListener(null);
    workIconCloseView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    faceCloseView.setOnClickListener(null);
    faceCloseView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    startWebView.setOnClickListener(null);
    startWebView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
