/*
 * Binds the three views of SafetyHistoryActivity by id into its fields and nulls them on unbind.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * any given root. Each lookup is required, so a missing id or a view of the wrong type fails at
 * bind time instead of leaving a null field.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class SafetyHistoryActivity_ViewBinding implements Unbinder {
  private SafetyHistoryActivity target;

  @UiThread
  public SafetyHistoryActivity_ViewBinding(SafetyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyHistoryActivity_ViewBinding(SafetyHistoryActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyHistoryActivity target = this.target;
    // A second unbind throws, because the first one set target to null; the fields are then
    // cleared so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tv_hint = null;
    target.rv_list = null;
  }
}
