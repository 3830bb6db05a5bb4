/*
 * Binds the nine views of a MineOrderListAdapter row holder for ButterKnife: an icon, five text
 * fields and the delete, pay and cancel buttons. The constructor finds each view by id inside the
 * source view and assigns it to the matching package-private holder field. unbind nulls all nine
 * fields and the stored target. Lookups and clearing follow the same field order, and the holder
 * must have a field of the matching type for each id.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class MineOrderListAdapter$MineOrderListHolder_ViewBinding implements Unbinder {
  private MineOrderListAdapter.MineOrderListHolder target;

  /**
   * source is the inflated row view, and every lookup searches inside it.
   */
  public MineOrderListAdapter$MineOrderListHolder_ViewBinding(
      MineOrderListAdapter.MineOrderListHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the stated
    // class, and the quoted field name appears in that message.
    target.iv_mine_order_icon = Utils.findRequiredViewAsType(source, R.id.iv_mine_order_icon, "field 'iv_mine_order_icon'", ImageView.class);
    target.tv_mine_order_date = Utils.findRequiredViewAsType(source, R.id.tv_mine_order_date, "field 'tv_mine_order_date'", TextView.class);
    target.tv_mine_order_status = Utils.findRequiredViewAsType(source, R.id.tv_mine_order_status, "field 'tv_mine_order_status'", TextView.class);
    target.tv_mine_order_title = Utils.findRequiredViewAsType(source, R.id.tv_mine_order_title, "field 'tv_mine_order_title'", TextView.class);
    target.tv_mine_order_content = Utils.findRequiredViewAsType(source, R.id.tv_mine_order_content, "field 'tv_mine_order_content'", TextView.class);
    target.tv_mine_order_price = Utils.findRequiredViewAsType(source, R.id.tv_mine_order_price, "field 'tv_mine_order_price'", TextView.class);
    target.bt_mine_order_delete = Utils.findRequiredViewAsType(source, R.id.bt_mine_order_delete, "field 'bt_mine_order_delete'", Button.class);
    target.bt_mine_order_pay = Utils.findRequiredViewAsType(source, R.id.bt_mine_order_pay, "field 'bt_mine_order_pay'", Button.class);
    target.bt_mine_order_cancel = Utils.findRequiredViewAsType(source, R.id.bt_mine_order_cancel, "field 'bt_mine_order_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    MineOrderListAdapter.MineOrderListHolder target = this.target;
    // A second unbind throws because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.iv_mine_order_icon = null;
    target.tv_mine_order_date = null;
    target.tv_mine_order_status = null;
    target.tv_mine_order_title = null;
    target.tv_mine_order_content = null;
    target.tv_mine_order_price = null;
    target.bt_mine_order_delete = null;
    target.bt_mine_order_pay = null;
    target.bt_mine_order_cancel = null;
  }
}
