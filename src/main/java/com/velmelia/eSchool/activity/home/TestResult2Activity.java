/*
 * Shows the outcome of a simulated exam from the launching intent's extras: score, questions
 * answered, wrong count, elapsed time and a pass or fail label. For exams whose type is not 1, the
 * result's tips are also shown, as a dialog when its status is 1 and as a toast otherwise. The
 * review button passes the received question list to QuestionDetailActivity, and both back
 * controls finish the screen. The fetch methods post to exam endpoints, number the returned
 * questions from 1 with status 1, start the matching question screen through one of three initData
 * overloads and then finish this one.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.full.ScoreExamActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ExamResultBean;
import com.velmelia.eSchool.bean.QuestionBean;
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

/**模拟考试测试结果页面*/
public class TestResult2Activity extends BaseSkipActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_wrongnum)
    TextView tvWrongNum;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_check_test)
    TextView tv_check_test;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_score_tips)
    TextView tvScoreTips;
    /**
     * Must be present in the "data" extra, because getData reads its score, counts, status and
     * tips directly; it drives every figure on the screen.
     */
    private ExamResultBean examResultBean;
    /**
     * Starts as the "all_question" extra and is forwarded as is when the review button is tapped;
     * getQuestion replaces it with the list the server returns.
     */
    private ArrayList<QuestionBean> allQuestion;

    private int studyType;//1普通考试 2安全考试
    private int listType;
    private String studentID;//选定学生ID
    private int type;//1普通模拟考试 其他为学员考试
    /**
     * Sent as the "area_type" form parameter by getPostExamQuestion.
     */
    private String areaType;
    /**
     * Defaults to 0 when the extra is missing, and is passed on to QuestionDetailActivity by
     * initData(list, type).
     */
    private int takePhotoType = 0;
    private int examMinuteTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_result2;
    }

    @Override
    public void initView() {
        setStatusBarTransparent();
    }

    @Override
    public void getData() {
        // Defaults when an extra is absent: study_type 1, list_type 0, takePhotoType 0,
        // exam_minute_time 1, type 1; the two String extras are null when absent.
        examResultBean = (ExamResultBean) getIntent().getSerializableExtra("data");
        studyType = getIntent().getIntExtra("study_type", 1);
        listType = getIntent().getIntExtra("list_type", 0);
        takePhotoType = getIntent().getIntExtra("takePhotoType", 0);
        examMinuteTime = getIntent().getIntExtra("exam_minute_time", 1);
        type = getIntent().getIntExtra("type", 1);
        studentID = getIntent().getStringExtra("studentID");
        areaType = getIntent().getStringExtra("areaType");
        allQuestion = getIntent().getParcelableArrayListExtra("all_question");
        tv_time.setText(getIntent().getStringExtra("testTime"));//经过的时间
        tvScore.setText(examResultBean.getExamScore() + "");
        // The total is right plus wrong, so 90 right and 10 wrong shows 100.
        tv_num.setText((examResultBean.getRightNum() + examResultBean.getWrongNum()) + "");
        tvWrongNum.setText(examResultBean.getWrongNum() + "");
        // A score equal to the pass mark counts as a pass, so 90 against a pass score of 90 shows
        // the pass label.
        if (examResultBean.getExamScore() >= examResultBean.getPassScore()) {
            tvScoreTips.setText("合格");
        } else {
            tvScoreTips.setText("不合格");
        }
        // The default type of 1 shows no tips at all.
        if(type != 1){
            if (examResultBean.getStatus() == 1){
                showTipsDialog();
            }else {
                ToastUtil.showShort(this,examResultBean.getTips());
            }
        }
    }

    private void showTipsDialog(){
        // The dialog's text is the tips string, and confirming only dismisses it.
        CommonDialog dialog = new CommonDialog(this,examResultBean.getTips());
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
        tv_check_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes a fixed list type of 9, not the listType received, together with the
                // current study type.
                bundle.putInt("list_type", 9);
                bundle.putInt("study_type", studyType);
                bundle.putParcelableArrayList("all_question", allQuestion);
                startActivity(bundle, QuestionDetailActivity.class);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //返回
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**获取联网考试数据*/
    private void getPostExamQuestion() {
        // The loading dialog is dismissed in both callbacks, after the toast or navigation has
        // been triggered.
        showLoadingDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("area_type", areaType);
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_QUESTION_EXAM, paramsMap, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // Code 200 is success; any other code shows the server's "msg" text.
                if (jsonObject.optInt("code") == 200){
                    JSONObject data = jsonObject.optJSONObject("data");
                    int examTime = data.optInt("examTime");
                    // The "questionList" string is parsed by Gson into a typed list through the
                    // TypeToken.
                    ArrayList<QuestionBean> list = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(data.optString("questionList"),new TypeToken<ArrayList<QuestionBean>>(){});
                    if (list != null && list.size() > 0){
                        initData(examTime,list);
                    }else {
                        ToastUtil.showShort(context,"获取考试题目失败");
                    }
                }else {
                    ToastUtil.showShort(context,jsonObject.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null)
                    ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Each question is numbered by position and reset to status 1, so three questions get
     * sequences 1, 2 and 3; the intent carries study_type 6 and the listType received. Finishing
     * afterwards takes the result screen off the back stack, and an empty or null list does
     * nothing.
     */
    private void initData(int examTime,ArrayList<QuestionBean> list) {
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            for (int i = 0; i < list.size(); i++) {
                QuestionBean bean = list.get(i);
                bean.setSequence(i + 1);
                bean.setStatus(1);
            }
            intent.putExtra("studentID",studentID);
            intent.putExtra("examTime",examTime);
            intent.putParcelableArrayListExtra("allQuestions", list);
            intent.putExtra("list_type", listType);
            intent.putExtra("study_type", 6);
            startActivity(intent);
            finish();
        }
    }

    /**查找错题*/
    private ArrayList<QuestionBean> findWrongQuestion(){
        ArrayList<QuestionBean> questionBeans = new ArrayList<>();
        // Keeps questions whose status is 2 in their original order, returning an empty list when
        // none match.
        for(QuestionBean bean : allQuestion){
            if(bean.getStatus() == 2){
                questionBeans.add(bean);
            }
        }
        return questionBeans;
    }

    /**获取记分考试数据*/
    public void getScoreExamQuestion(){
        showLoadingDialog();
        // Posts with no parameters; when the list is empty or null, the server's "msg" is shown
        // instead of a fixed text.
        HttpUtils.post(HttpConfig.getInstance().FULL_EXAM_QUESTION, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200){
                    JSONObject data = jsonObject.optJSONObject("data");
                    ArrayList<QuestionBean> list = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(data.optString("questionList"),new TypeToken<ArrayList<QuestionBean>>(){});
                    if (list != null && list.size() > 0)
                        initData(list);
                    else
                        ToastUtil.showShort(context,jsonObject.optString("msg"));
                }else {
                    ToastUtil.showShort(context,jsonObject.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null)
                    ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }
        });
    }

    private void initData(ArrayList<QuestionBean> list) {
        if (list != null && list.size() > 0) {
            // ScoreExamActivity gets only the renumbered list, with no type or student extras.
            Intent intent = new Intent(context, ScoreExamActivity.class);
            for (int i = 0; i < list.size(); i++) {
                QuestionBean bean = list.get(i);
                bean.setSequence(i + 1);
                bean.setStatus(1);
            }
            intent.putParcelableArrayListExtra("allQuestions", list);
            startActivity(intent);
            finish();
        }
    }

    public void getQuestion(){
        // Endpoint choice: study type 1 with type 1 uses EXAM_QUESTION; study type 1 with any
        // other type keeps COACH_EXAM_QUESTION, so type 3 fetches the coach endpoint; study type 2
        // uses SAFETY_EXAM_QUESTION; any other study type uses POST_SUITED_EXAM_QUESTION.
        String LINK = HttpConfig.getInstance().COACH_EXAM_QUESTION;//提供学员模拟考试题目接口
        if (studyType == 1){
            if (type == 1){
                LINK = HttpConfig.getInstance().EXAM_QUESTION;
            }
        }else if (studyType == 2){
            //安全考试
            LINK = HttpConfig.getInstance().SAFETY_EXAM_QUESTION;
        }else {
            //联网考试
            LINK = HttpConfig.getInstance().POST_SUITED_EXAM_QUESTION;
        }
        String url = LINK;
        // Unlike the other fetch methods, no loading dialog is shown or dismissed here.
        HttpUtils.post(url, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // The parsed list overwrites the allQuestion field before it is checked.
                    allQuestion = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(data.optString("questionList"),new TypeToken<ArrayList<QuestionBean>>(){});
                    if (allQuestion != null && allQuestion.size() > 0){
                        initData(allQuestion,type);
                    }else {
                        ToastUtil.showShort(TestResult2Activity.this, jsonObject.optString("msg"));
                    }
                }else {
                    ToastUtil.showShort(TestResult2Activity.this, jsonObject.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                if (error != null)
                    ToastUtil.showShort(context, error);
            }
        });
    }

    /**
     * The type parameter hides the field, but getQuestion passes the field itself, so both carry
     * the same value.
     */
    private void initData(ArrayList<QuestionBean> allQuestionsError, int type) {
        Intent intent = new Intent(TestResult2Activity.this, QuestionDetailActivity.class);
        // Each question is renumbered from 1 and set to status 1 before the list goes into the
        // intent.
        for(int i = 0; i < allQuestionsError.size(); i++){
            QuestionBean bean = allQuestionsError.get(i);
            bean.setSequence(i + 1);
            bean.setStatus(1);
        }
        intent.putParcelableArrayListExtra("allQuestions",allQuestionsError);
        intent.putExtra("study_type",studyType);
        intent.putExtra("takePhotoType",takePhotoType);
        intent.putExtra("type", type);
        intent.putExtra("studentID",studentID);
        startActivity(intent);
        finish();
    }
}
