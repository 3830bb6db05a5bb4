/*
 * Runs one question session over a ViewPager of question pages and a grid directory that slides
 * down from the top. The session can be order or chapter practice, a timed exam, a wrong-question
 * review or a read-only paper. initView reads the intent, builds the preference key for the last
 * answered position and may ask for face identification. getData then fills allQuestion from
 * intent extras, the local question database or an HTTP post, and refreshView binds both adapters
 * and either starts the exam countdown or jumps to the saved position. Each answer comes back
 * through selected, which updates the counters, local records and buffered VIP upload; toHandOver
 * turns the statuses into id lists, may first demand a signature, and posts them to a URL chosen
 * by type, studyType and listType.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.activity.more.SignatureActivity;
import com.velmelia.eSchool.adapter.QuestionDetailGridViewAdapter;
import com.velmelia.eSchool.adapter.QuestionDetailViewPagerAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.ExamResultBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.bean.TwoKindsExamBean;
import com.velmelia.eSchool.database.AllQuestionDataBaseUtil;
import com.velmelia.eSchool.database.QuestionRecordTableUtil;
import com.velmelia.eSchool.database.WrongQuestionRecordTableUtil;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.CustomDialog;
import com.velmelia.eSchool.fragment.OneQuestionFragment;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.FaceManager;
import com.velmelia.eSchool.util.PostFaceManage;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.ShadowFrameLayout;
import com.velmelia.eSchool.view.TitleView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * allQuestion is the one list shared by the pager adapter, the grid adapter, the right and wrong
 * counters, the local records and the hand-over, so every index used below is an index into it.
 */
