/*
 * Runs a home-screen section with three entry buttons: a guide, self-study and a self-exam. Each
 * resume and each pull-to-refresh fetch the home data, and the code keeps the parsed bean and its
 * status in fields. The study and exam buttons first call isLogin, which needs a stored user id
 * and loaded home data. They then branch on the bean's daily status to open authentication, show a
 * message, open the video list or fetch exam questions. getQuestion downloads the questions, and
 * initData numbers them and passes them with the student ID to QuestionDetailActivity.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.StudentAutActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.HomeDataBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 岗位适应
 */

public class PostSuitedOldActivity extends BaseSkipActivity {

    /**
     * Assigned by PostSuitedOldActivity_ViewBinding; it is the pull-to-refresh container that
     * loadData stops after each response.
     */
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;

    /**
     * Stays null until the first successful home-data response, so isLogin rejects study and exam
     * clicks until then.
     */
    private HomeDataBean mHomeDataBean;
    /**
     * Replaced by each successful getQuestion response and handed to initData.
     */
    private ArrayList<QuestionBean> allQuestions;
    /**
     * Set from the last question response and read by initData; it is only put in the intent when
     * non-null.
     */
    private String studentID;
    /**
     * Copied from the home data's status and forwarded by showDialog as the "studyType" extra; it
     * stays 0 until data has loaded.
     */
    private int studyType = 0;

    @Override
    public void initView() {

        // Only pull-to-refresh is used; there is no paging.
        mRefresh.setLoadMoreEnabled(false);
    }

    @Override
    public void getData() {
        // The dialog shown here is dismissed by loadData's callbacks, which the following onResume
        // triggers.
        showLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_suited_old;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the daily status after the user returns from login,
        // study or an exam.
        loadData();
    }

    @Override
    protected void initListener() {

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }

