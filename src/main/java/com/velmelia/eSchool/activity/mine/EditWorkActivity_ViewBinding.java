/*
 * Wires EditWorkActivity's views to its fields and routes twelve clickable views to its single
 * onClick(View), then undoes both in unbind. The constructor looks up each id under a root view
 * and stores typed views in eleven fields of the activity. For each clickable view it also keeps
 * the raw View in a private field of this class, so unbind can detach the listener later. An
 * instance supports one bind followed by one unbind.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class EditWorkActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, which uses null here as its
   * already-unbound marker.
   */
  private EditWorkActivity target;

  /**
   * Each View field of this kind is kept only so unbind can clear its click listener; the
   * activity's own fields for the same views are nulled separately.
   */
  private View tvWorkOfficeView;

  private View tvWorkTypeView;

  private View tvWorkDateView;

  private View tvIdcardRegionView;

  private View tvIdcardCompanyView;

  private View ivWorkIconView;

  private View ivWorkIconCloseView;

  private View ivInfoFaceView;

  private View ivInfoFaceCloseView;

  private View tvWorkStartWebView;

  private View tvWorkCallPhoneView;

  private View btWorkSaveView;

  /**
   * Binds against the activity window's decor view, so every id is searched across the whole
   * window; the content view must already be set or the first required lookup throws.
   */
  public EditWorkActivity_ViewBinding(EditWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id throws with the quoted description (e.g. "field
   * 'tv_work_office' and method 'onClick'") naming what needed it, and a view of the wrong class
   * fails in castView the same way. Lookups run in order, so a failure partway leaves the earlier
   * fields of target already assigned.
   */
  public EditWorkActivity_ViewBinding(final EditWorkActivity target, View source) {
    this.target = target;

    // Reused holder for the view just found, so the same view can be both cast into a field and
    // given a listener.
    View view;
    target.et_work_id_number = Utils.findRequiredViewAsType(source, R.id.et_work_id_number, "field 'et_work_id_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_work_office, "field 'tv_work_office' and method 'onClick'");
    target.tv_work_office = Utils.castView(view, R.id.tv_work_office, "field 'tv_work_office'", TextView.class);
    tvWorkOfficeView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread after the previous one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous class, so the view
        // keeps the activity reachable until unbind removes the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_type, "field 'tv_work_type' and method 'onClick'");
    target.tv_work_type = Utils.castView(view, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    tvWorkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_date, "field 'tv_work_date' and method 'onClick'");
    target.tv_work_date = Utils.castView(view, R.id.tv_work_date, "field 'tv_work_date'", TextView.class);
    tvWorkDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idcard_region, "field 'tv_idcard_region' and method 'onClick'");
    target.tv_idcard_region = Utils.castView(view, R.id.tv_idcard_region, "field 'tv_idcard_region'", TextView.class);
    tvIdcardRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idcard_company, "field 'tv_idcard_company' and method 'onClick'");
    target.tv_idcard_company = Utils.castView(view, R.id.tv_idcard_company, "field 'tv_idcard_company'", TextView.class);
    tvIdcardCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_work_icon, "field 'iv_work_icon' and method 'onClick'");
    target.iv_work_icon = Utils.castView(view, R.id.iv_work_icon, "field 'iv_work_icon'", ImageView.class);
    ivWorkIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_work_icon_close, "field 'iv_work_icon_close' and method 'onClick'");
    target.iv_work_icon_close = Utils.castView(view, R.id.iv_work_icon_close, "field 'iv_work_icon_close'", ImageView.class);
    ivWorkIconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_face, "field 'iv_info_face' and method 'onClick'");
    target.iv_info_face = Utils.castView(view, R.id.iv_info_face, "field 'iv_info_face'", ImageView.class);
    ivInfoFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_face_close, "field 'iv_info_face_close' and method 'onClick'");
    target.iv_info_face_close = Utils.castView(view, R.id.iv_info_face_close, "field 'iv_info_face_close'", ImageView.class);
    ivInfoFaceCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_info_hint is display-only: it is fetched as a typed field with no listener, and no
    // private View is kept for it.
    target.tv_info_hint = Utils.findRequiredViewAsType(source, R.id.tv_info_hint, "field 'tv_info_hint'", TextView.class);
    // These last three views are click-only: no activity field receives them, so the private View
    // field is the only handle unbind has to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_work_start_web, "method 'onClick'");
    tvWorkStartWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_call_phone, "method 'onClick'");
    tvWorkCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_work_save, "method 'onClick'");
    btWorkSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target was nulled on the first. The
   * activity's fields are cleared first so it drops its view references, then each listener is
   * removed so the views no longer reach the activity through the captured target.
   */
  @Override
  public void unbind() {
    EditWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_work_id_number = null;
    target.tv_work_office = null;
    target.tv_work_type = null;
    target.tv_work_date = null;
    target.tv_idcard_region = null;
    target.tv_idcard_company = null;
    target.iv_work_icon = null;
    target.iv_work_icon_close = null;
    target.iv_info_face = null;
    target.iv_info_face_close = null;
    target.tv_info_hint = null;

    tvWorkOfficeView.setOnClickListener(null);
    tvWorkOfficeView = null;
    tvWorkTypeView.setOnClickListener(null);
    tvWorkTypeView = null;
    tvWorkDateView.setOnClickListener(null);
    tvWorkDateView = null;
    tvIdcardRegionView.setOnClickListener(null);
    tvIdcardRegionView = null;
    tvIdcardCompanyView.setOnClickListener(null);
    tvIdcardCompanyView = null;
    ivWorkIconView.setOnClickListener(null);
    ivWorkIconView = null;
    ivWorkIconCloseView.setOnClickListener(null);
    ivWorkIconCloseView = null;
    ivInfoFaceView.setOnClickListener(null);
    ivInfoFaceView = null;
    ivInfoFaceCloseView.setOnClickListener(null);
    ivInfoFaceCloseView = null;
    tvWorkStartWebView.setOnClickListener(null);
    tvWorkStartWebView = null;
    tvWorkCallPhoneView.setOnClickListener(null);
    tvWorkCallPhoneView = null;
    btWorkSaveView.setOnClickListener(null);
    btWorkSaveView = null;
  }
}
