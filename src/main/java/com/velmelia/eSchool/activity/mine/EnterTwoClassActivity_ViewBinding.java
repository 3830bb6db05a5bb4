/*
 * Fills EnterTwoClassActivity's six @BindView fields and attaches debouncing click listeners that
 * call its onClick(View) to the two group rows. The rows have no activity field, so their views
 * are held here only so unbind can remove the listeners. unbind clears the six fields, detaches
 * both listeners, and throws if it is called again.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class EnterTwoClassActivity_ViewBinding implements Unbinder {
  private EnterTwoClassActivity target;

  private View llGroupReeducationView;

  private View llGroupCoachView;

  /**
   * Uses the window's decor view as the search root, so the content layout must be set first or
   * the required lookups throw.
   */
  public EnterTwoClassActivity_ViewBinding(EnterTwoClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterTwoClassActivity_ViewBinding(final EnterTwoClassActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its quoted description when the id is missing or the view
    // is not the requested class.
    target.ll_aut_reeducation = Utils.findRequiredViewAsType(source, R.id.ll_aut_reeducation, "field 'll_aut_reeducation'", LinearLayout.class);
    target.tv_aut_reeducation_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_reeducation_status, "field 'tv_aut_reeducation_status'", TextView.class);
    target.ll_aut_coach = Utils.findRequiredViewAsType(source, R.id.ll_aut_coach, "field 'll_aut_coach'", LinearLayout.class);
    target.tv_aut_coach_status = Utils.findRequiredViewAsType(source, R.id.tv_aut_coach_status, "field 'tv_aut_coach_status'", TextView.class);
    target.tv_reeducation_title = Utils.findRequiredViewAsType(source, R.id.tv_reeducation_title, "field 'tv_reeducation_title'", TextView.class);
    target.tv_coach_title = Utils.findRequiredViewAsType(source, R.id.tv_coach_title, "field 'tv_coach_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_reeducation, "method 'onClick'");
    llGroupReeducationView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it;
    // the debouncing lets a rapid double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_coach, "method 'onClick'");
    llGroupCoachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterTwoClassActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_aut_reeducation = null;
    target.tv_aut_reeducation_status = null;
    target.ll_aut_coach = null;
    target.tv_aut_coach_status = null;
    target.tv_reeducation_title = null;
    target.tv_coach_title = null;

    llGroupReeducationView.setOnClickListener(null);
    llGroupReeducationView = null;
    llGroupCoachView.setOnClickListener(null);
    llGroupCoachView = null;
  }
}
