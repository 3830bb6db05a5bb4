/*
 * Connects PDFViewActivity's five bound view fields to views looked up by ID, and clears them
 * again. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any given root. Each lookup throws, naming the field, if the view is missing or of
 * another type.
 */
package com.velmelia.eSchool.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.fl_timing = Utils.findRequiredViewAsType(source, R.id.fl_timing, "field 'fl_timing'", FrameLayout.class);
    target.tv_timing = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tv_timing'", TextView.class);
  }

  @Override
  public void unbind() {
    PDFViewActivity target = this.target;
    // unbind may run only once: it nulls target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.title_view = null;
    target.tv_signature = null;
    target.fl_timing = null;
    target.tv_timing = null;
  }
}
