/*
 * Binds six views of the graduation assessment screen from a root view, including the title bar
 * and the no-data view, and clears them on unbind. It implements Unbinder directly, so unlike the
 * bindings built on BaseTimingActivity there is no parent binding to call.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class AssessGraduationActivity_ViewBinding implements Unbinder {
  private AssessGraduationActivity target;

  public AssessGraduationActivity_ViewBinding(AssessGraduationActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AssessGraduationActivity_ViewBinding(AssessGraduationActivity target, View source) {
    this.target = target;

    // Every view is required: a missing id, or a view of the wrong type where a class is given,
    // makes the lookup throw, and the quoted field name appears in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleWhiteView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
    target.tv_graduation_hint = Utils.findRequiredViewAsType(source, R.id.tv_graduation_hint, "field 'tv_graduation_hint'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessGraduationActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding counts as released before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRefresh = null;
    target.swipe_target = null;
    target.ll_not_data = null;
    target.tv_graduation_hint = null;
    target.tv_hint = null;
  }
}
