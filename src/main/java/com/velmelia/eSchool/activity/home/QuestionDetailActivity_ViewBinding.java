/*
 * Assigns QuestionDetailActivity's fields from its layout so that the activity can use the grid,
 * title, timer, counters, pager and tip views directly. Each lookup is required, so if any of the
 * eighteen ids is missing from the inflated layout, binding fails with an exception instead of
 * leaving a null field. The constructor must run after the content view is set, because the
 * shorter form searches the window's decor view. No listeners are attached, so unbind only has to
 * clear fields. It may run once; a second call throws, and afterwards the activity must not touch
 * these views.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.ShadowFrameLayout;
import com.velmelia.eSchool.view.TitleView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Delegates to the two-argument form with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // tr_clean, tv_clean and iv_up_grid are found without a target type, so these fields hold
    // plain View references.
    target.tr_clean = Utils.findRequiredView(source, R.id.tr_clean, "field 'tr_clean'");
    target.tv_clean = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean'");
    target.llGvParent = Utils.findRequiredViewAsType(source, R.id.ll_gv_parent, "field 'llGvParent'", LinearLayout.class);
    target.iv_up_grid = Utils.findRequiredView(source, R.id.iv_up_grid, "field 'iv_up_grid'");
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    // The field name and the layout id are spelled differently here; renaming either one means
    // editing this line.
    target.tv_exam_time_tips = Utils.findRequiredViewAsType(source, R.id.tv_exam_timetips, "field 'tv_exam_time_tips'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.ll_right_and_wrong = Utils.findRequiredViewAsType(source, R.id.ll_right_and_wrong, "field 'll_right_and_wrong'", LinearLayout.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_wrong_num = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tv_wrong_num'", TextView.class);
    target.tvQuestionProgress = Utils.findRequiredViewAsType(source, R.id.tv_question_progress, "field 'tvQuestionProgress'", TextView.class);
    target.llExamCheckQue = Utils.findRequiredViewAsType(source, R.id.ll_exam_checkque, "field 'llExamCheckQue'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", FrameLayout.class);
    target.shadowGroup = Utils.findRequiredViewAsType(source, R.id.shadowGroup, "field 'shadowGroup'", ShadowFrameLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared in the same order, so a field added above
    // needs a matching line here.
    target.gridView = null;
    target.tr_clean = null;
    target.tv_clean = null;
    target.llGvParent = null;
    target.iv_up_grid = null;
    target.title_view = null;
    target.tv_exam_time_tips = null;
    target.tvExamTime = null;
    target.ll_right_and_wrong = null;
    target.tv_right_num = null;
    target.tv_wrong_num = null;
    target.tvQuestionProgress = null;
    target.llExamCheckQue = null;
    target.rootLayout = null;
    target.viewPager = null;
    target.shadow = null;
    target.shadowGroup = null;
    target.llTips = null;
  }
}
