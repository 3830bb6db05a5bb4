/*
 * Connects a question fragment's fields to the views in its inflated layout and routes clicks from
 * the five option rows and the commit button to the fragment's single onClick handler. The
 * constructor does every lookup up front, so the fragment can use its fields right after binding;
 * unbind reverses this by nulling those fields and detaching the six click listeners. Between
 * these two calls the binder holds the fragment and the clickable views, and unbind may run only
 * once per binder.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class OneQuestionFragment_ViewBinding implements Unbinder {
  private OneQuestionFragment target;

	/**
	 * Each clickable row and the commit button are kept here only so that unbind can remove the
	 * listener set on them; the fragment's own fields are cleared first, so these are the binder's
	 * remaining handle on those views.
	 */
	private View rlOptionAView;
  private View rlOptionBView;
  private View rlOptionCView;
  private View rlOptionDView;
  private View rlOptionEView;
  private View commitButtonView;

	/**
	 * Every lookup is required: if an id is missing from source or a view is not of the requested
	 * class, the library throws with the quoted field description, so a layout change that drops
	 * or retypes a view fails here rather than later as a null field.
	 */
	public OneQuestionFragment_ViewBinding(final OneQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvOptionA = Utils.findRequiredViewAsType(source, R.id.tv_option_A, "field 'tvOptionA'", TextView.class);
    target.tvOptionAInfo = Utils.findRequiredViewAsType(source, R.id.tv_option_A_info, "field 'tvOptionAInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_option_A, "field 'rlOptionA' and method 'onClick'");
    target.rlOptionA = Utils.castView(view, R.id.rl_option_A, "field 'rlOptionA'", RelativeLayout.class);
    rlOptionAView = view;
    // Clicks are debounced, so a rapid second tap is dropped instead of reaching onClick twice;
    // all six listeners call the same method, so the fragment tells the rows apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOptionB = Utils.findRequiredViewAsType(source, R.id.tv_option_B, "field 'tvOptionB'", TextView.class);
    target.tvOptionBInfo = Utils.findRequiredViewAsType(source, R.id.tv_option_B_info, "field 'tvOptionBInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_option_B, "field 'rlOptionB' and method 'onClick'");
    target.rlOptionB = Utils.castView(view, R.id.rl_option_B, "field 'rlOptionB'", RelativeLayout.class);
    rlOptionBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOptionC = Utils.findRequiredViewAsType(source, R.id.tv_option_C, "field 'tvOptionC'", TextView.class);
    target.tvOptionCInfo = Utils.findRequiredViewAsType(source, R.id.tv_option_C_info, "field 'tvOptionCInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_option_C, "field 'rlOptionC' and method 'onClick'");
    target.rlOptionC = Utils.castView(view, R.id.rl_option_C, "field 'rlOptionC'", RelativeLayout.class);
    rlOptionCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOptionD = Utils.findRequiredViewAsType(source, R.id.tv_option_D, "field 'tvOptionD'", TextView.class);
    target.tvOptionDInfo = Utils.findRequiredViewAsType(source, R.id.tv_option_D_info, "field 'tvOptionDInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_option_D, "field 'rlOptionD' and method 'onClick'");
    target.rlOptionD = Utils.castView(view, R.id.rl_option_D, "field 'rlOptionD'", RelativeLayout.class);
    rlOptionDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOptionE = Utils.findRequiredViewAsType(source, R.id.tv_option_E, "field 'tvOptionE'", TextView.class);
    target.tvOptionEInfo = Utils.findRequiredViewAsType(source, R.id.tv_option_E_info, "field 'tvOptionEInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_option_E, "field 'rlOptionE' and method 'onClick'");
    target.rlOptionE = Utils.castView(view, R.id.rl_option_E, "field 'rlOptionE'", RelativeLayout.class);
    rlOptionEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_one_question_commit, "field 'bt_one_question_commit' and method 'onClick'");
    target.bt_one_question_commit = Utils.castView(view, R.id.bt_one_question_commit, "field 'bt_one_question_commit'", Button.class);
    commitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOneQuestion = Utils.findRequiredViewAsType(source, R.id.iv_one_question, "field 'ivOneQuestion'", ImageView.class);
    // The answer line and the answer-detail container are bound as plain View with no type check,
    // so any view type in the layout is accepted for them.
    target.llAnswerLine = Utils.findRequiredView(source, R.id.answerLine, "field 'llAnswerLine'");
    target.tvStandardAns = Utils.findRequiredViewAsType(source, R.id.tv_standardAns, "field 'tvStandardAns'", TextView.class);
    target.ll_answerDetail = Utils.findRequiredView(source, R.id.ll_answerDetail, "field 'll_answerDetail'");
    target.tvAnswerDetail = Utils.findRequiredViewAsType(source, R.id.answerDetail, "field 'tvAnswerDetail'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
	}

  @Override
  public void unbind() {
    OneQuestionFragment target = this.target;
    // A null target means unbind already ran; clearing this.target before anything else makes the
    // exception trip on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvOptionA = null;
    target.tvOptionAInfo = null;
    target.rlOptionA = null;
    target.tvOptionB = null;
    target.tvOptionBInfo = null;
    target.rlOptionB = null;
    target.tvOptionC = null;
    target.tvOptionCInfo = null;
    target.rlOptionC = null;
    target.tvOptionD = null;
    target.tvOptionDInfo = null;
    target.rlOptionD = null;
    target.tvOptionE = null;
    target.tvOptionEInfo = null;
    target.rlOptionE = null;
    target.bt_one_question_commit = null;
    target.ivOneQuestion = null;
    target.llAnswerLine = null;
    target.tvStandardAns = null;
    target.ll_answerDetail = null;
    target.tvAnswerDetail = null;
    target.tvQuestionType = null;

    // Listeners are detached after the fields are nulled, releasing the anonymous listeners that
    // capture the fragment, so the views no longer keep it reachable through them.
    rlOptionAView.setOnClickListener(null);
    rlOptionAView = null;
    rlOptionBView.setOnClickListener(null);
    rlOptionBView = null;
    rlOptionCView.setOnClickListener(null);
    rlOptionCView = null;
    rlOptionDView.setOnClickListener(null);
    rlOptionDView = null;
    rlOptionEView.setOnClickListener(null);
    rlOptionEView = null;
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
	}
}
