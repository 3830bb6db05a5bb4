/*
 * Looks up the four views of a HomeRuleLvAdapter row holder in its row view and nulls them on
 * unbind. The ids are the same as in HomeNewsLvAdapter's holder, which inflates the same
 * item_home_rule layout. This holder has no recommended-tag field.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class HomeRuleLvAdapter$Viewholder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private HomeRuleLvAdapter.Viewholder target;

  public HomeRuleLvAdapter$Viewholder_ViewBinding(HomeRuleLvAdapter.Viewholder target,
      View source) {
    this.target = target;

    // Throws if a view under any of these ids is missing or of another type, naming the field in
    // the message.
    target.ivHomeRuleLvItem = Utils.findRequiredViewAsType(source, R.id.iv_home_rule_lv_item, "field 'ivHomeRuleLvItem'", ImageView.class);
    target.tvHomeRuleLvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_rule_lv_item_title, "field 'tvHomeRuleLvItemTitle'", TextView.class);
    target.tvHomeRuleLvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_home_rule_lv_item_content, "field 'tvHomeRuleLvItemContent'", TextView.class);
    target.tvHomeRuleLvItemWatchnum = Utils.findRequiredViewAsType(source, R.id.tv_home_rule_lv_item_watchnum, "field 'tvHomeRuleLvItemWatchnum'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRuleLvAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeRuleLvItem = null;
    target.tvHomeRuleLvItemTitle = null;
    target.tvHomeRuleLvItemContent = null;
    target.tvHomeRuleLvItemWatchnum = null;
  }
}
