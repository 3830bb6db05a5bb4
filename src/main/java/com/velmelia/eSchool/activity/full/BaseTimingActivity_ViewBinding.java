/*
 * Links BaseTimingActivity's title and timing views to their layout ids, and unbind clears them
 * again.
 */
package com.velmelia.eSchool.activity.full;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class BaseTimingActivity_ViewBinding implements Unbinder {
  private BaseTimingActivity target;

  public BaseTimingActivity_ViewBinding(BaseTimingActivity target) {
    // Uses the window's decor view as the root for finding views by id.
    this(target, target.getWindow().getDecorView());
  }

  public BaseTimingActivity_ViewBinding(BaseTimingActivity target, View source) {
    this.target = target;

    // A missing view makes the lookup fail with a message that names the field.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    target.tv_timing = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tv_timing'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseTimingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tv_timing = null;
  }
}
