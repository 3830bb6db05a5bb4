/*
 * ButterKnife binding for TrafficFineAdapter.ViewHolder. The constructor looks up fourteen views
 * in the row and stores each one in the holder field of the same name, and unbind sets those same
 * fields back to null. The ids here must match the @BindView annotations on the holder and the
 * views in item_traffic_fine. A missing view or a view of the wrong type makes
 * findRequiredViewAsType throw while the holder is being built.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TrafficFineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrafficFineAdapter.ViewHolder target;

  public TrafficFineAdapter$ViewHolder_ViewBinding(TrafficFineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Two of the fourteen fields are LinearLayouts: the whole row, which gets extra padding at the
    // end of the list, and ll_fine_info, the detail block the arrow shows and hides. The rest are
    // the select icon, the arrow and the text fields.
    target.ll_fine_group = Utils.findRequiredViewAsType(source, R.id.ll_fine_group, "field 'll_fine_group'", LinearLayout.class);
    target.iv_fine_select = Utils.findRequiredViewAsType(source, R.id.iv_fine_select, "field 'iv_fine_select'", ImageView.class);
    target.iv_fine_arrows = Utils.findRequiredViewAsType(source, R.id.iv_fine_arrows, "field 'iv_fine_arrows'", ImageView.class);
    target.tv_fine_time = Utils.findRequiredViewAsType(source, R.id.tv_fine_time, "field 'tv_fine_time'", TextView.class);
    target.tv_fine_status = Utils.findRequiredViewAsType(source, R.id.tv_fine_status, "field 'tv_fine_status'", TextView.class);
    target.tv_fine_total_tag = Utils.findRequiredViewAsType(source, R.id.tv_fine_total_tag, "field 'tv_fine_total_tag'", TextView.class);
    target.tv_fine_total = Utils.findRequiredViewAsType(source, R.id.tv_fine_total, "field 'tv_fine_total'", TextView.class);
    target.ll_fine_info = Utils.findRequiredViewAsType(source, R.id.ll_fine_info, "field 'll_fine_info'", LinearLayout.class);
    target.tv_fine_place = Utils.findRequiredViewAsType(source, R.id.tv_fine_place, "field 'tv_fine_place'", TextView.class);
    target.tv_fine_behavior = Utils.findRequiredViewAsType(source, R.id.tv_fine_behavior, "field 'tv_fine_behavior'", TextView.class);
    target.tv_fine_score = Utils.findRequiredViewAsType(source, R.id.tv_fine_score, "field 'tv_fine_score'", TextView.class);
    target.tv_fine_money = Utils.findRequiredViewAsType(source, R.id.tv_fine_money, "field 'tv_fine_money'", TextView.class);
    target.tv_fine_overdue = Utils.findRequiredViewAsType(source, R.id.tv_fine_overdue, "field 'tv_fine_overdue'", TextView.class);
    target.tv_fine_service = Utils.findRequiredViewAsType(source, R.id.tv_fine_service, "field 'tv_fine_service'", TextView.class);
  }

  @Override
  public void unbind() {
    TrafficFineAdapter.ViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a repeated unbind throw
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference, so the holder no longer keeps the row's views once it is
    // unbound.
    target.ll_fine_group = null;
    target.iv_fine_select = null;
    target.iv_fine_arrows = null;
    target.tv_fine_time = null;
    target.tv_fine_status = null;
    target.tv_fine_total_tag = null;
    target.tv_fine_total = null;
    target.ll_fine_info = null;
    target.tv_fine_place = null;
    target.tv_fine_behavior = null;
    target.tv_fine_score = null;
    target.tv_fine_money = null;
    target.tv_fine_overdue = null;
    target.tv_fine_service = null;
  }
}
