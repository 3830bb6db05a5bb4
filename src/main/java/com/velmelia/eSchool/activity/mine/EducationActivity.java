/*
 * Shows a learner's education progress screen for one of several course categories picked by the
 * "type" intent extra, and routes taps on the study, completion, proof, exam and guide buttons
 * according to the status code the server returns. getData sets the title and button visibility
 * from type. Each onResume calls loadData, whose response fills bean and then redraws through
 * refreshView and toUpdateView. The exam path fetches questions with getQuestion and hands them to
 * the question screen in initData. For type 4 learners without a study photo, a chain of dialogs,
 * image compression, upload and a server update collects the photo, while isToLoad stops onResume
 * from reloading during that flow.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.EducationScheduleBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationActivity extends BaseSkipActivity {
    /**
     * Values other than 1, 4 and 9 still work: getData gives them the type-1 title, while
     * getQuestion and refreshView treat them like the non-1, non-4 branch (for example, type 7
     * fetches the pre-work question URL).
     */
    private int type; // 1 继续教育 4 教练员再教育 9 教练员岗前培训
    /**
     * Latest statistics from loadData; it stays null until the first successful response, and
     * every button handler checks it, so taps made before that response do nothing.
     */
    private EducationScheduleBean bean;
    /**
     * Replaced on each successful getQuestion and passed as the same list object to initData,
     * which renumbers it in place.
     */
    private ArrayList<QuestionBean> allQuestions;
    /**
     * Taken from the question response and added to the exam intent only when non-null.
     */
    private String studentID;
    @BindView(R.id.tv_home_education_tips)
    TextView tv_home_education_tips;
    @BindView(R.id.tv_home_education)
    TextView tv_home_education;
    @BindView(R.id.tv_home_education_jieduan)
    TextView tv_home_education_jieduan;
    @BindView(R.id.tv_home_education_prove)
    TextView tv_home_education_prove;
    @BindView(R.id.tv_home_education_guide)
    TextView tv_home_education_guide;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * A RESULT_OK return for this request code sends onActivityResult straight into exam(), so
     * finishing the video list leads on to the exam.
     */
    private final int REQUEST_VIDEO_LIST = 12;

    @Override
    protected void initListener() {
    }

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
    }

    @Override
    public void getData() {
        // Defaults to 1 when the extra is missing, so the screen then behaves as the type-1
        // course.
        type = getIntent().getIntExtra("type", 1);
        // Only types 4 and 9 hide the proof and guide buttons; INVISIBLE keeps their layout space,
        // so the remaining buttons do not shift.
        if (type == 1) {
            title_view.setCenterText("继续教育");
        } else if (type == 4 || type == 9) {
            tv_home_education_prove.setVisibility(View.INVISIBLE);
            tv_home_education_guide.setVisibility(View.INVISIBLE);
            if (type == 4) {
                title_view.setCenterText("教练员再教育");
            } else {
                title_view.setCenterText("教练员岗前培训");
            }
        } else {
            title_view.setCenterText("继续教育");
        }
    }

    /**
     * True by default, so each onResume reloads the statistics; showGetPhotoDialog clears it so
     * that returning from the camera or gallery does not trigger loadData, and a successful
     * uploadStudyImage sets it back.
     */
    private boolean isToLoad = true;

    /**
     * 获取首页继续教育学习统计
     */
    private void loadData() {
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog();

        Map<String, String> maps = new HashMap<>();
        // The category is sent as the string form of type, e.g. "4" for type 4.
        maps.put("category", type + "");

        HttpUtils.post(HttpConfig.getInstance().EDUCATION_STUDY_STATISTICS, maps, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject responseObj) throws JSONException, ParseException {

                // On success the "data" field is parsed into bean and the screen is redrawn; on
                // failure the server's msg is shown and the previous bean, if any, is kept.
                if (isSucceed(responseObj)) {
                    bean = AbJsonUtil.fromJson(responseObj.optString("data"), EducationScheduleBean.class);
                    refreshView();
                } else {
                    ToastUtil.showShort(context, responseObj.optString("msg"));
                }
                // Dismissed only after refreshView, so the loading dialog stays up while the views
                // are filled.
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
     * 刷新界面
     */
    private void refreshView() {
        // Returns without touching the views when parsing produced no bean.
        if (bean != null) {
            // The photo prompt appears only for type 4, and not at status 2, because not-enrolled
            // learners are sent to the enrollment screens instead.
            if (type == 4 && bean.getStatus() != 2 && TextUtils.isEmpty(bean.getStudyImage())) {
                //未采集学习照片
                showFaceDialog();
            }
            // toUpdateView reads bean.getStatus(), so it has to run inside the null check.
            toUpdateView();

            // This label is overwritten below for every type except 1, so only type 1 shows the
            // server's study type or the not-certified text.
            if (TextUtils.isEmpty(bean.getStudyType())) {
                tv_home_education.setText("学习类型：" + "未认证");
            } else {
                tv_home_education.setText("学习类型：" + bean.getStudyType());
            }
            if (type == 1) {
                // Worked example: 12 completed hours out of 24 renders as "已学12学时，全部24学时".
                tv_schedule.setText("已学" + bean.getHaveCompleteCount() + "学时，全部" + bean.getNeedAllCount() + "学时");
            } else if (type == 4) {
                tv_home_education.setText("学习类型：教练员");
                // The tips dialog is shown only when the server sends dialog tips, and isFirst
                // limits it to once per activity instance, even though refreshView runs on every
                // resume.
                if (bean.getDialogTipsArr() != null) {
                    //弹窗提示
                    if (isFirst) {
                        isFirst = false;
                        CommonDialog dialog = new CommonDialog(context);
                        dialog.setTitle(bean.getDialogTipsArr().getTitle());
                        bean.getDialogTipsArr().getContentString(dialog.getContent());
                        dialog.setConfirmText("确认");
                        dialog.show(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                tv_schedule.setText("已学" + bean.getHaveCompleteCount() + "学时，全部" + bean.getNeedAllCount() + "学时");
            } else {
                tv_home_education.setText("学习类型：教练员岗前培训");
                tv_schedule.setText("已学" + bean.getHaveCompleteCount() + "学时，全部" + bean.getNeedAllCount() + "学时");
            }
            // HTML notice text takes priority over the plain notice; the hint view is hidden only
            // when both are empty.
            if (Tool.getInstance().isNotEmpty(bean.getStudyNoticeHtml())) {
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setText(Html.fromHtml(bean.getStudyNoticeHtml()));
            } else if (TextUtils.isEmpty(bean.getStudyNotice())) {
                tv_hint.setVisibility(View.GONE);
            } else {
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setText(bean.getStudyNotice());
            }
        }
    }

    /**
     * 更新UI
     */
    public void toUpdateView() {

        // user_id is re-read from the session on each call, so a logout made on another screen
        // shows up here on the next refresh.
        user_id = CEApplication.instance.getSession().get("user_id", "");
        // With no stored user_id, the not-logged-in tip is shown whatever the server status is.
        if (!Tool.getInstance().isNotEmpty(user_id)) {
            // 未登录
            tv_home_education_tips.setText(getResources().getString(R.string.home_tips_nologin));
            tv_home_education_jieduan.setVisibility(View.GONE);
        } else {
            // Only type 1 has three study phases (statuses 5 to 7) shown in the phase label; the
            // other types give statuses 4 and 5 their own wording and have no cases for 6 to 8, so
            // those fall to the default tip.
            if (type == 1) {
                switch (bean.getStatus()) {
                    // Status 1 only shows a toast and leaves the tip text and phase label as they
                    // were set before.
                    case 1: // 登录过期
                        ToastUtil.showShort(context, "登录已过期，请重新登录");
                        break;
                    case 2: // 未报名
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_nostudent));
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    case 3: // 未开班
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_noclass));
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    case 4: // 未考试
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_donttest));
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    // Statuses 5, 6 and 7 share the normal tip and differ only in the phase label:
                    // first, second and third phase.
                    case 5:
                        // 正常状态 -- 第一阶段
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_normal));
                        tv_home_education_jieduan.setVisibility(View.VISIBLE);
                        tv_home_education_jieduan.setText("第一阶段");
                        break;
                    case 6:
                        // 正常状态 -- 第二阶段
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_normal));
                        tv_home_education_jieduan.setVisibility(View.VISIBLE);
                        tv_home_education_jieduan.setText("第二阶段");
                        break;
                    case 7:
                        // 正常状态 -- 第三阶段
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_normal));
                        tv_home_education_jieduan.setVisibility(View.VISIBLE);
                        tv_home_education_jieduan.setText("第三阶段");
                        break;
                    case 8:
                        // 已考试
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_tohuanzheng));
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    case 9:
                        //未提交
                        tv_home_education_tips.setText("您的资料还未通过审核，详情请前往学员信息查看");
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    default:
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_default));
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                }
            } else {
                // The branch used for every type other than 1.
                switch (bean.getStatus()) {
                    case 1:// 登录过期
                        ToastUtil.showShort(context, "登录已过期，请重新登录");
                        break;
                    case 2:// 未报名
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_nostudent));
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    case 3:// 未开班
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_noclass));
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    case 4:// 已学完，未考试
                        tv_home_education_tips.setText("您已经学完课程，快去考试吧！");
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    case 9:// 未提交
                        tv_home_education_tips.setText("您的资料还未通过审核，详情请前往学员信息查看");
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    case 5: // 正常状态 -- 未学完
                        tv_home_education_tips.setText("您还有未学完课程，请尽快学完参加考试吧！");
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                    default:
                        tv_home_education_tips.setText(getResources().getString(R.string.home_tips_default));
                        tv_home_education_jieduan.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * ButterKnife binds these five view ids to this handler.
     */
    @OnClick({R.id.tv_home_education_study, R.id.tv_home_education_complete, R.id.tv_home_education_exam,
            R.id.tv_home_education_prove, R.id.tv_home_education_guide})
    public void onClick(View v) {

        // user_id is refreshed before any checkLogin call below.
        user_id = CEApplication.instance.getSession().get("user_id", "");

        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_home_education_study:
                // 学习
                if (checkLogin() && bean != null) {
                    switch (bean.getStatus()) {
                        // Statuses 2 and 9 send type 1 to the work authentication screen, and
                        // coach types to the coach authentication or coach info screen with type
                        // passed along.
                        case 2:// 未报名
                            if (type == 1) {
                                //跳到认证界面
                                startActivity(WorkAutActivity.class);
                            } else {
                                //是教练，跳到教练认证界面
                                startActivity(type, CoachAutActivity.class);
                            }
                            break;
                        case 3:// 未开班
                            // A type 4 learner without a study photo is prompted to collect one
                            // before being pointed to the course centre.
                            if (type == 4 && TextUtils.isEmpty(bean.getStudyImage())) {
                                //未采集学习照片
                                showFaceDialog();
                            } else {
                                showDialog("您还没有课程可以学习，先去课程中心看看吧", "前往",
                                        CurriculumActivity.class, type, 0);
                            }
                            return;
                        case 8:// 已考试
                            // cls is null here, so confirming opens no screen; the dialog only
                            // shows the server's exam-complete tips.
                            showDialog(bean.getExamCompleteTips(), "确定", null, type, 0);
                            break;
                        case 9://未提交
                            if (type == 1) {
                                //跳到认证界面
                                startActivity(WorkAutActivity.class);
                            } else {
                                //是教练，跳到教练信息界面
                                startActivity(type, CoachInfoActivity.class);
                            }
                            break;
                        default: // 学习
                            // A type 4 learner without a photo is prompted again; otherwise the
                            // video list opens for a result, so that a RESULT_OK return goes on to
                            // exam().
                            if (type == 4 && TextUtils.isEmpty(bean.getStudyImage())) {
                                //未采集学习照片
                                showFaceDialog();
                            } else {
                                bundle = new Bundle();
                                bundle.putInt("type", type);
                                startActivityForResult(bundle, VideoListActivity.class, REQUEST_VIDEO_LIST);
                            }
                            break;
                    }
                }
                break;
            case R.id.tv_home_education_exam:
                // 考试
                exam();
                break;
            case R.id.tv_home_education_complete: {
                // 完成度
                if (checkLogin() && bean != null) {
                    switch (bean.getStatus()) {
                        case 2:// 未报名
                            if (type == 1) {
                                //跳到认证界面
                                startActivity(WorkAutActivity.class);
                            } else {
                                //是教练，跳到教练认证界面
                                startActivity(type, CoachAutActivity.class);
                            }
                            break;
                        case 9://未提交
                            if (type == 1) {
                                //跳到认证界面
                                startActivity(WorkAutActivity.class);
                            } else {
                                //是教练，跳到教练信息界面
                                startActivity(type, CoachInfoActivity.class);
                            }
                            break;
                        default:
                            // For type 4 coaches flagged by getIsFoShanCoach, certify tips are
                            // shown instead of the completion screen; the Handler posts to the
                            // main thread's looper and closes the dialog after 5000 ms.
                            if (type == 4 && bean.getIsFoShanCoach()) {
                                //佛山教练
                                CommonDialog dialog = new CommonDialog(context, bean.getCertifyTips());
                                dialog.setTitle("温馨提示");
                                dialog.setConfirmText("我知道了");
                                dialog.setConfirmTextColor(R.color.text_green);
                                dialog.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 5000);
                            } else {
                                // Opened for a result with REQUEST_GRADUATION, so a RESULT_OK
                                // return continues into exam().
                                Intent intent = new Intent(context, GraduationImageActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("studyType", bean.getStatus());
                                startActivityForResult(intent, REQUEST_GRADUATION);
                            }
                            break;
                    }
                }
            }
            break;
            case R.id.tv_home_education_prove: {
                // 证明
                if (checkLogin() && bean != null) {
                    switch (bean.getStatus()) {
                        case 2:// 未报名
                            if (type == 1) {
                                //跳到认证界面
                                startActivity(WorkAutActivity.class);
                            } else {
                                //是教练，跳到教练认证界面
                                startActivity(type, CoachAutActivity.class);
                            }
                            break;
                        case 9://未提交
                            if (type == 1) {
                                //跳到认证界面
                                startActivity(WorkAutActivity.class);
                            } else {
                                //是教练，跳到教练信息界面
                                startActivity(type, CoachInfoActivity.class);
                            }
                            break;
                        default:
                            // Same target screen as the completion button but with isProve set,
                            // and opened without waiting for a result.
                            Intent intent = new Intent(context, GraduationImageActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("isProve", true);
                            intent.putExtra("studyType", bean.getStatus());
                            startActivity(intent);
                            break;
                    }
                }
                break;
            }
            case R.id.tv_home_education_guide: {
                // 新手指引
                startActivity(NoviceGuidenceActivity.class);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shared by the exam button and by returns from the video list or graduation screen; the
     * FoShan coach check comes before the status switch, so those coaches see the tips at any
     * status.
     */
    private void exam() {
        if (checkLogin() && bean != null) {
            if (type == 4 && bean.getIsFoShanCoach()) {
                //佛山教练
                CommonDialog dialog = new CommonDialog(context, bean.getExamNotBuyTips());
                dialog.setTitle("温馨提示");
                dialog.setConfirmText("我知道了");
                dialog.setConfirmTextColor(R.color.text_green);
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 5000);
            } else {
                switch (bean.getStatus()) {
                    case 2:// 未报名
                        if (type == 1) {
                            //跳到认证界面
                            startActivity(WorkAutActivity.class);
                        } else {
                            //是教练，跳到教练认证界面
                            startActivity(type, CoachAutActivity.class);
                        }
                        break;
                    case 3:// 未开班
                        if (type == 4 && TextUtils.isEmpty(bean.getStudyImage())) {
                            //未采集学习照片
                            showFaceDialog();
                        } else {
                            showDialog("您还没有课程可以学习，先去课程中心看看吧", "前往",
                                    CurriculumActivity.class, type, 0);
                        }
                        return;
                    case 8:// 已考试
                        showDialog(bean.getExamCompleteTips(), "确定", null, type, 0);
                        break;
                    case 9://未提交
                        if (type == 1) {
                            //跳到认证界面
                            startActivity(WorkAutActivity.class);
                        } else {
                            //是教练，跳到教练信息界面
                            startActivity(type, CoachInfoActivity.class);
                        }
                        break;
                    default: // 考试
                        // Any status not handled above loads the exam questions.
                        getQuestion();
                        break;
                }
            }
        }

    }

    /**
     * The type parameter shadows the field. A tag of 0 starts the target screen plainly, and any
     * other tag is used as the request code; every call in this file passes 0.
     */
    private void showDialog(String message, String confirmText, final Class cls,
                            final int type, final int tag) {
        final CommonDialog dialog = new CommonDialog(context, message);
        dialog.setTitle("温馨提示");
        dialog.setConfirmText(confirmText);
        dialog.showCancel();
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (cls == null) {
                    return;
                }
                Intent intent = new Intent(context, cls);
                intent.putExtra("type", type);
                // isProve is added only for type 1.
                if (type == 1) {
                    intent.putExtra("isProve", true);
                }
                // bean is read when the user confirms, not when the dialog is built, so a reload
                // in between changes the status that is passed.
                intent.putExtra("studyType", bean.getStatus());
                if (tag == 0) {
                    startActivity(intent);
                } else {
                    startActivityForResult(intent, tag);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the statistics on every return to the screen unless the photo flow has cleared
        // isToLoad.
        if (isToLoad) {
            loadData();
        }
    }

    /**
     * 获取题目
     */
    public void getQuestion() {
        String url;
        // URL by type: 1 uses the general exam, 4 the coach exam, and anything else the pre-work
        // coach exam.
        if (type == 1) {
            url = HttpConfig.getInstance().EXAM_QUESTION;
        } else if (type == 4) {
            url = HttpConfig.getInstance().COACH_EXAM_QUESTION;
        } else {
            url = HttpConfig.getInstance().COACH_EXAM_QUESTION_PRE_WORK;
        }
        showLoadingDialog();

        HttpUtils.post(url, new HttpCallBack() {

            @Override
            public void onResponse(JSONObject responseObj) throws JSONException, ParseException {
                // Success is judged here by code 200 in the response itself, not by isSucceed.
                if (responseObj.optInt("code") == 200) {
                    JSONObject dataObj = responseObj.optJSONObject("data");
                    studentID = dataObj.optString("studentID");
                    allQuestions = AbJsonUtil.fromJson(dataObj.optString("questionList"),
                            new TypeToken<ArrayList<QuestionBean>>() {
                            });
                    // takePhotoType falls back to 1 when the response omits it.
                    int takePhotoType = dataObj.optInt("takePhotoType", 1);
                    // A missing or empty question list shows a load-failure toast, and no exam
                    // screen is opened.
                    if (allQuestions != null && allQuestions.size() > 0) {
                        initData(allQuestions, takePhotoType);
                    } else {
                        ToastUtil.showShort(context, "加载考试题目失败");
                    }
                } else {
                    ToastUtil.showShort(context, responseObj.optString("msg"));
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
     * Request code for the graduation image screen opened from the completion button.
     */
    private final int REQUEST_GRADUATION = 13;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled or failed result leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_VIDEO_LIST || requestCode == REQUEST_GRADUATION) {
                //从视频列表或图片页返回后进入考试
                exam();
            } else if (requestCode == REQUEST_CHOOSE) {
                // The picked image's content Uri is resolved to a file path by querying the
                // MediaStore DATA column on its first row.
                Uri uri = data.getData();
                String[] urIs = {MediaStore.Images.Media.DATA};
                Cursor localCursor = getContentResolver().query(uri, urIs, null, null, null);
                localCursor.moveToFirst();
                String photo = localCursor.getString(localCursor.getColumnIndex(urIs[0]));
                localCursor.close();
                compressionImage(new File(photo));
            } else if (requestCode == REQUEST_CAMERA) {
                // The camera result carries the photo file in the "imgfile" extra, and it is
                // compressed only when the read/write permission check passes.
                File imgFile = (File) data.getSerializableExtra("imgfile");
                if (PermissionUtils.checkReadWrite(EducationActivity.this)) {
                    compressionImage(imgFile);
                }
            }

        }
    }


    /**
     * 开始答题，初始化题目
     *
     * @param takePhotoType 拍照交卷类型
     */
    private void initData(ArrayList<QuestionBean> allQuestions, int takePhotoType) {

        // Numbers each question from 1 upward and sets its status to 1 before handing the list
        // over; for example, three questions get sequences 1, 2 and 3. Because the list is the
        // same object as the field, the field is changed too.
        if (allQuestions != null && allQuestions.size() > 0) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);

            Iterator<QuestionBean> iterator = allQuestions.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                QuestionBean questionBean = iterator.next();
                questionBean.setSequence(++i);
                questionBean.setStatus(1);
            }
            intent.putExtra("type", type);
            if (studentID != null) {
                intent.putExtra("studentID", studentID);
            }
            // The exam screen receives type, takePhotoType and the numbered questions, and also
            // studentID when the response contained one.
            intent.putExtra("takePhotoType", takePhotoType);
            intent.putParcelableArrayListExtra("allQuestions", allQuestions);
            startActivity(intent);
        }
    }

    /**
     * Request codes handled in onActivityResult for photos picked from the gallery or taken by the
     * camera.
     */
    private final int REQUEST_CHOOSE = 1001;
    private final int REQUEST_CAMERA = 1000;

    /**
     * Kept as a field so that the confirm listener can dismiss this dialog.
     */
    private CommonDialog faceDialog;

    private void showFaceDialog() {
        faceDialog = new CommonDialog(context, "请先完成本人学习照片采集");
        faceDialog.showCancel();
        faceDialog.setConfirmText("确认");
        faceDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                //暂不采集
            }
        });
        faceDialog.show(new CommonDialog.OnConfirm2Listener() {
            @Override
            public boolean onConfirm() {
                // Confirming replaces this prompt with the photo source chooser.
                faceDialog.dismiss();
                showGetPhotoDialog();
                return false;
            }
        });
    }

    private void showGetPhotoDialog() {
        // Cleared before the chooser opens, so that coming back from the camera or gallery does
        // not reload the statistics and show the prompt again in the middle of the upload.
        isToLoad = false;
        GetPhotoDialog dialog = new GetPhotoDialog(EducationActivity.this);
        dialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {

            @Override
            public void onCameraClick(File file) {
                // Stores the file handed back by the dialog's camera callback in the imageFile
                // field.
                imageFile = file;
            }
        });
        dialog.show();
    }

    /**
     * 压缩图片
     *
     * @param file
     */
    private void compressionImage(File file) {
        // The loading dialog started here stays up through compression and upload; it is dismissed
        // on compression failure or in either upload callback.
        showLoadingDialog();
        ImageUtils.compressionImage(context, file, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File imageFile) {
                if (imageFile != null) {
                    uploadImage(imageFile);
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file) {
        // The compressed file is uploaded under the "daily_student" argument, and the returned
        // path is then reported to the server.
        ImageUtils.uploadImage(this, file, "daily_student", new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String imagePath, String localId) {
                // The server path of the uploaded image is submitted as the learner's study photo.
                uploadStudyImage(imagePath);
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 提交学习照片
     *
     * @param imagePath
     */
    private void uploadStudyImage(String imagePath) {
        Map<String, String> params = new HashMap<>();
        params.put("study_image", imagePath);
        HttpUtils.post(HttpConfig.getInstance().COACH_UPDATESTUDYIMAGE, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject responseObj) throws JSONException, ParseException {
                // After a code 200 response the statistics are reloaded, so refreshView sees the
                // new study image and stops prompting, and isToLoad is restored for later resumes.
                if (responseObj.optInt("code") == 200) {
                    loadData();
                    isToLoad = true;
                }
                // The server's msg is shown for both success and failure.
                ToastUtil.showShort(context, responseObj.optString("msg"));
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

    @Override
    protected int getLayoutId() {
        // Layout that supplies the views bound by @BindView above.
        return R.layout.activity_education;
    }

    protected File imageFile; // 拍照生成的图片文件
    /**
     * Guards the type 4 tips dialog in refreshView so it is shown at most once while this activity
     * lives.
     */
    private boolean isFirst = true;
}
