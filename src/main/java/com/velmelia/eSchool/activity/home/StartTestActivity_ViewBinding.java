/*
 * Connects StartTestActivity's five summary TextViews to the views with matching ids and clears
 * them again through Butter Knife's Unbinder. Construction looks up each required view; unbind
 * nulls those fields and the target.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class StartTestActivity_ViewBinding implements Unbinder {
  private StartTestActivity target;

  public StartTestActivity_ViewBinding(StartTestActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StartTestActivity_ViewBinding(StartTestActivity target, View source) {
    this.target = target;

    // Each lookup fails when no view has the id or the view is not a TextView.
    target.tv_test_type = Utils.findRequiredViewAsType(source, R.id.tv_test_type, "field 'tv_test_type'", TextView.class);
    target.tv_exam_type = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tv_exam_type'", TextView.class);
    target.tv_question_num = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tv_question_num'", TextView.class);
    target.tv_exam_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tv_exam_time'", TextView.class);
    target.tv_exam_score = Utils.findRequiredViewAsType(source, R.id.tv_exam_score, "field 'tv_exam_score'", TextView.class);
  }

  @Override
  public void unbind() {
    StartTestActivity target = this.target;
    // A second unbind throws, since the first clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_test_type = null;
    target.tv_exam_type = null;
    target.tv_question_num = null;
    target.tv_exam_time = null;
    target.tv_exam_score = null;
  }
}
