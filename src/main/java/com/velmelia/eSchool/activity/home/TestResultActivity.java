/*
 * Shows the score and the right and wrong counts of a finished exam, judges pass or fail against
 * the pass score, and offers three actions: retake, review all questions and review wrong
 * questions. getData copies every Intent extra into fields, fills the views and shows the result
 * tips. The click listeners from initListener then work from those fields. A retake either reopens
 * QuestionDetailActivity with the same settings, or posts to one of several endpoints for a new
 * question list. That list is renumbered, reset and handed to QuestionDetailActivity or
 * ScoreExamActivity, and this screen finishes.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.full.ScoreExamActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ExamResultBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.bean.TwoKindsExamBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestResultActivity extends BaseSkipActivity {


    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rightnum)
    TextView tvRightNum;
    @BindView(R.id.tv_wrongnum)
    TextView tvWrongNum;
    @BindView(R.id.tv_check_test)
    TextView tv_check_test;
    @BindView(R.id.tv_check_wrong)
    TextView tv_check_wrong;
    @BindView(R.id.tv_again_test)
    TextView tv_again_test;
    @BindView(R.id.tv_score_tips)
    TextView tvScoreTips;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;

    /**
     * getData dereferences this right after reading it, so the launching Intent must carry a
     * "data" extra.
     */
    private ExamResultBean examResultBean;
    private int listType;
    private int studyType;
    private int takePhotoType;
    private int examMinuteTime;
    private int type;
    private String studentID;
    private String areaType;
    /**
     * Starts as the "all_question" extra; a retake through getQuestion replaces it with the
     * downloaded list.
     */
    private ArrayList<QuestionBean> allQuestion;
    private TwoKindsExamBean twoKindsExamBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_result;
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData() {
        examResultBean = (ExamResultBean) getIntent().getSerializableExtra("data");
        twoKindsExamBean = (TwoKindsExamBean) getIntent().getSerializableExtra("twoKindsExamBean");
        // Defaults apply when an extra is absent: study_type and type fall back to 1, list_type
        // and takePhotoType to 0, exam_minute_time to 1.
        studyType = getIntent().getIntExtra("study_type", 1);
        listType = getIntent().getIntExtra("list_type", 0);
        takePhotoType = getIntent().getIntExtra("takePhotoType", 0);
        examMinuteTime = getIntent().getIntExtra("exam_minute_time", 1);
        type = getIntent().getIntExtra("type", 1);
        studentID = getIntent().getStringExtra("studentID");
        areaType = getIntent().getStringExtra("areaType");
        // Both review buttons and findWrongQuestion read this list.
        allQuestion = getIntent().getParcelableArrayListExtra("all_question");
        tvScore.setText(examResultBean.getExamScore() + "");
        tvRightNum.setText(examResultBean.getRightNum() + "");
        tvWrongNum.setText(examResultBean.getWrongNum() + "");

        // Pass is inclusive, so a score of 90 against a pass score of 90 passes. A pass hides the
        // retake button, and a fail shows it.
        if (examResultBean.getExamScore() >= examResultBean.getPassScore()) {
            tvScoreTips.setText("合格");
            iv_result.setImageResource(R.mipmap.icon_pass);
            tv_again_test.setVisibility(View.GONE);
            rlScore.setBackground(getResources().getDrawable(R.drawable.shape_test_result_score_pass));
        } else {
            tvScoreTips.setText("不合格");
            iv_result.setImageResource(R.mipmap.icon_no_pass);
            tv_again_test.setVisibility(View.VISIBLE);
            rlScore.setBackground(getResources().getDrawable(R.drawable.shape_test_result_score_fail));
        }
        // The two review buttons appear only when listType is 3, or when type is 6 with listType
        // 0; every other combination hides both.
        if (listType == 3 || (type == 6 && listType == 0)) {
            tv_check_test.setVisibility(View.VISIBLE);
            tv_check_wrong.setVisibility(View.VISIBLE);
        } else {
            tv_check_test.setVisibility(View.GONE);
            tv_check_wrong.setVisibility(View.GONE);
        }
        // Type 1 gets no tips at all. Other types show the tips in a dialog when status is 1, and
        // as a short toast for any other status.
        if(type != 1){
            if(examResultBean.getStatus() == 1){
                showTipsDialog();
            }else{
                ToastUtil.showShort(this, examResultBean.getTips());
            }
        }
    }

    /**
     * The confirm listener only dismisses the dialog, so its confirm and cancel buttons both just
     * close it.
     */
    private void showTipsDialog(){
        CommonDialog dialog = new CommonDialog(this, examResultBean.getTips());
        dialog.showCancel();
        dialog.setConfirmText("我知道了");
        dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void initListener() {
        tv_again_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With listType 3 no request is made, and the current settings go straight to
                // QuestionDetailActivity. Without a studentID, credit exam questions are fetched.
                // Otherwise listType 0 or 10 chooses the endpoint, and any other listType makes
                // this tap do nothing.
                if (listType == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("list_type", listType);
                    bundle.putInt("type", type);
                    bundle.putInt("study_type", studyType);
                    bundle.putInt("exam_minute_time", examMinuteTime);
                    bundle.putSerializable("twoKindsExamBean",twoKindsExamBean);
                    // areaType is read again from the Intent rather than from the field, but both
                    // hold the same extra.
                    bundle.putString("areaType",getIntent().getStringExtra("areaType"));
                    startActivity(bundle, QuestionDetailActivity.class);
                    finish();
                } else if (studentID == null) {
                    getScoreExamQuestion();
                } else {
                    if (listType == 0) {
                        getQuestion();
                    } else if (listType == 10) {
                        getPostExamQuestion();
                    }
                }

            }
        });

        tv_check_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The full question list is passed with list_type 9, and this screen stays open
                // behind the review.
                bundle.putInt("list_type", 9);
                bundle.putInt("study_type", studyType);
                bundle.putParcelableArrayList("all_question", allQuestion);
                startActivity(bundle, QuestionDetailActivity.class);
            }
        });

        tv_check_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A result with no status-2 questions shows a toast instead of opening an empty
                // review.
                ArrayList<QuestionBean> wrongList = findWrongQuestion();
                if (wrongList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("list_type", 8);
                    bundle.putInt("study_type", studyType);
                    bundle.putParcelableArrayList("all_question", wrongList);
                    startActivity(bundle, QuestionDetailActivity.class);
                } else {
                    ToastUtil.showShort(context, "您此次考试没有错题");
                }
            }
        });
    }

    /**
     * Posts the stored areaType. On code 200 it reads examTime and questionList from "data", and
     * an empty or unparsed list becomes a failure toast. The loading dialog is dismissed on the
     * success, failure and error paths alike.
     */
    private void getPostExamQuestion() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("area_type", areaType);
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_QUESTION_EXAM, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    JSONObject data = object.optJSONObject("data");
                    int examTime = data.optInt("examTime");
                    ArrayList<QuestionBean> allQuestion2 = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    if (allQuestion2 != null && allQuestion2.size() > 0) {
                        initData(examTime, allQuestion2);
                    } else {
                        ToastUtil.showShort(context, "获取考试题目失败");
                    }
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取上岗后培训全部题目
     */
    private void initData(int examTime, ArrayList<QuestionBean> allQuestion2) {
        // Each question's sequence is set to its position plus one, and its status to 1, so three
        // questions are numbered 1, 2 and 3 with status 1. study_type is fixed at 6 here, whatever
        // studyType holds.
        if (allQuestion2 != null && allQuestion2.size() > 0) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            for (int i = 0; i < allQuestion2.size(); i++) {
                QuestionBean q = allQuestion2.get(i);
                q.setSequence(i + 1);
                q.setStatus(1);
            }
            intent.putExtra("studentID", studentID);
            intent.putExtra("examTime", examTime);
            intent.putParcelableArrayListExtra("allQuestions", allQuestion2);
            intent.putExtra("list_type", listType);
            intent.putExtra("study_type", 6);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 查看错题
     */
    private ArrayList<QuestionBean> findWrongQuestion() {
        // A new list is built, so the stored list is left unchanged; order follows allQuestion.
        ArrayList<QuestionBean> wrongList = new ArrayList<>();
        for (QuestionBean questionBean : allQuestion) {
            if (questionBean.getStatus() == 2) {
                wrongList.add(questionBean);
            }
        }
        return wrongList;
    }

    /**
     * 获取学分考试题目
     */
    public void getScoreExamQuestion() {
        // Posts with no parameters and passes a non-empty questionList to the one-argument
        // initData. An empty list shows the server's msg rather than a fixed failure text.
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().FULL_EXAM_QUESTION, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    JSONObject data = object.optJSONObject("data");
                    ArrayList<QuestionBean> allQuestions = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    if (allQuestions != null && allQuestions.size() > 0) {
                        initData(allQuestions);
                    } else {
                        ToastUtil.showShort(context, object.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取学分考试全部题目
     */
    private void initData(ArrayList<QuestionBean> allQuestions) {
        // Only the renumbered list is forwarded to ScoreExamActivity; none of the type, study or
        // student extras go along.
        if (allQuestions != null && allQuestions.size() > 0) {
            Intent intent = new Intent(context, ScoreExamActivity.class);
            for (int i = 0; i < allQuestions.size(); i++) {
                QuestionBean q = allQuestions.get(i);
                q.setSequence(i + 1);
                q.setStatus(1);
            }
            intent.putParcelableArrayListExtra("allQuestions", allQuestions);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取全部电子题库
     */
    public void getQuestion() {
        // studyType 1 picks the URL by type, and only type 801 adds class_id from the Intent.
        // studyType 2 always uses the safety endpoint, and any other studyType uses the
        // post-suited one. For example, studyType 1 with type 7 falls to the pre-work coach
        // endpoint.
        Map<String, String> map = new HashMap<>();
        String url = "";
        if (studyType == 1) {
            if (type == 1) {
                url = HttpConfig.getInstance().EXAM_QUESTION;
            } else if (type == 4) {
                url = HttpConfig.getInstance().COACH_EXAM_QUESTION;
            } else if (type == 801) {
                url = HttpConfig.getInstance().TWOKINDS_COACH_EXAM_QUESTION;
                map.put("class_id",getIntent().getStringExtra("classID"));
            } else {
                url = HttpConfig.getInstance().COACH_EXAM_QUESTION_PRE_WORK;
            }
        } else if (studyType == 2) {
            url = HttpConfig.getInstance().SAFETY_EXAM_QUESTION;
        } else {
            url = HttpConfig.getInstance().POST_SUITED_EXAM_QUESTION;
        }
        // Unlike the other two fetches, this path neither shows nor dismisses the loading dialog.
        HttpUtils.post(url, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    JSONObject data = object.optJSONObject("data");
                    // The parsed list is written into the allQuestion field, so the review buttons
                    // would see it if this screen stayed open.
                    allQuestion = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    if (allQuestion != null && allQuestion.size() > 0) {
                        initData(allQuestion, type);
                    } else {
                        ToastUtil.showShort(TestResultActivity.this, object.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(TestResultActivity.this, object.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
            }
        });
    }

    /**
     * 获取电子题库全部题目
     */
    private void initData(ArrayList<QuestionBean> allData, int type) {
        // There is no emptiness check here, so callers must pass a non-empty list; the only caller
        // checks first.
        Intent intent = new Intent(TestResultActivity.this, QuestionDetailActivity.class);
        for (int i = 0; i < allData.size(); i++) {
            QuestionBean q = allData.get(i);
            q.setSequence(i + 1);
            q.setStatus(1);
        }
        // classID is forwarded only for type 801, matching the class_id sent with that request.
        if(type == 801){
            intent.putExtra("classID",getIntent().getStringExtra("classID"));
        }
        intent.putParcelableArrayListExtra("allQuestions", allData);
        intent.putExtra("study_type", studyType);
        intent.putExtra("takePhotoType", takePhotoType);
        intent.putExtra("type", type);
        intent.putExtra("studentID", studentID);
        startActivity(intent);
        finish();
    }
}
