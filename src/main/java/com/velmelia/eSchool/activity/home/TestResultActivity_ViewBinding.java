/*
 * ButterKnife view binding for TestResultActivity: the constructor looks up each view by id and
 * stores it in the matching activity field, and unbind clears those fields again.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  private TestResultActivity target;

  public TestResultActivity_ViewBinding(TestResultActivity target) {
    // With no explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all nine views.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_rightnum, "field 'tvRightNum'", TextView.class);
    target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrongnum, "field 'tvWrongNum'", TextView.class);
    target.tv_check_test = Utils.findRequiredViewAsType(source, R.id.tv_check_test, "field 'tv_check_test'", TextView.class);
    target.tv_check_wrong = Utils.findRequiredViewAsType(source, R.id.tv_check_wrong, "field 'tv_check_wrong'", TextView.class);
    target.tv_again_test = Utils.findRequiredViewAsType(source, R.id.tv_again_test, "field 'tv_again_test'", TextView.class);
    target.tvScoreTips = Utils.findRequiredViewAsType(source, R.id.tv_score_tips, "field 'tvScoreTips'", TextView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestResultActivity target = this.target;
    // The stored target is nulled before the fields are cleared, so a second unbind fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvRightNum = null;
    target.tvWrongNum = null;
    target.tv_check_test = null;
    target.tv_check_wrong = null;
    target.tv_again_test = null;
    target.tvScoreTips = null;
    target.iv_result = null;
    target.rlScore = null;
  }
}
