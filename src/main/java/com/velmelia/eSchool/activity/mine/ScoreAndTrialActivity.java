/*
 * Screen for the score study and trial study tracks. On every resume it posts category 3 to the
 * education-statistics endpoint, keeps the parsed EducationScheduleBean and shows its notice. Both
 * buttons go through startScoreStudy, with 1 for score and 2 for trial. The bean's status then
 * picks login, authentication, authentication info or the full-mark course. For the last two, the
 * button's number must match the bean's studyTypeID; otherwise the user is told to finish the
 * other track first.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.full.FullMarkActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.EducationScheduleBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreAndTrialActivity extends BaseSkipActivity {
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_and_trial;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getData() {

    }

    /**
     * Shared by the network callback and the click path; null until a load succeeds.
     */
    private EducationScheduleBean bean;

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Category 3 selects these two tracks on the endpoint that the safety screen calls with 2.
        map.put("category","3");
        HttpUtils.post(HttpConfig.getInstance().EDUCATION_STUDY_STATISTICS, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (isSucceed(json)) {
                    bean = AbJsonUtil.fromJson(json.optString("data"), EducationScheduleBean.class);
                    tv_hint.setText(bean.getStudyNotice());
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                // Closes the dialog on both success and server failure.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String message) {
                if(message != null){
                    ToastUtil.showShort(context, message);
                }
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_home_score_study, R.id.tv_home_trial_study})
    public void onClick(View view) {
        switch (view.getId()) {
            // The numbers passed here are the type values later compared against the bean's
            // studyTypeID.
            case R.id.tv_home_score_study:
                startScoreStudy(1);
                break;
            case R.id.tv_home_trial_study:
                startScoreStudy(2);
                break;
        }
    }

    /**
     * Does nothing while bean is not loaded. The action depends on its status, and statuses other than 1, 2,
     * 3, 5 and 6 do nothing.
     */
    private void startScoreStudy(int type) {
        if (bean == null) {
            return;
        }
        switch (bean.getStatus()) {
            case 1:
                startActivity(LoginActivity.class);
                break;
            case 2: {
                Bundle bundle = new Bundle();
                // full_type copies the button pressed: 1 for score, 2 for trial.
                if (type == 1) {
                    bundle.putInt("full_type", 1);
                } else {
                    bundle.putInt("full_type", 2);
                }
                bundle.putInt("type", 5);
                startActivity(bundle, StudentAutActivity.class);
                break;
            }
            case 3: {
                // Example: with studyTypeID 1, a trial tap (type 2) fails this test and shows the
                // first toast, which asks the user to finish the full-mark study first.
                if(type == bean.getStudyTypeID()){
                    Intent intent = new Intent(context, StudentAutInfoActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                } else {
                    if(bean.getStudyTypeID() == 1){
                        ToastUtil.showShort(context,"请先完成满分教育学习");
                    } else if(bean.getStudyTypeID() == 2){
                        ToastUtil.showShort(context,"请先完成审验教育学习");
                    }
                }
                break;
            }
            // Statuses 5 and 6 take the same path.
            case 5:
            case 6:{
                startFullMarkActivity(type);
                break;
            }
        }
    }

    /**
     * Expects bean to be non-null, which its only caller has checked. It applies the same match
     * rule as status 3 but opens FullMarkActivity with the button's type.
     */
    private void startFullMarkActivity(int type){
        if(type == bean.getStudyTypeID()){
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            startActivity(bundle, FullMarkActivity.class);
        } else {
            if(bean.getStudyTypeID() == 1){
                ToastUtil.showShort(context,"请先完成满分教育学习");
            } else if(bean.getStudyTypeID() == 2){
                ToastUtil.showShort(context,"请先完成审验教育学习");
            }
        }
    }
}
