/*
 * Connects FeedbackDetailsActivity's view fields and its single click handler to the inflated
 * layout. The constructor looks up every required id, casts each view to the field's type and
 * stores it on the activity. Three views route their clicks through a debouncing listener to
 * target.onClick, and these views are kept so unbind can detach them. unbind may run only once; it
 * nulls the stored activity, its view fields and the kept click views.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private FeedbackDetailsActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View addImageClickView;

  private View opinionAddImageClickView;

  private View replyClickView;

  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailsActivity_ViewBinding(final FeedbackDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed: a missing id or a view of the wrong class fails at bind
    // time, and the quoted text names the field in that error.
    target.tv_feedback_tag = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tag, "field 'tv_feedback_tag'", TextView.class);
    target.tv_feedback_title = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tv_feedback_title'", TextView.class);
    target.tv_feedback_time = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tv_feedback_time'", TextView.class);
    target.tv_feedback_status = Utils.findRequiredViewAsType(source, R.id.tv_feedback_status, "field 'tv_feedback_status'", TextView.class);
    target.tr_feedback_image = Utils.findRequiredViewAsType(source, R.id.tr_feedback_image, "field 'tr_feedback_image'", TableRow.class);
    target.iv_feedback_image = Utils.findRequiredViewAsType(source, R.id.iv_feedback_image, "field 'iv_feedback_image'", ImageView.class);
    target.iv_feedback_image2 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_image2, "field 'iv_feedback_image2'", ImageView.class);
    target.iv_feedback_image3 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_image3, "field 'iv_feedback_image3'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_add_image, "field 'iv_feedback_add_image' and method 'onClick'");
    target.iv_feedback_add_image = Utils.castView(view, R.id.iv_feedback_add_image, "field 'iv_feedback_add_image'", ImageView.class);
    addImageClickView = view;
    // A debouncing listener passes a click on to the shared onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion_add_image, "field 'tv_opinion_add_image' and method 'onClick'");
    target.tv_opinion_add_image = Utils.castView(view, R.id.tv_opinion_add_image, "field 'tv_opinion_add_image'", TextView.class);
    opinionAddImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_feedback_image_group = Utils.findRequiredViewAsType(source, R.id.ll_feedback_image_group, "field 'll_feedback_image_group'", LinearLayout.class);
    target.et_feedback_reply = Utils.findRequiredViewAsType(source, R.id.et_feedback_reply, "field 'et_feedback_reply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_reply, "field 'tv_feedback_reply' and method 'onClick'");
    target.tv_feedback_reply = Utils.castView(view, R.id.tv_feedback_reply, "field 'tv_feedback_reply'", TextView.class);
    replyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as plain View with no cast, because the fields are declared as View.
    target.tr_feedback_reply = Utils.findRequiredView(source, R.id.tr_feedback_reply, "field 'tr_feedback_reply'");
    target.v_feedback_line = Utils.findRequiredView(source, R.id.v_feedback_line, "field 'v_feedback_line'");
  }

  @Override
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feedback_tag = null;
    target.tv_feedback_title = null;
    target.tv_feedback_time = null;
    target.tv_feedback_status = null;
    target.tr_feedback_image = null;
    target.iv_feedback_image = null;
    target.iv_feedback_image2 = null;
    target.iv_feedback_image3 = null;
    target.mRefresh = null;
    target.swipe_target = null;
    target.iv_feedback_add_image = null;
    target.tv_opinion_add_image = null;
    target.ll_feedback_image_group = null;
    target.et_feedback_reply = null;
    target.tv_feedback_reply = null;
    target.tr_feedback_reply = null;
    target.v_feedback_line = null;

    // Detaching the listeners stops them from calling into an activity whose fields are now null.
    addImageClickView.setOnClickListener(null);
    addImageClickView = null;
    opinionAddImageClickView.setOnClickListener(null);
    opinionAddImageClickView = null;
    replyClickView.setOnClickListener(null);
    replyClickView = null;
  }
}
