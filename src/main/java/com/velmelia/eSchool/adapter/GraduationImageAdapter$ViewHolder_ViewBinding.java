/*
 * Binds GraduationImageAdapter.ViewHolder's iv_image from an item view through ButterKnife and
 * clears it again on unbind. The constructor fails if R.id.iv_image is missing or is not an
 * ImageView.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class GraduationImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GraduationImageAdapter.ViewHolder target;

  public GraduationImageAdapter$ViewHolder_ViewBinding(GraduationImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    GraduationImageAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
  }
}
