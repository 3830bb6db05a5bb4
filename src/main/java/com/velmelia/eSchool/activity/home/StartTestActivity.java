/*
 * Shows an exam's summary before the test starts, then launches the question screen. getData reads
 * type (default 8) and study_type; loadData fetches exam details from the server for type 8, takes
 * the twoKindsExamBean from the intent for types 11 and 12, and closes the screen for any other
 * type. pullView fills the labels and stores examMinuteTime, which the start button passes on with
 * the intent's extras.
 */
package com.velmelia.eSchool.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.TwoKindsExamBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:开始考试
 */
public class StartTestActivity extends BaseSkipActivity {


    @BindView(R.id.tv_test_type)
    TextView tv_test_type;
    @BindView(R.id.tv_exam_type)
    TextView tv_exam_type;
    @BindView(R.id.tv_question_num)
    TextView tv_question_num;
    @BindView(R.id.tv_exam_time)
    TextView tv_exam_time;
    @BindView(R.id.tv_exam_score)
    TextView tv_exam_score;

    /**
     * Chooses the data source: 8 means the server, 11 and 12 mean the intent's bean.
     */
    private int type;
    private int studyType;

    /**
     * Stays 0 until pullView runs, so a start tap before the server answers passes 0 minutes.
     */
    private int examMinuteTime;

    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        type = getIntent().getIntExtra("type", 8);
        studyType = getIntent().getIntExtra("study_type", 1);
        loadData();
    }

    private void loadData() {

        // The map stays empty, so the details request carries no parameters.
        HashMap<String, String> map = new HashMap<>();

        if (type == 8) {
            showLoadingDialog();
            HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_EXAM_DETAILS, map, new HttpCallBack() {
                @Override
                public void onResponse(JSONObject data) throws JSONException, ParseException {
                    // When isSucceed is false nothing is filled in, but the dialog is still
                    // dismissed and the labels keep their layout text.
                    if (isSucceed(data)) {
                        // Only the response's "data" field is parsed into the bean.
                        TwoKindsExamBean twoKindsExamBean = AbJsonUtil.fromJson(data.optString("data"), TwoKindsExamBean.class);
                        pullView(twoKindsExamBean);
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showShort(context, msg);
                    dismissLoadingDialog();
                }
            });
        } else if (type == 11 || type == 12) {
            TwoKindsExamBean twoKindsExamBean = (TwoKindsExamBean) getIntent().getSerializableExtra("twoKindsExamBean");
            pullView(twoKindsExamBean);
        } else {
            // Any other type, for example 5, closes the screen without showing anything.
            finish();
        }

    }

    private void pullView(TwoKindsExamBean twoKindsExamBean) {
        examMinuteTime = twoKindsExamBean.getExamMinuteTime();

        // Type 8 shows twoKindsType in the header; types 11 and 12 first set twoKindsType on the
        // bean from areaType ("1" or "2"; other values leave it) and then show examType.
        if (type == 8) {
            tv_test_type.setText(twoKindsExamBean.getTwoKindsType());
        } else if (type == 11) {
            String areaType = getIntent().getStringExtra("areaType");
            switch (areaType) {
                case "1":
                    twoKindsExamBean.setTwoKindsType("全国题");
                    break;
                case "2":
                    twoKindsExamBean.setTwoKindsType("地方题");
                    break;
            }
            tv_test_type.setText(twoKindsExamBean.getExamType());
        } else if (type == 12) {
            String areaType = getIntent().getStringExtra("areaType");
            switch (areaType) {
                case "1":
                    twoKindsExamBean.setTwoKindsType("公共题");
                    break;
                case "2":
                    twoKindsExamBean.setTwoKindsType("专业题");
                    break;
            }
            tv_test_type.setText(twoKindsExamBean.getExamType());
        }

        tv_exam_type.setText(twoKindsExamBean.getQuestionType());
        // For example questionNum 100, 120 minutes, full marks 100 and pass mark 60 read "100题",
        // "120分钟" and "满分100分，60分及格".
        tv_question_num.setText(twoKindsExamBean.getQuestionNum() + "题");
        tv_exam_time.setText(twoKindsExamBean.getExamMinuteTime() + "分钟");
        tv_exam_score.setText("满分" + twoKindsExamBean.getExamFullMarks() + "分，" + twoKindsExamBean.getExamPassScore() + "分及格");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_test;
    }

    @Override
    protected void initListener() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // list_type is fixed at 3 here; the bean and areaType are forwarded from the
                // intent, not the bean pullView filled.
                bundle.putInt("list_type", 3);
                bundle.putInt("type", type);
                bundle.putInt("study_type", studyType);
                bundle.putSerializable("twoKindsExamBean", getIntent().getSerializableExtra("twoKindsExamBean"));
                bundle.putString("areaType", getIntent().getStringExtra("areaType"));
                bundle.putInt("exam_minute_time", examMinuteTime);
                startActivity(bundle, QuestionDetailActivity.class);
                // Finishing here means returning from the question screen skips this summary.
                finish();
            }
        });

    }
}
