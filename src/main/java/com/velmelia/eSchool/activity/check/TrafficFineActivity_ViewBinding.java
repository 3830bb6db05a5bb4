/*
 * Wires TrafficFineActivity's views and click handling to its layout, and undoes that wiring in
 * unbind. The constructor finds every id under source, throws if one is missing or of the wrong
 * type, and assigns the result to the activity field. tv_fine_number, ll_not_data and
 * tv_fine_confirm get DebouncingOnClickListeners that forward to the activity's onClick.
 * tv_fine_confirm has no field, so its view is kept only here. unbind nulls target first, so a
 * second call throws; it then clears the fields and removes the three listeners.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class TrafficFineActivity_ViewBinding implements Unbinder {
  private TrafficFineActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View tvFineNumberView;

  private View llNotDataView;

  private View tvFineConfirmView;

  public TrafficFineActivity_ViewBinding(TrafficFineActivity target) {
    // Uses the decor view as root, so the activity's content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TrafficFineActivity_ViewBinding(final TrafficFineActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, because those need both a cast into the field and
    // a listener.
    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_fine_number, "field 'tv_fine_number' and method 'onClick'");
    target.tv_fine_number = Utils.castView(view, R.id.tv_fine_number, "field 'tv_fine_number'", TextView.class);
    tvFineNumberView = view;
    // ButterKnife's DebouncingOnClickListener disables clicks until the main thread re-enables
    // them, so rapid repeat taps fire onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_fine_num = Utils.findRequiredViewAsType(source, R.id.tv_fine_num, "field 'tv_fine_num'", TextView.class);
    target.tv_fine_money = Utils.findRequiredViewAsType(source, R.id.tv_fine_money, "field 'tv_fine_money'", TextView.class);
    target.tv_fine_point = Utils.findRequiredViewAsType(source, R.id.tv_fine_point, "field 'tv_fine_point'", TextView.class);
    target.tv_fine_total = Utils.findRequiredViewAsType(source, R.id.tv_fine_total, "field 'tv_fine_total'", TextView.class);
    target.tr_fine_discounts = Utils.findRequiredViewAsType(source, R.id.tr_fine_discounts, "field 'tr_fine_discounts'", TableRow.class);
    target.tv_fine_discount = Utils.findRequiredViewAsType(source, R.id.tv_fine_discount, "field 'tv_fine_discount'", TextView.class);
    target.cb_fine_all_select = Utils.findRequiredViewAsType(source, R.id.cb_fine_all_select, "field 'cb_fine_all_select'", CheckBox.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data' and method 'onClick'");
    target.ll_not_data = view;
    llNotDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_fine_confirm is looked up only to attach its listener; the activity declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_fine_confirm, "method 'onClick'");
    tvFineConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TrafficFineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tv_fine_number = null;
    target.tv_fine_num = null;
    target.tv_fine_money = null;
    target.tv_fine_point = null;
    target.tv_fine_total = null;
    target.tr_fine_discounts = null;
    target.tv_fine_discount = null;
    target.cb_fine_all_select = null;
    target.mRefresh = null;
    target.swipe_target = null;
    target.ll_not_data = null;

    // Clearing the listeners stops the views from holding the anonymous classes that still
    // reference the old target.
    tvFineNumberView.setOnClickListener(null);
    tvFineNumberView = null;
    llNotDataView.setOnClickListener(null);
    llNotDataView = null;
    tvFineConfirmView.setOnClickListener(null);
    tvFineConfirmView = null;
  }
}
