/*
 * Screen for the safety education track. Each time it resumes, it posts category 2 to the
 * education-statistics endpoint, parses the returned data object into an EducationScheduleBean and
 * shows that bean's study notice in tv_hint. The three buttons are wired through Butter Knife's
 * generated binding and all read that shared bean. Buying a course asks for login and a
 * confirmation. The completion button passes the bean's status on. Studying opens either a web
 * page named by the bean or the native course list. Until a load succeeds the bean is null, so the
 * two bean-dependent buttons do nothing.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.home.SafetyCourseActivity;
import com.velmelia.eSchool.activity.home.StudyActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.EducationScheduleBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyStudyActivity extends BaseSkipActivity {

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Request code handed to startActivityForResult when the graduation image screen is opened.
     */
    private final int REQUEST_GRADUATION = 13;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_study;
    }

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getData() {
        // Read once from the launching intent; getStringExtra gives null when the caller sent no
        // url extra.
        url = getIntent().getStringExtra("url");
    }

    /**
     * Latest schedule from the server, replaced on every successful load; null until then, which
     * the click handler checks before using it.
     */
    private EducationScheduleBean bean;

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at start refreshes the notice and the bean whenever the
        // user comes back from a screen opened below this one.
        loadData();
    }

    private void loadData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Category 2 selects the safety track; the score and trial screen posts 3 to the same
        // endpoint.
        map.put("category","2");
        HttpUtils.post(HttpConfig.getInstance().EDUCATION_STUDY_STATISTICS, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (isSucceed(json)) {
                    bean = AbJsonUtil.fromJson(json.optString("data"), EducationScheduleBean.class);
                    tv_hint.setText(bean.getStudyNotice());
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                // Closing here and in onError means the dialog goes away whether the server
                // reported success, failure or a transport error.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String message) {
                // A null message closes the dialog without a toast.
                if(message != null){
                    ToastUtil.showShort(context, message);
                }
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_home_safety_curriculum, R.id.tv_home_safety_complete, R.id.tv_home_safety_study})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_safety_curriculum: {
                // Only a logged-in user reaches the purchase prompt.
                if (!checkLogin()) {
                    return;
                }
                CommonDialog dialog = new CommonDialog(context, "如您已在企业开通课程，请勿重复购买");
                dialog.setTitle("温馨提示");
                dialog.showCancel();
                dialog.setConfirmText("去购买");
                // The course screen opens only if the user confirms, with type 2 in its bundle;
                // cancelling just closes the dialog.
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        startActivity(bundle, CurriculumActivity.class);
                    }
                });
                break;
            }
            case R.id.tv_home_safety_complete: {
                // Ignored until a load has succeeded, because the status passed on comes from the
                // bean.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(context, GraduationImageActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("studyType", bean.getStatus());
                startActivityForResult(intent, REQUEST_GRADUATION);
                break;
            }
            case R.id.tv_home_safety_study:{
                if(!checkLogin() || bean == null){
                    return;
                }
                // A non-empty web address from the server wins; TextUtils.isEmpty also treats null
                // as empty, so a missing address falls back to SafetyCourseActivity.
                if(!TextUtils.isEmpty(bean.getTongAnHtmlUrl())){
                    Bundle bundle = new Bundle();
                    bundle.putString("url",bean.getTongAnHtmlUrl());
                    startActivity(bundle,StudyActivity.class);
                } else {
                    startActivity(SafetyCourseActivity.class);
                }
                break;
            }
        }
    }
}
