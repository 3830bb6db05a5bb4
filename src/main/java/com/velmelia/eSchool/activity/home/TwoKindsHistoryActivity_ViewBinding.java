/*
 * ButterKnife view binding for TwoKindsHistoryActivity: the title bar, the hint text and the list
 * are found by id into the activity's fields and cleared again on unbind.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class TwoKindsHistoryActivity_ViewBinding implements Unbinder {
  private TwoKindsHistoryActivity target;

  public TwoKindsHistoryActivity_ViewBinding(TwoKindsHistoryActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TwoKindsHistoryActivity_ViewBinding(TwoKindsHistoryActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or has another view type.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TwoKindsHistoryActivity target = this.target;
    // A second unbind throws here because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tv_hint = null;
    target.rv_list = null;
  }
}
