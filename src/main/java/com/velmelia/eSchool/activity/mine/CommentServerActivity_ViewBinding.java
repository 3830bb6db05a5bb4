/*
 * Binds CommentServerActivity's views by id and gives each of the five star images and the commit
 * button a click listener that forwards to target.onClick. Each clickable view is also kept in a
 * field here, because unbind needs it to detach its listener and the commit button has no field on
 * the activity. ButterKnife's DebouncingOnClickListener drops further clicks that arrive in quick
 * succession after one it has handled, which keeps a double tap on commit from firing twice.
 * Unbind nulls the activity's fields, removes all six listeners and throws if it is called a
 * second time.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CommentServerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CommentServerActivity target;

  /**
   * Clickable views held only so that unbind can remove their listeners. The same applies to the
   * four fields below.
   */
  private View star01View;
  private View star02View;
  private View star03View;
  private View star04View;
  private View star05View;
  /**
   * The commit button is bound only for its click, so this field is the sole reference to it.
   */
  private View commitView;

  public CommentServerActivity_ViewBinding(CommentServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it.
   */
  public CommentServerActivity_ViewBinding(final CommentServerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The error text names both uses so that a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_comment_star01, "field 'iv_comment_star01' and method 'onClick'");
    // castView throws, naming the field, if the view found is not an ImageView.
    target.iv_comment_star01 = Utils.castView(view, R.id.iv_comment_star01, "field 'iv_comment_star01'", ImageView.class);
    star01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through so that onClick can switch on its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_star02, "field 'iv_comment_star02' and method 'onClick'");
    target.iv_comment_star02 = Utils.castView(view, R.id.iv_comment_star02, "field 'iv_comment_star02'", ImageView.class);
    star02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_star03, "field 'iv_comment_star03' and method 'onClick'");
    target.iv_comment_star03 = Utils.castView(view, R.id.iv_comment_star03, "field 'iv_comment_star03'", ImageView.class);
    star03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_star04, "field 'iv_comment_star04' and method 'onClick'");
    target.iv_comment_star04 = Utils.castView(view, R.id.iv_comment_star04, "field 'iv_comment_star04'", ImageView.class);
    star04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_star05, "field 'iv_comment_star05' and method 'onClick'");
    target.iv_comment_star05 = Utils.castView(view, R.id.iv_comment_star05, "field 'iv_comment_star05'", ImageView.class);
    star05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The text field needs no listener and is only stored.
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
    // Looked up only to attach the submit listener.
    view = Utils.findRequiredView(source, R.id.tv_comment_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommentServerActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_comment_star01 = null;
    target.iv_comment_star02 = null;
    target.iv_comment_star03 = null;
    target.iv_comment_star04 = null;
    target.iv_comment_star05 = null;
    target.et_comment_content = null;

    // Removing each listener stops the views from keeping the captured activity reachable through
    // it.
    star01View.setOnClickListener(null);
    star01View = null;
    star02View.setOnClickListener(null);
    star02View = null;
    star03View.setOnClickListener(null);
    star03View = null;
    star04View.setOnClickListener(null);
    star04View = null;
    star05View.setOnClickListener(null);
    star05View = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
