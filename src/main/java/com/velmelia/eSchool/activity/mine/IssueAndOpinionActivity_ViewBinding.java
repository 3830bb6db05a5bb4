/*
 * Binds IssueAndOpinionActivity's title bar, fragment container and two tab labels, and sends
 * clicks on both tab rows to its single onClick, which tells them apart by view id. Each lookup
 * fails with the field or method name if a required view is missing or has the wrong type. Clicks
 * pass through debouncing listeners. unbind clears the four fields and both listeners, and throws
 * if it is called a second time.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class IssueAndOpinionActivity_ViewBinding implements Unbinder {
  private IssueAndOpinionActivity target;

  /**
   * Kept with trProblemOpinionView so unbind can detach both tab listeners.
   */
  private View trProblemIssueView;

  private View trProblemOpinionView;

  public IssueAndOpinionActivity_ViewBinding(IssueAndOpinionActivity target) {
    // Uses the decor view so the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public IssueAndOpinionActivity_ViewBinding(final IssueAndOpinionActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.fl_problem_group = Utils.findRequiredViewAsType(source, R.id.fl_problem_group, "field 'fl_problem_group'", FrameLayout.class);
    target.tv_problem_issue = Utils.findRequiredViewAsType(source, R.id.tv_problem_issue, "field 'tv_problem_issue'", TextView.class);
    target.tv_problem_opinion = Utils.findRequiredViewAsType(source, R.id.tv_problem_opinion, "field 'tv_problem_opinion'", TextView.class);
    // Both rows share one handler; the row's id picks the branch in onClick.
    view = Utils.findRequiredView(source, R.id.tr_problem_issue, "method 'onClick'");
    trProblemIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_problem_opinion, "method 'onClick'");
    trProblemOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IssueAndOpinionActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.fl_problem_group = null;
    target.tv_problem_issue = null;
    target.tv_problem_opinion = null;

    trProblemIssueView.setOnClickListener(null);
    trProblemIssueView = null;
    trProblemOpinionView.setOnClickListener(null);
    trProblemOpinionView = null;
  }
}
