/*
 * Fills the five view fields of a HomeNewsLvAdapter row holder from its inflated row and clears
 * them again on unbind. The constructor looks up each view by resource id inside the given source
 * view. unbind nulls the same fields so the holder no longer refers to the row's views.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class HomeNewsLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The first unbind sets this to null, so a second call can be detected.
   */
  private HomeNewsLvAdapter.ViewHolder target;

  public HomeNewsLvAdapter$ViewHolder_ViewBinding(HomeNewsLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under the id. Otherwise it throws, and the
    // quoted field name appears in the message.
    target.ivHomeRuleLvItem = Utils.findRequiredViewAsType(source, R.id.iv_home_rule_lv_item, "field 'ivHomeRuleLvItem'", ImageView.class);
    target.tvHomeRuleLvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_rule_lv_item_title, "field 'tvHomeRuleLvItemTitle'", TextView.class);
    target.tvHomeRuleLvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_home_rule_lv_item_content, "field 'tvHomeRuleLvItemContent'", TextView.class);
    target.tvHomeRuleLvItemWatchnum = Utils.findRequiredViewAsType(source, R.id.tv_home_rule_lv_item_watchnum, "field 'tvHomeRuleLvItemWatchnum'", TextView.class);
    target.tv_home_recommended = Utils.findRequiredViewAsType(source, R.id.tv_home_recommended, "field 'tv_home_recommended'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsLvAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeRuleLvItem = null;
    target.tvHomeRuleLvItemTitle = null;
    target.tvHomeRuleLvItemContent = null;
    target.tvHomeRuleLvItemWatchnum = null;
    target.tv_home_recommended = null;
  }
}
