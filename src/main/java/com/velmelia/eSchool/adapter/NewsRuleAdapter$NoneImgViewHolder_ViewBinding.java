/*
 * Links the container, title and view-count fields of a NoneImgViewHolder to their views by id,
 * and clears them on unbind.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class NewsRuleAdapter$NoneImgViewHolder_ViewBinding implements Unbinder {
  private NewsRuleAdapter.NoneImgViewHolder target;

  public NewsRuleAdapter$NoneImgViewHolder_ViewBinding(NewsRuleAdapter.NoneImgViewHolder target,
      View source) {
    this.target = target;

    // Every lookup fails immediately if the id is missing from the no-image layout or the view has
    // a different type.
    target.ll_vipskill_parent = Utils.findRequiredViewAsType(source, R.id.ll_vipskill_parent, "field 'll_vipskill_parent'", LinearLayout.class);
    target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
    target.tv_skilllist_watchnum = Utils.findRequiredViewAsType(source, R.id.tv_skilllist_watchnum, "field 'tv_skilllist_watchnum'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsRuleAdapter.NoneImgViewHolder target = this.target;
    // A second unbind throws, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_vipskill_parent = null;
    target.tv_skill_title = null;
    target.tv_skilllist_watchnum = null;
  }
}
