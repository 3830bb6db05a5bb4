/*
 * Binds EducationActivity's title bar, labels and buttons to its fields and sends clicks from five
 * views to its onClick(View). Eight views land in activity fields, and two of those are also
 * clickable. Three click targets are found only to attach a listener. The private View fields
 * exist so unbind can remove all five listeners after clearing the activity's fields, and one
 * instance supports a single bind/unbind cycle.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class EducationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private EducationActivity target;

  private View tvHomeEducationProveView;

  private View tvHomeEducationGuideView;

  private View tvHomeEducationStudyView;

  private View tvHomeEducationExamView;

  private View tvHomeEducationCompleteView;

  /**
   * Searches the activity's whole window from its decor view, so it must run after the layout has
   * been set; otherwise the first required lookup throws.
   */
  public EducationActivity_ViewBinding(EducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EducationActivity_ViewBinding(final EducationActivity target, View source) {
    this.target = target;

    View view;
    // title_view is cast to the app's TitleWhiteView, so the layout must declare that class, or a
    // subclass of it, under this id.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.tv_home_education_tips = Utils.findRequiredViewAsType(source, R.id.tv_home_education_tips, "field 'tv_home_education_tips'", TextView.class);
    target.tv_home_education_jieduan = Utils.findRequiredViewAsType(source, R.id.tv_home_education_jieduan, "field 'tv_home_education_jieduan'", TextView.class);
    // A missing or mistyped view throws with the quoted description, and views bound earlier in
    // the constructor stay assigned.
    view = Utils.findRequiredView(source, R.id.tv_home_education_prove, "field 'tv_home_education_prove' and method 'onClick'");
    target.tv_home_education_prove = Utils.castView(view, R.id.tv_home_education_prove, "field 'tv_home_education_prove'", TextView.class);
    tvHomeEducationProveView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // and it forwards the clicked view itself to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_home_education = Utils.findRequiredViewAsType(source, R.id.tv_home_education, "field 'tv_home_education'", TextView.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_education_guide, "field 'tv_home_education_guide' and method 'onClick'");
    target.tv_home_education_guide = Utils.castView(view, R.id.tv_home_education_guide, "field 'tv_home_education_guide'", TextView.class);
    tvHomeEducationGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Study, exam and complete have no activity field; only these private View references let
    // unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_home_education_study, "method 'onClick'");
    tvHomeEducationStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_education_exam, "method 'onClick'");
    tvHomeEducationExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_education_complete, "method 'onClick'");
    tvHomeEducationCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity fields before the listeners. The listeners are anonymous classes capturing
   * target, so removing them stops the views from keeping the activity reachable.
   */
  @Override
  public void unbind() {
    EducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tv_home_education_tips = null;
    target.tv_home_education_jieduan = null;
    target.tv_home_education_prove = null;
    target.tv_home_education = null;
    target.tv_schedule = null;
    target.tv_hint = null;
    target.tv_home_education_guide = null;

    tvHomeEducationProveView.setOnClickListener(null);
    tvHomeEducationProveView = null;
    tvHomeEducationGuideView.setOnClickListener(null);
    tvHomeEducationGuideView = null;
    tvHomeEducationStudyView.setOnClickListener(null);
    tvHomeEducationStudyView = null;
    tvHomeEducationExamView.setOnClickListener(null);
    tvHomeEducationExamView = null;
    tvHomeEducationCompleteView.setOnClickListener(null);
    tvHomeEducationCompleteView = null;
  }
}