public class QuestionDetailActivity extends BaseSkipActivity
        implements OneQuestionFragment.OptionSelectedListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 100 for the
     * face or camera check, 101 for the signature pad.
     */
    public static final int CAMERA_TEST_TAG = 100;
    public static final int REQUEST_SIGNATURE = 101;
    //进度条布局高度
    private int positionY_show = 95;
    //进度条高度
    private int GridView_Height = 0;
    //动画执行前坐标
    private float positionY;
    //动画执行后坐标（和positionY_show对应）
    private int positionY_dismiss = 0;
    //当前目录显示状态
    boolean gridViewIsShowing = false;

    /**
     * Duration in ms shared by the slide and the shadow fade, so both end together.
     */
    private long animationTime = 200;
    @BindView(R.id.ll_gv_parent)
    LinearLayout llGvParent;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.shadow)
    FrameLayout shadow;
    @BindView(R.id.ll_exam_checkque)
    LinearLayout llExamCheckQue;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;
    @BindView(R.id.tv_wrong_num)
    TextView tv_wrong_num;
    @BindView(R.id.tr_clean)
    View tr_clean;
    @BindView(R.id.tv_clean)
    View tv_clean;
    @BindView(R.id.iv_up_grid)
    View iv_up_grid;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.shadowGroup)
    ShadowFrameLayout shadowGroup;

    @BindView(R.id.ll_right_and_wrong)
    LinearLayout ll_right_and_wrong;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_exam_timetips)
    TextView tv_exam_time_tips;

    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;
    /**
     * Layout params for llGvParent, built in refreshView once the grid height is known; both slide
     * animations set their final top margin on this object when they end.
     */
    private RelativeLayout.LayoutParams feetViewLp;
    private QuestionDetailGridViewAdapter gridViewAdapter;
    private ArrayList<QuestionBean> allQuestion;

    /**
     * Mode of the whole screen; the LIST_TYPE_* values below drive the title, loading, timing,
     * saving and hand-over URL. DEFAULT, EXAM and POST_EXAM are handled as exams everywhere in
     * this class.
     */
    private int listType;
    public static final int LIST_TYPE_DEFAULT = 0;
    public static final int LIST_TYPE_INORDER = 1;
    public static final int LIST_TYPE_CHAPTER = 2;
    public static final int LIST_TYPE_EXAM = 3;
    public static final int LIST_TYPE_POST_INORDER = 4;
    public static final int LIST_TYPE_CHECK_WRONG = 8;
    public static final int LIST_TYPE_LOOK_MY_TEST = 9;
    public static final int LIST_TYPE_POST_EXAM = 10;
    public static final int LIST_TYPE_POST_SPECIAL = 11;
    public static final int LIST_TYPE_VIP = 12;
    private int questionChoiceType;
    private String specialName;
    private int takePhotoType;
    private int studyType;
    private String tableType;
    private String areaType;//考试类型代码：全国题为1，地方题为2
    private String studentID;
    private String classID;
    private int type;

    /**
     * Number of questions at status 3 (right) and status 2 (wrong); rebuilt from the list in
     * refreshView and moved by status transitions in selected.
     */
    protected int iRight = 0;
    protected int iWrong = 0;

    /**
     * Exam length in ms, 45 minutes unless getData reads another length from the intent.
     */
    private long examTime = 45 * 60 * 1000;
    /**
     * Ticks counted by the exam countdown; with the 1000 ms interval set in refreshView each tick
     * is one second, and the total is sent as use_time.
     */
    private int useTime = 0;
    private CountDownTimer timer;
    private CountDownTimer twoClassTimer;
    /**
     * gather_image and water_image come back from the camera or face check and go into the
     * hand-over only when non-null; signature_image is null until the signature pad returns, which
     * gates toHandOver for types 2, 4, 9 and 801.
     */
    private String gather_image;
    private String water_image;
    private String signature_image;
    /**
     * Preference key for the last answered position; lastDone is the value read under it when the
     * screen opens, 0 when nothing was saved.
     */
    private String lastDoneType;
    private int lastDone;
    private TwoKindsExamBean twoKindsExamBean;//二类考试相关信息

    private boolean isExam;

    @BindView(R.id.title_view)
    TitleView title_view;

    @BindView(R.id.tv_question_progress)
    TextView tvQuestionProgress;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds whichever face or signature dialog is currently open, so onActivityResult can dismiss
     * it on return.
     */
    private CommonDialog faceDialog;

    @Override
    public void initView() {
        // All extras are read up front because getData, both loaders and toHandOver depend on
        // them; a missing tableType becomes an empty string so it adds nothing to the key built
        // below.
        studentID = getIntent().getStringExtra("studentID");
        specialName = getIntent().getStringExtra("specialName");
        tableType = getIntent().getStringExtra("tableType");
        areaType = getIntent().getStringExtra("areaType");

        if (tableType == null) {
            tableType = "";
        }

        studyType = getIntent().getIntExtra("study_type", 1);
        type = getIntent().getIntExtra("type", 0);
        classID = getIntent().getStringExtra("classID");
        listType = getIntent().getIntExtra("list_type", 0);
        questionChoiceType = getIntent().getIntExtra("question_choice_type", 1);

        // user_id leads the expression, so the numbers are appended as digits: with studyType 1,
        // listType 1, questionChoiceType 1 and an empty tableType the key is user_id followed by
        // "111".
        lastDoneType = user_id + studyType + listType + questionChoiceType + tableType;

        //按区域代码areaType区分做题记录
        if (type == 11
                || type == 12) {
            lastDoneType += areaType;
        }

        //获取上次做题位置
        lastDone = SharedPreferencesUtils.get(lastDoneType, 0);
        twoKindsExamBean = (TwoKindsExamBean) getIntent().getSerializableExtra("twoKindsExamBean");

        PostFaceManage.init(QuestionDetailActivity.this);
        // The assignment is the left operand, so takePhotoType is set on every path before the
        // other tests run; a value of 2 or face check type 3 loads the SDK license.
        if ((takePhotoType = getIntent().getIntExtra("takePhotoType", 0)) == 2 || PostFaceManage.getFaceCheckType() == 3) {// SDK人脸识别
            FaceManager.initLicense(context);
        } else if (CEApplication.isNewTwoClass && twoKindsExamBean != null && twoKindsExamBean.getTakePhotoMethod() == 2) {
            FaceManager.initLicense(context);
        }

        // Only the DEFAULT mode skips starting PostFaceManage.
        if (listType != LIST_TYPE_DEFAULT) {
            PostFaceManage.start(QuestionDetailActivity.this);
        }

        // Exam modes hide the right and wrong counters, ask before leaving through the title's
        // left button and hand in through its right button.
        if (listType == LIST_TYPE_DEFAULT || listType == LIST_TYPE_EXAM || listType == LIST_TYPE_POST_EXAM) {
            ll_right_and_wrong.setVisibility(View.GONE);
            title_view.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    CommonDialog dialog = new CommonDialog(context, "您还未交卷，确定退出吗？");
                    dialog.showCancel();
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                }
            });
            title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    // A null or empty list cannot be handed in, since toHandOver cuts a trailing
                    // comma off the joined id list; an unfinished paper needs one more
                    // confirmation.
                    if (allQuestion != null && allQuestion.size() > 0) {
                        if (allQuestionDone()) {
                            toHandOver();
                        } else {
                            CommonDialog dialog = new CommonDialog(context, "您还未做完，确定交卷吗？");
                            dialog.showCancel();
                            dialog.show(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    toHandOver();
                                }
                            });
                        }
                    } else {
                        ToastUtil.showShort(context, "题目异常，无法交卷!");
                    }
                }
            });
            // Identification is skipped for types 1 and 6 with takePhotoType 0, and for types 8
            // and 801 whose exam bean sets method 0; every other exam start asks first, and
            // declining closes the screen.
            if (listType == LIST_TYPE_DEFAULT || listType == LIST_TYPE_EXAM) {
                if ((type == 1 || type == 6) && takePhotoType == 0) {//不拍照

                } else if ((type == 8 || type == 801) && twoKindsExamBean != null && twoKindsExamBean.getTakePhotoMethod() == 0) {// "0"不拍照
                } else {
                    showFaceDialog("在线考试需要进行身份识别，请确认是否识别");
                }
            }
        } else {
            // Practice and review modes hide the hand-in button and the timer; here only the new
            // two-class flow asks for identity, and only for order or chapter practice.
            title_view.hintRightText();
            tv_exam_time_tips.setVisibility(View.GONE);
            tvExamTime.setVisibility(View.GONE);

            if (CEApplication.isNewTwoClass && twoKindsExamBean != null && twoKindsExamBean.getTakePhotoMethod() != 0) {
                if (listType == LIST_TYPE_INORDER) {
                    showFaceDialog("公共课需要进行身份识别，请确认是否识别");
                } else if (listType == LIST_TYPE_CHAPTER) {
                    showFaceDialog("专题练习需要进行身份识别，请确认是否识别");
                }
            }
        }
    }

    /**
     * Returns false at the first question still at status 1; an empty list counts as all done.
     */
    private boolean allQuestionDone() {
        for (int i = 0; i < allQuestion.size(); i++) {
            if (allQuestion.get(i).getStatus() == 1) {//未做
                return false;
            }
        }
        return true;
    }

    @Override
    public void getData() {
        // Sets the title and starts loading per mode; modes that take the list from the intent
        // call refreshView at once, the others call it when their load finishes.
        switch (listType) {
            case LIST_TYPE_INORDER:
            case LIST_TYPE_VIP:
                // For types 11 and 12 areaType must be non-null, since equals is called on it; any
                // other type, or an areaType outside 1 and 2, falls through to the VIP or default
                // title.
                if (type == 11
                        && areaType.equals("1")) {//全国
                    title_view.setCenterText("全国题");
                } else if (type == 11
                        && areaType.equals("2")) {//地方
                    title_view.setCenterText("地方题");
                } else if (type == 12
                        && areaType.equals("1")) {
                    title_view.setCenterText("公共题");
                } else if (type == 12
                        && areaType.equals("2")) {
                    title_view.setCenterText("专业题");
                } else if (listType == LIST_TYPE_VIP) {
                    title_view.setCenterText("精选VIP题");
                }else {
                    title_view.setCenterText("公共题");
                }
                tr_clean.setVisibility(View.VISIBLE);
                loadData("inorder", "");
                break;
            case LIST_TYPE_CHAPTER:
                title_view.setCenterText("专题练习");
                tr_clean.setVisibility(View.VISIBLE);
                loadData("chapter", "");
                break;
            case LIST_TYPE_DEFAULT:
            case LIST_TYPE_POST_EXAM:
                // This examTime extra is in seconds: 2700 becomes 2,700,000 ms; 0 or a missing
                // extra keeps the 45-minute default.
                allQuestion = getIntent().getParcelableArrayListExtra("allQuestions");
                int temp = getIntent().getIntExtra("examTime", 0);
                if (temp != 0) {
                    examTime = temp * 1000;
                }
                refreshView();
                break;
            case LIST_TYPE_EXAM:
                title_view.setCenterText("模拟考试");
                // This extra is in minutes, 1 when missing: 45 gives 45 * 60 * 1000 = 2,700,000
                // ms.
                examTime = getIntent().getIntExtra("exam_minute_time", 1) * 60 * 1000;
                loadExamData();
                break;
            case LIST_TYPE_POST_INORDER:
                title_view.setCenterText("顺序练习");
                loadData("inorder", "post");
                break;
            case LIST_TYPE_CHECK_WRONG:
                title_view.setCenterText("查看错题");
                // Chosen answers and statuses are cleared so each wrong question can be answered
                // again from scratch, and the counters rebuilt by refreshView start at zero.
                allQuestion = getIntent().getParcelableArrayListExtra("all_question");
                for (QuestionBean questionBean : allQuestion) {
                    questionBean.getSelectAns().clear();
                    questionBean.setStatus(1);
                }
                refreshView();
                break;
            case LIST_TYPE_LOOK_MY_TEST:
                title_view.setCenterText("试卷");
                allQuestion = getIntent().getParcelableArrayListExtra("all_question");
                refreshView();
                break;
            case LIST_TYPE_POST_SPECIAL:
                title_view.setCenterText(specialName);
                loadData("inorder", tableType);
                break;
        }
    }

    //加载考试的题
    private void loadExamData() {
        // Types 8, 11 and 12 each have their own endpoint; 11 and 12 also send areaType, under
        // area_type and target_type respectively.
        showLoadingDialog();
        //url 由type判断
        String url = "";
        Map<String, String> params = new HashMap<>();
        if (type == 8) {//二类考试
            url = HttpConfig.getInstance().TWO_KINDS_EXAM_QUESTION;
        } else if (type == 11) {//叫车
            url = HttpConfig.getInstance().CAR_HAIL_EXAM_QUESTION;
            params.put("area_type", areaType);//考试类型代码：全国题为1，地方题为2
        } else if (type == 12) {//危险品
            url = HttpConfig.getInstance().CAR_DANGEROUS_GOODS_EXAMQUESTION;
            params.put("target_type", areaType);
        }

        HttpUtils.post(url, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // The pager is filled only for code 200 with a non-empty questionList; otherwise
                // the server msg is shown and refreshView is not called.
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    allQuestion = AbJsonUtil.fromJson(data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    if (allQuestion == null || allQuestion.size() <= 0) {
                        ToastUtil.showShort(context, response.optString("msg"));
                    } else {
                        QuestionBean questionBean;
                        for (int i = 0; i < allQuestion.size(); i++) {
                            questionBean = allQuestion.get(i);
                            // Sequences are numbered from 1 in list order and every question
                            // starts unanswered at status 1; findPositionBySequence later maps a
                            // fragment's question back to its index through these numbers.
                            questionBean.setSequence(i + 1);
                            questionBean.setStatus(1);
                            Log.i("考试答案", "题目" + i + ". " + questionBean.getQuestionAnswer());
                        }
                        refreshView();
                    }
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

    //加载顺序和专题的题
    private void loadData(final String questionType, final String tableType) {
        // Types 11 and 12 fetch the list over HTTP and merge it with saved records; all other
        // types read the local question database. Both paths replace allQuestion on a background
        // thread and call refreshView on the UI thread.
        showLoadingDialog();
        if (type == 11
                || type == 12) {
            Map<String, String> params = new HashMap<>();
            String url = "";
            if (type == 11) {
                //叫车
                url = HttpConfig.getInstance().CAR_HAIL_QUESTION_List;
                params.put("area_type", areaType);
            } else if (type == 12 && listType == LIST_TYPE_VIP) {
                //危险品 精选VIP题库
                url = HttpConfig.getInstance().CAR_DANGEROUS_GOODS_QUESTION_FEATURE_INFO;
                params.put("feature_id", areaType);
            } else if (type == 12) {
                //危险品
                url = HttpConfig.getInstance().CAR_DANGEROUS_GOODS_QUESTIONLIST;
                params.put("target_type", areaType);
            } else {
                finish();
                return;
            }

            HttpUtils.post(url, params, new HttpCallBack() {
                @Override
                public void onResponse(JSONObject response) throws JSONException, ParseException {
                    if (response.optInt("code") == 200) {
                        String obj;
                        // The VIP response nests the list under data.questionList; the other
                        // responses carry it directly as data.
                        if (type == 12 && listType == LIST_TYPE_VIP) {
                            JSONObject data = response.optJSONObject("data");
                            obj = data.optString("questionList");
                        } else {
                            obj = response.optString("data");
                        }
                        allQuestion = AbJsonUtil.fromJson(obj, new TypeToken<ArrayList<QuestionBean>>() {
                        });
                        new Thread() {
                            @Override
                            public void run() {
                                QuestionRecordTableUtil mQuestionRecordTableUtil = QuestionRecordTableUtil.getInstance(QuestionDetailActivity.this);
                                // Records are stored under listType, questionChoiceType and
                                // areaType joined by underscores, for example "12_1_3", and read
                                // back so earlier answers and statuses come with the list.
                                mQuestionRecordTableUtil.initChapterQuestion(user_id, listType + "_" + questionChoiceType + "_" + areaType, 0, allQuestion);
                                allQuestion = mQuestionRecordTableUtil.getQuestionRecordList();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshView();
                                    }
                                });
                            }
                        }.start();
                    } else {
                        ToastUtil.showShort(context, response.optString("msg"));
                    }
                    // The loading dialog closes here, before the background thread finishes;
                    // refreshView runs later, once the records are read back.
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
        } else {
            new Thread() {
                @Override
                public void run() {
                    QuestionRecordTableUtil mQuestionRecordTableUtil = QuestionRecordTableUtil.getInstance(QuestionDetailActivity.this);
                    // Post modes load their records by tableType; order practice reads with study
                    // type 0 and chapter practice with the current studyType. If no branch
                    // matches, allQuestion is left as it was, and refreshView returns at once
                    // while it is still null.
                    if ((listType == LIST_TYPE_POST_INORDER || listType == LIST_TYPE_POST_SPECIAL)
                            && questionType.equals("inorder")) {
                        mQuestionRecordTableUtil.initQuestionRecord(user_id, questionType, studyType, tableType);
                        allQuestion = mQuestionRecordTableUtil.getQuestionRecordList();
                    } else if (listType == LIST_TYPE_INORDER && questionType.equals("inorder")) {
                        ArrayList questionList = AllQuestionDataBaseUtil.getInstance(context)
                                .getQuestionType(0, questionChoiceType, "");
                        mQuestionRecordTableUtil.initChapterQuestion(user_id, questionChoiceType + "", 0, questionList);
                        allQuestion = mQuestionRecordTableUtil.getQuestionRecordList();
                    } else if (listType == LIST_TYPE_CHAPTER && questionType.equals("chapter")) {
                        ArrayList questionList = AllQuestionDataBaseUtil.getInstance(context)
                                .getQuestionType(studyType, questionChoiceType, "");
                        mQuestionRecordTableUtil.initChapterQuestion(user_id, questionChoiceType + "", studyType, questionList);
                        allQuestion = mQuestionRecordTableUtil.getQuestionRecordList();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshView();
                            dismissLoadingDialog();
                        }
                    });
                }
            }.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initListener() {
        // The arrow only closes the panel; the check-questions bar toggles it according to
        // gridViewIsShowing.
        iv_up_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridViewToDismiss();
            }
        });
        llExamCheckQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gridViewIsShowing) {
                    gridViewToDismiss();
                } else {
                    gridViewToShow();
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The pager reports a 0-based page; it is shifted to the 1-based number used for
                // the progress text and the last-question toast, and shifted back for the grid
                // highlight.
                ++i;
                if (i == allQuestion.size()) {
                    ToastUtil.showShort(context, "已经到达最后一道题了");
                }
                setTitleNum(i);

                gridViewAdapter.setCurrentItem(i - 1);
                gridView.smoothScrollToPosition(i - 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Jumps without smooth scrolling, then closes the panel; grid clicks only arrive
                // while the panel is fully shown, since only the end of the show animation enables
                // the grid.
                setViewPagerCurrentItem(position, 0,false);
                gridViewToDismiss();
            }
        });
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(v.getContext());
                dialog.setCustomStyle(
                        "温馨提示",
                        "您确定要清空当前做题记录并重新开始么？",
                        "取消",
                        "清空",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets the saved position so the next opening starts at the
                                // first question.
                                SharedPreferencesUtils.put(lastDoneType, 0);
                                showLoadingDialog();
                                new Thread() {
                                    @Override
                                    public void run() {
                                        QuestionBean q;
                                        // Every record is rewritten as unanswered with an empty
                                        // answer on a worker thread; the UI reset waits in
                                        // runOnUiThread until all of them are written.
                                        for (int i = 0; i < allQuestion.size(); i++) {
                                            q = allQuestion.get(i);
                                            q.setSelectAnsStr("");
                                            q.setStatus(1);
                                            QuestionRecordTableUtil.getInstance(context)
                                                    .addAQuestionRecord(q.getSequence(), q.getQuestionID(), 1, "");
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoadingDialog();
                                                iRight = iWrong = 0;
                                                tv_right_num.setText("" + iRight);
                                                tv_wrong_num.setText("" + iWrong);
                                                setViewPagerCurrentItem(0, 0,false);
                                                gridViewToDismiss();
                                                // Sends any buffered VIP answers before the session
                                                // starts over.
                                                saveRecord();
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                }.start();
                            }
                        }
                );
                dialog.show();
            }
        });
    }

    /**
     * 点击后查看答题情况刷新ui
     */
    private void refreshView() {

        // Nothing is bound while the list is null or empty, so the adapters, the panel params and
        // the countdown exist only for a loaded list.
        if (allQuestion == null || allQuestion.size() <= 0) return;

        setTitleNum(1);

        //计算正确和错误的
        iRight = 0;
        iWrong = 0;

        if (allQuestion != null && allQuestion.size() > 0) {
            // Counters are rebuilt from the statuses, so a list loaded with saved records shows
            // its earlier results: statuses 3, 3 and 2 give 2 right and 1 wrong.
            for (QuestionBean qb : allQuestion) {
                if (qb.getStatus() == 3) {
                    iRight++;
                } else if (qb.getStatus() == 2) {
                    iWrong++;
                }
            }
        }
        tv_right_num.setText("" + iRight);
        tv_wrong_num.setText("" + iWrong);

        // Replaces the pager's internal scroller so every page change takes 1000 ms, smooth or
        // not.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(viewPager);
        QuestionDetailViewPagerAdapter adapter = new QuestionDetailViewPagerAdapter(getSupportFragmentManager(), allQuestion);
        viewPager.setAdapter(adapter);

        gridViewAdapter = new QuestionDetailGridViewAdapter(this);
        gridViewAdapter.setData(allQuestion);
        gridView.setAdapter(gridViewAdapter);
        // The grid starts disabled because the panel starts hidden.
        gridView.setEnabled(false);

        // Must run before feetViewLp is built, because it sets GridView_Height; its dismiss
        // animation is posted, and feetViewLp is read only when that animation ends, after the
        // assignment below.
        calculateDirectoryHeight();

        feetViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Tool.getInstance().dip2px(QuestionDetailActivity.this, GridView_Height));

        if (listType == LIST_TYPE_DEFAULT || listType == LIST_TYPE_EXAM || listType == LIST_TYPE_POST_EXAM) {
            toCountDownTime(examTime, 1000);
        } else {
            // Practice modes restore the saved position: lastDone is passed as a sequence number
            // with answer true, so the pager moves without smooth scroll to the question after the
            // one with that sequence.
            if (lastDone != 0) {
                selectedToNextItem(true,lastDone,false);
                gridView.smoothScrollToPosition(lastDone);
                ToastUtil.showShort(QuestionDetailActivity.this, "已默认回到上次答题位置");
            }
        }
    }

    /**
     * 计算目录（gridview）高度
     */
    private void calculateDirectoryHeight() {
        // Number of 58 dp rows that fit between the 95 dp top margin and the bottom of the screen.
        int mDvMaxHeight = (int) ((ScreenInfo.HEIGHT - ScreenInfo.dp2px(positionY_show)) / ScreenInfo.dp2px(58));
        // Seven questions per row, rounded up: 30 questions give 4 full rows plus a partial one, 5
        // rows.
        int row = allQuestion.size() / 7;
        if (allQuestion.size() % 7 > 0) {
            row += 1;
        }
        // With 5 rows under the limit the height is 5 * 58 + 24 = 314 dp and the hidden margin 95
        // - 314 = -219 dp; when the rows reach the limit, one row fewer than the limit is used for
        // the height.
        if (row >= mDvMaxHeight) {//超屏
            GridView_Height = (mDvMaxHeight - 1) * 58 + 24;//24 spce_5+spce_2
        } else {
            GridView_Height = row * 58 + 24;//24 spce_5+spce_2
        }
        positionY_dismiss = positionY_show - GridView_Height;
        // Moves the panel to its hidden position for the new height.
        gridViewToDismiss();
    }

    /**
     * One extra second is added to the duration and subtracted from the shown time, so the first
     * tick shows the full length: 45 minutes run 2,701,000 ms and first show the time for
     * 2,700,000 ms.
     */
    private void toCountDownTime(long examTime, long time) {
        //考试计时
        timer = new CountDownTimer(examTime + 1000, time) {

            @Override
            public void onTick(long millisUntilFinished) {
                // useTime only counts while the time view exists; it is the elapsed seconds
                // reported at hand-in.
                if (tvExamTime != null) {
                    useTime++;
                    tvExamTime.setText(Tool.getInstance().formatTime(millisUntilFinished - 1000));
                }
            }

            @Override
            public void onFinish() {
                // When time runs out the paper is handed in as it stands, unanswered questions
                // included.
                ToastUtil.showShort(context, "考试时间结束，交卷啦！");
                toHandOver();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers keeps their onFinish from handing in or opening a dialog after
        // the screen is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (twoClassTimer != null) {
            twoClassTimer.cancel();
            twoClassTimer = null;
        }
    }

    /**
     * 触摸时候调用
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined. A touch above or below the panel while it is open closes
        // it and the event is not dispatched, so that tap does nothing else; with the panel closed
        // the intercept flag is cleared and the event dispatches normally.
        int[] listViewLocation = new int[2];
        llGvParent.getLocationInWindow(listViewLocation);
        boolean ishidden = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int isexsitinlv = isTouchGridViewParent(ev.getX(), ev.getY());
            if (isexsitinlv == 2 || isexsitinlv == 3) {//触摸的不是进度条布局
                //判断当前布局是隐藏还是显示的，如果是显示的消失掉
                if (positionY == Tool.getInstance().dip2px(QuestionDetailActivity.this, positionY_show)) {
                    ishidden = true;
                    shadowGroup.setIsIntercept(true);
                    gridViewToDismiss();
                } else {
                    ishidden = false;
                    shadowGroup.setIsIntercept(false);
                }
            }
        }
        return ishidden ? false : super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否触摸进度条布局 1在布局上 2在布局上方 3在布局下方
     */

    private int isTouchGridViewParent(float x, float y) {
        // Compares the raw y with the panel's position in the window; x is not used. With the
        // panel top at 200 px and 400 px tall, y from 200 to 600 gives 1, under 200 gives 2 and
        // over 600 gives 3.
        int[] location = new int[2];
        llGvParent.getLocationInWindow(location);
        int height = llGvParent.getHeight();
        if (y >= location[1] && y <= location[1] + height) {
            return 1;
        }
        if (y < location[1]) {
            return 2;
        }
        return 3;
    }


    /**
     * 进度条隐藏
     */

    public void gridViewToDismiss() {
        // Slides the panel up by its own height; when the animation ends it is cleared and the
        // hidden top margin is set, so the panel stays there once the transform is gone, and grid
        // clicks are disabled.
        gridViewIsShowing = false;
        final Animation gridviewIn = new TranslateAnimation(0, 0, 0, Tool.getInstance().dip2px(context, -GridView_Height));
        gridviewIn.setInterpolator(new LinearInterpolator());
        gridviewIn.setDuration(animationTime);
        gridviewIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llGvParent.clearAnimation();
                int leftMargin, topMargin;
                leftMargin = 0;
                topMargin = Tool.getInstance().dip2px(context, positionY_dismiss);
                feetViewLp.setMargins(leftMargin, topMargin, 0, 0);
                llGvParent.setLayoutParams(feetViewLp);
                //禁止点击
                gridView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Posted so it runs after pending layout; the shadow fades from a level based on the old
        // positionY, then positionY becomes the hidden margin in pixels.
        llGvParent.post(new Runnable() {
            @Override
            public void run() {
                llGvParent.startAnimation(gridviewIn);
                changeShadowInAnimation(positionY, false);
                positionY = Tool.getInstance().dip2px(context, positionY_dismiss);
            }
        });

    }

    protected void changeShadowInAnimation(float y, boolean isshow) {
        // The start alpha is y divided by the pixel value of -60 dp, times two thirds, so y at -60
        // dp gives about 0.667 and y at 0 gives 0; the end alpha is 0 when hiding and about 0.667
        // when showing.
        float upTemp = y / Tool.getInstance().dip2px(QuestionDetailActivity.this, -60) * 0.666666666666667f;
        float downTemp = (isshow == false) ? 0f : 0.666666666666667f;
        final Animation shadowIn = new AlphaAnimation(upTemp, downTemp);
        shadowIn.setDuration(animationTime);
        // setFillAfter keeps the final alpha after the fade; the view's own alpha is set to 1 so
        // the animation alone decides the visible level.
        shadowIn.setFillAfter(true);
        shadow.post(new Runnable() {
            @Override
            public void run() {
                shadow.setAlpha(1);
                shadow.startAnimation(shadowIn);
            }
        });
    }

    /**
     * 进度条显示
     */

    public void gridViewToShow() {
        // Mirror of gridViewToDismiss: slides down by the grid height, sets the shown margin of
        // positionY_show dp at the end, and only then enables grid clicks.
        gridViewIsShowing = true;
        final Animation gridviewIn = new TranslateAnimation(0, 0, 0, Tool.getInstance().dip2px(context, GridView_Height));
        gridviewIn.setInterpolator(new LinearInterpolator());
        gridviewIn.setDuration(animationTime);
        gridviewIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llGvParent.clearAnimation();
                int leftMargin, topMargin;
                leftMargin = 0;
                topMargin = Tool.getInstance().dip2px(context, positionY_show);
                feetViewLp.setMargins(leftMargin, topMargin, 0, 0);
                llGvParent.setLayoutParams(feetViewLp);
                //启用点击
                gridView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llGvParent.post(new Runnable() {
            @Override
            public void run() {
                llGvParent.startAnimation(gridviewIn);
                changeShadowInAnimation(positionY, true);
                positionY = Tool.getInstance().dip2px(context, positionY_show);
            }
        });
    }

    /**
     * Takes a 1-based number: with 40 questions, 5 shows "5/40".
     */
    protected void setTitleNum(int i) {
        if (allQuestion != null)
            tvQuestionProgress.setText(i + "/" + allQuestion.size());
    }

    /**
     * Posted with a delay so it runs after pending layout; the grid highlight follows the pager to
     * the same 0-based index.
     */
    public void setViewPagerCurrentItem(final int item, int delayMillis,final boolean smooth_scroll) {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(item, smooth_scroll);
                gridViewAdapter.setCurrentItem(item);
            }
        }, delayMillis);
    }

    //交卷
    private void toHandOver() {
        // Types 2, 4, 9 and 801 need a signature first: without one this call only opens the
        // signature dialog, and the pad's result sets signature_image and calls this method again.
        if (type != 2
                && type != 4
                && type != 9
                && type != 801) {
        } else if (signature_image == null) {
            showSignatureDialog();
            return;
        }
        //全部题目
        StringBuilder all_question_id = new StringBuilder();
        //正确的题目
        StringBuilder right_question_id = new StringBuilder();
        //错误的题目
        StringBuilder wrong_question_id = new StringBuilder();
        // Builds three lists: all ids comma-joined, right ids comma-joined, and wrong entries as
        // id/answers with the answers joined by |. Question 7 right and question 9 wrong with A
        // and C chosen give all "7,9", right "7" and wrong "9/A|C"; unanswered questions appear
        // only in all.
        for (int i = 0; i < allQuestion.size(); i++) {
            all_question_id.append(allQuestion.get(i).getQuestionID()).append(",");
            //间隔*/*/*|*/*间隔,
            switch (allQuestion.get(i).getStatus()) {
                case 2://错题
                    wrong_question_id.append(allQuestion.get(i).getQuestionID()).append("/");
                    for (int j = 0; j < allQuestion.get(i).getSelectAns().size(); j++) {
                        if (j != allQuestion.get(i).getSelectAns().size() - 1) {
                            wrong_question_id.append(allQuestion.get(i).getSelectAns().get(j)).append("|");
                        } else {
                            wrong_question_id.append(allQuestion.get(i).getSelectAns().get(j));
                        }
                    }
                    wrong_question_id.append(",");
                    break;
                case 3://对题
                    right_question_id.append(allQuestion.get(i).getQuestionID()).append(",");
                    break;
                default:
                    break;
            }
        }
        Map<String, String> params = new HashMap<>();
        // Each list ends with a separator comma that is cut off here; the right and wrong lists
        // may be empty and are then sent as empty strings.
        params.put("all_question", all_question_id.toString().substring(0, all_question_id.toString().length() - 1));
        params.put("right_question", right_question_id.toString().length() > 0 ? right_question_id.toString().substring(0, right_question_id.toString().length() - 1) : "");
        params.put("wrong_question", wrong_question_id.toString().length() > 0 ? wrong_question_id.toString().substring(0, wrong_question_id.toString().length() - 1) : "");
        params.put("use_time", String.valueOf(useTime));
        params.put("exam_type", "1");
        if (gather_image != null) {
            params.put("gather_image", gather_image);
        }
        if (water_image != null) {
            params.put("water_image", water_image);
        }
        String url = "";
        // Mock exams pick the endpoint by type; every other mode picks by studyType first (6, 2,
        // 12) and then by type, adding the student, class, area or signature fields named in each
        // branch.
        if (listType == LIST_TYPE_EXAM) {
            if (type == 8) {//二类考试
                url = HttpConfig.getInstance().TWO_KINDS_SAVE_EXAM;
            } else if (type == 11) {//叫车
                url = HttpConfig.getInstance().CAR_HAIL_SAVE_EXAM;
                params.put("area_type", areaType);//考试类型代码：全国题为1，地方题为2
            } else if (type == 12) {//危险品
                url = HttpConfig.getInstance().CAR_DANGEROUS_GOODS_SAVEEXAM;
                params.put("target_type", areaType);
            }
        } else {
            if (studyType == 6) {
                params.put("student_id", studentID);
                if (listType == LIST_TYPE_POST_EXAM) {
                    url = HttpConfig.getInstance().POST_SUITED_QUESTION_SAVE_EXAM;
                } else {
                    url = HttpConfig.getInstance().POST_SUITED_SAVE_EXAM;
                }
            } else if (studyType == 2) {
                params.put("student_id", studentID);
                url = HttpConfig.getInstance().SAFETY_SAVE_EXAM;
            } else if (studyType == 12) {//危险品
                params.put("target_type", areaType);
                url = HttpConfig.getInstance().CAR_DANGEROUS_GOODS_SAVEEXAM;
            } else if (type == 1) {
                url = HttpConfig.getInstance().SAVE_EXAM;
            } else if (type == 2) {
                url = HttpConfig.getInstance().NEW_SAFETY_SAVE_EXAM;
                params.put("class_id", classID);
                params.put("signature_image", signature_image);
            } else if (type == 4) {
                url = HttpConfig.getInstance().COACH_SAVE_EXAM_SIGNATURE;
                params.put("signature_image", signature_image);
            } else if (type == 801) {
                url = HttpConfig.getInstance().TWOKINDS_COACH_SAVE_EXAM;
                params.put("class_id", classID);
                params.put("signature_image", signature_image);
            } else {
                url = HttpConfig.getInstance().COACH_SAVE_EXAM_SIGNATURE_PRE_WORK;
                params.put("signature_image", signature_image);
            }
        }
        showLoadingDialog();
        HttpUtils.post(url, params, "SAVE_EXAM", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // On success the result screen receives the mode values this screen was started
                // with, the parsed result and the answered list; type 2 uses its own result screen
                // and also gets the formatted use time.
                dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    Intent intent;
                    if (type == 2) {
                        intent = new Intent(context, TestResult2Activity.class);
                        String testTime = Tool.getInstance().formatTime(useTime * 1000);
                        intent.putExtra("testTime", testTime);
                    } else {
                        intent = new Intent(context, TestResultActivity.class);
                    }
                    intent.putExtra("type", type);
                    intent.putExtra("study_type", studyType);
                    intent.putExtra("list_type", listType);
                    intent.putExtra("takePhotoType", takePhotoType);
                    intent.putExtra("areaType", areaType);
                    intent.putExtra("exam_minute_time", (int) (examTime / 1000 / 60));
                    intent.putExtra("studentID", studentID);
                    intent.putExtra("classID", classID);
                    intent.putExtra("twoKindsExamBean", twoKindsExamBean);
                    ExamResultBean data = AbJsonUtil.fromJson(response.optString("data"), ExamResultBean.class);
                    // If data does not parse, the screen just closes and the server msg is shown
                    // through the application context, since this activity is finishing.
                    if (data != null) {
                        intent.putExtra("data", data);
                        intent.putParcelableArrayListExtra("all_question", allQuestion);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                        ToastUtil.showShort(CEApplication.instance, response.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open panel; otherwise exam modes ask before leaving and other modes
        // close at once. Repeated back events and any other key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//back
            if (gridViewIsShowing) {
                gridViewToDismiss();
                shadowGroup.setIsIntercept(false);
            } else {
                if (listType == LIST_TYPE_DEFAULT || listType == LIST_TYPE_EXAM || listType == LIST_TYPE_POST_EXAM) {
                    CommonDialog dialog = new CommonDialog(context, "您还未交卷，确定退出吗？");
                    dialog.showCancel();
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void selected(boolean answer, QuestionBean question, List<String> list) {
        // The fragment's question is matched by sequence to its index, so the counters and records
        // update this list's copy, and the progress text follows the answered question.
        int position = findPositionBySequence(question.getSequence());
        setTitleNum(position + 1);
        QuestionBean current = allQuestion.get(position);
        current.setSelectAns(list);
        // Status transitions drive the counters: unanswered to right adds a right, wrong to right
        // moves one from wrong to right, and a wrong answer does the reverse; answering the same
        // way again changes nothing.
        if (answer) {//回答正确
            switch (current.getStatus()) {
                case 1://未做
                    iRight++;
                    current.setStatus(3);
                    break;
                case 2://错题
                    iWrong--;
                    iRight++;
                    current.setStatus(3);
                    break;
            }
        } else {//回答错误
            switch (current.getStatus()) {
                case 1://未做
                    iWrong++;
                    current.setStatus(2);
                    break;
                case 3://对题
                    iRight--;
                    iWrong++;
                    current.setStatus(2);
                    break;
            }
        }

        tv_right_num.setText(iRight + "");
        tv_wrong_num.setText(iWrong + "");
        int questionID = question.getQuestionID();

        if (listType == LIST_TYPE_INORDER || listType == LIST_TYPE_CHAPTER
                || listType == LIST_TYPE_POST_INORDER || listType == LIST_TYPE_POST_SPECIAL
                || listType == LIST_TYPE_VIP) {//将做题记录存在本地（在更改题目状态后）
            // The list must hold at least one choice, since the trailing | is cut with substring;
            // choices A and B are stored as "A|B", and the record row number is position + 1.
            StringBuilder answerText = new StringBuilder();
            for (String s : list) {
                answerText.append(s).append("|");
            }
            String answerText_substring = answerText.substring(0, answerText.toString().length() - 1);
            QuestionRecordTableUtil mQuestionRecordTableUtil = QuestionRecordTableUtil.getInstance(context);
            mQuestionRecordTableUtil.addAQuestionRecord(position + 1, questionID, answer ? 3 : 2, answerText_substring);
            // A wrong answer is also added to this user's wrong-question list.
            if (!answer) {
                WrongQuestionRecordTableUtil mWrongQuestionRecordTableUtil = WrongQuestionRecordTableUtil.getInstance(context);
                mWrongQuestionRecordTableUtil.saveToWrongList(questionID, user_id);
            }

            //vip精选题目提交单题
            if (listType == LIST_TYPE_VIP){
                // The VIP upload builds the same "A|B" form without a trailing separator.
                StringBuilder answerText1 = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (i+1 != list.size()){
                        answerText1.append(list.get(i)).append("|");
                    }else {
                        answerText1.append(list.get(i));
                    }
                }
                saveRecord(answer,questionID,answerText1.toString());
            }
        }

        // Called for every answer; saveQuestionPosition itself skips exam and review modes and
        // users with no user_id.
        saveQuestionPosition(position);
    }

    /**
     * Buffer for VIP answers: entries are id/answer, comma-separated, in separate right and wrong
     * strings; saveNum counts the answers buffered since the last send.
     */
    private int saveNum ;
    private StringBuilder wrongQuestion = new StringBuilder();
    private StringBuilder rightQuestion = new StringBuilder();
    /**
     * Sends once five answers are buffered; onPause and the clean action send smaller batches.
     * After question 3 right with A and question 4 wrong with B and C, rightQuestion is "3/A" and
     * wrongQuestion "4/B|C".
     */
    private void saveRecord(boolean isRight,int questionID,String answer){
        saveNum++;
        if (isRight){
            if (rightQuestion.length() != 0){
                rightQuestion.append(",");
            }
            rightQuestion.append(questionID).append("/").append(answer);
        }else {
            if (wrongQuestion.length() != 0){
                wrongQuestion.append(",");
            }
            wrongQuestion.append(questionID).append("/").append(answer);
        }

        if (saveNum >= 5){
            saveRecord();
        }
    }

    /**
     * 接口提交 vip精选题目
     */
    private void saveRecord(){
        // Nothing is sent while both buffers are empty.
        if (rightQuestion.length() == 0 && wrongQuestion.length() == 0)
            return;

        // feature_id reuses areaType, the same value the VIP list was loaded with.
        Map<String, String> params = new HashMap<String, String>();
        params.put("right_question", rightQuestion.toString());
        params.put("wrong_question", wrongQuestion.toString());
        params.put("feature_id", areaType);

        HttpUtils.post(HttpConfig.getInstance().CAR_DANGEROUS_GOODS_QUESTION_FEATURE_RECORDSAVE, params, "保存vip做题记录", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // 无需处理
            }

            @Override
            public void onError(String error) {
                // 无需处理
            }
        });
        // The buffers and count are reset as soon as the post is queued; the reply is not checked,
        // and these answers are not sent again.
        wrongQuestion = new  StringBuilder();
        rightQuestion = new  StringBuilder();
        saveNum = 0;
    }

    /**
     * Linear search by sequence; -1 when no question matches.
     */
    private int findPositionBySequence(int sequence) {
        for (int i = 0; i < allQuestion.size(); i++) {
            if (allQuestion.get(i).getSequence() == sequence)
                return i;
        }
        return -1;
    }

    /**
     * 做题录入本地后的回调
     */
    @Override
    public void selectedToNextItem(boolean answer, int id) {

        // Callback form; it always moves with smooth scrolling.
        selectedToNextItem(answer,id,true);
    }
    /**
     * 做题录入本地后的回调
     */
    public void selectedToNextItem(boolean answer, int id,boolean smooth_scroll) {
        // Exam modes advance after every answer, practice modes only after a right one, so a wrong
        // answer stays on screen. The last question does not advance; an id matching no sequence
        // gives -1 + 1 = 0 and moves to the first question.
        if (listType == LIST_TYPE_DEFAULT || listType == LIST_TYPE_EXAM || listType == LIST_TYPE_POST_EXAM || answer) {
            int i = indexOfQuestionRecords(id);
            i++;
            if (i < allQuestion.size()) {
                setViewPagerCurrentItem(i, 0,smooth_scroll);
            }
        }
    }

    @Override
    public int getModel() {
        // Returns 0 only for the read-only paper view, 1 for every other mode.
        int model = 1;
        if (listType == LIST_TYPE_LOOK_MY_TEST) {
            model = 0;
        }
        return model;
    }

    //根据题目序号在当前问题集合里面找到位置
    protected int indexOfQuestionRecords(int mCurID) {
        // Same sequence search as findPositionBySequence, used by the advance logic.
        for (int i = 0; i < allQuestion.size(); i++) {
            if (allQuestion.get(i).getSequence() == mCurID) {
                return i;
            }
        }
        return -1;
    }


    //身份识别提示框
    private void showFaceDialog(String text) {
        // Cancelling closes the screen, so the session does not go on without identification;
        // confirming opens a check only once checkCameraAndRWPermission returns true.
        faceDialog = new CommonDialog(context, text);
        faceDialog.showCancel();
        faceDialog.setConfirmText("去识别");
        faceDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        faceDialog.show(new CommonDialog.OnConfirm2Listener() {
            @Override
            public boolean onConfirm() {
                if (checkCameraAndRWPermission()) {
                    // takePhotoType 2 or exam method 2 opens the liveness screen, otherwise the
                    // camera screen; types 8 and 801 both send type 8, and for the camera screen
                    // studyType 2 or 6 takes precedence over type.
                    if (takePhotoType == 2 || (twoKindsExamBean != null && twoKindsExamBean.getTakePhotoMethod() == 2)) {
                        Bundle bundle = new Bundle();
                        if (type == 8 || type == 801) {//二类考试
                            bundle.putInt("type", 8);
                        }
                        startActivityForResult(bundle, FaceLivenessExpActivity.class, CAMERA_TEST_TAG);

                    } else {
                        Bundle bundle = new Bundle();
                        if (type == 8 || type == 801) {//二类考试
                            bundle.putInt("type", 8);
                        } else if (studyType == 2) {
                            bundle.putInt("type", 2);
                        } else if (studyType == 6) {
                            bundle.putInt("type", 6);
                        } else {
                            bundle.putInt("type", type);
                        }
                        startActivityForResult(bundle, CameraActivity.class, CAMERA_TEST_TAG);
                    }
                }
                return false;
            }
        });
    }

    private void showSignatureDialog() {
        // Cancelling closes the screen without handing in; confirming opens the pad with the type
        // and classID.
        faceDialog = new CommonDialog(context, "考试已完成，请签字确认");
        faceDialog.showCancel();
        faceDialog.setConfirmText("去签字");
        faceDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        faceDialog.show(new CommonDialog.OnConfirm2Listener() {
            @Override
            public boolean onConfirm() {
                // The pad picks its upload and save by type; the daily class (2) signs with its class id.
                startActivityForResult(new Intent(context, SignatureActivity.class).putExtra("type", type).putExtra("id", classID), REQUEST_SIGNATURE);
                return false;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            boolean isSucceed = data.getBooleanExtra("isSucceed", false);
            switch (requestCode) {
                case CAMERA_TEST_TAG:
                    if (isSucceed) {
                        faceDialog.dismiss();
                        gather_image = data.getStringExtra("gather_image");
                        water_image = data.getStringExtra("water_image");
                        //判断是否为新二类的考试需求
                        if (CEApplication.isNewTwoClass && type == 8
                                || type == 11) {//若为二类考试或者叫车,开始倒计时拍照
                            // Reached when the new two-class flag is set and type is 8, or for
                            // type 11 with or without the flag, since && binds before ||; the
                            // photo countdown also needs an exam bean with a method other than 0
                            // and a gather time.
                            if (twoKindsExamBean != null && twoKindsExamBean.getTakePhotoMethod() != 0 && twoKindsExamBean.getGatherTime() != 0) {
                                startTwoClassCountDown();
                            }
                        }
                    }
                    break;
                case REQUEST_SIGNATURE:
                    faceDialog.dismiss();
                    // The pad returns its path under image_path; handing in runs again now that
                    // the signature is set.
                    signature_image = data.getStringExtra("image_path");
                    toHandOver();
                    break;
                // A successful result for request code 1231 closes the PostFaceManage dialog.
                case 1231:
                    if (isSucceed) {
                        PostFaceManage.dismissDialog(this);
                    }
                    break;
            }
        }
    }

    //开始倒计时拍照
    private void startTwoClassCountDown() {

        // Gather time is in seconds, so 600 gives a 600,000 ms wait; when it ends the
        // identification dialog opens again for order, chapter or exam modes, and another success
        // starts a new wait.
        twoClassTimer = new CountDownTimer(twoKindsExamBean.getGatherTime() * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (listType == LIST_TYPE_INORDER) {
                    showFaceDialog("公共题需要进行身份识别，请确认是否识别");
                } else if (listType == LIST_TYPE_CHAPTER) {
                    showFaceDialog("专题练习需要进行身份识别，请确认是否识别");
                } else if (listType == LIST_TYPE_EXAM) {
                    showFaceDialog("在线考试需要进行身份识别，请确认是否识别");
                }
            }
        };
        twoClassTimer.start();
    }

    /**
     * 保存当前做题位置，以便下次打开回到这一页
     */
    private void saveQuestionPosition(int i) {
        // 1 不在登录状态保存
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        //2 考试和查看错题等功能不保存做题位置
        if (listType == LIST_TYPE_CHECK_WRONG
                || listType == LIST_TYPE_EXAM
                || listType == LIST_TYPE_DEFAULT
                || listType == LIST_TYPE_POST_EXAM) {
            return;
        }

        // Stores the 0-based index; refreshView later passes it to selectedToNextItem as a
        // sequence number.
        SharedPreferencesUtils.put(lastDoneType, i);

    }


    @Override
    protected void onPause() {
        // Sends any buffered VIP answers when the screen leaves the foreground.
        super.onPause();
        if (saveNum > 0){
           saveRecord();
        }
    }

    /**
     * 可设置特殊滚动时长的scroller
     */
    public class ViewPagerScroller extends Scroller {
        /**
         * Duration that replaces any requested one; refreshView sets it to 1000 ms.
         */
        private int mScrollDuration = 2000; // 滑动时长

        /**
         * 设置滑动时长
         */
        public void setScrollDuration(int duration) {
            this.mScrollDuration = duration;
        }

        public ViewPagerScroller(Context context) {
            super(context);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        /**
         * Both startScroll overloads ignore the caller's duration and use mScrollDuration.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        /**
         * Swaps ViewPager's private mScroller field by reflection; if that fails the stack trace
         * is printed and the pager keeps its own scroller.
         */
        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
