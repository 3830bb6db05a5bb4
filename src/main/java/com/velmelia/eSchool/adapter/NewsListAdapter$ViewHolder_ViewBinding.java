/*
 * Links the four view fields of a NewsListAdapter.ViewHolder to their views by id, and clears them
 * again on unbind.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.ViewHolder target;

  public NewsListAdapter$ViewHolder_ViewBinding(NewsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from the item layout or the view has a
    // different type.
    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
    target.tv_news_time = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tv_news_time'", TextView.class);
    target.tv_news_content = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tv_news_content'", TextView.class);
    target.iv_new_arrows = Utils.findRequiredViewAsType(source, R.id.iv_new_arrows, "field 'iv_new_arrows'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the holder and its views are no
    // longer referenced from here.
    this.target = null;

    target.tv_news_title = null;
    target.tv_news_time = null;
    target.tv_news_content = null;
    target.iv_new_arrows = null;
  }
}
