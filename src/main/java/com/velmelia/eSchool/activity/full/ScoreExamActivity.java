/*
 * Runs a scored practice exam over a question list taken from the launching intent: one question
 * per ViewPager page, mirrored by an answer card GridView whose highlighted cell follows the page.
 * The OptionSelectedListener callbacks write each answer and its status (2 wrong, 3 right) into
 * the shared allQuestion list and may advance the pager. The answer card slides open and shut with
 * a fading shadow, and positionY records its last target so outside presses can close it. Handing
 * in counts statuses into an ExamResultBean and opens the result screen. The exit and early
 * hand-in dialogs set the inherited isTiming flag to false while shown.
 */
package com.velmelia.eSchool.activity.full;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.TestResultActivity;
import com.velmelia.eSchool.adapter.QuestionDetailGridViewAdapter;
import com.velmelia.eSchool.adapter.QuestionDetailViewPagerAdapter;
import com.velmelia.eSchool.bean.ExamResultBean;
import com.velmelia.eSchool.bean.FullStatisticsBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.FullStatisticsDialog;
import com.velmelia.eSchool.fragment.OneQuestionFragment;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.ShadowFrameLayout;
import com.velmelia.eSchool.view.TitleView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ScoreExamActivity extends BaseTimingActivity implements OneQuestionFragment.OptionSelectedListener {

    /**
     * GridView
     */
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * GridView父容器
     */
    @BindView(R.id.ll_gv_parent)
    LinearLayout llGvParent;
    /**
     * Reused params for the answer card: full width, 162dp tall. Only the top margin changes, at
     * the end of each slide; stays null when there are no questions.
     */
    private RelativeLayout.LayoutParams feetViewLp;

    /**
     * Top margins in dp for the card when open (95) and closed (-67); their difference, 162,
     * equals GridView_Height, so each 162dp slide ends where the new margin puts the panel.
     */
    private final int positionY_show = 95;
    private final int positionY_dismiss = -67;
    private final int GridView_Height = 162;
    /**
     * Flipped at the start of a show or dismiss call, before the animation runs, so a second tap
     * mid-slide toggles back.
     */
    boolean gridViewIsShowing = false;
    private long animationTime = 200;
    /**
     * Top margin in px the card was last sent to, starting at 0. The shadow fade uses it as its
     * start, and dispatchTouchEvent uses it to tell whether the card is open.
     */
    private float positionY;

    /**
     * 标题栏
     */
    @BindView(R.id.title_view)
    TitleView title_view;

    /**
     * 考试时间提示
     */
    @BindView(R.id.tv_exam_timetips)
    TextView tvExamTimeTips;

    /**
     * 计时的时间值
     */
    @BindView(R.id.tv_timing)
    TextView tv_timing;

    /**
     * 题目进度
     */
    @BindView(R.id.tv_question_progress)
    TextView tvQuestionProgress;

    /**
     * 答题卡父布局
     */
    @BindView(R.id.ll_exam_checkque)
    LinearLayout llExamCheckque;

    /**
     * 根布局
     */
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    /**
     * 答题区域
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * 阴影
     */
    @BindView(R.id.shadow)
    FrameLayout shadow;

    /**
     * 阴影触摸
     */
    @BindView(R.id.shadowGroup)
    ShadowFrameLayout shadowGroup;

    private QuestionDetailViewPagerAdapter fragmentAdapter;

    /**
     * 答题卡适配器
     */
    private QuestionDetailGridViewAdapter gridViewAdapter;

    @BindView(R.id.ll_tips)
    LinearLayout llTips;

    /**
     * Answers and statuses (1 unanswered, 2 wrong, 3 right) are written into these items, and this
     * list reference goes to both adapters and the result intent.
     */
    private ArrayList<QuestionBean> allQuestion;
    private CountDownTimer timer;
    private String studentID;
    private int useTime = 0;
    /**
     * Grows on every answer callback, repeats included.
     */
    private int doneNum;

    @Override
    public int getModel() {
        return 1;
    }


    @Override
    public void initView() {
        // The title bar's left button asks the same exit question as the back key.
        title_view.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                showSubmitDialog();
            }
        });

        title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Handing in needs at least one question, since the score divides by the list
                // size.
                if (allQuestion == null || allQuestion.size() <= 0) {
                    ToastUtil.showShort(ScoreExamActivity.this, "题目异常，无法交卷!");
                    return;
                }
                //交卷的时候，判断学时，大于5分钟，即300秒
                if (studyTime < 300) {
                    // Timing stays off while the dialog is open; the dismiss listener turns it
                    // back on.
                    isTiming = false;
                    //停止计时
                    CommonDialog dialog = new CommonDialog(ScoreExamActivity.this, "您本次学习时间少于5分钟，将不会保存，确定交卷吗？");
                    dialog.setTitle("温馨提示");
                    dialog.showCancel();
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Study time is zeroed so it is not kept, yet the result screen is
                            // still opened before this screen closes.
                            studyTime = 0;
                            toHandOver();
                            finish();
                        }
                    });

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isTiming = true;
                        }
                    });

                } else {
                    // With 300 seconds or more, submission goes through the inherited submit(1).
                    submit(1);

                }

            }
        });
    }

    /**
     * 未交卷退出的确认弹框
     */
    private void showSubmitDialog() {
        //停止计时
        isTiming = false;
        // Confirming zeroes study time and closes without any result screen.
        CommonDialog dialog = new CommonDialog(ScoreExamActivity.this, "您还未交卷，学时将不会保存，确定退出吗？");
        dialog.showCancel();
        dialog.setTitle("温馨提示");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isTiming = true;
            }
        });
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                studyTime = 0;
                finish();
            }
        });
    }

    /**
     * 显示统计的弹框
     */
    private void showTimingDialog() {
        // The dialog gets a newly constructed bean with nothing set here; its confirm callback
        // does nothing.
        FullStatisticsBean bean = new FullStatisticsBean();
        FullStatisticsDialog fsDialog = new FullStatisticsDialog(context,bean);

        fsDialog.show(new FullStatisticsDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
            }
        });

    }

    /**
     * True when no question still has status 1; an empty list also gives true.
     */
    private boolean allQuestionDone() {

        for (int i = 0; i < allQuestion.size(); i++) {
            if (allQuestion.get(i).getStatus() == 1) {//1是未答，2是错，3是对
                return false;
            }
        }
        return true;
    }

    /**
     * 启动考试界面，同时传过来的是题目的内容
     */
    @Override
    public void getData() {
        // Null when the extra is absent; initListener then sets nothing up and setTitleNums writes
        // no progress.
        allQuestion = getIntent().getParcelableArrayListExtra("allQuestions");
        setTitleNums(1);
    }

    @Override
    protected void initListener() {
        // Pager, answer card and their listeners are only built for a non-empty list.
        if (allQuestion != null && allQuestion.size() > 0) {

            feetViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tool.getInstance().dip2px(this, GridView_Height));
            llExamCheckque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridViewIsShowing) {
                        gridViewToDismiss();
                    } else {
                        gridViewToShow();
                    }
                }
            });

            // Swaps the pager's scroller so smooth page moves last 1000ms.
            ViewPagerScroller viewAnim = new ViewPagerScroller(this);
            viewAnim.setScrollDuration(1000);
            viewAnim.initViewPagerScroll(viewPager);
            fragmentAdapter = new QuestionDetailViewPagerAdapter(getSupportFragmentManager(), allQuestion);
            viewPager.setAdapter(fragmentAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages are 0-based and the label 1-based: page 19 of 20 shows 20/20 and the
                    // last-question toast.
                    int nums = position + 1;
                    if (nums == allQuestion.size()) {
                        ToastUtil.showShort(ScoreExamActivity.this, "已经到达最后一道题了");
                    }
                    setTitleNums(nums);
                    // Keeps the card's highlighted cell on the current page.
                    gridViewAdapter.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            gridViewAdapter = new QuestionDetailGridViewAdapter(ScoreExamActivity.this);
            gridViewAdapter.setData(allQuestion);//传递给GridView的数据
            gridView.setAdapter(gridViewAdapter);
            // Cells stay disabled until the card finishes opening, and are disabled again after it
            // closes.
            gridView.setEnabled(false);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A jump without smooth scroll, so the 1000ms duration plays no part.
                    setViewPagerCurrentItem(position, 0, false);
                    //隐藏答题卡
                    gridViewToDismiss();
                }
            });
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a held countdown so it cannot tick after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected. A press above or below the open card closes it and is not
        // passed to any view, so that tap does not also reach the pager. Presses inside the card,
        // and all presses while it is closed, pass through.
        boolean handle = false;

        int[] location = new int[2];
        llGvParent.getLocationInWindow(location);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int is = isTouchGridViewParent(ev.getX(), ev.getY());
                if (is == 2 || is == 3) {

                    // Matches the px value gridViewToShow stores, so an outside press only counts
                    // while the card is open or opening.
                    if (positionY == Tool.getInstance().dip2px(this, positionY_show)) {
                        shadowGroup.setIsIntercept(true);
                        handle = true;
                        gridViewToDismiss();
                    } else {
                        handle = false;
                        shadowGroup.setIsIntercept(false);
                    }
                } else {
                    handle = false;
                }
            }
            break;
        }
        if (handle) {
            // Returning false without calling super withholds the press from the view tree.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Classifies by y against the card's window position only: 1 within its height, 2 above its
     * top, 3 below its bottom; x is ignored.
     */
    private int isTouchGridViewParent(float x, float y) {
        int[] location = new int[2];
        llGvParent.getLocationInWindow(location);
        int height = llGvParent.getHeight();
        if (y >= location[1] && y <= location[1] + height) {
            return 1;
        } else if (y < location[1]) {
            return 2;
        }
        return 3;
    }

    /**
     * Slides the card up 162dp and fades the shadow out, then pins it at the -67dp margin and
     * disables its cells. The work is posted to the panel view so it runs after the current event.
     */
    public void gridViewToDismiss() {
        gridViewIsShowing = false;
        //gridView向上收起
        Animation dismissAction = new TranslateAnimation(0, 0, 0, Tool.getInstance().dip2px(this, -GridView_Height));
        dismissAction.setInterpolator(new LinearInterpolator());
        dismissAction.setDuration(animationTime);
        dismissAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The translation is not kept after the animation, so the new top margin takes
                // over to hold the panel where the slide ended.
                llGvParent.clearAnimation();
                feetViewLp.setMargins(0, Tool.getInstance().dip2px(ScoreExamActivity.this, positionY_dismiss), 0, 0);
                llGvParent.setLayoutParams(feetViewLp);
                gridView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llGvParent.post(new Runnable() {
            @Override
            public void run() {
                llGvParent.startAnimation(dismissAction);
                // The fade must read the old positionY before it is overwritten.
                changeShadowInAnimation(positionY, false);
                positionY = Tool.getInstance().dip2px(ScoreExamActivity.this, positionY_dismiss);
            }
        });
    }

    /**
     * Start alpha is position over -60dp times 2/3. Before any toggle positionY is 0, so the first
     * open fades 0 to 2/3; from the closed margin (-67dp) it starts near 67/60 × 2/3 ≈ 0.74. The
     * fade ends at 2/3 when showing, 0 when hiding.
     */
    protected void changeShadowInAnimation(float position, boolean show) {

        float fromAlpha = (position / Tool.getInstance().dip2px(this, -60)) * (2f / 3f);
        float toAlpha = show ? (2f / 3f) : 0;
        final Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(animationTime);
        // fillAfter keeps the final alpha; the view's own alpha is reset to 1 so only the
        // animation sets the level.
        alphaAnimation.setFillAfter(true);
        shadow.post(new Runnable() {
            @Override
            public void run() {
                shadow.setAlpha(1);
                shadow.startAnimation(alphaAnimation);
            }
        });

    }

    /**
     * Mirror of gridViewToDismiss: slides down 162dp, fades the shadow toward 2/3, then fixes the
     * 95dp margin and enables the cells.
     */
    public void gridViewToShow() {
        gridViewIsShowing = true;
        //gridView向下展开
        Animation showAction = new TranslateAnimation(0, 0, 0, Tool.getInstance().dip2px(this, GridView_Height));
        showAction.setInterpolator(new LinearInterpolator());
        showAction.setDuration(animationTime);
        showAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llGvParent.clearAnimation();
                feetViewLp.setMargins(0, Tool.getInstance().dip2px(ScoreExamActivity.this, positionY_show), 0, 0);
                llGvParent.setLayoutParams(feetViewLp);
                gridView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llGvParent.post(new Runnable() {
            @Override
            public void run() {
                llGvParent.startAnimation(showAction);
                changeShadowInAnimation(positionY, true);
                positionY = Tool.getInstance().dip2px(ScoreExamActivity.this, positionY_show);
            }
        });
    }

    /**
     * Writes "nums/total"; skipped while the list is null.
     */
    protected void setTitleNums(int nums) {
        if (allQuestion != null) {
            tvQuestionProgress.setText(nums + "/" + allQuestion.size());
        }
    }

    /**
     * Posted even at zero delay, so the move runs after the current event; the card highlight
     * moves with the page.
     */
    public void setViewPagerCurrentItem(final int item, int delayMillis, final boolean smoothScroll) {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(item, smoothScroll);
                gridViewAdapter.setCurrentItem(item);
            }
        }, delayMillis);
    }

    /**
     * 做完题的操作
     */
    @Override
    protected void saveTimeCallback(boolean isFinish) {

        // Only a finished save hands the paper over.
        if (isFinish) {
            toHandOver();
        }
    }

    /**
     * 统计对错题数并跳转到结果页
     */
    private void toHandOver() {
        // Only status 2 and 3 are counted; unanswered (1) adds to neither. With 20 questions, 15
        // right, 3 wrong and 2 unanswered, the score is 75 (out of 100, pass 60), the right count
        // 15 and the wrong count 3.
        int rigth = 0;//答对的
        int err = 0;//答错的
        final List<QuestionBean> questionRecords = allQuestion;
        for (int i = 0; i < questionRecords.size(); i++) {
            QuestionBean questionRecord = questionRecords.get(i);
            int state = questionRecord.getStatus();//2是错，3是对
            switch (state) {
                case 2://错了
                    err++;
                    break;
                case 3://对了
                    rigth++;
                    break;
            }
        }
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("type", 1);
        ExamResultBean bean = new ExamResultBean();
        // Integer percentage, truncated: 2 right out of 3 gives 66.
        bean.setExamScore(rigth * 100 / questionRecords.size());
        bean.setRightNum(rigth);
        bean.setWrongNum(err);
        bean.setPassScore(60d);
        bean.setStatus(1);
        intent.putExtra("data", bean);
        // The list travels under all_question, a different key from the allQuestions this screen
        // reads.
        intent.putParcelableArrayListExtra("all_question", allQuestion);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, so holding the key does not stack
        // dialogs; an open card is closed first, otherwise the exit question is asked.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (gridViewIsShowing) {
                gridViewToDismiss();
                shadowGroup.setIsIntercept(false);
            } else {
                showSubmitDialog();
            }
            return true;
        }
        // Other keys return false without reaching the base implementation.
        return false;
    }

    @Override
    public void selected(boolean isCorrect, QuestionBean questionBean, List<String> selectAnswer){
        doneNum++;
        int que_num = questionBean.getSequence();
        setTitleNums(que_num);
        // Treats sequence as list position plus one: sequence 5 updates allQuestion.get(4). A
        // later answer overwrites the earlier status and selection.
        allQuestion.get(que_num - 1).setSelectAns(selectAnswer);
        if (isCorrect) {
            allQuestion.get(que_num - 1).setStatus(3);
        } else {
            allQuestion.get(que_num - 1).setStatus(2);
        }
    }

    /**
     * 答题之后，滑向下一个
     */
    @Override
    public void selectedToNextItem(boolean isCorrect, int quesSequence){

        // If no question has this sequence, idIndex is -1 and the pager moves to the first
        // question.
        int idIndex = indexOfQuestionRecords(quesSequence);
        int nextIndex = idIndex + 1;
        if (nextIndex < allQuestion.size()) {
            setViewPagerCurrentItem(nextIndex, 0, true);

        }
        // Fires when moving onto the last question: with 10 questions, answering index 8 moves to
        // index 9 and toasts.
        if (idIndex + 2 == allQuestion.size()) {
            ToastUtil.showShort(this, "已经到达最后一道题了");
        }
    }

    /**
     * Linear search giving the first position whose sequence matches, or -1.
     */
    protected int indexOfQuestionRecords(int questionRecordId) {
        int id = -1;
        for (int i = 0; i < allQuestion.size(); i++) {
            if (allQuestion.get(i).getSequence() == questionRecordId) {
                id = i;
                break;
            }
        }
        return id;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_exam;
    }


    //控制ViewPager滚动速度的工具类
    public class ViewPagerScroller extends Scroller {

        /**
         * Duration in ms used for every scroll; initListener sets it to 1000.
         */
        private int mScrollDuration = 2000;             //滑动时长

        /**
         * 设置滑动时长
         *
         * @param duration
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
         * Both startScroll overloads pass mScrollDuration, so each scroll takes the same time
         * whatever distance or duration was asked for.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            //Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        /**
         * Replaces ViewPager's private mScroller by reflection; on failure the stack trace is
         * printed and the pager keeps its own scroller.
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
