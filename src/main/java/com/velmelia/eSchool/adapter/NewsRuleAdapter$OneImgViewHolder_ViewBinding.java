/*
 * Links the container, title, view-count and single-image fields of a OneImgViewHolder to their
 * views by id, and clears them on unbind.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class NewsRuleAdapter$OneImgViewHolder_ViewBinding implements Unbinder {
  private NewsRuleAdapter.OneImgViewHolder target;

  public NewsRuleAdapter$OneImgViewHolder_ViewBinding(NewsRuleAdapter.OneImgViewHolder target,
      View source) {
    this.target = target;

    target.ll_vipskill_parent = Utils.findRequiredViewAsType(source, R.id.ll_vipskill_parent, "field 'll_vipskill_parent'", LinearLayout.class);
    target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
    target.tv_skilllist_watchnum = Utils.findRequiredViewAsType(source, R.id.tv_skilllist_watchnum, "field 'tv_skilllist_watchnum'", TextView.class);
    // This image view is required, so the one-image layout must contain iv_skilllist as an
    // ImageView or binding fails.
    target.iv_skilllist = Utils.findRequiredViewAsType(source, R.id.iv_skilllist, "field 'iv_skilllist'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsRuleAdapter.OneImgViewHolder target = this.target;
    // A second unbind throws, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_vipskill_parent = null;
    target.tv_skill_title = null;
    target.tv_skilllist_watchnum = null;
    target.iv_skilllist = null;
  }
}
