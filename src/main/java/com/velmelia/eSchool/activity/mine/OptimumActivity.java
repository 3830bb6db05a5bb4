/*
 * Screen for one study module that gates course videos, question practice, special practice,
 * exams, the user's signature and class-based video study on a status the server reports. When the
 * user is logged in, onResume loads the study statistics into bean, checks the question bank to
 * show or hide the question panel, and quietly refreshes the class list. Each click reads
 * bean.getStatus() and either redirects (login, student certification, course purchase, error
 * toast) or goes on to the requested flow. Practice compares the server's question ids with the
 * local database and downloads question details only when needed, on a worker thread, before
 * opening QuestionDetailActivity. The exam routes fetch a question list and pass it through
 * initData, which numbers the questions and packs bean's settings into the intent.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.activity.more.SignatureActivity;
import com.velmelia.eSchool.activity.more.SignatureInfoActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.EducationScheduleBean;
import com.velmelia.eSchool.bean.HomeModuleBean;
import com.velmelia.eSchool.bean.NewPostClassBean;
import com.velmelia.eSchool.bean.OptimumConfArr;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.database.AllQuestionDataBaseUtil;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.NewPostClassSelectDialog;
import com.velmelia.eSchool.dialog.SelectListDialog;
import com.velmelia.eSchool.dialog.SetCompleteTypeDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimumActivity extends BaseSkipActivity {
    /**
     * These constants only choose a branch inside startQuestionStudy; they are compared there and
     * never handed to a result-returning start call.
     */
    private static final int REQUEST_EXERCISE = 1;
    private static final int REQUEST_CATEGORY = 2;
    private static final int REQUEST_EXAM = 3;
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.ll_question)
    View ll_question;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_plan_title)
    TextView tv_plan_title;

    /**
     * Class list for the new-post video flow. It stays null until onResume runs, becomes an empty
     * list when the user is logged out, and is replaced whenever loadClassData succeeds, so the
     * click handler treats null and empty alike through ListUtils.isEmpty.
     */
    private ArrayList<NewPostClassBean> classBeans;

    /**
     * Latest study statistics from loadData. It is null until the first successful response, which
     * is why the status-driven handlers return early while it is null; its status, face-check
     * settings and confArr feed every later navigation.
     */
    private EducationScheduleBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optimum;
    }

    @Override
    public void initView() {
        // The launching intent must carry a HomeModuleBean under "data"; its name becomes the
        // screen title.
        HomeModuleBean bean = (HomeModuleBean) getIntent().getSerializableExtra("data");
        title_view.setCenterText(bean.getName());
        // Placeholder with "--" until loadData can fill in the plan title from confArr.
        tv_plan_title.setText("当前学习类型：-- ");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the status, the question panel and the class
        // list are refreshed after the user comes back from the login, certification or purchase
        // screens.
        if (isLogin()) {
            loadData();
            // With false, only the question panel's visibility is refreshed; no practice screen is
            // opened.
            loadQuestionIds(false);
            // No callback means a background refresh whose failures stay silent.
            loadClassData(null);
        } else {
            // Gives the logged-out case an empty list instead of leaving it null.
            classBeans = new ArrayList<>();
        }
    }

    private void loadData() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The same category value 6 that the rest of the screen sends as "type" and "study_type".
        params.put("category", "6");
        // A successful response sets bean and the notice text. The loading dialog is closed on
        // both the success and the failure paths.
        HttpUtils.post(HttpConfig.getInstance().EDUCATION_STUDY_STATISTICS, params, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (isSucceed(obj)) {
                    bean = AbJsonUtil.fromJson(obj.optString("data"), EducationScheduleBean.class);
                    tv_hint.setText(bean.getStudyNotice());
                    // confArr may arrive in other JSON shapes. Only an object is converted, by
                    // serializing it back with Gson and parsing it into OptimumConfArr; otherwise
                    // the placeholder title stays.
                    if (bean.getConfArr().isJsonObject()) {
                        OptimumConfArr confArr = AbJsonUtil.fromJson(new Gson().toJson(bean.getConfArr()), OptimumConfArr.class);
                        tv_plan_title.setText(String.format("当前学习类型：%s", confArr.getPlanTitle()));
                    }
                } else {
                    ToastUtil.showShort(context, obj.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches the class list into classBeans. A non-null callback marks a user-triggered load, and
     * only then are failure messages toasted. The callback runs only on success, so a failed
     * request leaves the tap with no navigation.
     */
    private void loadClassData(OnLoadCallback callback) {
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_CLASS_LIST, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (isSucceed(obj)) {
                    // A successful response replaces the whole list, so classes from an earlier
                    // resume are not merged with the new ones.
                    classBeans = AbJsonUtil.fromJson(obj.optString("data"), new TypeToken<ArrayList<NewPostClassBean>>() {
                    });
                    if (callback != null) {
                        callback.onCallback();
                    }
                } else if (callback != null) {
                    ToastUtil.showShort(context, obj.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                if (msg != null && callback != null) {
                    ToastUtil.showShort(context, msg);
                }
            }
        });
    }

    /**
     * Precondition: classBeans holds at least one entry, as both callers check. Exactly one class
     * opens its video list directly with that class's classID and classCode; two or more show a
     * picker, whose selection opens the chosen class's list and closes the picker.
     */
    private void startNewPostStudy() {
        if (classBeans.size() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("classID", classBeans.get(0).getClassID());
            bundle.putString("classCode", classBeans.get(0).getClassCode());
            startActivity(bundle, NewPostVideoListActivity.class);
        } else {
            NewPostClassSelectDialog dialog = new NewPostClassSelectDialog(this, classBeans);
            dialog.show(new NewPostClassSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(NewPostClassBean bean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("classID", bean.getClassID());
                    bundle.putString("classCode", bean.getClassCode());
                    startActivity(bundle, NewPostVideoListActivity.class);
                    dialog.dismiss();
                }
            });
        }
    }

    @OnClick({
            R.id.tv_post_study,
            R.id.tv_post_exercise,
            R.id.tv_post_q_exam,
            R.id.tv_post_q_category,
            R.id.tv_post_exam,
            R.id.tv_post_signature,
            R.id.tv_post_complete,
            R.id.tv_new_post_study
    })
    public void onClick(View view) {
        // Every button requires a logged-in user; checkLogin handles the not-logged-in case itself
        // and the tap ends there.
        if (!checkLogin()) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_post_study:
                // The tap is ignored until loadData has delivered a status.
                if (bean == null) break;
                // Same status gate as startQuestionStudy: 1, 2, 3 and 7 redirect or warn as the
                // inline comments say, and any other value opens the video list with type 6.
                switch (bean.getStatus()) {
                    case 1:
                        //请登入账号
                        startActivity(LoginActivity.class);
                        break;
                    case 2:
                        //请先进行学员认证
                        bundle.putInt("type", 6);
                        startActivity(bundle, StudentAutActivity.class);
                        break;
                    case 3:
                        //请先到课程中心购买课程
                        showToCurriculum();
                        break;
                    case 7:
                        //开通课程异常，请联系客服开通课程
                        ToastUtil.showShort(context, "开通课程异常，请联系客服开通课程");
                        break;
                    default:
                        bundle.putInt("type", 6);
                        startActivity(bundle, VideoListActivity.class);
                        break;
                }
                break;
            case R.id.tv_post_exercise:
                //练习
                startQuestionStudy(REQUEST_EXERCISE);
                break;
            case R.id.tv_post_q_exam:
                //考试
                startQuestionStudy(REQUEST_EXAM);
                break;
            case R.id.tv_post_q_category:
                //专项练习
                startQuestionStudy(REQUEST_CATEGORY);
                break;
            case R.id.tv_post_exam:
                startPostSuitedExam();
                break;
            case R.id.tv_post_signature:
                //我的签名
                if (bean == null) break;
                switch (bean.getStatus()) {
                    case 1:
                        //请登入账号
                        startActivity(LoginActivity.class);
                        break;
                    case 2:
                        //请先进行学员认证
                        bundle.putInt("type", 6);
                        startActivity(bundle, StudentAutActivity.class);
                        break;
                    case 3:
                        //请先到课程中心购买课程
                        showToCurriculum();
                        break;
                    case 7:
                        //开通课程异常，请联系客服开通课程
                        ToastUtil.showShort(context, "开通课程异常，请联系客服开通课程");
                        break;
                    default:
                        // The signature lookup runs only when the read/write permission check
                        // passes; otherwise nothing more happens on this tap.
                        if (PermissionUtils.checkReadWrite(this)) {
                            loadSignatureInfo();
                        }
                        break;
                }
                break;
            case R.id.tv_post_complete:
                //设置完成项目
                if (!checkLogin()) return;
                SetCompleteTypeDialog dialog = new SetCompleteTypeDialog(this);
                dialog.show();
                break;
            case R.id.tv_new_post_study:
                // Loads the classes on demand when the onResume refresh produced none. The
                // callback checks again because the server may return an empty list: with no
                // cached classes and a reply of [], the user gets a toast; with a single class,
                // its video list opens directly.
                if (ListUtils.isEmpty(classBeans)) {
                    loadClassData(new OnLoadCallback() {
                        @Override
                        public void onCallback() {
                            if (ListUtils.isEmpty(classBeans)) {
                                ToastUtil.showShort(context, "获取班级数据失败");
                            } else {
                                startNewPostStudy();
                            }
                        }
                    });
                } else {
                    startNewPostStudy();
                }
                break;
        }
    }

    /**
     * Fetches the stored signature. An empty value starts SignatureActivity for a result so one
     * can be captured; a non-empty value goes to SignatureInfoActivity for display. Server
     * failures are toasted.
     */
    private void loadSignatureInfo() {
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_SIGNATURE_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (isSucceed(obj)) {
                    String signature = obj.optJSONObject("data").optString("signature");
                    if (TextUtils.isEmpty(signature)) {
                        startActivityForResult(7, SignatureActivity.class, 11);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("signature", signature);
                        startActivity(bundle, SignatureInfoActivity.class);
                    }
                } else {
                    ToastUtil.showShort(context, obj.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(context, msg);
            }
        });
    }

    /**
     * Applies the shared status gate, then dispatches on requestCode. Exercise goes through the
     * question-bank check, category opens PostSpecialActivity with the face-check settings, and
     * exam loads a paper with an empty area type.
     */
    private void startQuestionStudy(int requestCode) {
        if (bean == null) return;
        Bundle bundle = new Bundle();
        switch (bean.getStatus()) {
            case 1:
                //请登入账号
                startActivity(LoginActivity.class);
                break;
            case 2:
                //请先进行学员认证
                bundle.putInt("type", 6);
                startActivity(bundle, StudentAutActivity.class);
                break;
            case 3:
                //请先到课程中心购买课程
                showToCurriculum();
                break;
            case 7:
                //开通课程异常，请联系客服开通课程
                ToastUtil.showShort(context, "开通课程异常，请联系客服开通课程");
                break;
            default:
                switch (requestCode) {
                    case REQUEST_EXERCISE:
                        loadQuestionIds(true);
                        break;
                    case REQUEST_CATEGORY:
                        Intent intent = new Intent(this, PostSpecialActivity.class);
                        intent.putExtra("faceCheckType", bean.getFaceCheckType());
                        intent.putExtra("intervalTime", bean.getIntervalTime());
                        startActivity(intent);
                        break;
                    case REQUEST_EXAM:
                        loadQuestionExam("");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Asks the server for all question ids; success shows the question panel and failure hides it.
     * With isNext true, the ids are also compared with the local "post" bank for the current
     * user_id and 6.
     */
    private void loadQuestionIds(boolean isNext) {
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_QUESTION_ALL, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (isSucceed(obj)) {
                    ll_question.setVisibility(View.VISIBLE);
                    if (isNext) {
                        ArrayList<String> ids = AbJsonUtil.fromJson(obj.optJSONObject("data").optString("allQuestion"),
                                new TypeToken<ArrayList<String>>() {
                                });
                        // A non-null result from judgeChange triggers a detail download for all
                        // ids; null means the local bank is used as it is and the practice screen
                        // opens at once. During a download the loading dialog stays up and is
                        // closed only in loadQuestionData.
                        if (AllQuestionDataBaseUtil.getInstance(context).judgeChange("post", ids, user_id, 6) != null) {
                            StringBuilder question_id = new StringBuilder();
                            for (String id : ids) {
                                question_id.append(id).append(",");
                            }
                            // Drops the trailing comma: ids ["11","12"] build "11,12," and "11,12"
                            // is sent.
                            question_id.deleteCharAt(question_id.length() - 1);
                            loadQuestionData(question_id.toString());
                        } else {
                            startPostQuestionActivity();
                            dismissLoadingDialog();
                        }
                    } else {
                        dismissLoadingDialog();
                    }
                } else {
                    ll_question.setVisibility(View.GONE);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 加载题目详情并更新本地题库
     *
     * @param ids 问题ids
     */
    private void loadQuestionData(String ids) {
        // All ids travel as one comma-separated question_id parameter.
        Map<String, String> params = new HashMap<>();
        params.put("question_id", ids);
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_QUESTION_DETAIL, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (obj.optInt("code") == 200) {
                    JSONObject data = obj.optJSONObject("data");
                    // Parsing and the database write run off the UI thread. The next step is
                    // posted back with runOnUiThread, because starting an activity and closing the
                    // dialog belong on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ArrayList<QuestionBean> questionBeans = AbJsonUtil.fromJson(data.optString("question"),
                                        new TypeToken<ArrayList<QuestionBean>>() {
                                        });
                                AllQuestionDataBaseUtil.getInstance(context).updateAllQuestion(questionBeans, "post");
                            } catch (Exception e) {
                                LogUtil.getInstance().e("适岗培训题库", e.getMessage());
                            }
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startPostQuestionActivity();
                                    dismissLoadingDialog();
                                }
                            });
                        }
                    }).start();
                } else {
                    ToastUtil.showShort(context, obj.optString("msg"));
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Opens the practice screen with list_type 4 and study_type 6. It reads bean directly, so it
     * relies on loadData having succeeded.
     */
    private void startPostQuestionActivity() {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("faceCheckType", bean.getFaceCheckType());
        intent.putExtra("intervalTime", bean.getIntervalTime());
        intent.putExtra("list_type", 4);
        intent.putExtra("study_type", 6);
        startActivity(intent);

    }

    /**
     * 适岗考试
     */
    private void startPostSuitedExam() {
        if (bean == null) return;
        // The exam gate adds two cases to the shared ones: status 4 gives a prompt that leads to
        // VideoListActivity, and status 6 shows a toast only.
        switch (bean.getStatus()) {
            case 1:
                //请登入账号
                startActivity(LoginActivity.class);
                break;
            case 2:
                //请先进行学员认证
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                startActivity(bundle, StudentAutActivity.class);
                break;
            case 3:
                //请先到课程中心购买课程
                showToCurriculum();
                break;
            case 4:
                //课程未学完
                showDialog("课程未学完，暂无法考试！", "去学习", VideoListActivity.class);
                break;
            case 6:
                //已通过考核
                ToastUtil.showShort(context, "您已通过考试");
                break;
            case 7:
                //开通课程异常，请联系客服开通课程
                ToastUtil.showShort(context, "开通课程异常，请联系客服开通课程");
                break;
            case 8:
                //未通过考核!请联系企业，提示后仍继续加载考试题目
                ToastUtil.showShort(context, "您未通过考核!请联系企业");
            default:
                loadQuestion();
                break;
        }
    }

    private void showToCurriculum() {
        // Confirming opens CurriculumActivity with type 6 and closes the dialog.
        final CommonDialog dialog = new CommonDialog(context, R.string.study_toCurriculum);
        dialog.showCancel();
        dialog.setConfirmText("去购买");
        dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                startActivity(bundle, CurriculumActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the post-suited exam paper. The response's studentID goes to initData with list_type
     * 0, zero exam time and an empty area type. A missing or empty questionList gives a toast
     * instead of opening the exam.
     */
    public void loadQuestion() {
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_EXAM_QUESTION, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (obj.optInt("code") == 200) {
                    JSONObject data = obj.optJSONObject("data");
                    String id = data.optString("studentID");
                    ArrayList<QuestionBean> questionBeans = AbJsonUtil.fromJson
                            (data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                            });
                    if (questionBeans != null && questionBeans.size() > 0) {
                        initData(id, questionBeans, 0, 0, "");
                    } else {
                        //获取考试题目失败
                        ToastUtil.showShort(context, "获取考试题目失败");
                    }
                } else {
                    ToastUtil.showShort(context, obj.optString("msg"));
                }
                // Closes the loading dialog after every response branch, whether or not the exam
                // screen was started.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches a practice exam paper with an empty parameter map. The response's examTime and the
     * given type, used as areaType, go to initData with list_type 10. startQuestionStudy passes
     * ""; the picker in showQuestionExamDialog passes a TypeBean id.
     */
    public void loadQuestionExam(String type) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_QUESTION_EXAM, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (obj.optInt("code") == 200) {
                    JSONObject data = obj.optJSONObject("data");
                    int examTime = data.optInt("examTime");
                    ArrayList<QuestionBean> questionBeans = AbJsonUtil.fromJson
                            (data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                            });
                    if (questionBeans != null && questionBeans.size() > 0) {
                        initData("", questionBeans, 10, examTime, type);
                    } else {
                        //获取考试题目失败
                        ToastUtil.showShort(context, "获取考试题目失败");
                    }
                } else {
                    ToastUtil.showShort(context, obj.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Left empty; loading is driven from onResume instead.
     */
    @Override
    public void getData() {

    }

    /**
     * Starts QuestionDetailActivity with the given questions. Questions are renumbered from 1 in
     * list order and each gets status 1 before being parcelled, so three questions get the
     * sequences 1, 2 and 3. bean must be non-null, since its face-check settings and confArr are
     * read here.
     */
    private void initData(String id, ArrayList<QuestionBean> questionBeans, int type, int examTime, String areaType) {
        if (questionBeans != null && questionBeans.size() > 0) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            for (int i = 0; i < questionBeans.size(); i++) {
                questionBeans.get(i).setSequence(i + 1);
                questionBeans.get(i).setStatus(1);
            }
            intent.putExtra("studentID", id);
            intent.putExtra("examTime", examTime);
            intent.putExtra("areaType", areaType);
            intent.putExtra("faceCheckType", bean.getFaceCheckType());
            intent.putExtra("intervalTime", bean.getIntervalTime());
            intent.putParcelableArrayListExtra("allQuestions", questionBeans);
            // takePhotoType is added only when confArr is a JSON object, using the same Gson round
            // trip as loadData.
            if (bean.getConfArr().isJsonObject()) {
                intent.putExtra("takePhotoType", AbJsonUtil
                        .fromJson(new Gson().toJson(bean.getConfArr()), OptimumConfArr.class).getTakePhotoType());
            }
            intent.putExtra("list_type", type);
            intent.putExtra("study_type", 6);
            intent.putExtra("type", 6);
            startActivity(intent);
        }
    }

    /**
     * Generic confirm prompt with a title; confirming opens targetActivity with type 6. It is used
     * for the unfinished-course case of the exam gate.
     */
    private void showDialog(String content, String confirmText, final Class targetActivity) {
        final CommonDialog dialog = new CommonDialog(context, content);
        dialog.setTitle("温馨提示");
        dialog.setConfirmText(confirmText);
        dialog.showCancel();
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(context, targetActivity);
                intent.putExtra("type", 6);
                startActivity(intent);
            }
        });
    }

    /**
     * Lets a user-triggered loadClassData continue once classBeans has been replaced.
     */
    private interface OnLoadCallback {
        void onCallback();
    }

    /**
     * Offers two choices whose ids, "2" and "1", are passed to loadQuestionExam as the area type.
     */
    @Deprecated
    private void showQuestionExamDialog() {
        ArrayList<TypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new TypeBean("2", "本地试题"));
        typeBeans.add(new TypeBean("1", "全国试题"));
        SelectListDialog dialog = new SelectListDialog(context, typeBeans, null);
        dialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, TypeBean bean) {
                loadQuestionExam(bean.getId());
            }
        });

    }
}
