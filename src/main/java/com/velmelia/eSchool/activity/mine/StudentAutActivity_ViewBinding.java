/*
 * Binds StudentAutActivity's views in the ButterKnife style. The constructor looks up each view by
 * id, casts it, assigns it to the activity's field, and for clickable views installs a debounced
 * listener that forwards to target.onClick. Each clickable view is also kept in a field, so unbind
 * can remove its listener after clearing the activity's fields. unbind is valid once; a second
 * call throws.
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
import com.velmelia.eSchool.view.TitleView;

public class StudentAutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private StudentAutActivity target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  private View tvValidDateClickView;
  private View ivSafetyFaceClickView;
  private View ivSafetyFaceCloseClickView;
  private View tvTypeClickView;
  private View tvSecondTypeClickView;
  private View tvAddressClickView;
  private View tvSafetyCommitClickView;

  public StudentAutActivity_ViewBinding(StudentAutActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudentAutActivity_ViewBinding(final StudentAutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type, so layout errors show up at bind time.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    target.et_safety_name = Utils.findRequiredViewAsType(source, R.id.et_safety_name, "field 'et_safety_name'", EditText.class);
    target.et_safety_number = Utils.findRequiredViewAsType(source, R.id.et_safety_number, "field 'et_safety_number'", EditText.class);
      // The view is found once, then used both for the field cast and as the click target.
      view = Utils.findRequiredView(source, R.id.tv_valid_date, "field 'tv_valid_date' and method 'onClick'");
    target.tv_valid_date = Utils.castView(view, R.id.tv_valid_date, "field 'tv_valid_date'", TextView.class);
    tvValidDateClickView = view;
      // DebouncingOnClickListener ignores a second click posted before the first one's main-loop
      // pass ends, so a double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
    view = Utils.findRequiredView(source, R.id.iv_safety_face, "field 'iv_safety_face' and method 'onClick'");
    target.iv_safety_face = Utils.castView(view, R.id.iv_safety_face, "field 'iv_safety_face'", ImageView.class);
    ivSafetyFaceClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
    view = Utils.findRequiredView(source, R.id.iv_safety_face_close, "field 'iv_safety_face_close' and method 'onClick'");
    target.iv_safety_face_close = Utils.castView(view, R.id.iv_safety_face_close, "field 'iv_safety_face_close'", ImageView.class);
    ivSafetyFaceCloseClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
    // Plain View fields need no cast.
    target.rl_photo = Utils.findRequiredView(source, R.id.rl_photo, "field 'rl_photo'");
    target.tv_photo_hint = Utils.findRequiredView(source, R.id.tv_photo_hint, "field 'tv_photo_hint'");
    target.ll_type = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
    target.ll_second_type = Utils.findRequiredView(source, R.id.ll_second_type, "field 'll_second_type'");
    target.tv_second_type_title = Utils.findRequiredViewAsType(source, R.id.tv_second_type_title, "field 'tv_second_type_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_second_type, "field 'tv_second_type' and method 'onClick'");
    target.tv_second_type = Utils.castView(view, R.id.tv_second_type, "field 'tv_second_type'", TextView.class);
    tvSecondTypeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
    target.ll_address = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.tv_address_title = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tv_address_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
    // The commit button gets only a listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_safety_commit, "method 'onClick'");
    tvSafetyCommitClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
  }

  @Override
  public void unbind() {
    StudentAutActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.et_safety_name = null;
    target.et_safety_number = null;
    target.tv_valid_date = null;
    target.iv_safety_face = null;
    target.iv_safety_face_close = null;
    target.rl_photo = null;
    target.tv_photo_hint = null;
    target.ll_type = null;
    target.tv_type_title = null;
    target.tv_type = null;
    target.ll_second_type = null;
    target.tv_second_type_title = null;
    target.tv_second_type = null;
    target.ll_address = null;
    target.tv_address_title = null;
    target.tv_address = null;

    // Listeners are removed so the views no longer reference the activity through target.
    tvValidDateClickView.setOnClickListener(null);
    tvValidDateClickView = null;
    ivSafetyFaceClickView.setOnClickListener(null);
    ivSafetyFaceClickView = null;
    ivSafetyFaceCloseClickView.setOnClickListener(null);
    ivSafetyFaceCloseClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    tvSecondTypeClickView.setOnClickListener(null);
    tvSecondTypeClickView = null;
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    tvSafetyCommitClickView.setOnClickListener(null);
    tvSafetyCommitClickView = null;
  }
}
