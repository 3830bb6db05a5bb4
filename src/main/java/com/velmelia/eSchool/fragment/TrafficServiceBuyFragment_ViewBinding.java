/*
 * Connects TrafficServiceBuyFragment to its inflated layout: the constructor looks up each of the
 * seven views in source by id and assigns it into the fragment's fields. unbind clears those
 * fields again and can run only once per binding.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TrafficServiceBuyFragment_ViewBinding implements Unbinder {
  private TrafficServiceBuyFragment target;

  public TrafficServiceBuyFragment_ViewBinding(TrafficServiceBuyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not the
    // given class; the quoted field name is used in that error.
    target.tv_buy_people = Utils.findRequiredViewAsType(source, R.id.tv_buy_people, "field 'tv_buy_people'", TextView.class);
    target.tv_buy_explain = Utils.findRequiredViewAsType(source, R.id.tv_buy_explain, "field 'tv_buy_explain'", TextView.class);
    target.tv_buy_price_tag = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_tag, "field 'tv_buy_price_tag'", TextView.class);
    target.tv_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
    target.tr_buy_cost = Utils.findRequiredViewAsType(source, R.id.tr_buy_cost, "field 'tr_buy_cost'", TableRow.class);
    target.tv_buy_cost = Utils.findRequiredViewAsType(source, R.id.tv_buy_cost, "field 'tv_buy_cost'", TextView.class);
    target.tv_buy_commit = Utils.findRequiredViewAsType(source, R.id.tv_buy_commit, "field 'tv_buy_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    TrafficServiceBuyFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the fragment once the fields
    // are cleared.
    this.target = null;

    target.tv_buy_people = null;
    target.tv_buy_explain = null;
    target.tv_buy_price_tag = null;
    target.tv_buy_price = null;
    target.tr_buy_cost = null;
    target.tv_buy_cost = null;
    target.tv_buy_commit = null;
  }
}
