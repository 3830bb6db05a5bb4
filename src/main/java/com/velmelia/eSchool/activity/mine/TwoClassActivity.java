/*
 * Shows a study hub for one of two learner groups, picked by the "type" extra: 801 shows the coach
 * group and any other value shows the re-education group. Each button opens study, exam or
 * completion screens according to statuses from the server. Every onResume calls loadData, which
 * may first download the question bank, then fetches the statistics into bean. refreshView fills
 * the labels from bean and, for the coach group, asks loadLearningData for the class list. Click
 * handlers read bean, so they act only after a statistics response has arrived. An OK result from
 * the video list or graduation screen starts the coach exam again.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.SpecialExerciseActivity;
import com.velmelia.eSchool.activity.home.StartTestActivity;
import com.velmelia.eSchool.activity.home.TwoKindsVideoActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.EducationScheduleBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.bean.TwoKindsBean;
import com.velmelia.eSchool.bean.TwoKindsExamBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//两类人群学习界面
public class TwoClassActivity extends BaseSkipActivity {
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_home_education)
    TextView tv_home_education;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;

    /**
     * Statistics from the last successful loadData response. It stays null until then, and every
     * button branch that depends on it does nothing while it is null.
     */
    private EducationScheduleBean bean;
    /**
     * Request codes matched in onActivityResult, which runs exam() again after either screen
     * returns RESULT_OK.
     */
    private final int REQUEST_VIDEO_LIST = 12;
    private final int REQUEST_GRADUATION = 13;
    /**
     * 801 selects the coach layout and branches. Any other value, including the default of 8 when
     * the extra is absent, selects re-education.
     */
    private int mType = 8;
    /**
     * Cached class list. Once it is set, loadLearningData returns early, so the expiry dialog
     * appears at most once per activity instance.
     */
    private TwoKindsBean twoKindsBean;

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);

        // Only one of the two groups is made visible here; the other keeps the visibility the
        // layout gives it.
        mType = getIntent().getIntExtra("type", 8);
        if (mType == 801) {
            findViewById(R.id.ll_group_coach).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_group_reeducation).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on every resume. When the user is not logged in, no request is made and bean keeps its
     * previous value.
     */
    private void loadData() {
        if (!isLogin()) {
            return;
        }
        // The question bank downloads while the flag is true, which is the default, unless a
        // download is already showing its dialog. The flag is cleared only on success, so a
        // failed download is retried on the next resume.
        if (SharedPreferencesUtils.get("update_question", true)
                && (progressDialog == null || !progressDialog.isShowing())) {
            initProgressDialog();
            HttpDataManage.loadTwoKindsQuestion(context, new HttpDataManage.OnHttpRequestListener() {

                @Override
                public void succeed() {
                    closeDialog();
                    SharedPreferencesUtils.put("update_question", false);
                }

                @Override
                public void file(String msg) {
                    ToastUtil.showShort(context, msg);
                    closeDialog();
                }
            });
        }

        // The statistics request runs whether or not the question download started, so the loading
        // dialog and the progress dialog can be on screen together.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("category", "7");
        String url = HttpConfig.getInstance().EDUCATION_STUDY_STATISTICS;
        HttpUtils.post(url, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    bean = AbJsonUtil.fromJson(response.optString("data"), EducationScheduleBean.class);
                    refreshView();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                // Dismissed on both branches, so a failed response does not leave the loading
                // dialog up.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorno) {
                // A null error message gives no toast, but the dialog is still dismissed.
                if (errorno != null) {
                    ToastUtil.showShort(context, errorno);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A missing or empty study type shows the unverified text instead of a blank. The hint uses
     * the question notice for re-education and the study notice for coaches.
     */
    private void refreshView() {
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getStudyType())) {
                tv_home_education.setText("学习类型：未认证");
            } else {
                tv_home_education.setText("学习类型：" + bean.getStudyType());
            }

            if (mType != 801) {                //刷新再教育
                tv_hint.setText(bean.getQuestionStudyNotice());
            } else {
                tv_hint.setText(bean.getStudyNotice());
                // Only the coach group needs the class list. Because of the guard in
                // loadLearningData, it is re-requested on later resumes only until one request
                // succeeds.
                loadLearningData();
            }
        }
    }

    /**
     * This request shows no loading dialog and runs in the background after the statistics arrive.
     */
    private void loadLearningData() {
        if (twoKindsBean != null) return;
        HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_LEARNING_CLASS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    twoKindsBean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), TwoKindsBean.class);
                    // The expiry dialog needs both a non-empty class list and a non-empty tip.
                    // Otherwise the bean is only cached.
                    if (ListUtils.isNotEmpty(twoKindsBean.getList()) && !TextUtils.isEmpty(twoKindsBean.getExpireTips())) {
                        CommonDialog dialog = new CommonDialog(context);
                        dialog.setTitle("课程即将到期通知");
                        dialog.setContent(twoKindsBean.getExpireTips());
                        dialog.setConfirmText("我知道了");
                        dialog.show(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String errorno) {
                if (errorno != null) {
                    ToastUtil.showShort(context, errorno);
                }
            }
        });

    }


    /**
     * The three re-education buttons share one pattern. They require a user id in the session,
     * then switch on bean.getStatus(): 2 opens authentication with type 8, 3 offers the course
     * centre, 4 opens the target screen, and any other status does nothing. The coach buttons use
     * checkLogin and getVideoClassStatus instead.
     */
    @OnClick({R.id.tv_home_education_study, R.id.tv_home_education_exam, R.id.tv_home_education_complete, R.id.tv_coach_study, R.id.tv_coach_exam, R.id.tv_coach_complete})
    public void onClick(View view) {
        Bundle bundle;
        // The empty default makes a missing id count as not logged in.
        String userId = CEApplication.instance.getSession().get("user_id", "");
        switch (view.getId()) {
            case R.id.tv_home_education_study://再教育-开始学习
                if (!Tool.getInstance().isNotEmpty(userId)) {//判断是否已经登录
                    startActivity(LoginActivity.class);
                    return;
                }
                // Before the first statistics response, the tap is silently ignored.
                if (bean == null) {
                    break;
                }

                bundle = new Bundle();
                switch (bean.getStatus()) {
                    case 2:
                        bundle.putInt("type", 8);
                        startActivity(bundle, StudentAutActivity.class);
                        break;
                    case 3:
                        showDialog(getString(R.string.dialog_not_class), "去购买", CurriculumActivity.class, 8, 0);
                        break;
                    case 4:
                        // Study and completion both open SpecialExerciseActivity and differ only
                        // in list_type: 1 here, 2 for completion.
                        goToStudy(SpecialExerciseActivity.class, 1);
                        break;
                }
                break;
            case R.id.tv_home_education_exam://再教育-开始答题
                if (!Tool.getInstance().isNotEmpty(userId)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (bean == null) {
                    break;
                }

                bundle = new Bundle();
                switch (bean.getStatus()) {
                    case 2:
                        bundle.putInt("type", 8);
                        startActivity(bundle, StudentAutActivity.class);
                        break;
                    case 3:
                        showDialog(getString(R.string.dialog_not_class), "去购买", CurriculumActivity.class, 8, 0);
                        break;
                    case 4:
                        // The one-argument overload passes list_type 1.
                        goToStudy(StartTestActivity.class);
                        break;
                }
                break;
            case R.id.tv_home_education_complete://再教育-完成纪实
                if (!Tool.getInstance().isNotEmpty(userId)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (bean == null) {
                    break;
                }


                bundle = new Bundle();
                switch (bean.getStatus()) {
                    case 2:
                        bundle.putInt("type", 8);
                        startActivity(bundle, StudentAutActivity.class);
                        break;
                    case 3:
                        showDialog(getString(R.string.dialog_not_class), "去购买", CurriculumActivity.class, 8, 0);
                        break;
                    case 4:
                        goToStudy(SpecialExerciseActivity.class, 2);
                        break;

                }
                break;
            case R.id.tv_coach_study://教练-开始学习
                // Coach study checks only videoClassStatus 2 for authentication. Every other
                // status goes to the video list, which receives bean.getStatus() as studyType.
                if (checkLogin() && bean != null) {
                    if (bean.getVideoClassStatus() == 2) {
                        bundle = new Bundle();
                        bundle.putInt("type", 8);
                        startActivity(bundle, StudentAutActivity.class);
                        break;
                    }
                    bundle = new Bundle();
                    bundle.putInt("type", 801);
                    bundle.putInt("studyType", bean.getStatus());
                    // When this returns RESULT_OK, onActivityResult chains straight into exam().
                    startActivityForResult(bundle, TwoKindsVideoActivity.class, REQUEST_VIDEO_LIST);
                }
                break;
            case R.id.tv_coach_exam://教练-开始答题
                exam();
                break;
            case R.id.tv_coach_complete://教练-完成纪实
                if (checkLogin() && bean != null) {
                    if (bean.getVideoClassStatus() == 2) {
                        bundle = new Bundle();
                        bundle.putInt("type", 8);
                        startActivity(bundle, StudentAutActivity.class);
                        break;
                    }
                    // Built as an Intent so it can be started for a result. A successful return
                    // also leads to exam().
                    Intent intent = new Intent(context, GraduationImageActivity.class);
                    intent.putExtra("type", 801);
                    intent.putExtra("studyType", bean.getStatus());
                    startActivityForResult(intent, REQUEST_GRADUATION);
                }
                break;
        }
    }

    /**
     * Shared by the coach exam button and onActivityResult. videoClassStatus 2 sends the user to
     * authentication, 3 offers the course centre, and any other value fetches the exam questions.
     */
    private void exam() {
        if (checkLogin() && bean != null) {
            switch (bean.getVideoClassStatus()) {
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 8);
                    startActivity(bundle, StudentAutActivity.class);
                    break;
                case 3:        //未购买
                    showDialog("您还没有课程可以学习，先去课程中心看看吧", "前往", CurriculumActivity.class, 8, 0);
                    break;
                default:
                    getQuestion();
                    break;
            }
        }
    }

    /**
     * Defaults list_type to 1, the study list.
     */
    private void goToStudy(Class cls) {
        goToStudy(cls, 1);
    }

    /**
     * Fetches exam details and opens cls with list_type, the parsed exam bean, type 8 and the
     * study type id. The local bean at the next lines shadows the field, so the field is reached
     * through TwoClassActivity.this.
     */
    private void goToStudy(Class cls, int list_type) {
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_EXAM_DETAILS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    TwoKindsExamBean bean = AbJsonUtil.fromJson(response.optString("data"), TwoKindsExamBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("list_type", list_type);
                    bundle.putSerializable("twoKindsExamBean", bean);
                    bundle.putInt("type", 8);
                    bundle.putInt("study_type", TwoClassActivity.this.bean.getStudyTypeID());
                    startActivity(bundle, cls);
                } else
                    ToastUtil.showShort(context, response.optString("msg"));
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorno) {
                ToastUtil.showShort(context, errorno);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * With a non-zero tag, confirm starts cls for a result and uses tag as the request code; a tag
     * of 0 starts it plainly. The cancel button is shown. A null cls makes confirm start nothing.
     */
    private void showDialog(String content, String input, final Class cls, final int type, final int tag) {
        final CommonDialog dialog = new CommonDialog(context, content);
        dialog.setTitle("温馨提示");
        dialog.setConfirmText(input);
        dialog.showCancel();
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (cls == null)
                    return;

                Intent intent = new Intent(context, cls);
                intent.putExtra("type", type);
                // bean is read when confirm is tapped, not when the dialog is built, so it carries
                // the status from the latest response.
                intent.putExtra("studyType", bean.getStatus());
                if (tag == 0) startActivity(intent);
                else startActivityForResult(intent, tag);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_class;
    }

    /**
     * Reloading on each resume refreshes the statuses after the user returns from the
     * authentication, purchase or study screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void getData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Shared by the download guard in loadData, closeDialog and onDestroy. It is replaced each
     * time a new download starts.
     */
    private ProgressDialog progressDialog;

    /**
     * The dialog cannot be cancelled, so it stays until the download's succeed or file callback
     * calls closeDialog.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("E学堂提醒");
        progressDialog.setMessage("正在加载试题，请耐心等待...");
        progressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismissing here keeps a still-running download's dialog from outliving the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



    /**
     * The response must carry data with questionList, studentID and takePhotoType; takePhotoType
     * defaults to 1 when absent. A list that is missing, empty or unparsable shows a failure toast
     * instead of opening the exam.
     */
    public void getQuestion() {
        String url = HttpConfig.getInstance().TWOKINDS_COACH_EXAM_QUESTION;
        showLoadingDialog();
        HttpUtils.post(url, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    String studentId = data.optString("studentID");
                    ArrayList<QuestionBean> questionBeans = AbJsonUtil.fromJson(data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    int takePhotoType = data.optInt("takePhotoType", 1);
                    if (questionBeans == null || questionBeans.size() <= 0) {
                        ToastUtil.showShort(context, "加载考试题目失败");
                    } else {
                        initData(questionBeans, studentId, takePhotoType);
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }

                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorno) {
                if (errorno != null) {
                    ToastUtil.showShort(context, errorno);
                }

                dismissLoadingDialog();
            }
        });
    }


    /**
     * Each question is numbered from 1 and set to status 1 before being handed over. For example,
     * three questions get sequences 1, 2 and 3. The list itself is passed as a parcelable extra.
     */
    private void initData(ArrayList<QuestionBean> questions, String studentId, int takePhotoType) {
        if (questions != null && questions.size() > 0) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            for (int i = 0; i < questions.size(); i++) {
                QuestionBean bean = questions.get(i);
                bean.setSequence(i + 1);
                bean.setStatus(1);
            }
            intent.putExtra("type", 801);
            if (studentId != null) {
                intent.putExtra("studentID", studentId);
            }
            intent.putExtra("takePhotoType", takePhotoType);
            intent.putParcelableArrayListExtra("allQuestions", questions);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results from the video list or the graduation screen start the exam. Any other
        // code or result is ignored.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_VIDEO_LIST || requestCode == REQUEST_GRADUATION)) {
            exam();
        }
    }
}
