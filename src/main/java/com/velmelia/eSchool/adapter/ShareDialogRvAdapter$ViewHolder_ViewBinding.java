/*
 * ButterKnife binding for ShareDialogRvAdapter.ViewHolder. The constructor finds the icon and
 * caption views in the item view and stores them in the holder's fields, and unbind sets those
 * fields back to null.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class ShareDialogRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareDialogRvAdapter.ViewHolder target;

  public ShareDialogRvAdapter$ViewHolder_ViewBinding(ShareDialogRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.ivShareItem = Utils.findRequiredViewAsType(source, R.id.iv_share_item, "field 'ivShareItem'", ImageView.class);
    target.tvShareItem = Utils.findRequiredViewAsType(source, R.id.tv_share_item, "field 'tvShareItem'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDialogRvAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareItem = null;
    target.tvShareItem = null;
  }
}
