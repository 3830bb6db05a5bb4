/*
 * Fills the three view fields of a HomeRuleGvAdapter holder from its cell view and nulls them on
 * unbind. If any of the three ids is missing from the cell, or points to a view of another type,
 * the constructor throws.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class HomeRuleGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRuleGvAdapter.ViewHolder target;

  public HomeRuleGvAdapter$ViewHolder_ViewBinding(HomeRuleGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHomeNewsGvItem = Utils.findRequiredViewAsType(source, R.id.iv_home_news_gv_item, "field 'ivHomeNewsGvItem'", ImageView.class);
    target.tvHomeNewsGvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_news_gv_item_title, "field 'tvHomeNewsGvItemTitle'", TextView.class);
    target.tvHomeNewsGvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_home_news_gv_item_content, "field 'tvHomeNewsGvItemContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRuleGvAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeNewsGvItem = null;
    target.tvHomeNewsGvItemTitle = null;
    target.tvHomeNewsGvItemContent = null;
  }
}
