/*
 * Plays the videos of a study plan with DWMediaPlayer on a TextureView, holds playback behind face
 * checks, and reports viewing progress to the server. Intent extras pick the plan and class;
 * loadPlanData fetches the chapter list and picks the first unfinished video, loadVideoData
 * fetches that video's info, and refreshView, playVideoContent and playVideo reset and prepare the
 * player. Player callbacks resume at the saved second, start the TimeHandler that saves progress
 * at intervals, and at the end trigger an end capture and a move to the next video through
 * checkVideoList. saveStudyRecord is the only place that posts progress, and its tag decides the
 * reported second and what follows a success. Camera and liveness screens return through
 * onActivityResult, which stores the captured image paths so that the next progress upload carries
 * them once.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.adapter.SafetyVideoDetailLvAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.ConfArr;
import com.velmelia.eSchool.bean.DCVideoBean;
import com.velmelia.eSchool.bean.DCVideoInfoBean;
import com.velmelia.eSchool.bean.VideoListChildBean;
import com.velmelia.eSchool.bean.VideoListParentBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.service.NetBroadcastReceiver;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.NumberUtils;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.TimeHandler;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.videocontroller.MediaControllerInterface;
import com.velmelia.eSchool.view.videocontroller.MyController;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @description 视频播放主页面
 */

