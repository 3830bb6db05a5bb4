/*
 * Connects a CCVideoDetailLvAdapter.ViewHolder to its item view. The constructor finds the title
 * and status text views in source and stores them in the holder, and unbind later clears them.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CCVideoDetailLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CCVideoDetailLvAdapter.ViewHolder target;

  public CCVideoDetailLvAdapter$ViewHolder_ViewBinding(CCVideoDetailLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideoStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CCVideoDetailLvAdapter.ViewHolder target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoTitle = null;
    target.tvVideoStatus = null;
  }
}
