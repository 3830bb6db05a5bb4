/*
 * Home screen for one kind of network study: score or trial, chosen by the "type" intent extra. It
 * reloads study statistics on every resume to fill in the time fields, the day count, and the
 * progress ring. Tapping the study image opens the video list. Tapping the exam image fetches
 * questions, numbers them, and opens ScoreExamActivity with them.
 */
package com.velmelia.eSchool.activity.full;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.FullStatisticsBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.DateUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.CircleTimingDetailView;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 满分教育(网络学习)
 */
public class FullMarkActivity extends BaseSkipActivity {
    /**
     * Values of the "type" extra; any value other than SCORE is treated as the trial kind.
     */
    public static final int SCORE = 1;
    public static final int TRIAL = 2;
    private int type;
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.iv_study)
    ImageView iv_study;
    @BindView(R.id.iv_exam)
    ImageView iv_exam;
    @BindView(R.id.progress_time)
    CircleTimingDetailView progress_time;
    @BindView(R.id.tv_audit_time1)
    TextView tv_audit_time1;
    @BindView(R.id.tv_audit_time2)
    TextView tv_audit_time2;
    @BindView(R.id.tv_wait_time)
    TextView tv_wait_time;
    @BindView(R.id.tv_need_time)
    TextView tv_need_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_all_date)
    TextView tv_all_date;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
    }

    @Override
    public void getData() {
        // Defaults to 1, which is SCORE, when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
        if (type==SCORE){
            title_view.setCenterText("满分教育网络学习");
            iv_exam.setImageResource(R.mipmap.icon_full_exam_score);
        }else {
            title_view.setCenterText("审验教育网络学习");
            iv_exam.setImageResource(R.mipmap.icon_full_exam_trial);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the figures update after returning from study or the exam.
        loadData();
    }

    private void loadData() {
        HttpUtils.post(HttpConfig.getInstance().STUDY_STATISTICS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    try {
                        // If "data" is missing, optJSONObject returns null and toString throws;
                        // the catch below turns that into a parse-failure toast.
                        FullStatisticsBean bean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), FullStatisticsBean.class);
                        if (bean != null) {
                            refreshView(bean);
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(context, "解析数据失败");
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String message) {
                if (message != null) {
                    ToastUtil.showShort(context, message);
                }
            }
        });
    }

    private void refreshView(FullStatisticsBean bean) {
        // Audited, today's, and unaudited durations arrive in seconds and are shown as time
        // strings.
        tv_audit_time1.setText(DateUtils.secondToTime(bean.getAuditedDuration()));
        tv_audit_time2.setText(DateUtils.secondToTime(bean.getTodayDuration()));
        tv_wait_time.setText(DateUtils.secondToTime(bean.getUnauditedDuration()));

        // Shows the days studied beside the days needed, for example "12" and "/30天".
        tv_date.setText(bean.getStudyDay() + "");
        tv_all_date.setText("/" + bean.getNeedStudyAllDay() + "天");
        // Percent of the 3-hour day (10800 s / 100 = 108): 5400 seconds gives 50.
        progress_time.setProgress(bean.getTodayDuration() / 108);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_mark;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_study, R.id.iv_exam})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_study:
                // The video list screen counts study time itself, since BaseTimingActivity skips
                // ScoreVideoListActivity when starting its counter.
                startActivity(ScoreVideoListActivity.class);
                break;
            case R.id.iv_exam:
                getQuestion();
                break;
        }
    }

    public void getQuestion() {
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().FULL_EXAM_QUESTION, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Success is judged here by a code of exactly 200. An empty or unparsed question
                // list falls back to the server's msg.
                if (response.optInt("code") == 200) {
                    ArrayList<QuestionBean> list = AbJsonUtil.fromJson(
                            response.optJSONObject("data").optString("questionList"),
                            new TypeToken<ArrayList<QuestionBean>>() {
                            });
                    if (list != null && list.size() > 0) {
                        initData(list);
                    } else {
                        ToastUtil.showShort(context, response.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String message) {
                if (message != null) {
                    ToastUtil.showShort(context, message);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Each question gets a 1-based sequence and status 1 before the list goes out as the
     * "allQuestions" parcelable extra; for example, three questions get sequences 1, 2 and 3.
     */
    private void initData(ArrayList<QuestionBean> list) {
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(context, ScoreExamActivity.class);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSequence(i + 1);
                list.get(i).setStatus(1);
            }
            intent.putParcelableArrayListExtra("allQuestions", list);
            startActivity(intent);
        }
    }
}
