/*
 * Butter Knife binding for ScoreAndTrialActivity. It finds tv_hint and the score and trial buttons
 * under the root view and sends both buttons' debounced clicks to the activity's onClick, which
 * tells them apart by id. unbind clears the field and the listeners, and throws if called twice.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class ScoreAndTrialActivity_ViewBinding implements Unbinder {
  private ScoreAndTrialActivity target;

  private View view2131298951;

  private View view2131298953;

  /**
   * Uses the decor view as root, so the layout must be set before binding.
   */
  public ScoreAndTrialActivity_ViewBinding(ScoreAndTrialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreAndTrialActivity_ViewBinding(final ScoreAndTrialActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws here, at bind time.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_score_study, "method 'onClick'");
    view2131298951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_trial_study, "method 'onClick'");
    view2131298953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreAndTrialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;

    // Detaching the listeners stops the views from holding on to the activity.
    view2131298951.setOnClickListener(null);
    view2131298951 = null;
    view2131298953.setOnClickListener(null);
    view2131298953 = null;
  }
}
