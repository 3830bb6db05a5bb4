/*
 * Wires HomeCoachFragment to its layout through Butter Knife's Utils and undoes that wiring in
 * unbind. Every lookup in the constructor throws if its id is missing or the view has a different
 * type, so a layout change that drops or retypes one of these ids fails at bind time. The 23 click
 * sources are also kept in this object's own fields, because unbind must clear their listeners
 * even when the fragment has no field for them. The object binds once in its constructor and
 * unbinds once; a second unbind throws.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;
import com.youth.banner.Banner;

/**
 * Binds HomeCoachFragment's fields by id and routes the listed click ids to onClick.
 */
public class HomeCoachFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here is how a repeated unbind is detected.
   */
  private HomeCoachFragment target;

  /**
   * Each of these holds a view whose listener unbind must remove; 17 of them have no matching
   * field in the fragment.
   */
  private View viewIvHomeMsgClose;
  private View viewTvHomeNew;
  private View viewTvHomeNotice;
  private View viewTvHomeLaw;
  private View viewLlHomeMoreRule;
  private View viewTvHomeEducationProve;
  private View viewTvHomeEducationStudy;
  private View viewTvHomeEducationComplete;
  private View viewTvHomeEducationGuide;
  private View viewTvListHint;
  private View viewTvHomeOptimumStudy;
  private View viewTvHomeOptimumExam;
  private View viewTvHomeOptimumGuide;
  private View viewTvHomeTrialStudy;
  private View viewTvHomeScoreStudy;
  private View viewTvHomeScoreTrialGuide;
  private View viewTvHomeSafetyStudy;
  private View viewTvHomeSafetyComplete;
  private View viewTvHomeSafetyGuide;
  private View viewTvHomeAssessStudy;
  private View viewTvHomeAssessComplete;
  private View viewTvHomeAssessGuide;
  private View viewTvHomeEducationExam;

  public HomeCoachFragment_ViewBinding(final HomeCoachFragment target, View source) {
    this.target = target;

    // Reused for every click source: the view is found as a plain View, stored in a local field
    // and given a listener, and where the fragment has a field it is also cast into it.
    View view;
    // For display-only views, findRequiredViewAsType finds and casts in one step; the quoted text
    // appears only in the error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.lvHomeNews = Utils.findRequiredViewAsType(source, R.id.lv_home_news, "field 'lvHomeNews'", ListView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
    // The description names both the field and the method, so the error for a missing view lists
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.ll_home_more_rule, "field 'llHomeMoreRule' and method 'onClick'");
    // castView throws if this view is not a LinearLayout.
    target.llHomeMoreRule = Utils.castView(view, R.id.ll_home_more_rule, "field 'llHomeMoreRule'", LinearLayout.class);
    viewLlHomeMoreRule = view;
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // until its posted reset has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click source passes itself to the same method, so onClick can tell the sources
        // apart only by the view it receives.
        target.onClick(p0);
      }
    });
    // tv_home_new, tv_home_notice and tv_home_law follow the same pattern: each is kept in a
    // fragment field and in a local field.
    view = Utils.findRequiredView(source, R.id.tv_home_new, "field 'tv_home_new' and method 'onClick'");
    target.tv_home_new = Utils.castView(view, R.id.tv_home_new, "field 'tv_home_new'", TextView.class);
    viewTvHomeNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_notice, "field 'tv_home_notice' and method 'onClick'");
    target.tv_home_notice = Utils.castView(view, R.id.tv_home_notice, "field 'tv_home_notice'", TextView.class);
    viewTvHomeNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_law, "field 'tv_home_law' and method 'onClick'");
    target.tv_home_law = Utils.castView(view, R.id.tv_home_law, "field 'tv_home_law'", TextView.class);
    viewTvHomeLaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to tv_home_msg the views are display-only: they get no listener and are cleared
    // only by field in unbind.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.tv_home_education_tips = Utils.findRequiredViewAsType(source, R.id.tv_home_education_tips, "field 'tv_home_education_tips'", TextView.class);
    target.tv_home_safety_tips = Utils.findRequiredViewAsType(source, R.id.tv_home_safety_tips, "field 'tv_home_safety_tips'", TextView.class);
    target.tv_home_assess_tips = Utils.findRequiredViewAsType(source, R.id.tv_home_assess_tips, "field 'tv_home_assess_tips'", TextView.class);
    target.tv_home_education_jieduan = Utils.findRequiredViewAsType(source, R.id.tv_home_education_jieduan, "field 'tv_home_education_jieduan'", TextView.class);
    target.tv_home_safety_jieduan = Utils.findRequiredViewAsType(source, R.id.tv_home_safety_jieduan, "field 'tv_home_safety_jieduan'", TextView.class);
    target.tv_home_assess_jieduan = Utils.findRequiredViewAsType(source, R.id.tv_home_assess_jieduan, "field 'tv_home_assess_jieduan'", TextView.class);
    target.tr_home_msg = Utils.findRequiredViewAsType(source, R.id.tr_home_msg, "field 'tr_home_msg'", TableRow.class);
    target.tv_home_msg = Utils.findRequiredViewAsType(source, R.id.tv_home_msg, "field 'tv_home_msg'", TextView.class);
    // tv_list_hint is both a fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_list_hint, "field 'tv_list_hint' and method 'onClick'");
    target.tv_list_hint = Utils.castView(view, R.id.tv_list_hint, "field 'tv_list_hint'", TextView.class);
    viewTvListHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_education_prove, "field 'tv_home_education_prove' and method 'onClick'");
    // Assigned without castView, so the fragment holds this one as a plain View and no type check
    // runs.
    target.tv_home_education_prove = view;
    viewTvHomeEducationProve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click-only: the fragment gets no field, and the only reference
    // kept is the local one used by unbind.
    view = Utils.findRequiredView(source, R.id.iv_home_msg_close, "method 'onClick'");
    viewIvHomeMsgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_education_study, "method 'onClick'");
    viewTvHomeEducationStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_education_complete, "method 'onClick'");
    viewTvHomeEducationComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_education_guide, "method 'onClick'");
    viewTvHomeEducationGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_optimum_study, "method 'onClick'");
    viewTvHomeOptimumStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_optimum_exam, "method 'onClick'");
    viewTvHomeOptimumExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_optimum_guide, "method 'onClick'");
    viewTvHomeOptimumGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The trial and score entries use the same single onClick as the rest.
    view = Utils.findRequiredView(source, R.id.tv_home_trial_study, "method 'onClick'");
    viewTvHomeTrialStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_score_study, "method 'onClick'");
    viewTvHomeScoreStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_score_trial_guide, "method 'onClick'");
    viewTvHomeScoreTrialGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_safety_study, "method 'onClick'");
    viewTvHomeSafetyStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_safety_complete, "method 'onClick'");
    viewTvHomeSafetyComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_safety_guide, "method 'onClick'");
    viewTvHomeSafetyGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_assess_study, "method 'onClick'");
    viewTvHomeAssessStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_assess_complete, "method 'onClick'");
    viewTvHomeAssessComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_assess_guide, "method 'onClick'");
    viewTvHomeAssessGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click source; after this, every id the fragment depends on has been checked.
    view = Utils.findRequiredView(source, R.id.tv_home_education_exam, "method 'onClick'");
    viewTvHomeEducationExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's 19 fields and then removes the listeners from all 23 click sources, so
   * those views no longer reach the fragment through their listeners.
   */
  @Override
  public void unbind() {
    HomeCoachFragment target = this.target;
    // A second call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else, so the check above catches every repeat call.
    this.target = null;

    // Nulling the fields lets the fragment drop its view references while the fragment object
    // itself lives on.
    target.banner = null;
    target.mRefresh = null;
    target.lvHomeNews = null;
    target.swipe_target = null;
    target.llHomeMoreRule = null;
    target.tv_home_new = null;
    target.tv_home_notice = null;
    target.tv_home_law = null;
    target.title_view = null;
    target.tv_home_education_tips = null;
    target.tv_home_safety_tips = null;
    target.tv_home_assess_tips = null;
    target.tv_home_education_jieduan = null;
    target.tv_home_safety_jieduan = null;
    target.tv_home_assess_jieduan = null;
    target.tr_home_msg = null;
    target.tv_home_msg = null;
    target.tv_list_hint = null;
    target.tv_home_education_prove = null;

    // The order differs from binding order, and that does not matter. Each listener is removed
    // before its field is nulled, because afterwards the view could no longer be reached. None of
    // these fields is null here, since the constructor would have thrown on a missing view.
    viewIvHomeMsgClose.setOnClickListener(null);
    viewIvHomeMsgClose = null;
    viewTvHomeNew.setOnClickListener(null);
    viewTvHomeNew = null;
    viewTvHomeNotice.setOnClickListener(null);
    viewTvHomeNotice = null;
    viewTvHomeLaw.setOnClickListener(null);
    viewTvHomeLaw = null;
    viewLlHomeMoreRule.setOnClickListener(null);
    viewLlHomeMoreRule = null;
    viewTvHomeEducationProve.setOnClickListener(null);
    viewTvHomeEducationProve = null;
    viewTvHomeEducationStudy.setOnClickListener(null);
    viewTvHomeEducationStudy = null;
    viewTvHomeEducationComplete.setOnClickListener(null);
    viewTvHomeEducationComplete = null;
    viewTvHomeEducationGuide.setOnClickListener(null);
    viewTvHomeEducationGuide = null;
    viewTvListHint.setOnClickListener(null);
    viewTvListHint = null;
    viewTvHomeOptimumStudy.setOnClickListener(null);
    viewTvHomeOptimumStudy = null;
    viewTvHomeOptimumExam.setOnClickListener(null);
    viewTvHomeOptimumExam = null;
    viewTvHomeOptimumGuide.setOnClickListener(null);
    viewTvHomeOptimumGuide = null;
    viewTvHomeTrialStudy.setOnClickListener(null);
    viewTvHomeTrialStudy = null;
    viewTvHomeScoreStudy.setOnClickListener(null);
    viewTvHomeScoreStudy = null;
    viewTvHomeScoreTrialGuide.setOnClickListener(null);
    viewTvHomeScoreTrialGuide = null;
    viewTvHomeSafetyStudy.setOnClickListener(null);
    viewTvHomeSafetyStudy = null;
    viewTvHomeSafetyComplete.setOnClickListener(null);
    viewTvHomeSafetyComplete = null;
    viewTvHomeSafetyGuide.setOnClickListener(null);
    viewTvHomeSafetyGuide = null;
    viewTvHomeAssessStudy.setOnClickListener(null);
    viewTvHomeAssessStudy = null;
    viewTvHomeAssessComplete.setOnClickListener(null);
    viewTvHomeAssessComplete = null;
    viewTvHomeAssessGuide.setOnClickListener(null);
    viewTvHomeAssessGuide = null;
    // After this last listener is removed, no view set up here keeps a link back to the fragment.
    viewTvHomeEducationExam.setOnClickListener(null);
    viewTvHomeEducationExam = null;
  }
}
