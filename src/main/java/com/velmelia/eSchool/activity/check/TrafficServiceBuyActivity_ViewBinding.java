/*
 * Connects seven views in TrafficServiceBuyActivity's layout to the activity's fields, and sets
 * those fields back to null on unbind. The one-argument constructor searches the whole window, and
 * the two-argument constructor can search any root view passed to it.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TrafficServiceBuyActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private TrafficServiceBuyActivity target;

  public TrafficServiceBuyActivity_ViewBinding(TrafficServiceBuyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrafficServiceBuyActivity_ViewBinding(TrafficServiceBuyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has
    // another class, so the layout must contain all seven views with these types.
    target.tv_buy_people = Utils.findRequiredViewAsType(source, R.id.tv_buy_people,
        "field 'tv_buy_people'", TextView.class);
    target.tv_buy_explain = Utils.findRequiredViewAsType(source, R.id.tv_buy_explain,
        "field 'tv_buy_explain'", TextView.class);
    target.tv_buy_price_tag = Utils
        .findRequiredViewAsType(source, R.id.tv_buy_price_tag, "field 'tv_buy_price_tag'",
            TextView.class);
    target.tv_buy_price = Utils
        .findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'",
            TextView.class);
    target.tr_buy_cost = Utils.findRequiredViewAsType(source, R.id.tr_buy_cost,
            "field 'tr_buy_cost'", TableRow.class);
    target.tv_buy_cost = Utils.findRequiredViewAsType(source, R.id.tv_buy_cost,
        "field 'tv_buy_cost'", TextView.class);
    target.tv_buy_commit = Utils.findRequiredViewAsType(source, R.id.tv_buy_commit,
        "field 'tv_buy_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first; a second unbind then throws.
    TrafficServiceBuyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the view references stops the activity from keeping the old views alive.
    target.tv_buy_people = null;
    target.tv_buy_explain = null;
    target.tv_buy_price_tag = null;
    target.tv_buy_price = null;
    target.tr_buy_cost = null;
    target.tv_buy_cost = null;
    target.tv_buy_commit = null;
  }
}
