/*
 * Counts study seconds on a background thread while the screen is in the foreground, and lets
 * subclasses save that count to the server. The count is a static field, so it carries across
 * instances and screens until a server response or a short-session discard sets it back to zero.
 * onCreate starts the counter, except in ScoreVideoListActivity, and shows the current total.
 * onResume and onPause switch counting on and off. saveStudyTime asks the user to confirm, then
 * submit posts the duration and, on success, calls the saveTimeCallback hook and finishes.
 */
package com.velmelia.eSchool.activity.full;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.DateUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTimingActivity extends BaseSkipActivity {
    /**
     * Cap on the count, 3 × 60 × 60 = 10800 seconds; the counter thread exits once studyTime
     * reaches it.
     */
    public static final int EXAM_TIME = 3 * 60 * 60;
    /**
     * Seconds studied, shared by every instance and written by the counter thread; submit sets it
     * back to 0.
     */
    public static int studyTime = 0;
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.tv_timing)
    TextView tv_timing;

    protected boolean isTiming = true;//控制计时是否运行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ScoreVideoListActivity shows the shared count but does not start a counter thread of its
        // own here.
        if (!(this instanceof ScoreVideoListActivity)) {
            startTiming();
        }
        tv_timing.setText(DateUtils.secondToTime(studyTime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTiming = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isTiming = false;
    }

    /**
     * Needs at least 300 seconds (5 minutes), or it only shows a toast. isPlaying decides whether
     * counting restarts when the dialog closes, and type is passed on to submit.
     */
    protected void saveStudyTime(boolean isPlaying, int type) {
        if (studyTime < 300) {
            ToastUtil.showShort(context, "您的学习时间少于5分钟，无法保存");
            return;
        }
        // Counting stops while the dialog is up, so the time quoted in the dialog stays the time
        // that gets submitted.
        isTiming = false;
        CommonDialog dialog = new CommonDialog(context);
        dialog.setContent("您已经学习 " + tv_timing.getText() + " 是否保存学时？");
        dialog.setTitle("温馨提示");
        dialog.showCancel();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Counting restarts on dismiss only if the caller was playing; confirming also
                // dismisses the dialog.
                if (isPlaying) {
                    isTiming = true;
                }
            }
        });
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                submit(type);
            }
        });
    }

    /**
     * 启动计时任务
     */
    private void startTiming() {
        new Thread() {//独立线程计时
            @Override
            public void run() {
                // Wakes once a second and counts only while isTiming is set. For example, 10800
                // counted ticks end the loop, as does destroying the activity.
                while (!isDestroyed() && studyTime < EXAM_TIME) {
                    try {
                        sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isTiming) {
                        studyTime++;
                        // The TextView may only be changed on the UI thread, so each tick posts
                        // the new text there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_timing.setText(DateUtils.secondToTime(studyTime));
                            }
                        });
                    }
                }
            }
        }.start();
    }

    protected void submit(int type) {
        // Under 5 minutes nothing is sent: the count is dropped, the hook still gets true, and the
        // screen closes.
        if (studyTime < 300) {
            studyTime = 0;
            saveTimeCallback(true);
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("timing_type", type + "");
        map.put("study_duration", studyTime + "");
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().SAVE_TIMING, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // The count is cleared on any server response, including a failure.
                studyTime = 0;
                if (isSucceed(response)) {
                    ToastUtil.showShort(context, "保存学时成功");
                    saveTimeCallback(true);
                    finish();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                    // After a rejected save the activity stays open and counting restarts.
                    isTiming = true;
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String message) {
                if (message != null) {
                    ToastUtil.showShort(context, message);
                }
                isTiming = true;
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it. It is only called with true, after a save
     * or a short-session discard.
     */
    protected void saveTimeCallback(boolean isSuccess){

    }
}
