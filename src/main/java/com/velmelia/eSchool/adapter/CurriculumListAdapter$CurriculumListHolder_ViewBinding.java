/*
 * Connects a CurriculumListHolder to the views of its inflated row and later disconnects them. The
 * constructor looks up each annotated field's view by id and casts it to the field's type. unbind
 * clears the same fields, so it must follow construction and may run only once.
 */
package com.velmelia.eSchool.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CurriculumListAdapter$CurriculumListHolder_ViewBinding implements Unbinder {
  private CurriculumListAdapter.CurriculumListHolder target;

  public CurriculumListAdapter$CurriculumListHolder_ViewBinding(CurriculumListAdapter.CurriculumListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field text given here when the id is
    // missing or the view has another type.
    target.iv_curriculum_image = Utils.findRequiredViewAsType(source, R.id.iv_curriculum_image, "field 'iv_curriculum_image'", ImageView.class);
    target.tv_curriculum_title = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_title, "field 'tv_curriculum_title'", TextView.class);
    target.tv_curriculum_price = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_price, "field 'tv_curriculum_price'", TextView.class);
    target.tv_curriculum_content = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_content, "field 'tv_curriculum_content'", TextView.class);
    target.tv_curriculum_invoice_status = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_invoice_status, "field 'tv_curriculum_invoice_status'", TextView.class);
    target.tv_curriculum_invoice = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_invoice, "field 'tv_curriculum_invoice'", TextView.class);
    target.bt_curriculum_purchase = Utils.findRequiredViewAsType(source, R.id.bt_curriculum_purchase, "field 'bt_curriculum_purchase'", Button.class);
  }

  @Override
  public void unbind() {
    CurriculumListAdapter.CurriculumListHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binding as used, even though the fields are
    // released afterwards.
    this.target = null;

    target.iv_curriculum_image = null;
    target.tv_curriculum_title = null;
    target.tv_curriculum_price = null;
    target.tv_curriculum_content = null;
    target.tv_curriculum_invoice_status = null;
    target.tv_curriculum_invoice = null;
    target.bt_curriculum_purchase = null;
  }
}
