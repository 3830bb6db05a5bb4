/*
 * Binds GraduationProveAdapter.ViewHolder through ButterKnife. Both share views are typed as
 * Button, the title as TextView and the image as ImageView. The divider and bottom row are looked
 * up as plain Views. Construction fails if any id is absent or of the wrong type, and unbind nulls
 * all six fields.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class GraduationProveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GraduationProveAdapter.ViewHolder target;

  public GraduationProveAdapter$ViewHolder_ViewBinding(GraduationProveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_prove_stage = Utils.findRequiredViewAsType(source, R.id.tv_prove_stage, "field 'tv_prove_stage'", Button.class);
    target.tv_prove_cycle = Utils.findRequiredViewAsType(source, R.id.tv_prove_cycle, "field 'tv_prove_cycle'", Button.class);
    target.tv_prove_title = Utils.findRequiredViewAsType(source, R.id.tv_prove_title, "field 'tv_prove_title'", TextView.class);
    target.v_prove_line = Utils.findRequiredView(source, R.id.v_prove_line, "field 'v_prove_line'");
    target.tr_prove_bottom = Utils.findRequiredView(source, R.id.tr_prove_bottom, "field 'tr_prove_bottom'");
    target.iv_prove_image = Utils.findRequiredViewAsType(source, R.id.iv_prove_image, "field 'iv_prove_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    GraduationProveAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any later unbind call throws instead of acting
    // on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prove_stage = null;
    target.tv_prove_cycle = null;
    target.tv_prove_title = null;
    target.v_prove_line = null;
    target.tr_prove_bottom = null;
    target.iv_prove_image = null;
  }
}