    public void loadData() {

        // Both callbacks end the refresh spinner and hide the loading dialog. Only a response with
        // code 200 replaces the stored bean, so a failed reload keeps the previous data.
        HttpUtils.get(HttpConfig.getInstance().HOME_DATA, "POST_SUITED", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {

                // These run before the code check, so the UI is reset whether or not the server
                // accepted the request.
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
                if (object.optInt("code") == 200) {

                    mHomeDataBean = AbJsonUtil.fromJson(object.optJSONObject("data").toString(), HomeDataBean.class);

                    studyType = mHomeDataBean.getStatus();
                }
            }

            @Override
            public void onError(String e) {

                if (e != null) {
                    ToastUtil.showShort(context, e);
                }
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_home_optimum_guide, R.id.tv_home_optimum_study, R.id.tv_home_optimum_exam})
    public void onClick(View view) {
        switch (view.getId()) {


            // Each case matches an id bound to onClick in the binding class; an id added here
            // needs a matching listener there.
            case R.id.tv_home_optimum_guide://岗位适应指南
                startActivity(PostSuitedGuideActivity.class);
                break;
            case R.id.tv_home_optimum_study://自主学习
                startPostSuitedStudy();
                break;
            case R.id.tv_home_optimum_exam://自主考试
                startPostSuitedExam();
                break;
        }

    }


    /**
     * 岗位适应自主考试
     */
    private void startPostSuitedExam() {

        if (isLogin()) {

            // Example: a status of 4 shows the dialog that leads to VideoListActivity, while a
            // status of 1, or any value not listed, fetches questions and starts the exam.
            int dailyStatus = mHomeDataBean.getDailyStatus();
            switch (dailyStatus) {
                case 2:
                    //学员认证-岗位适应
                    Bundle bundle = new Bundle();
                    // type 2 is the same value passed to VideoListActivity and to the exam as
                    // study_type.
                    bundle.putInt("type", 2);
                    startActivity(bundle, StudentAutActivity.class);
                    break;
                case 3:
                    ToastUtil.showShort(context, "尚未开通课程，请联系企业开通课程");
                    break;
                case 4:
                    showDialog("课程未学完，暂无法考试！", "去学习", VideoListActivity.class, 2, 0);
                    break;
                case 7:
                    ToastUtil.showShort(context, "开通课程异常，请联系客服开通课程");
                    break;
                case 6:
                    ToastUtil.showShort(context, "您已通过考试");
                    break;
                default:
                    getQuestion();
                    break;

            }
        }
    }


    /**
     * Opens cls only if the user confirms. A tag of 0 starts it plainly; any other tag is used as
     * the request code for startActivityForResult. Example: type 2 and tag 0 give an intent with
     * type=2 and studyType, no isProve, started without a result.
     */
    private void showDialog(String msg, String confirmTxt, final Class cls, final int type, final int tag) {
        CommonDialog commonDialog = new CommonDialog(context, msg);
        commonDialog.setTitle("温馨提示");
        commonDialog.setConfirmText(confirmTxt);
        commonDialog.showCancel();
        commonDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

                Intent intent = new Intent(context, cls);
                intent.putExtra("type", type);
                // isProve is added only for type 1; the call in this class passes 2.
                if (type == 1) {
                    intent.putExtra("isProve", true);
                }

                intent.putExtra("studyType", studyType);//学习模式
                if (tag == 0) {
                    startActivity(intent);
                } else {
                    startActivityForResult(intent, tag);
                }
            }
        });
    }


    /**
     * 岗位适应
     */
    private void startPostSuitedStudy() {

        if (isLogin()) {

            Bundle bundle = new Bundle();
            // Unlike the exam path, statuses 4 and 6 fall to the default here, so the video list
            // still opens for them.
            int dailyStatus = mHomeDataBean.getDailyStatus();
            switch (dailyStatus) {
                case 2:
                    //学员认证-岗位适应
                    bundle.putInt("type", 2);
                    startActivity(bundle, StudentAutActivity.class);
                    break;
                case 3:
                    ToastUtil.showShort(context, "尚未开通课程，请联系企业开通课程");
                    break;
                case 7:
                    ToastUtil.showShort(context, "开通课程异常，请联系客服开通课程");
                    break;
                default:
                    //跳转到视频列表
                    bundle.putInt("type", 2);
                    startActivity(bundle, VideoListActivity.class);
                    break;

            }
        }
    }


    @Override
    public boolean isLogin() {
        // An empty or missing user_id sends the user to login. A logged-in user without home data
        // gets a reload prompt. Either case returns false, so callers stop.
        String userId = CEApplication.instance.getSession().get("user_id", "");
        if (Tool.getInstance().isNotEmpty(userId)) {
            if (mHomeDataBean == null) {
                ToastUtil.showShort(context, "数据为空，请重新加载");
                return false;
            }
            return true;
        } else {
            startActivity(LoginActivity.class);
            return false;
        }

    }

    public void getQuestion() {

        showLoadingDialog();
        // Questions are only handed on when code is 200 and the list is non-empty; every path ends
        // by hiding the loading dialog.
        HttpUtils.post(HttpConfig.getInstance().SAFETY_EXAM_QUESTION, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    JSONObject data = object.optJSONObject("data");
                    // Stored in the field because initData reads studentID from there rather than
                    // from a parameter.
                    studentID = data.optString("studentID");
                    allQuestions = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    if (allQuestions != null && allQuestions.size() > 0) {
                        initData(allQuestions);
                    } else {
                        ToastUtil.showShort(context, "获取考试题目失败");
                    }
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String e) {
                if (e != null) {
                    ToastUtil.showShort(context, e);
                }
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Example: three questions get sequence 1, 2 and 3 and status 1 before the intent is sent. The
     * list goes through as a parcelable extra, which requires QuestionBean to be Parcelable.
     */
    private void initData(ArrayList<QuestionBean> allQuestions2) {

        if (allQuestions2 != null && allQuestions2.size() > 0) {

            Intent intent = new Intent(context, QuestionDetailActivity.class);

            //题号从1开始
            for (int i = 0; i < allQuestions2.size(); i++) {
                QuestionBean questionBean = allQuestions2.get(i);
                questionBean.setSequence(i + 1);
                questionBean.setStatus(1);
            }

            if (studentID != null) {
                intent.putExtra("studentID", studentID);
            }
            intent.putParcelableArrayListExtra("allQuestions", allQuestions2);
            //岗位适应
            intent.putExtra("study_type", 2);
            startActivity(intent);
        }
    }
}
