/*
 * Links the container, title, view-count and three image fields of a ThreeImgViewHolder to their
 * views by id, and clears all six on unbind.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class NewsRuleAdapter$ThreeImgViewHolder_ViewBinding implements Unbinder {
  private NewsRuleAdapter.ThreeImgViewHolder target;

  public NewsRuleAdapter$ThreeImgViewHolder_ViewBinding(NewsRuleAdapter.ThreeImgViewHolder target,
      View source) {
    this.target = target;

    target.ll_vipskill_parent = Utils.findRequiredViewAsType(source, R.id.ll_vipskill_parent, "field 'll_vipskill_parent'", LinearLayout.class);
    target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
    target.tv_skilllist_watchnum = Utils.findRequiredViewAsType(source, R.id.tv_skilllist_watchnum, "field 'tv_skilllist_watchnum'", TextView.class);
    // All three image views are required, so the three-image layout must declare iv_skilllist1 to
    // iv_skilllist3 as ImageViews.
    target.iv_skilllist1 = Utils.findRequiredViewAsType(source, R.id.iv_skilllist1, "field 'iv_skilllist1'", ImageView.class);
    target.iv_skilllist2 = Utils.findRequiredViewAsType(source, R.id.iv_skilllist2, "field 'iv_skilllist2'", ImageView.class);
    target.iv_skilllist3 = Utils.findRequiredViewAsType(source, R.id.iv_skilllist3, "field 'iv_skilllist3'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsRuleAdapter.ThreeImgViewHolder target = this.target;
    // A second unbind throws, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the holder no longer points at the views of the old layout.
    target.ll_vipskill_parent = null;
    target.tv_skill_title = null;
    target.tv_skilllist_watchnum = null;
    target.iv_skilllist1 = null;
    target.iv_skilllist2 = null;
    target.iv_skilllist3 = null;
  }
}
