/*
 * Binds PostCompletePDFActivity's rv_pdf field to the RecyclerView with id rv_pdf, found under the
 * activity's decor view by default, and clears that field again on unbind.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class PostCompletePDFActivity_ViewBinding implements Unbinder {
  private PostCompletePDFActivity target;

  public PostCompletePDFActivity_ViewBinding(PostCompletePDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostCompletePDFActivity_ViewBinding(PostCompletePDFActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or is not a RecyclerView, so the layout must
    // contain this id.
    target.rv_pdf = Utils.findRequiredViewAsType(source, R.id.rv_pdf, "field 'rv_pdf'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostCompletePDFActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pdf = null;
  }
}
