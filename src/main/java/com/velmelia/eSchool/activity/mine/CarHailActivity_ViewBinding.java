/*
 * Binds CarHailActivity's title and three text views, and sends clicks on the four study and exam
 * buttons to its onClick; unbind clears the fields and removes those listeners.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class CarHailActivity_ViewBinding implements Unbinder {
  private CarHailActivity target;

  /**
   * Each button is kept in a field so that unbind can remove its listener; the constructor sets
   * each of these four fields exactly once.
   */
  private View view7f090ada;

  private View view7f090ad9;

  private View view7f090ab9;

  private View view7f090ab8;

  public CarHailActivity_ViewBinding(CarHailActivity target) {
    // The window's decor view is the search root, so views are looked up across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public CarHailActivity_ViewBinding(final CarHailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.tv_home_education = Utils.findRequiredViewAsType(source, R.id.tv_home_education, "field 'tv_home_education'", TextView.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_national_study, "method 'onClick'");
    view7f090ada = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a single
    // tap reaches onClick once with the tapped view, and onClick uses that view's id to tell the
    // buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_national_exam, "method 'onClick'");
    view7f090ad9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local_study, "method 'onClick'");
    view7f090ab9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local_exam, "method 'onClick'");
    view7f090ab8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarHailActivity target = this.target;
    // A second call to unbind fails at once instead of touching an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tv_home_education = null;
    target.tv_schedule = null;
    target.tv_hint = null;

    // Removing the listeners drops the anonymous objects that hold target, so the views no longer
    // keep a reference to the activity.
    view7f090ada.setOnClickListener(null);
    view7f090ada = null;
    view7f090ad9.setOnClickListener(null);
    view7f090ad9 = null;
    view7f090ab9.setOnClickListener(null);
    view7f090ab9 = null;
    view7f090ab8.setOnClickListener(null);
    view7f090ab8 = null;
  }
}
