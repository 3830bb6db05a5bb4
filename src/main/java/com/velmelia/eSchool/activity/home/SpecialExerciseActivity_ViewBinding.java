/*
 * Connects SpecialExerciseActivity's title view and list view to the views with matching ids, and
 * later clears them again, through Butter Knife's Unbinder. Construction looks up each required
 * view; unbind nulls those fields and the target.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class SpecialExerciseActivity_ViewBinding implements Unbinder {
  private SpecialExerciseActivity target;

  public SpecialExerciseActivity_ViewBinding(SpecialExerciseActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialExerciseActivity_ViewBinding(SpecialExerciseActivity target, View source) {
    this.target = target;

    // Each lookup fails when no view has the id or the view is not of the given type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TitleView.class);
    target.rv_special_exercise = Utils.findRequiredViewAsType(source, R.id.rv_special_exercise, "field 'rv_special_exercise'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialExerciseActivity target = this.target;
    // A second unbind throws, since the first clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_special_exercise = null;
  }
}
