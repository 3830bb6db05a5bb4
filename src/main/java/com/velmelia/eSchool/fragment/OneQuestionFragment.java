/*
 * Shows one quiz question with up to five lettered options (A–E), lets the user answer it, grades
 * the answer and reports the result to the host activity. The question arrives as a parcelable
 * argument, and the host must implement OptionSelectedListener, which supplies the page mode and
 * receives results. getData builds letter-keyed maps of the option views and a per-letter
 * selection map, and setData relies on those maps, so it must run after getData. Single-answer
 * questions are graded on the first tap through checkWrongRight. Multi-answer questions toggle
 * letters until the commit button runs toMultipleSubmit. Both paths lock the options, reveal the
 * standard answer and analysis, and colour the options through setOptionStyle.
 */
package com.velmelia.eSchool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseFragment;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述:答题fragment
 **/
public class OneQuestionFragment extends BaseFragment {
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_option_A)
    TextView tvOptionA;
    @BindView(R.id.tv_option_A_info)
    TextView tvOptionAInfo;
    @BindView(R.id.rl_option_A)
    RelativeLayout rlOptionA;
    @BindView(R.id.tv_option_B)
    TextView tvOptionB;
    @BindView(R.id.tv_option_B_info)
    TextView tvOptionBInfo;
    @BindView(R.id.rl_option_B)
    RelativeLayout rlOptionB;
    @BindView(R.id.tv_option_C)
    TextView tvOptionC;
    @BindView(R.id.tv_option_C_info)
    TextView tvOptionCInfo;
    @BindView(R.id.rl_option_C)
    RelativeLayout rlOptionC;
    @BindView(R.id.tv_option_D)
    TextView tvOptionD;
    @BindView(R.id.tv_option_D_info)
    TextView tvOptionDInfo;
    @BindView(R.id.rl_option_D)
    RelativeLayout rlOptionD;
    @BindView(R.id.tv_option_E)
    TextView tvOptionE;
    @BindView(R.id.tv_option_E_info)
    TextView tvOptionEInfo;
    @BindView(R.id.rl_option_E)
    RelativeLayout rlOptionE;
    @BindView(R.id.iv_one_question)
    ImageView ivOneQuestion;
    /**
     * Divider shown once the question is graded or put in view mode; it sits above the
     * standard-answer text.
     */
    @BindView(R.id.answerLine)
    View llAnswerLine;
    @BindView(R.id.tv_standardAns)
    TextView tvStandardAns;
    @BindView(R.id.answerDetail)
    TextView tvAnswerDetail;
    /**
     * Container for the analysis text; it is only made visible when the question carries a
     * non-empty analysis.
     */
    @BindView(R.id.ll_answerDetail)
    View ll_answerDetail;
    /**
     * Option rows keyed by letter; grading loops over these to disable every row so no further
     * taps are handled.
     */
    private Map<String, RelativeLayout> rlOptionList;
    /**
     * Letter badges keyed by letter; the style methods swap their text and background.
     */
    private Map<String, TextView> tvOptionList;
    /**
     * Option body texts keyed by letter; they are recoloured green or red after grading.
     */
    private Map<String, TextView> tvOptionInfoList;
    /**
     * Current tick state of each letter for multi-answer questions. All five letters start false
     * in getData, so the boolean unboxing in onClick never meets a missing key.
     */
    private Map<String, Boolean> multiChoice;
    Unbinder unbinder;
    @BindView(R.id.bt_one_question_commit)
    Button bt_one_question_commit;

    /**
     * Host activity, cast in onAttach; it receives results and supplies the page mode.
     */
    OptionSelectedListener mOptionSelectedListener;

    /**
     * Callbacks to the host: selected reports the graded answer, then selectedToNextItem passes
     * the question's sequence number so the host can advance; getModel supplies the page mode.
     */
    public interface OptionSelectedListener {
        void selected(boolean isCorrect, QuestionBean questionBean, List<String> selectedOption);

        void selectedToNextItem(boolean isCorrect, int position);

        int getModel();
    }

    /**
     * Callers must put the question parcelable under the key "mQuestionBean", which onCreate
     * reads.
     */
    public static OneQuestionFragment newInstance(Bundle args) {
        OneQuestionFragment fragment = new OneQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OptionSelectedListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mOptionSelectedListener = (OneQuestionFragment.OptionSelectedListener) getActivity();
    }

    private QuestionBean mQuestionBean;
    private ArrayList<Object> optionTextList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments make getArguments() return null and this line throw; a missing key
        // leaves mQuestionBean null, and initView then fails on it.
        mQuestionBean = getArguments().getParcelable("mQuestionBean");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before getData and setData, which read the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View setView() {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_one_question, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the view fields are not used after the view is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void initView() {
        // The sequence number prefixes the content with a Chinese enumeration comma, e.g. sequence
        // 3 gives "3、" followed by the question text.
        tvQuestionTitle.setText(mQuestionBean.getSequence() + "、" + mQuestionBean.getQuestionContent());
    }

    @Override
    public void getData() {
        // The mode is fetched before any early return so setData can test it; 0 means the answer
        // is shown straight away.
        model = mOptionSelectedListener.getModel();
        if (mQuestionBean != null) {
            optionTextList = new ArrayList<>();
            optionTextList.add("A");
            optionTextList.add("B");
            optionTextList.add("C");
            optionTextList.add("D");
            optionTextList.add("E");

            rlOptionList = new HashMap<>();
            rlOptionList.put("A", rlOptionA);
            rlOptionList.put("B", rlOptionB);
            rlOptionList.put("C", rlOptionC);
            rlOptionList.put("D", rlOptionD);
            rlOptionList.put("E", rlOptionE);

            tvOptionList = new HashMap<>();
            tvOptionList.put("A", tvOptionA);
            tvOptionList.put("B", tvOptionB);
            tvOptionList.put("C", tvOptionC);
            tvOptionList.put("D", tvOptionD);
            tvOptionList.put("E", tvOptionE);

            tvOptionInfoList = new HashMap<>();
            tvOptionInfoList.put("A", tvOptionAInfo);
            tvOptionInfoList.put("B", tvOptionBInfo);
            tvOptionInfoList.put("C", tvOptionCInfo);
            tvOptionInfoList.put("D", tvOptionDInfo);
            tvOptionInfoList.put("E", tvOptionEInfo);

            multiChoice = new HashMap<>();
            multiChoice.put("A", false);
            multiChoice.put("B", false);
            multiChoice.put("C", false);
            multiChoice.put("D", false);
            multiChoice.put("E", false);

            //判断是否多选
            if (mQuestionBean != null && (mQuestionBean.getQuestionChoiceType() == 2 || mQuestionBean.getQuestionChoiceType() == 4)) {
                isMultiple = true;
            } else {
                isMultiple = false;
            }
            initOption();
        }
    }

    private boolean isMultiple;

    @Override
    public void setData() {
        //多选单选
        switch (mQuestionBean.getQuestionChoiceType()) {
            case 1:
                //单选
                bt_one_question_commit.setVisibility(View.GONE);
                tvQuestionType.setText("单选");
                break;
            case 2:
                //多选
                bt_one_question_commit.setVisibility(View.VISIBLE);
                tvQuestionType.setText("多选");
                break;
            case 3:
                //判断
                bt_one_question_commit.setVisibility(View.GONE);
                tvQuestionType.setText("判断");
                break;
            case 4:
                //案例
                bt_one_question_commit.setVisibility(View.VISIBLE);
                tvQuestionType.setText("案例");
                break;
            default:
                break;
        }

        // The picture is shown only when the question has a non-empty image address, and it is
        // loaded with placeholder and error images.
        if (mQuestionBean != null && Tool.getInstance().isNotEmpty(mQuestionBean.getQuestionImage())) {
            ivOneQuestion.setVisibility(View.VISIBLE);
            Tool.getInstance().loadImageWithErrorAndPlaceholder(activity, mQuestionBean.getQuestionImage(), ivOneQuestion);
        } else {
            ivOneQuestion.setVisibility(View.GONE);
        }

        SharedPreferencesUtils.get("isShowAnswer", false);

        // A non-empty stored selection means the question was already answered. It is replayed
        // with isNext false, so the graded view is rebuilt without notifying the host or advancing
        // again.
        if (mQuestionBean != null && mQuestionBean.getSelectAns().size() > 0) {
            // 是多选
            if (isMultiple) {
                for (int i = 0; i < mQuestionBean.getSelectAns().size(); i++) {
                    // Restores the saved ticks into multiChoice so toMultipleSubmit can collect
                    // and grade them exactly as a fresh submit would.
                    multiChoice.put(mQuestionBean.getSelectAns().get(i), true);
                }
                toMultipleSubmit(false);
            } else {
                checkWrongRight(mQuestionBean.getSelectAns(), false);
            }
        } else if (model == 0) {
            setToViewMode();
        }
    }

    /**
     * 初始化选项
     */
    private void initOption() {
        // Only options whose sign is one of A–E are filled in and made visible here; any other
        // sign is ignored.
        List<QuestionBean.QuestionChoiceBean> questionChoice = mQuestionBean.getQuestionChoice();
        String option;
        for (int i = 0; i < questionChoice.size(); i++) {
            option = questionChoice.get(i).getSign();
            switch (option) {
                case "A":
                    tvOptionAInfo.setText(questionChoice.get(i).getTitle());
                    rlOptionA.setVisibility(View.VISIBLE);
                    break;
                case "B":
                    tvOptionBInfo.setText(questionChoice.get(i).getTitle());
                    rlOptionB.setVisibility(View.VISIBLE);
                    break;
                case "C":
                    tvOptionCInfo.setText(questionChoice.get(i).getTitle());
                    rlOptionC.setVisibility(View.VISIBLE);
                    break;
                case "D":
                    tvOptionDInfo.setText(questionChoice.get(i).getTitle());
                    rlOptionD.setVisibility(View.VISIBLE);
                    break;
                case "E":
                    tvOptionEInfo.setText(questionChoice.get(i).getTitle());
                    rlOptionE.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选择答案，判断对错并选择后
     *
     * @param alreadyOption 已选的选项
     */
    public void checkWrongRight(List<String> alreadyOption, Boolean isNext) {
        // Reveals the standard answer, plus the analysis when one exists.
        llAnswerLine.setVisibility(View.VISIBLE);
        tvStandardAns.setText("标准答案：" + mQuestionBean.getQuestionAnswer());
        if (Tool.getInstance().isNotEmpty(mQuestionBean.getQuestionAnalysis())) {
            ll_answerDetail.setVisibility(View.VISIBLE);
            tvAnswerDetail.setText(mQuestionBean.getQuestionAnalysis());
        }
        // Disabling every row stops further taps from grading the question a second time.
        for (String key : rlOptionList.keySet()) {
            rlOptionList.get(key).setEnabled(false);
        }

        // Only the first selected letter is compared with the whole answer string. For example,
        // the list ["B"] against the answer "B" counts as correct. The list must hold at least one
        // element, or get(0) throws.
        boolean isCorrect = alreadyOption.get(0).equals(mQuestionBean.getQuestionAnswer());
        setOptionStyle(isCorrect, alreadyOption);

        // The host hears about the result only on a live answer (isNext true); replays from
        // setData pass false.
        if (mOptionSelectedListener != null && isNext) {
            mOptionSelectedListener.selected(isCorrect, mQuestionBean, alreadyOption);
            mOptionSelectedListener.selectedToNextItem(isCorrect, mQuestionBean.getSequence());
        }
    }

    /**
     * Read-only display for mode 0 when nothing was answered: the answer and analysis are shown,
     * commit is hidden, rows are locked and each correct letter gets the right style.
     */
    private void setToViewMode() {
        llAnswerLine.setVisibility(View.VISIBLE);
        tvStandardAns.setText("标准答案：" + mQuestionBean.getQuestionAnswer());
        if (Tool.getInstance().isNotEmpty(mQuestionBean.getQuestionAnalysis())) {
            ll_answerDetail.setVisibility(View.VISIBLE);
            tvAnswerDetail.setText(mQuestionBean.getQuestionAnalysis());
        }
        bt_one_question_commit.setVisibility(View.GONE);
        for (String key : rlOptionList.keySet()) {
            rlOptionList.get(key).setEnabled(false);
        }

        // The answer is a comma-separated list of letters; for example, "A,C" marks A and C. Each
        // piece must be a key from A–E, or the map lookup in rightSelectedStyle returns null.
        String[] rightOptions = mQuestionBean.getQuestionAnswer().split(",");
        for (String option : rightOptions) {
            rightSelectedStyle(option);
        }
    }

    /**
     * 设置视图为已答题
     *
     * @param isCorrect 是否正确
     */
    private void setOptionStyle(boolean isCorrect, List<String> alreadyOption) {
        // Both branches mark every correct letter. A wrong answer also marks the chosen letters
        // that are not in the answer. For example, with answer "A,C" and choice [A,B], B gets the
        // wrong style, and A and C get the right style.
        if (isCorrect) {
            //设置对的选项
            for (String key : multiChoice.keySet()) {
                if (theAnsIsRight(key)) {
                    rightSelectedStyle(key);
                }
            }
        } else {
            //将错误的选项选上
            for (int i = 0; i < alreadyOption.size(); i++) {
                if (!theAnsIsRight(alreadyOption.get(i))) {
                    WrongSelectedStyle(alreadyOption.get(i));
                }
            }
            //设置对的选项
            for (String key : multiChoice.keySet()) {
                if (theAnsIsRight(key)) {
                    rightSelectedStyle(key);
                }
            }
        }
    }

    /**
     * Matches the option exactly against each comma-separated piece, so no spaces are trimmed:
     * with the answer "A, C", the option "C" does not match " C".
     */
    private boolean theAnsIsRight(String option) {
        String[] rightOptions = mQuestionBean.getQuestionAnswer().split(",");

        for (int i = 0; i < rightOptions.length; i++) {
            if (option.equals(rightOptions[i])) {
                return true;
            }
        }
        return false;
    }

    // 页面模式，为 0 时直接显示答案
    private int model;

    /**
     * A single-answer tap grades immediately. A multi-answer tap only flips that letter's tick
     * state and badge style, and grading waits for the commit button.
     */
    @OnClick({R.id.rl_option_A, R.id.rl_option_B, R.id.rl_option_C, R.id.rl_option_D, R.id.rl_option_E, R.id.bt_one_question_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_option_A:
                //单选
                if (!isMultiple) {
                    // Builds a one-element list holding the tapped letter, which is the shape
                    // checkWrongRight expects.
                    checkWrongRight(new ArrayList<String>() {{
                        add("A");
                    }}, true);
                } else {
                    // Toggle: a ticked letter is unticked and restyled as undone; otherwise it is
                    // ticked and highlighted.
                    if (multiChoice.get("A")) {
                        multiChoice.put("A", false);
                        cancelSelectedStyle("A");
                    } else {
                        multiChoice.put("A", true);
                        setSelectedStyle("A");
                    }
                }
                break;
            case R.id.rl_option_B:
                //单选
                if (!isMultiple) {
                    checkWrongRight(new ArrayList<String>() {{
                        add("B");
                    }}, true);
                } else {
                    if (multiChoice.get("B")) {
                        multiChoice.put("B", false);
                        cancelSelectedStyle("B");
                    } else {
                        multiChoice.put("B", true);
                        setSelectedStyle("B");
                    }
                }

                break;
            case R.id.rl_option_C:
                //单选
                if (!isMultiple) {
                    checkWrongRight(new ArrayList<String>() {{
                        add("C");
                    }}, true);
                } else {
                    if (multiChoice.get("C")) {
                        multiChoice.put("C", false);
                        cancelSelectedStyle("C");
                    } else {
                        multiChoice.put("C", true);
                        setSelectedStyle("C");
                    }
                }
                break;
            case R.id.rl_option_D:
                //单选
                if (!isMultiple) {
                    checkWrongRight(new ArrayList<String>() {{
                        add("D");
                    }}, true);
                } else {
                    if (multiChoice.get("D")) {
                        multiChoice.put("D", false);
                        cancelSelectedStyle("D");
                    } else {
                        multiChoice.put("D", true);
                        setSelectedStyle("D");
                    }
                }
                break;
            case R.id.rl_option_E:
                //单选
                if (!isMultiple) {
                    checkWrongRight(new ArrayList<String>() {{
                        add("E");
                    }}, true);
                } else {
                    if (multiChoice.get("E")) {
                        multiChoice.put("E", false);
                        cancelSelectedStyle("E");
                    } else {
                        multiChoice.put("E", true);
                        setSelectedStyle("E");
                    }
                }
                break;
            case R.id.bt_one_question_commit:
                //多选
                toMultipleSubmit(true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置选中选项
     */
    private void setSelectedStyle(String key) {
        // Puts the letter back into the badge, because the wrong and right styles clear it.
        tvOptionList.get(key).setText(key);
        tvOptionList.get(key).setTextColor(getResources().getColor(R.color.one_question_option_text_selected));
        tvOptionList.get(key).setBackgroundResource(R.drawable.shape_question_record_selected);
    }

    private void cancelSelectedStyle(String key) {
        tvOptionList.get(key).setText(key);
        tvOptionList.get(key).setTextColor(getResources().getColor(R.color.one_question_option_text_unselect));
        tvOptionList.get(key).setBackgroundResource(R.drawable.shape_question_record_undone);
    }

    /**
     * Replaces the badge letter with a wrong-answer icon and colours the option text as wrong.
     */
    private void WrongSelectedStyle(String key) {
        tvOptionList.get(key).setText("");
        tvOptionList.get(key).setBackgroundResource(R.mipmap.question_wrong);
        tvOptionInfoList.get(key).setTextColor(getResources().getColor(R.color.answer_wrong));
    }

    /**
     * 正确的选项
     */
    private void rightSelectedStyle(String key) {
        // Replaces the badge letter with a right-answer icon and colours the option text as right.
        tvOptionList.get(key).setText("");
        tvOptionList.get(key).setBackground(getResources().getDrawable(R.mipmap.question_right));
        tvOptionInfoList.get(key).setTextColor(getResources().getColor(R.color.answer_right));
    }

    private void toMultipleSubmit(boolean isNext) {
        //多选
        List<String> itemMultiple = new ArrayList<>();
        // Collects the ticked letters in the map's iteration order, which a HashMap does not
        // guarantee to be alphabetical; isSame does not depend on that order.
        for (String key : multiChoice.keySet()) {
            if (multiChoice.get(key)) {
                itemMultiple.add(key);
            }
        }
        // With nothing ticked, only a toast asks the user to pick an answer; the question stays
        // open and the host is not notified.
        if (itemMultiple.size() > 0) {
            for (String key : rlOptionList.keySet()) {
                rlOptionList.get(key).setEnabled(false);
            }
            bt_one_question_commit.setVisibility(View.GONE);
            llAnswerLine.setVisibility(View.VISIBLE);
            tvStandardAns.setText("标准答案：" + mQuestionBean.getQuestionAnswer());
            if (Tool.getInstance().isNotEmpty(mQuestionBean.getQuestionAnalysis())) {
                ll_answerDetail.setVisibility(View.VISIBLE);
                tvAnswerDetail.setText(mQuestionBean.getQuestionAnalysis());
            }
            boolean isCorrect = isSame(itemMultiple, mQuestionBean.getQuestionAnswer());
            setOptionStyle(isCorrect, itemMultiple);
            if (mOptionSelectedListener != null && isNext) {
                mOptionSelectedListener.selected(isCorrect, mQuestionBean, itemMultiple);
                mOptionSelectedListener.selectedToNextItem(isCorrect, mQuestionBean.getSequence());
            }
        } else {
            ToastUtil.showShort(activity, "请选择答案再提交~");
        }
    }

    /**
     * Correct only when the counts match and every answer letter was ticked, in any order. For
     * example, answer "A,C" with [C,A] is true, [A] fails on length, and [A,B] fails because C is
     * missing.
     */
    private boolean isSame(List<String> itemMultiple, String QuestionAnswer) {
        String[] rightOptions = QuestionAnswer.split(",");
        if (rightOptions.length != itemMultiple.size()) {
            return false;
        }
        for (int i = 0; i < rightOptions.length; i++) {
            if (!itemMultiple.contains(rightOptions[i])) {
                return false;
            }
        }
        return true;
    }

}
