/*
 * Links the chapter row views of SafetyVideoDetailLvAdapter.ViewHolder. The constructor looks up
 * the chapter title, the iv_parent image and the nested video RecyclerView by id, and throws if
 * one is missing or has another type. unbind clears them again.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class SafetyVideoDetailLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SafetyVideoDetailLvAdapter.ViewHolder target;

  public SafetyVideoDetailLvAdapter$ViewHolder_ViewBinding(
      SafetyVideoDetailLvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_chapter_title = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tv_chapter_title'", TextView.class);
    target.iv_parent = Utils.findRequiredViewAsType(source, R.id.iv_parent, "field 'iv_parent'", ImageView.class);
    target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SafetyVideoDetailLvAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding; the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chapter_title = null;
    target.iv_parent = null;
    target.rv_video_list = null;
  }
}
