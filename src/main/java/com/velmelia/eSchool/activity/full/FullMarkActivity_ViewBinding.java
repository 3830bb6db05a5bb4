/*
 * Links FullMarkActivity's views to their layout ids and sends clicks on the study and exam images
 * to its onClick. unbind clears every bound field and removes those two click listeners.
 */
package com.velmelia.eSchool.activity.full;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.CircleTimingDetailView;
import com.velmelia.eSchool.view.TitleWhiteView;

public class FullMarkActivity_ViewBinding implements Unbinder {
  private FullMarkActivity target;

  /**
   * Kept so unbind can remove the click listener from the study image.
   */
  private View view7f0902d0;

  /**
   * Kept so unbind can remove the click listener from the exam image.
   */
  private View view7f090268;

  public FullMarkActivity_ViewBinding(FullMarkActivity target) {
    // Uses the window's decor view as the root for finding views by id.
    this(target, target.getWindow().getDecorView());
  }

  public FullMarkActivity_ViewBinding(final FullMarkActivity target, View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    // Fails with a message naming both the field and onClick if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_study, "field 'iv_study' and method 'onClick'");
    target.iv_study = Utils.castView(view, R.id.iv_study, "field 'iv_study'", ImageView.class);
    view7f0902d0 = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap on one image triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same wiring as the study image: both images share onClick, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_exam, "field 'iv_exam' and method 'onClick'");
    target.iv_exam = Utils.castView(view, R.id.iv_exam, "field 'iv_exam'", ImageView.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are plain field bindings with no listeners.
    target.progress_time = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progress_time'", CircleTimingDetailView.class);
    target.tv_audit_time1 = Utils.findRequiredViewAsType(source, R.id.tv_audit_time1, "field 'tv_audit_time1'", TextView.class);
    target.tv_audit_time2 = Utils.findRequiredViewAsType(source, R.id.tv_audit_time2, "field 'tv_audit_time2'", TextView.class);
    target.tv_wait_time = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tv_wait_time'", TextView.class);
    target.tv_need_time = Utils.findRequiredViewAsType(source, R.id.tv_need_time, "field 'tv_need_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_all_date = Utils.findRequiredViewAsType(source, R.id.tv_all_date, "field 'tv_all_date'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    FullMarkActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.iv_study = null;
    target.iv_exam = null;
    target.progress_time = null;
    target.tv_audit_time1 = null;
    target.tv_audit_time2 = null;
    target.tv_wait_time = null;
    target.tv_need_time = null;
    target.tv_date = null;
    target.tv_all_date = null;
    target.tv_hint = null;

    // The listeners hold the activity through target, so they are removed before the view
    // references are dropped.
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
  }
}
