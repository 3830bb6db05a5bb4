/*
 * Connects StudentAutListActivity's view fields to the views under a root and sends clicks on nine
 * certification rows to the activity's onClick. The constructor looks up each id, casts it to the
 * declared type and writes it straight into the activity's fields, so those fields must not be
 * read before the constructor runs. The clickable rows are also kept here so that unbind can
 * remove their listeners. unbind undoes all of this once, and a second call throws.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

/**
 * Binds StudentAutListActivity's fields by id and routes the certification tiles to onClick.
 */
public class StudentAutListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private StudentAutListActivity target;

  /**
   * References to the nine clickable rows, kept apart from the activity's fields so their
   * listeners can still be removed after those fields are nulled.
   */
  private View viewLlAutReeducation;
  private View viewLlAutCoachPre;
  private View viewLlAutCoach;
  private View viewLlAutSafety;
  private View viewLlAutScore;
  private View viewLlAutAssess;
  private View viewLlAutPostSuited;
  private View viewLlAutNewPostSuited;
  private View viewLlAutTwoClass;

  /**
   * Uses the window's decor view as the root, so it only works after the content view is set;
   * otherwise the required lookups fail.
   */
  public StudentAutListActivity_ViewBinding(StudentAutListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentAutListActivity_ViewBinding(final StudentAutListActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: the row is first found as a plain View, then cast and stored,
    // then given a listener.
    View view;
    // The three group containers are only bound as fields, with no listener; the quoted text is
    // used in the error message if the id is missing or has the wrong type.
    target.ll_safety_group = Utils.findRequiredViewAsType(source, R.id.ll_safety_group, "field 'll_safety_group'", LinearLayout.class);
    target.ll_coach_pre_group = Utils.findRequiredViewAsType(source, R.id.ll_coach_pre_group, "field 'll_coach_pre_group'", LinearLayout.class);
    target.ll_coach_group = Utils.findRequiredViewAsType(source, R.id.ll_coach_group, "field 'll_coach_group'", LinearLayout.class);
    // findRequiredView fails at once if the id is not under the root, so a layout missing any of
    // these rows makes construction throw rather than leave a null field.
    view = Utils.findRequiredView(source, R.id.ll_aut_reeducation, "field 'll_aut_reeducation' and method 'onClick'");
    target.ll_aut_reeducation = Utils.castView(view, R.id.ll_aut_reeducation, "field 'll_aut_reeducation'", LinearLayout.class);
    viewLlAutReeducation = view;
    // Every row forwards to the same target.onClick with the clicked view, so the activity tells
    // rows apart by id; the debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each status TextView is bound right after its row and has no click handling.
    target.tv_aut_reeducation_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_reeducation_status, "field 'tv_aut_reeducation_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aut_safety, "field 'll_aut_safety' and method 'onClick'");
    target.ll_aut_safety = Utils.castView(view, R.id.ll_aut_safety, "field 'll_aut_safety'", LinearLayout.class);
    viewLlAutSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_aut_safety_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_safety_status, "field 'tv_aut_safety_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aut_score, "field 'll_aut_score' and method 'onClick'");
    target.ll_aut_score = Utils.castView(view, R.id.ll_aut_score, "field 'll_aut_score'", LinearLayout.class);
    viewLlAutScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_aut_score_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_score_status, "field 'tv_aut_score_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aut_coach, "field 'll_aut_coach' and method 'onClick'");
    target.ll_aut_coach = Utils.castView(view, R.id.ll_aut_coach, "field 'll_aut_coach'", LinearLayout.class);
    viewLlAutCoach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_aut_coach_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_coach_status, "field 'tv_aut_coach_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aut_coach_pre, "field 'll_aut_coach_pre' and method 'onClick'");
    target.ll_aut_coach_pre = Utils.castView(view, R.id.ll_aut_coach_pre, "field 'll_aut_coach_pre'", LinearLayout.class);
    viewLlAutCoachPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_aut_coach_pre_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_coach_pre_status, "field 'tv_aut_coach_pre_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aut_post_suited, "field 'll_aut_post_suited' and method 'onClick'");
    target.ll_aut_post_suited = Utils.castView(view, R.id.ll_aut_post_suited, "field 'll_aut_post_suited'", LinearLayout.class);
    viewLlAutPostSuited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_aut_post_suited_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_post_suited_status, "field 'tv_aut_post_suited_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aut_new_post_suited, "field 'll_aut_new_post_suited' and method 'onClick'");
    target.ll_aut_new_post_suited = Utils.castView(view, R.id.ll_aut_new_post_suited, "field 'll_aut_new_post_suited'", LinearLayout.class);
    viewLlAutNewPostSuited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_aut_new_post_suited_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_new_post_suited_status, "field 'tv_aut_new_post_suited_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aut_two_class, "field 'll_aut_two_class' and method 'onClick'");
    target.ll_aut_two_class = Utils.castView(view, R.id.ll_aut_two_class, "field 'll_aut_two_class'", LinearLayout.class);
    viewLlAutTwoClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_aut_two_class_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_two_class_status, "field 'tv_aut_two_class_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_aut_assess, "field 'll_aut_assess' and method 'onClick'");
    target.ll_aut_assess = Utils.castView(view, R.id.ll_aut_assess, "field 'll_aut_assess'", LinearLayout.class);
    viewLlAutAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_aut_assess_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_assess_status, "field 'tv_aut_assess_status'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can keep using the
    // activity.
    StudentAutListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views, so after unbind the activity
    // must not touch them.
    target.ll_safety_group = null;
    target.ll_coach_pre_group = null;
    target.ll_coach_group = null;
    target.ll_aut_reeducation = null;
    target.tv_aut_reeducation_status = null;
    target.ll_aut_safety = null;
    target.tv_aut_safety_status = null;
    target.ll_aut_score = null;
    target.tv_aut_score_status = null;
    target.ll_aut_coach = null;
    target.tv_aut_coach_status = null;
    target.ll_aut_coach_pre = null;
    target.tv_aut_coach_pre_status = null;
    target.ll_aut_post_suited = null;
    target.tv_aut_post_suited_status = null;
    target.ll_aut_new_post_suited = null;
    target.tv_aut_new_post_suited_status = null;
    target.ll_aut_two_class = null;
    target.tv_aut_two_class_status = null;
    target.ll_aut_assess = null;
    target.tv_aut_assess_status = null;

    // Listeners are cleared through the stored views because the activity's fields are already
    // null by this point; each listener captured the activity, so this also releases that
    // reference.
    viewLlAutReeducation.setOnClickListener(null);
    viewLlAutReeducation = null;
    viewLlAutCoachPre.setOnClickListener(null);
    viewLlAutCoachPre = null;
    viewLlAutCoach.setOnClickListener(null);
    viewLlAutCoach = null;
    viewLlAutSafety.setOnClickListener(null);
    viewLlAutSafety = null;
    viewLlAutScore.setOnClickListener(null);
    viewLlAutScore = null;
    viewLlAutAssess.setOnClickListener(null);
    viewLlAutAssess = null;
    viewLlAutPostSuited.setOnClickListener(null);
    viewLlAutPostSuited = null;
    viewLlAutNewPostSuited.setOnClickListener(null);
    viewLlAutNewPostSuited = null;
    viewLlAutTwoClass.setOnClickListener(null);
    viewLlAutTwoClass = null;
  }
}
