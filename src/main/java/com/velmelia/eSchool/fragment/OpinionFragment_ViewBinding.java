/*
 * Connects the feedback form's fields to its layout and routes clicks on the add-image text, the
 * submit control and the control that opens the feedback screen to the fragment's onClick, with
 * unbind undoing both exactly once.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class OpinionFragment_ViewBinding implements Unbinder {
  private OpinionFragment target;

	private View addImageView;
  private View commitView;
  private View feedbackView;

	public OpinionFragment_ViewBinding(final OpinionFragment target, View source) {
    this.target = target;

    View view;
    target.et_opinion_contact = Utils.findRequiredViewAsType(source, R.id.et_opinion_contact, "field 'et_opinion_contact'", EditText.class);
    target.et_opinion_describe = Utils.findRequiredViewAsType(source, R.id.et_opinion_describe, "field 'et_opinion_describe'", EditText.class);
    target.tv_opinion_word_num = Utils.findRequiredViewAsType(source, R.id.tv_opinion_word_num, "field 'tv_opinion_word_num'", TextView.class);
    target.ll_opinion_image_group = Utils.findRequiredViewAsType(source, R.id.ll_opinion_image_group, "field 'll_opinion_image_group'", LinearLayout.class);
    // The add-image view is both a field and a click source, so the one found view is cast for the
    // field and also stored in addImageView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_opinion_add_image, "field 'tv_opinion_add_image' and method 'onClick'");
    target.tv_opinion_add_image = Utils.castView(view, R.id.tv_opinion_add_image, "field 'tv_opinion_add_image'", TextView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit and feedback views are looked up only to attach listeners; the fragment has no
    // field for them, so the binder keeps the only reference it needs to detach them in unbind.
    view = Utils.findRequiredView(source, R.id.tv_opinion_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
	}

  @Override
  public void unbind() {
    OpinionFragment target = this.target;
    // A second unbind finds target already null and throws, because this.target is cleared before
    // the fields and listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_opinion_contact = null;
    target.et_opinion_describe = null;
    target.tv_opinion_word_num = null;
    target.ll_opinion_image_group = null;
    target.tv_opinion_add_image = null;

    // Removing the three listeners drops the anonymous handlers that capture the fragment.
    addImageView.setOnClickListener(null);
    addImageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
	}
}
