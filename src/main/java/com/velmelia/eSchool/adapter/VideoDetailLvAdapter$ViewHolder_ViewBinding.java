/*
 * Binds the video detail row holder: the constructor finds the title and status text views in the
 * row and assigns them to the holder's fields, and unbind clears them.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class VideoDetailLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoDetailLvAdapter.ViewHolder target;

  @UiThread
  public VideoDetailLvAdapter$ViewHolder_ViewBinding(VideoDetailLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideoStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailLvAdapter.ViewHolder target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoTitle = null;
    target.tvVideoStatus = null;
  }
}
