/*
 * Drives the assessor pre-exam page from one study-statistics request. onResume refetches it when
 * logged in and clears the cached bean otherwise. refreshView maps the status to the tip text,
 * study hours and notice, and onClick uses the same status to route each entry. The guide entry
 * works without login or data. Every other click needs login and a loaded bean, and statuses 1, 2
 * and 7 take over before the clicked view is considered.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.AssessGraduationActivity;
import com.velmelia.eSchool.activity.home.AssessGuideActivity;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.EducationScheduleBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考评员考前学习（类型 3）：学习统计（EDUCATION_STUDY_STATISTICS，category 5）决定各入口去向。
 * 状态：1 未登录，2 未认证（去学员认证），3 未开课（去课程中心），4 已学完，5 未学完，
 * 7 开课异常，8 已考试（提示用后台的 examCompleteTips）。学习进入视频列表，视频学完只弹“确定”；
 * 结业证明页（GraduationImageActivity 类型 3）只显示结业证明图片，不带考试入口和提示。
 */
public class AssessorActivity extends BaseSkipActivity implements View.OnClickListener {
    /**
     * Passed as the course type to StudentAutActivity, VideoListActivity, GraduationImageActivity
     * and CurriculumActivity.
     */
    private static final int TYPE = 3;

    private TextView tv_assess_tips;
    private TextView tv_assess_schedule;
    private TextView tv_hint;

    /**
     * Last statistics result. It is null before the first successful load, while logged out, or
     * when parsing gives nothing; onClick then refetches instead of routing.
     */
    private EducationScheduleBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assessor;
    }

    @Override
    public void initView() {
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText("考评员考前学习");
        tv_assess_tips = findViewById(R.id.tv_assess_tips);
        tv_assess_schedule = findViewById(R.id.tv_assess_schedule);
        tv_hint = findViewById(R.id.tv_hint);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_assess_study).setOnClickListener(this);
        findViewById(R.id.tv_assess_complete).setOnClickListener(this);
        findViewById(R.id.tv_assess_prove).setOnClickListener(this);
        findViewById(R.id.tv_assess_guide).setOnClickListener(this);
    }

    /**
     * 每次回到本页都重新取统计，认证、购买、学习后的状态随之更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin()) {
            loadData();
        } else {
            // Clearing bean makes a later click refetch instead of acting on an earlier status.
            bean = null;
            tv_assess_tips.setText(getResources().getString(R.string.home_tips_nologin));
            tv_assess_schedule.setText("");
            tv_hint.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // 统计按首页模块类型分类：考评员是模块 5（类别 3 是满分教育）
        map.put("category", "5");
        // The views change only on success; a failed call keeps the earlier bean and text.
        HttpUtils.post(HttpConfig.getInstance().EDUCATION_STUDY_STATISTICS, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    // A null parse result leaves the views as they were, because refreshView
                    // returns early.
                    bean = AbJsonUtil.fromJson(response.optString("data"), EducationScheduleBean.class);
                    refreshView();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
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

    private void refreshView() {
        if (bean == null) return;
        // Status 6, and any value not listed, shows the default tip.
        switch (bean.getStatus()) {
            case 1:
                tv_assess_tips.setText(getResources().getString(R.string.home_tips_nologin));
                break;
            case 2:
                tv_assess_tips.setText(getResources().getString(R.string.home_tips_nostudent));
                break;
            case 3:
                tv_assess_tips.setText(getResources().getString(R.string.home_tips_noclass));
                break;
            case 4:
                tv_assess_tips.setText("恭喜通过本周期课程学习~");
                break;
            case 5:
                tv_assess_tips.setText("课程未学完，学习需持之以恒哦！");
                break;
            case 7:
                tv_assess_tips.setText("开通课程异常，请联系客服开通课程！");
                break;
            case 8:
                // For status 8 the server's examCompleteTips wins, with the default tip used when
                // it is empty.
                tv_assess_tips.setText(TextUtils.isEmpty(bean.getExamCompleteTips())
                        ? getResources().getString(R.string.home_tips_default) : bean.getExamCompleteTips());
                break;
            default:
                tv_assess_tips.setText(getResources().getString(R.string.home_tips_default));
                break;
        }
        // Example: 12 completed of 40 needed shows 已学12学时，全部40学时.
        tv_assess_schedule.setText("已学" + bean.getHaveCompleteCount() + "学时，全部" + bean.getNeedAllCount() + "学时");
        // The notice line is hidden whenever the server sends no study notice.
        if (TextUtils.isEmpty(bean.getStudyNotice())) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(bean.getStudyNotice());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_assess_guide) {
            startActivity(AssessGuideActivity.class);
            return;
        }
        // Every entry below the guide requires login.
        if (!checkLogin()) return;
        // 统计还没取到
        if (bean == null) {
            ToastUtil.showShort(context, "数据为空，请重新加载");
            loadData();
            return;
        }
        // These statuses override whichever entry was clicked; for example, with status 2 every
        // button opens StudentAutActivity.
        switch (bean.getStatus()) {
            case 1:
                startActivity(LoginActivity.class);
                return;
            case 2:
                // 先做考评员学员认证
                startActivity(TYPE, StudentAutActivity.class);
                return;
            case 7:
                ToastUtil.showShort(context, "开通课程异常，请联系客服开通课程");
                return;
        }
        switch (v.getId()) {
            case R.id.tv_assess_study:
                // Status 3 blocks only the study entry, with the purchase dialog; the completion
                // and proof pages still open.
                if (bean.getStatus() == 3) {
                    showToCurriculum();
                } else {
                    startActivity(TYPE, VideoListActivity.class);
                }
                break;
            case R.id.tv_assess_complete:
                startActivity(AssessGraduationActivity.class);
                break;
            case R.id.tv_assess_prove:
                Intent intent = new Intent(context, GraduationImageActivity.class);
                intent.putExtra("type", TYPE);
                // The raw status is passed along as studyType, so the proof page receives the same
                // value used here.
                intent.putExtra("studyType", bean.getStatus());
                startActivity(intent);
                break;
        }
    }

    /**
     * Confirming opens CurriculumActivity with type TYPE in the bundle.
     */
    private void showToCurriculum() {
        CommonDialog dialog = new CommonDialog(context, R.string.study_toCurriculum);
        dialog.showCancel();
        dialog.setConfirmText("去购买");
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", TYPE);
                startActivity(bundle, CurriculumActivity.class);
            }
        });
    }
}