public class SafetyVideoDetailActivity extends BaseSkipActivity implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {
    /**
     * Request code for the identity check started from the dialog shown in getData; it differs
     * from the private codes 100 to 102 and from 11 and 12, which onActivityResult also handles.
     */
    public final static int CAMERA_TEST_TAG = 0x67;
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;
    @BindView(R.id.fl_video_view_parent)
    FrameLayout fl_video_view_parent;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.pb_loading)
    View pb_loading;
    @BindView(R.id.fl_preview)
    View fl_preview;
    @BindView(R.id.tv_video_detail_title)
    TextView tv_video_detail_title;
    private CEApplication ceApplication;
    /**
     * Created in initPlayer and set to null in onDestroy; most callbacks call it without a null
     * check, so they rely on it still existing.
     */
    private DWMediaPlayer player;
    //CC视频播放是否完成
    private boolean onComplete;
    //视频ID,课程ID
    private String video_id, class_id;
    /**
     * Read from the "type" extra (default 2) and passed unchanged to CameraActivity by
     * startPhotoActivity.
     */
    private int type;
    /**
     * Plan id from the "id" extra; the list, player and adapter are set up only when it is
     * non-empty.
     */
    private String plan_id;
    /**
     * Portrait height of the video frame, measured once after the first layout and restored by
     * exitFullScreen.
     */
    private int sv_height;
    private int beforeTime;
    /**
     * True when the server reports the current video as finished; it turns off the periodic
     * progress saves and is returned to TimeHandler through getVideoIsOver.
     */
    private boolean isOver;

    private TextureView tv_play_video;
    /**
     * Built in onSurfaceTextureAvailable and handed to the player there and again in playVideo, so
     * the order in which surface and player become ready does not matter.
     */
    private Surface surface;
    private SurfaceTexture mTexture;

    private String videoUrl;
    /**
     * Chapters, each holding its videos; checkVideoList walks it to find the next video.
     */
    private ArrayList<VideoListParentBean> allData;
    private SafetyVideoDetailLvAdapter adapter;
    /**
     * Set once the last video has been completed, so refreshView stops showing the preview overlay
     * when the last video reloads.
     */
    private boolean isEndComplete;
    /**
     * Request codes and saveStudyRecord tags for the start-of-video capture, the capture during
     * playback and the end-of-video capture.
     */
    private final int CAMERA_START_TAG = 100;
    private final int CAMERA_GATHER_TAG = 101;
    private final int CAMERA_END_TAG = 102;
    //当前视频上次观看位置
    private int playTimeSecond;

    /**
     * The player-side id of the loaded video (its Ccid), as opposed to video_id, which identifies
     * it to this app's server.
     */
    private String currentVideoId;
    /**
     * Info on the current video from the last successful refreshView; many paths read it without a
     * null check.
     */
    private DCVideoInfoBean dcInfo;
    private MyController controller;
    private int ControllerHeight;
    private MediaControllerInterface.MediaControl mediaControl;
    /**
     * Position in milliseconds stored by onClickPause; onResume resumes playback when it is above
     * zero.
     */
    private int playPosition = 0;
    private long urlExpiredPosition = 0;
    /**
     * Set by playVideo and never cleared here; the progress saves, the center play button and the
     * completion logic all depend on it.
     */
    private boolean isIdVerify = false;

    /**
     * When netChange reports 0, playback pauses and the user must choose to go on or leave.
     */
    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver() {

        @Override
        protected void netChange(int netMobile) {
            if (netMobile == 0) {
                savePlayerState();
                showNetChangeDialog();
            }
        }
    };
    /**
     * Whole seconds played, taken in onPause only to decide whether a progress save is worth
     * sending.
     */
    private int playTime = 0;
    private int totalTime = 0;
    /**
     * Set in onPrepared and cleared by playVideo; onResume acts only after the player is prepared.
     */
    private boolean isPrepared = false;
    /**
     * True once the first frame has rendered for the current load, so the resume seek in onInfo
     * happens only once.
     */
    private boolean isInfo = false;
    boolean isSignature;
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tr_continue)
    TableRow tr_continue;
    /**
     * Image paths from the last successful capture; saveStudyRecord sends them only when both are
     * set, then clears them.
     */
    String gather_image;
    String water_image;
    private ConfArr confArr;
    /**
     * Created in showFaceDialog, which getData calls; onInfo and onResume read it to keep the
     * video paused while the check is pending.
     */
    private CommonDialog faceDialog;
    private CommonDialog identifyFallDialog;
    /**
     * Player position in milliseconds at the last successful capture during playback;
     * showIdentifyFallDialog rewinds to it.
     */
    private long succeed_time;

    /**
     * Besides giving the layout, starts the application's DRM server and keeps the screen on for
     * as long as this window is shown.
     */
    @Override
    protected int getLayoutId() {
        ceApplication = (CEApplication) getApplication();
        ceApplication.startDRMServer();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_safety_video_details;
    }

    /**
     * Reads the plan, class and type extras; when there is a plan it builds the list, player and
     * controller, sizes the frame to 16:9 and starts loading the plan; it always registers the
     * connectivity receiver, which onDestroy unregisters.
     */
    @Override
    public void initView() {
        tv_play_video = findViewById(R.id.tv_play_video);
        tv_play_video.setSurfaceTextureListener(this);
        plan_id = getIntent().getStringExtra("id");
        class_id = getIntent().getStringExtra("classID");
        type = getIntent().getIntExtra("type", 2);
        if (Tool.getInstance().isNotEmpty(plan_id)) {
            String courseTitle = getIntent().getStringExtra("title");
            tv_video_detail_title.setText(courseTitle);
            isSignature = getIntent().getBooleanExtra("isSignature", false);
            if (isSignature) {//需要填写签名
                tv_signature.setVisibility(View.VISIBLE);
                tv_continue.setBackgroundResource(R.drawable.selector_button_blue_small);
            }
            rv_video_list.setLayoutManager(new LinearLayoutManager(this));
            adapter = new SafetyVideoDetailLvAdapter(this);
            adapter.setOnVideoClickListener(new SafetyVideoDetailLvAdapter.OnVideoClickListener() {
                @Override
                public void onVideoClick(VideoListChildBean childBean) {
                    if (childBean != null) {
                        String currentVideoId = childBean.getVideoID();
                        // A tap on the video already loaded is refused, so the player is not reset
                        // for nothing.
                        if (video_id.equals(currentVideoId)) {
                            ToastUtil.showShort(context, "您当前正在观看，请勿重复点击");
                            return;
                        }
                        // Before switching, saves the position reached in a finished video;
                        // unfinished ones are saved by the timer and onPause instead.
                        if ((dcInfo.getIsOver() == 1) && isIdVerify) {
                            saveStudyRecord(0);
                        }
                        // video_id must be updated before loadVideoData, because loadVideoData
                        // does not set the field and later progress saves read it.
                        video_id = currentVideoId;
                        loadVideoData(currentVideoId);
                    }
                }
            });
            rv_video_list.setAdapter(adapter);
            initPlayer();
            initPlayerController();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_video_view_parent.getLayoutParams();
            // Frame height is the screen width divided by 16 and multiplied by 9; for example 1080
            // gives 607.5, and intValue truncates it to 607.
            params.height = NumberUtils.multiply(NumberUtils.divide(ScreenInfo.WIDTH, 16f), new BigDecimal(9)).intValue();
            fl_video_view_parent.setLayoutParams(params);
            // Runs once after the first layout pass: it removes itself, fixes the measured height
            // in both the frame and the TextureView, and only then binds the controller, so the
            // controller gets a sized anchor.
            fl_video_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    fl_video_view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    sv_height = fl_video_view_parent.getHeight();
                    //初始高度默认为播放器高度
                    ControllerHeight = sv_height;
                    fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
                    tv_play_video.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
                    controller.setControl(mediaControl);
                    controller.setAnchorView(fl_video_view_parent);
                }
            });
            // true asks loadPlanData to pick and load a video as soon as the list arrives.
            loadPlanData(plan_id, true);
        }
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, intentFilter);
    }

    /**
     * Cancelling leaves the screen; confirming resumes the player that the receiver paused.
     */
    private void showNetChangeDialog() {
        CommonDialog commonDialog = new CommonDialog(context, "您正在使用手机流量进行学习，是否继续？");
        commonDialog.setTitle("温馨提示");
        commonDialog.showCancel();
        commonDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        // Confirm restarts the player directly instead of reloading, so playback continues from
        // the paused position.
        commonDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                onClickPlay();
            }
        });
    }

    @Override
    public void getData() {
        // confArr decides which capture screen the identity check uses, so it must be read before
        // the face dialog can be confirmed.
        confArr = (ConfArr) getIntent().getSerializableExtra("confArr");
        showFaceDialog();
    }

    /**
     * Dialog that must be passed before watching; cancelling leaves, and confirming opens a
     * capture screen with request code CAMERA_TEST_TAG.
     */
    private void showFaceDialog() {
        faceDialog = new CommonDialog(context, "视频课程需要进行身份识别，请确认是否识别");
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
                // Does nothing when checkCameraAndRWPermission returns false, so the user has to
                // confirm again once it passes.
                if (checkCameraAndRWPermission()) {
                    // TakePhotoMethod 2 selects the liveness screen; any other value uses
                    // CameraActivity, both with type 2.
                    if (confArr.getTakePhotoMethod() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        startActivityForResult(bundle, FaceLivenessExpActivity.class, CAMERA_TEST_TAG);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        startActivityForResult(bundle, CameraActivity.class, CAMERA_TEST_TAG);
                    }
                }
                // Returns false in both branches; the dialog is dismissed from onActivityResult
                // when the CAMERA_TEST_TAG check succeeds.
                return false;
            }
        });
    }

    /**
     * Pauses playback when leaving the screen and saves progress for an unfinished video that has
     * passed its verified start, unless it already completed or a load is under way.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && videoBean != null) {
            if (player.isPlaying()) {
                onClickPause();
            }
            playTime = (int) (player.getCurrentPosition() / 1000);
            // A position of 0 s is skipped; saveStudyRecord itself also drops tag 0 below 5 s.
            if (playTime != 0 && isIdVerify && dcInfo.getIsOver() == 0 && !onComplete && !loadingDialog.isShow()) {
                saveStudyRecord(0);
            }
        }
    }

    /**
     * On return, restarts a load that was prepared but never reached its first frame, otherwise
     * resumes or keeps paused; then seeks back to play_time unless the video completed or a face
     * dialog is open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPrepared) {
            // Prepared but with no first frame yet: the load is started again from scratch with
            // the same Ccid.
            if (!isInfo && currentVideoId != null && !player.isPlaying()) {
                playVideo(currentVideoId);
            } else if (playPosition > 0) {
                if (player != null) {
                    onClickPlay();
                }
            } else {
                onClickPause();
            }
        }
        // play_time is in seconds and seekTo takes milliseconds; for example play_time 42 seeks to
        // 42000.
        if (play_time > 0 && player != null && !onComplete && (faceDialog == null || !faceDialog.isShow()) && (identifyFallDialog == null || !identifyFallDialog.isShow())) {
            player.seekTo(play_time * 1000);
            onClickPlay();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tag and time of the last progress save, used to drop a second save with the same tag within
     * 1000 ms.
     */
    int lastTag;
    long time;


    /**
     * Posts the current video's progress. tag 0 saves the current second plus one,
     * CAMERA_START_TAG saves 0, CAMERA_GATHER_TAG saves the current second plus one and resumes
     * after success, CAMERA_END_TAG saves the full video length and moves on; -1 saves the length
     * minus 10.
     */
    private void saveStudyRecord(final int tag) {
        // Debounce: playVideoContent and playVideo each send CAMERA_START_TAG back to back, and
        // this check drops the second one.
        if (System.currentTimeMillis() - time < 1000 && tag == lastTag) return;
        lastTag = tag;
        time = System.currentTimeMillis();
        // Truncates to whole seconds; for example 37800 ms gives 37, which tag 0 reports as 38.
        play_time = (int) player.getCurrentPosition() / 1000;
        // Saves from under 5 s are dropped for every tag except the start one, but only after
        // lastTag and time were updated.
        if (play_time < 5 && tag != CAMERA_START_TAG) return;
        if (tag == -1) {
            play_time = dcInfo.getVideoTime() - 10;
        } else if (tag == CAMERA_START_TAG) play_time = 0;
        else if (tag == CAMERA_END_TAG) play_time = dcInfo.getVideoTime();
        else play_time += 1;
        Map<String, String> map = new HashMap<>();
        // Capture images go with the first record sent after a capture and are then cleared so
        // they are not sent twice.
        if (Tool.getInstance().isNotEmpty(gather_image) && Tool.getInstance().isNotEmpty(water_image)) {
            map.put("gather_image", gather_image);
            map.put("water_image", water_image);
            gather_image = null;
            water_image = null;
        }
        map.put("class_id", class_id);
        map.put("video_id", video_id);
        map.put("play_time", String.valueOf(play_time));
        // The response handler reads the play_time field as it stands when the reply arrives.
        HttpUtils.post(HttpConfig.getInstance().SAVE_PLAN_VIDEO_RECORD, map, "SAVE_STUDY_RECORD", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                // Only a 200 code triggers the follow-up for each tag; tag 0 has no follow-up.
                if (obj.optInt("code") == 200) {
                    switch (tag) {
                        case CAMERA_START_TAG: {//刷脸信息上传成功
                            // playVideo sent this record and is loading the video already
                            if (!isIdVerify) playVideo(currentVideoId);
                        }
                        break;
                        // Resumes at the saved second (already raised by one) and restarts the
                        // timer.
                        case CAMERA_GATHER_TAG: {//开启采集成功,恢复播放
                            player.seekTo(play_time * 1000);
                            onClickPlay();
                            TimeHandler.getInstance().startTime();
                        }
                        break;
                        // Stops periodic saves; server tips lead to the exam dialog, otherwise the
                        // next video is loaded.
                        case CAMERA_END_TAG: {
                            TimeHandler.getInstance().stopTime();
                            JSONObject data = obj.optJSONObject("data");
                            if (data != null && !TextUtils.isEmpty(data.optString("tips"))) {
                                showApplyDialog(data.optString("tips"));
                            } else {
                                checkVideoList(false);
                            }
                        }
                        break;
                    }
                } else {
                    // A duplicate submission reply is expected from debounced or repeated saves
                    // and is not shown to the user.
                    if (!obj.optString("msg").equals("重复提交")) {
                        ToastUtil.showShort(context, obj.optString("msg"));
                    }
                }
            }

            @Override
            public void onError(String data) {
                if (data != null) {
                    ToastUtil.showShort(context, data);
                }
            }
        });
    }

    /**
     * Cannot be dismissed by back or outside taps; confirming returns RESULT_OK to the caller and
     * closes the screen.
     */
    private void showApplyDialog(String tips) {
        CommonDialog dialog = new CommonDialog(this, tips);
        dialog.showCancel();
        dialog.setConfirmText("去考试");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Starts the player and hides the controller's center play button.
     */
    public void onClickPlay() {
        if (player != null) {
            player.start();
            controller.showCenter(false);
        }
    }

    /**
     * Finds video_id in allData, marks every video it walks over as finished in the list, and
     * picks the next video in the same chapter or the first of the next chapter; with none, it
     * reloads the current video and marks the plan complete.
     */
    public void checkVideoList(final boolean isFullScreenExit) {
        String nextVideoId = null;
        int nextVideoChapter = -1, nextVideoDroop = -1, currentVideoChapter = -1, currentVideoDroop = -1;
        VideoListChildBean currentVideoChildBean = null, nextVideoChildBean = null;
        // Labelled so that finding the current video stops both loops.
        outer:
        for (int parent = 0; parent < allData.size(); parent++) {
            VideoListParentBean parentBean = allData.get(parent);
            for (int child = 0; child < parentBean.getChildBeans().size(); child++) {
                VideoListChildBean childBean = parentBean.getChildBeans().get(child);
                // Runs for each child reached, including the current one, so the rows up to the
                // finished video show as watched.
                childBean.setVideoIsOver(1);
                if (TextUtils.equals(childBean.getVideoID(), video_id)) {
                    currentVideoChapter = parent;
                    currentVideoDroop = child;
                    currentVideoChildBean = childBean;
                    // Example with chapters of sizes 3 and 2: current at chapter 0, item 1 gives
                    // next 0/2; current at 0/2 gives next 1/0; current at 1/1 leaves next null.
                    if (parentBean.getChildBeans().size() > child + 1) {
                        //同一章节下一个
                        nextVideoId = parentBean.getChildBeans().get(child + 1).getVideoID();
                        nextVideoChapter = parent;
                        nextVideoDroop = child + 1;
                        nextVideoChildBean = parentBean.getChildBeans().get(child + 1);
                    } else {
                        if (allData.size() > parent + 1) {//下一章节
                            // Assumes the following chapter has at least one video.
                            nextVideoId = allData.get(parent + 1).getChildBeans().get(0).getVideoID();
                            VideoListChildBean childBean1 = allData.get(parent + 1).getChildBeans().get(0);
                            nextVideoChapter = parent + 1;
                            nextVideoDroop = 0;
                            nextVideoChildBean = childBean1;
                        }
                    }
                    break outer;
                }
            }
        }
        // The move is logged to the server before loading, whether or not a next video exists.
        uploadVideoSkipInfo(currentVideoChildBean, currentVideoChapter, currentVideoDroop, nextVideoChildBean, nextVideoChapter, nextVideoDroop);
        if (nextVideoId == null) {//课程下所有视频播放完毕
            isEndComplete = true;
            // Resets the resume point so the reload of the last video starts from 0.
            play_time = 0;
            loadVideoData(video_id);
            if (!isFullScreenExit) {
                showEndDialog();
            }
        } else {
            // The field is updated before loading, as the adapter and later saves read video_id.
            video_id = nextVideoId;
            loadVideoData(nextVideoId);
        }
    }

    /**
     * Builds a readable line with 1-based chapter and item numbers for the current and target
     * videos, logs it and posts it to the LOG endpoint without acting on the reply.
     */
    private void uploadVideoSkipInfo(VideoListChildBean currentVideoChildBean, int currentVideoChapter, int currentVideoDroop, VideoListChildBean nextVideoChildBean, int nextVideoChapter, int nextVideoDroop) {
        StringBuilder info = new StringBuilder();
        info.append("日常安全培训-当前视频：");
        if (currentVideoChildBean != null) {
            info.append("第").append(currentVideoChapter + 1).append("章 ");
            info.append("第").append(currentVideoDroop + 1).append("节、");
            info.append(currentVideoChildBean.videoTitle);
            info.append(", 视频ID：").append(currentVideoChildBean.videoID);
        } else {
            info.append("无");
        }
        info.append("；跳转视频：");
        if (nextVideoChildBean != null) {
            info.append("第").append(nextVideoChapter + 1).append("章 ");
            info.append("第").append(nextVideoDroop + 1).append("节、");
            info.append(nextVideoChildBean.videoTitle);
            info.append(", 视频ID：").append(nextVideoChildBean.videoID);
        } else {
            // With no target, -1 as the chapter gives the last-video label; any other chapter
            // gives the none label.
            if (nextVideoChapter == -1) {
                info.append("最后一个视频");
            } else {
                info.append("无");
            }
        }
        LogUtil.getInstance().e("CC播放器", info.toString());
        Map<String, String> map = new HashMap<>();
        map.put("skipInfo", info.toString());
        // Both reply handlers are empty, so a failed log upload has no effect on playback.
        HttpUtils.post(HttpConfig.getInstance().LOG, map,new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {

            }

            @Override
            public void onError(String data) {

            }
        });
    }

    /**
     * Confirm closes the screen; the cancel button only closes the dialog.
     */
    private void showEndDialog() {
        CommonDialog dialog = new CommonDialog(context, "您已看完最后一个视频");
        dialog.showCancel();
        dialog.setTitle("温馨提示");
        dialog.setCancelText("关闭");
        dialog.setConfirmText("返回课程详情");
        dialog.setConfirmTextColor(R.color.text_green);
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    /**
     * Creates the controller and the MediaControl bridge through which it plays, seeks, toggles
     * full screen and asks for the start capture; both are bound to the frame in the layout
     * listener in initView.
     */
    private void initPlayerController() {
        controller = new MyController(this);
        // A tap on the video shows the controller.
        tv_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
        mediaControl = new MediaControllerInterface.MediaControl() {

            @Override
            public void toPlay() {
                if (player != null && player.isPlaying()) {
                    onClickPause();
                } else {
                    onClickPlay();
                }
            }

            @Override
            public long getDuration() {
                return player.getDuration();
            }

            @Override
            public long getCurrentPosition() {
                return player.getCurrentPosition();
            }

            @Override
            public void seekTo(long progress) {
                // The controller's progress is passed to the player as an int, in the player's
                // milliseconds.
                player.seekTo((int) progress);
            }

            @Override
            public boolean isPlaying() {
                Log.i("当前播放状态", "player.isPlaying() = " + player.isPlaying());
                return player != null && player.isPlaying();
            }

            @Override
            public boolean isFullScreen() {
                return isFullScreen;
            }

            @Override
            public void actionForFullScreen() {
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    toFullScreen();
                }
            }

            @Override
            public boolean isIdVerify() {
                return isIdVerify;
            }

            @Override
            public void toIdVerify() {
                // Starts the capture whose result comes back as CAMERA_START_TAG and, on success,
                // reloads the video.
                startPhotoActivity(CAMERA_START_TAG);
            }

            @Override
            public void currentTime(long currentTime) {

            }
        };

    }

    /**
     * Static, so the value is shared by all instances of this screen and outlives any one of them
     * within the process.
     */
    public static boolean isFullScreen = false;//标志全屏显示

    //全屏切换
    public void toFullScreen() {
        title_view.setVisibility(View.GONE);
        isFullScreen = true;
        // MATCH_PARENT is passed to the controller as its height so it covers the whole screen in
        // landscape.
        ControllerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_play_video.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();
    }

    /**
     * Sets up the player with autoplay and the prepared, error, completion and info listeners, and
     * points it at the application's DRM server port.
     */
    private void initPlayer() {
        player = new DWMediaPlayer(true);
        player.setAutoPlay(true);
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }
        });
        player.setOnPreparedListener(this);
        // The listeners hold the activity through WeakReference and call back into it only while
        // it is still reachable.
        player.setOnErrorListener(new MyErrorListener(this));
        player.setOnCompletionListener(new MyCompletionListener(this));
        player.setOnInfoListener(new MyOnInfoListener(this));
        player.setCustomId("HIHA2019");
        player.setDRMServerPort(ceApplication.getDrmServerPort());
        ceApplication.getDRMServer().reset();
        mTexture = tv_play_video.getSurfaceTexture();
    }

    /**
     * Only logged in the gather branch of onActivityResult.
     */
    private int photoTime;
    /**
     * Set by startPhotoActivity and cleared on any result, so only one capture screen is open at a
     * time.
     */
    private boolean isPhotoShow;

    /**
     * Handles returns from the signature screen (11), request 12, and the four capture codes; the
     * capture codes act only on RESULT_OK, and "isSucceed" defaults to true when the extra is
     * missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no user_id in the session the screen finishes, but the rest of the method still
        // runs.
        if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
            finish();
        }
        // Request 12 goes to startSpeed and skips the capture handling, including clearing
        // isPhotoShow.
        if (requestCode == 12) {
            startSpeed();
            return;
        }
        isPhotoShow = false;
        if (resultCode == RESULT_OK) {
            boolean isSucceed = data.getBooleanExtra("isSucceed", true);
            switch (requestCode) {
                // Uploads the signature image path and closes the screen on a 200 code; the
                // message is shown either way.
                case 11: {
                    String path = data.getStringExtra("image_path");
                    Map<String, String> map = new HashMap<>();
                    map.put("signature_image", path);
                    HttpUtils.post(HttpConfig.getInstance().SIGNATURE_COMPLETE, map,new HttpCallBack() {
                        @Override
                        public void onResponse(JSONObject obj) throws JSONException, ParseException {
                            if (obj.optInt("code") == 200) {
                                finish();
                            }
                            ToastUtil.showShort(context, obj.optString("msg"));
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(String data) {
                            if (data != null) {
                                ToastUtil.showShort(context, data);
                            }
                            dismissLoadingDialog();
                        }
                    });
                }
                break;
                // On success stores the images and reloads the video; the start record sent by
                // playVideo carries them.
                case CAMERA_START_TAG: {//视频刷脸识别结果
                    if (isSucceed) {
                        gather_image = data.getStringExtra("gather_image");
                        water_image = data.getStringExtra("water_image");
                        playVideo(currentVideoId);
                    }
                }
                break;
                case CAMERA_GATHER_TAG: {//视频播放中随机拍照结果
                    if (isSucceed) {
                        LogUtil.getInstance().i("随机数", "拍照时间：" + photoTime);
                        // Stored in milliseconds so that a later failed capture can rewind to this
                        // point.
                        succeed_time = player.getCurrentPosition();
                        gather_image = data.getStringExtra("gather_image");
                        water_image = data.getStringExtra("water_image");
                        // The player resumes only after this record succeeds, in the
                        // CAMERA_GATHER_TAG branch of saveStudyRecord.
                        saveStudyRecord(CAMERA_GATHER_TAG);
                        if (faceDialog != null && faceDialog.isShowing()) {
                            faceDialog.dismiss();
                        }
                    } else {
                        // A failed capture shows the failure dialog only with TakePhotoMethod 2;
                        // otherwise nothing is done.
                        if (confArr.getTakePhotoMethod() == 2) {
                            showIdentifyFallDialog(false);
                            if (faceDialog != null && faceDialog.isShowing()) {
                                faceDialog.dismiss();
                            }
                        }
                    }
                }
                break;
                case CAMERA_END_TAG: {//视频结束拍照结果
                    if (isSucceed) {
                        // A successful end capture clears the rewind point.
                        succeed_time = 0;
                        gather_image = data.getStringExtra("gather_image");
                        water_image = data.getStringExtra("water_image");
                        saveStudyRecord(CAMERA_END_TAG);
                    } else {
                        // true makes the failure dialog reload the video instead of seeking.
                        showIdentifyFallDialog(true);
                    }
                    if (faceDialog != null && faceDialog.isShowing()) {
                        faceDialog.dismiss();
                    }
                }
                break;
                case CAMERA_TEST_TAG://身份识别结果
                    if (isSucceed) {
                        gather_image = data.getStringExtra("gather_image");
                        water_image = data.getStringExtra("water_image");
                        // Dismisses the dialog, which stayed open because its confirm returned
                        // false.
                        faceDialog.dismiss();
                        onClickPlay();
                    }
                    break;
            }

        }

    }

    /**
     * Rewinds to 5 s before the last successful capture; for example 12345 ms becomes 7345 ms,
     * while 4000 ms stays 4000 because only values over 5000 are reduced.
     */
    private void showIdentifyFallDialog(boolean isEnd) {
        identifyFallDialog = new CommonDialog(context, "人脸识别失败，将从上次播放记录开始播放。");
        identifyFallDialog.setConfirmText("确定");
        identifyFallDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (succeed_time > 5000) {
                    succeed_time -= 5000;
                }
                // At the end the video is reloaded with 7345 ms turned into a resume point of 7 s,
                // which onInfo seeks to on the first frame.
                if (isEnd) {
                    playPositionTime = (int) succeed_time / 1000;
                    playTimeSecond = playPositionTime;
                    playVideo(currentVideoId);
                } else {
                    // During playback the player simply seeks in milliseconds and plays.
                    player.seekTo((int) succeed_time);
                    onClickPlay();
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pauses the player when the screen is no longer visible; no progress is saved here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        savePlayerState();
    }

    /**
     * Only pauses; the position is not stored, unlike onClickPause.
     */
    @Override
    protected void savePlayerState() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Back leaves full screen first; otherwise it pauses and finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                exitFullScreen();
                return true;
            } else {
                onClickPause();
                finish();
            }
        }

        // Returns false even after calling finish.
        return false;
    }

    /**
     * Does nothing unless playing; stores the position in milliseconds in playPosition and in
     * whole seconds in play_time for onResume.
     */
    public void onClickPause() {
        if (null != player && player.isPlaying()) {
            playPosition = player.getCurrentPosition();
            player.pause();
            play_time = (int) player.getCurrentPosition() / 1000;
            // The center play button appears only after verification.
            if (isIdVerify) controller.showCenter(true);
        }
    }

    /**
     * Restores the portrait height measured in initView, portrait orientation and the status bar.
     */
    public void exitFullScreen() {
        title_view.setVisibility(View.VISIBLE);
        isFullScreen = false;
        ControllerHeight = sv_height;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
        tv_play_video.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏时显示状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏标志
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();
    }

    /**
     * Remembers the position, stops the player and fetches the video info again under the same
     * video_id.
     */
    public void loadAgain() {
        urlExpiredPosition = player.getCurrentPosition();
        player.stop();
        LogUtil.getInstance().i("loadVideoData()", "loadAgain");
        loadVideoData(video_id);
    }

    /**
     * Fetches the plan's chapters and refreshes the list; with isPlay true it also picks and loads
     * a video.
     */
    public void loadPlanData(String plan_id, final boolean isPlay) {
        String PLAN_VIDEO_LIST = HttpConfig.getInstance().PLAN_VIDEO_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("plan_id", plan_id);
        map.put("class_id", class_id);
        loadingDialog.setMessage("加载中...");
        HttpUtils.post(PLAN_VIDEO_LIST, map, "VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                // The loading dialog is closed before the code is checked, so it closes on every
                // reply.
                dismissLoadingDialog();
                if (obj.optInt("code") == 200) {
                    JSONObject data = obj.optJSONObject("data");
                    // Requires "data" and "videoList" in a 200 reply.
                    allData = AbJsonUtil.fromJson(data.optJSONArray("videoList").toString(), new TypeToken<ArrayList<VideoListParentBean>>() {
                    });
                    if (ListUtils.isNotEmpty(allData)) {
                        adapter.notifyDataSetChanged(allData);
                        if (isPlay) {
                            // Cleared so the empty check below finds the first unfinished video
                            // across all chapters.
                            video_id = "";
                            for (VideoListParentBean parentBean : allData) {
                                for (VideoListChildBean childBean : parentBean.getChildBeans()) {
                                    // The break only leaves the inner loop; the isEmpty test stops
                                    // later chapters from replacing the choice.
                                    if (childBean.getVideoIsOver() != 1 && TextUtils.isEmpty(video_id)) {
                                        video_id = childBean.getVideoID();
                                        break;
                                    }
                                }
                            }
                            // When every video is finished, playback starts at the first video of
                            // the first chapter, which must exist.
                            if (TextUtils.isEmpty(video_id)) {
                                video_id = allData.get(0).getChildBeans().get(0).getVideoID();
                            }
                            loadVideoData(video_id);
                        }
                    } else {
                        ToastUtil.showShort(context, obj.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, obj.optString("msg"));
                }
            }

            @Override
            public void onError(String data) {
                if (data != null) {
                    ToastUtil.showShort(context, data);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches one video's info and passes the data object to refreshView; the parameter hides the
     * field, so callers must set video_id themselves.
     */
    public void loadVideoData(String video_id) {
        String video_url = HttpConfig.getInstance().PLAN_VIDEO_INFO;
        Map<String, String> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("class_id", class_id);
        loadingDialog.setMessage("加载中...");
        HttpUtils.post(video_url, map, "VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (obj.optInt("code") == 200) {
                    JSONObject data = obj.optJSONObject("data");
                    if (data != null) {
                        refreshView(data);
                    } else {
                        ToastUtil.showShort(context, obj.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, obj.optString("msg"));
                }
            }

            @Override
            public void onError(String data) {
                if (data != null) {
                    ToastUtil.showShort(context, data);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 将获取到的json数据实体化
     */
    private DCVideoBean videoBean;

    /**
     * Parses the reply into DCVideoBean, starts playback through playVideoContent, highlights
     * video_id in the list and, unless the plan is complete, shows the preview image.
     */
    private void refreshView(JSONObject videoInfoServer) {
        videoBean = AbJsonUtil.fromJson(videoInfoServer.toString(), DCVideoBean.class);
        if (videoBean != null) {
            dcInfo = videoBean.getVideoInfo();
            title_view.setCenterText(dcInfo.getVideoTitle());
            playVideoContent();
        }
        // Highlights video_id, not the parsed video, so the field must match the video being
        // loaded.
        adapter.setCurrentPositionVideoId(video_id);
        if (!isEndComplete) {
            Tool.getInstance().loadImage(context, dcInfo.getVideoImage(), iv_preview);
            fl_preview.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
        }
        controller.setPreview(dcInfo.getVideoImage());
    }

    /**
     * Seconds used for progress saves and resume seeks; written by saveStudyRecord, onClickPause
     * and checkVideoList.
     */
    private int play_time;

    /**
     * Takes the Ccid, finished flag, length and resume second from dcInfo and starts the load.
     */
    @Override
    protected void playVideoContent() {
        currentVideoId = dcInfo.getVideoCcid();
        isOver = dcInfo.getIsOver() == 1;
        totalTime = dcInfo.getVideoTime();
        playTimeSecond = dcInfo.getVideoPlayTime();
        // A video never watched has its start recorded and seeking disabled; once watched, seeking
        // is allowed only if finished.
        if (playTimeSecond == 0) {
            saveStudyRecord(CAMERA_START_TAG);
            controller.setSeekBarEnabled(false);
        } else {
            controller.setSeekBarEnabled(isOver);
        }
        // playVideo sends another start record, which the 1000 ms debounce drops.
        playVideo(dcInfo.getVideoCcid());
        // A finished video whose resume point equals its length is replayed from the start, since
        // onInfo skips the seek when the resume point is 0.
        if (isOver && totalTime == playTimeSecond) {
            playTimeSecond = 0;
        }

    }

    /**
     * Records the start, clears the completion, prepared and first-frame flags, and loads the Ccid
     * into the reset player before marking the video as verified.
     */
    private void playVideo(final String ccId) {
        // The position read here is before the reset, but tag CAMERA_START_TAG always reports
        // second 0.
        saveStudyRecord(CAMERA_START_TAG);
        onComplete = false;
        isPrepared = false;
        isInfo = false;
        if (ccId != null) {
            player.pause();
            player.stop();
            // pause, stop and reset bring the player back to idle so setVideoPlayInfo and
            // prepareAsync can run again.
            player.reset();

            player.setVideoPlayInfo(ccId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", null, this);
            // The surface may still be null before the TextureView is ready;
            // onSurfaceTextureAvailable sets it later.
            player.setSurface(surface);
            ceApplication.getDRMServer().reset();
            player.prepareAsync();
        }
        beforeTime = 0;
        // Set after the start record was sent, so by the time the reply arrives the check in
        // saveStudyRecord is normally false.
        isIdVerify = true;
        controller.hideAll();
    }

    /**
     * Resume second computed by the failed end-capture dialog before reloading.
     */
    private int playPositionTime;

    /**
     * Releases the player before super.onDestroy and stops the shared timer, which would otherwise
     * keep calling the player bridge.
     */
    @Override
    protected void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        controller.release();
        TimeHandler.getInstance().stopTime();
        unregisterReceiver(netBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * 开启拍照
     */
    private void startPhotoActivity(int tag) {
        // Opens CameraActivity for the given request code only when permissions pass and no other
        // capture is open.
        if (checkCameraAndRWPermission() && !isPhotoShow) {
            isPhotoShow = true;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            startActivityForResult(bundle, CameraActivity.class, tag);
        }
    }

    /**
     * Starts the player and shows the loading indicator until onInfo reports the first frame, then
     * starts the periodic saves.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            mp.start();
        }

        pb_loading.setVisibility(View.VISIBLE);
        LogUtil.getInstance().i("CC视频播放", "onPrepared");
        isPrepared = true;
        onClickPlay();
        // Replaces any interface previously set on the shared TimeHandler before starting it.
        timeHandlerStart();
    }

    public void timeHandlerStart() {
        TimeHandler.getInstance().setTimeHandlerInterface(new TimeHandler.TimeHandlerInterface() {
            @Override
            public void onSavePlayTime() {
                // Periodic saves run only for a verified, unfinished, still-playing video.
                if (isIdVerify && !isOver && !onComplete) {
                    saveStudyRecord(0);
                }
            }

            @Override
            public void onTimePause() {

            }

            @Override
            public long getVideoCurrentTime() {
                return player.getCurrentPosition();
            }

            @Override
            public long getVideoDuration() {
                return player.getDuration();
            }

            @Override
            public boolean getVideoIsOver() {
                return isOver;
            }
        });
        //设置学习记录保存间隔30秒
        TimeHandler.getInstance().setSAVE_TIME(30);
        TimeHandler.getInstance().startTime();
    }

    /**
     * Wraps the new texture in a Surface and gives it to the player if it already exists.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (null != player) {
            player.setSurface(surface);
        }
    }

    /**
     * Returning false leaves the SurfaceTexture unreleased by the view, so the surface built from
     * it can be reused.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Handles only the first rendered frame; other info codes are ignored.
     */
    private void onInfo(int arg1, int arg2) {
        switch (arg1) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                LogUtil.getInstance().i("CC视频播放", "onInfo视频首帧开始播放");
                setProgressBarVisible(false);
                // Seeks only once per load and only when 0 < resume < length; for example 120 s of
                // 600 s seeks to 120000 ms.
                if (!isInfo && totalTime > playTimeSecond && playTimeSecond > 0) {
                    player.seekTo(playTimeSecond * 1000);
                }

                if (!mediaControl.isPlaying()) {
                    onClickPlay();
                }

                // Must stay after the seek so that later rendering-start events do not seek again.
                isInfo = true;
                pb_loading.setVisibility(View.GONE);
                dismissLoadingDialog();
                // While the identity dialog is open the video is paused right after the first
                // frame.
                if (faceDialog.isShow()) {
                    onClickPause();
                }
                break;
        }
    }

    /**
     * Sends the end record deferred by the completion listener: after completing in full screen,
     * rotating back to portrait triggers it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same test as the completion listener; it also needs onComplete and a non-landscape
        // orientation.
        if (((videoBean != null && dcInfo.getIsOver() == 0 && isIdVerify) || !dcInfo.isTakePhoto())
                && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE && onComplete) {
            saveStudyRecord(CAMERA_END_TAG);
        }
    }

    public void setProgressBarVisible(boolean isBuffering) {

    }

    /**
     * For framework error -15 the DRM server is restarted; for error -110 a network message is
     * shown.
     */
    private void onError(int framework_err, int impl_err) {

        if (framework_err == -15) {
            ceApplication.stopDRMServer();
            ceApplication.startDRMServer();
        } else if (impl_err == -110) {
            showUiThreadToast("网络异常，请检查网络后刷新重试~");
        }
    }

    /**
     * Posts to the UI thread because player error callbacks may arrive off it.
     */
    private void showUiThreadToast(final String sting) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                ToastUtil.showLong(context, sting);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Forwards player errors to the activity while it is reachable.
     */
    private class MyErrorListener implements MediaPlayer.OnErrorListener {
        private WeakReference<SafetyVideoDetailActivity> activityWeakReference;

        MyErrorListener(SafetyVideoDetailActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public boolean onError(MediaPlayer dwMediaPlayer, int arg1, int arg2) {
            LogUtil.getInstance().i("CC视频播放", "错误码1：" + arg1 + "；错误码2：" + arg2);
            SafetyVideoDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onError(arg1, arg2);
            }
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener for it.
            return true;
        }
    }

    /**
     * Forwards info events to onInfo while the activity is reachable.
     */
    private class MyOnInfoListener implements MediaPlayer.OnInfoListener {
        private WeakReference<SafetyVideoDetailActivity> activityWeakReference;

        MyOnInfoListener(SafetyVideoDetailActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public boolean onInfo(MediaPlayer dwMediaPlayer, int arg1, int arg2) {
            SafetyVideoDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onInfo(arg1, arg2);
            }

            return false;
        }
    }

    /**
     * Ends a video: it leaves full screen, then either sends the end record or, when that does not
     * apply, moves on at once through checkVideoList.
     */
    private class MyCompletionListener implements MediaPlayer.OnCompletionListener {
        private WeakReference<SafetyVideoDetailActivity> activityWeakReference;

        MyCompletionListener(SafetyVideoDetailActivity activity) {
            activityWeakReference = new WeakReference<SafetyVideoDetailActivity>(activity);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            controller.isCompleted();
            boolean isFullScreenExit = false;
            // Leaving full screen causes a rotation; the end record is then sent from
            // onConfigurationChanged instead of here.
            if (isFullScreen) {
                exitFullScreen();
                isFullScreenExit = true;
            }
            SafetyVideoDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                // Set before the checks so that onResume, the timer and onConfigurationChanged
                // treat the video as done.
                onComplete = true;
                // Unfinished verified videos, and videos with no photo, need the end record; the
                // others advance directly.
                if ((dcInfo.getIsOver() == 0 && isIdVerify) || !dcInfo.isTakePhoto()) {
                    onClickPause();
                    if (!isFullScreenExit) {
                        saveStudyRecord(CAMERA_END_TAG);
                    }
                } else {
                    onClickPause();
                    checkVideoList(isFullScreenExit);
                }
            }
        }
    }
}
