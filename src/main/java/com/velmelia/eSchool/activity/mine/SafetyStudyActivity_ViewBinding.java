/*
 * Butter Knife binding for SafetyStudyActivity. The constructor finds tv_hint and the three
 * buttons under the given root, keeps each button in a field and routes all their clicks to the
 * activity's single onClick, which switches on the view id. unbind reverses this and may be called
 * only once.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

//安全教育学习
public class SafetyStudyActivity_ViewBinding implements Unbinder {
  private SafetyStudyActivity target;

  private View view2131298949;

  private View view2131298944;

  private View view2131298945;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public SafetyStudyActivity_ViewBinding(SafetyStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyStudyActivity_ViewBinding(final SafetyStudyActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has the wrong class, so a
    // broken layout fails at bind time rather than on the first click.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_safety_study, "method 'onClick'");
    view2131298949 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_safety_complete, "method 'onClick'");
    view2131298944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_safety_curriculum, "method 'onClick'");
    view2131298945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafetyStudyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131298949.setOnClickListener(null);
    view2131298949 = null;
    view2131298944.setOnClickListener(null);
    view2131298944 = null;
    view2131298945.setOnClickListener(null);
    view2131298945 = null;
  }
}
