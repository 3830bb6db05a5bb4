/*
 * Plays a training plan's videos in an AliPlayer drawn on a SurfaceView, lists the plan's chapters
 * and videos, and reports watch progress to the server, gated by photo or face-identity captures.
 * initView builds the list adapter, player, controller and surface, then loadPlanData fetches the
 * chapter list and picks the first unfinished video. loadVideoData hands each video's details to
 * refreshView, which runs initPhotoTime, playVideoContent and startPlay; MyPrepareListener then
 * seeks to the saved position and starts playback. MyOnInfoListener tracks currentPosition and
 * starts a mid-play capture when cumulative watched minutes reach photoTime, while
 * MyCompletionListener saves an end record or asks for an end capture before checkVideoList moves
 * on. Capture results return through onActivityResult into saveStudyRecord, which posts play_time
 * with any captured images; currentPosition, play_time, playerState, playTotalTime, photoTime,
 * confArr and dcInfo are shared by all of these paths.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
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
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.videocontroller.MediaControllerInterface;
import com.velmelia.eSchool.view.videocontroller.MyController;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放
 */
public class Safety2VideoDetailActivity extends BaseSkipActivity {

    /**
     * Parsed response for the video now loaded, set in refreshView; several lifecycle paths test
     * it for non-null to know whether any video has been loaded yet.
     */
    private DCVideoBean videoBean;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    /**
     * Cover overlay; refreshView shows it and MyOnInfoListener hides it once the playback second
     * first advances.
     */
    @BindView(R.id.fl_preview)
    View fl_preview;
    /**
     * Loading spinner shown with the cover in refreshView and hidden in MyPrepareListener unless
     * isEndComplete is set.
     */
    @BindView(R.id.pb_loading)
    View pb_loading;
    /**
     * Time in milliseconds of the last saveStudyRecord call that was not throttled; together with
     * lastTag it drops a repeat call with the same tag made within 1000 ms.
     */
    long time;
    int lastTag;

    /**
     * When netChange reports 0, playback is paused through savePlayerState and a dialog asks
     * whether to keep studying; cancelling finishes the activity and confirming resumes playback
     * through onClickPlay.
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
     * Read from the intent; when true, tv_signature is shown and the continue button gets the blue
     * small-button background.
     */
    boolean isSignature;
    /**
     * Set true by checkVideoList after the last video so that the reload of that video shows no
     * cover or spinner and MyPrepareListener does not auto-play it; MyPrepareListener clears it
     * after one preparation.
     */
    private boolean isEndComplete;
    @BindView(R.id.tv_video_detail_title)
    TextView tv_video_detail_title;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.tr_continue)
    TableRow tr_continue;

    /**
     * Request codes for the capture activities; onActivityResult branches on them, and a
     * successful CAMERA_TEST_TAG result is saved as a start record.
     */
    public static final int CAMERA_TEST_TAG = 103; // 测试拍照
    private final int CAMERA_START_TAG = 100;// 开始日常安全拍照Tag
    private final int CAMERA_GATHER_TAG = 101;// 播放过程中拍照Tag
    private final int CAMERA_END_TAG = 102;// 完成日常安全拍照Tag

    /**
     * plan_id comes from the "id" extra; video_id is the video now loaded, and class_id is sent
     * with every request this class makes.
     */
    private String plan_id;
    private String videoUrl;
    private String video_id;
    private String class_id;

    /**
     * Milliseconds, written only by MyOnInfoListener from the player's position callbacks and
     * reset to 0 in refreshView; saves, pauses and the controller all read it instead of asking
     * the player.
     */
    private long currentPosition; // 视频当前播放位置
    /**
     * Holds the position at the moment loadAgain reloads the video; MyPrepareListener turns it
     * into playPositionTime and then resets it to 0 so it applies to one preparation only.
     */
    private long urlExpiredPosition = 0; // 视频过期时刻播放位置
    /**
     * Resume position in seconds, taken from the server's play time in refreshView or from the
     * fallback position in the identity-failure dialog.
     */
    private int playPositionTime; // 上次播放位置

    /**
     * Guards startPhotoActivity against opening a second capture screen; onActivityResult clears
     * it for every request code except 12.
     */
    private boolean isPhotoShow;
    /**
     * Seconds watched in the plan's other videos plus the durations of videos finished here; it is
     * added to the current second and divided by 60 to compare against photoTime in minutes.
     */
    private int playTotalTime;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;
    @BindView(R.id.fl_video_view_parent)
    FrameLayout fl_video_view_parent;
    /**
     * sv_height is the portrait height of the video frame, measured once after layout;
     * ControllerHeight follows it in portrait and is MATCH_PARENT in full screen.
     */
    private int sv_height, ControllerHeight;
    private DCVideoInfoBean dcInfo;
    /**
     * Chapters, each holding its child videos in play order; checkVideoList walks this to find the
     * video after the current one.
     */
    private ArrayList<VideoListParentBean> allData;
    private SafetyVideoDetailLvAdapter adapter;
    private MyController controller;
    /**
     * Static, so the flag is shared by every instance of this activity and read by the controller
     * through mediaControl.
     */
    public static boolean isFullScreen = false;
    private MediaControllerInterface.MediaControl mediaControl;
    /**
     * Created in initVodPlayer and stopped and released in onDestroy; refreshView and loadAgain
     * stop it before a new source is prepared.
     */
    public AliPlayer aliyunVodPlayer;
    /**
     * True from a completion until the next preparation; while set, onResume does not resume and
     * onPause does not save progress.
     */
    private boolean onComplete;
    /**
     * Mirrors the player's state callback, but onClickPlay sets it to 3 and onClickPause to 4
     * directly so checks see the change at once; the code treats 3 as playing.
     */
    private int playerState;
    /**
     * Becomes true in startPlay and is not set back to false in this class; saves, the center play
     * button and completion handling depend on it.
     */
    private boolean isIdVerify = false;
    /**
     * Last whole second handled by MyOnInfoListener; it only grows until startPlay resets it to 0,
     * so after a backward seek the per-second checks wait until playback passes that second again.
     */
    private int beforeTime;
    /**
     * Set from a mid-play capture result; onResume uses a success to resume in place once instead
     * of rewinding 5 seconds.
     */
    private boolean isGatherSucceed = false;
    /**
     * Whether the server marks the current video's study as finished, set in playVideoContent.
     */
    private boolean isOver;
    private CommonDialog identifyFallDialog;
    int onCompletion = 0;
    /**
     * Position in milliseconds of the last passed capture mark or successful mid-play capture; the
     * identity-failure dialog resumes from it, 5 seconds earlier when above 5000.
     */
    private long succeed_time;
    /**
     * First read from the intent in getData and replaced with each video's own configuration in
     * refreshView.
     */
    private ConfArr confArr;
    private int type;
    private String classID;
    /**
     * Images returned by the capture screen; saveStudyRecord sends them only when both are present
     * and clears them, so each capture is uploaded with one record.
     */
    String gather_image;
    String water_image;
    private CommonDialog faceDialog;
    /**
     * Cumulative watched minute at which the next mid-play capture is due; -1 turns the mid-play
     * capture off.
     */
    private int photoTime;

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        // 设置屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_safety2_video_details;
    }

    /**
     * Everything except receiver registration depends on a non-empty plan id, while the receiver
     * is always registered, matching the unregister call in onDestroy; type defaults to 2 when the
     * extra is absent.
     */
    @Override
    public void initView() {
        plan_id = getIntent().getStringExtra("id");
        class_id = getIntent().getStringExtra("classID");
        type = getIntent().getIntExtra("type", 2);
        if (Tool.getInstance().isNotEmpty(plan_id)) {
            String videoTitle = getIntent().getStringExtra("title");
            // 视频标题
            tv_video_detail_title.setText(videoTitle);
            isSignature = getIntent().getBooleanExtra("isSignature", false);
            if (isSignature) {
                tv_signature.setVisibility(View.VISIBLE);
                tv_continue.setBackgroundResource(R.drawable.selector_button_blue_small);
            }

            rv_video_list.setLayoutManager(new LinearLayoutManager(this));
            adapter = new SafetyVideoDetailLvAdapter(this);
            adapter.setOnVideoClickListener(new SafetyVideoDetailLvAdapter.OnVideoClickListener() {
                @Override
                public void onVideoClick(VideoListChildBean mBean) {
                    if (mBean != null) {
                        String mCurrentVideoId = mBean.getVideoID();
                        // Clicking the video already loaded only shows a toast, so the player is
                        // not reset.
                        if (video_id.equals(mCurrentVideoId)) {
                            ToastUtil.showShort(context, "您当前正在观看，请勿重复点击");
                            return;
                        }
                        // For a video already finished and verified, the current position is saved
                        // with tag 0 before switching; saveStudyRecord skips it when under 5
                        // seconds have played.
                        if(dcInfo.getIsOver() == 1 && isIdVerify){
                            saveStudyRecord(0);
                        }
                        loadVideoData(mCurrentVideoId);
                    }
                }
            });
            rv_video_list.setAdapter(adapter);

            initVideoView();

            // true makes the response pick and play the first unfinished video.
            loadPlanData(plan_id, true);
        }

        // Connectivity broadcasts drive netChange in netBroadcastReceiver.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netBroadcastReceiver, intentFilter);
    }

    /**
     * The player, then the controller and mediaControl, are created before the layout listener
     * runs, because the listener hands mediaControl to the controller.
     */
    private void initVideoView() {
        initVodPlayer();
        initPlayerController();
        initSurfaceView();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_video_view_parent.getLayoutParams();
        // The frame is sized 16:9 from the screen width; for a 1080-pixel width, 1080 / 16 * 9 =
        // 607.5, which intValue truncates to 607 if the division keeps the fraction.
        BigDecimal width = NumberUtils.divide(ScreenInfo.WIDTH, 16.0F);
        layoutParams.height = NumberUtils.multiply(width, new BigDecimal(9)).intValue();
        fl_video_view_parent.setLayoutParams(layoutParams);
        fl_video_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so the portrait height is captured
                // once; exitFullScreen restores that value later.
                fl_video_view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sv_height = fl_video_view_parent.getHeight();
                ControllerHeight = sv_height;
                fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(-1, sv_height));
                // 如果高度确定，动态设置surfaceView大小
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(-1, sv_height));
                controller.setControl(mediaControl);
                // 依附于视频布局下方
                controller.setAnchorView(fl_video_view_parent);
            }
        });
    }

    /**
     * Finishes the end-of-video steps that MyCompletionListener skips when the video ended in full
     * screen: once the screen is no longer landscape after a completion, for an unfinished
     * verified study it asks for an end capture for types 2 and 6 when the end-capture setting is
     * 2, otherwise it saves the end record.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoBean != null) {
            if (!isOver && isIdVerify) {
                if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    if (onComplete) {
                        if (type == 2 || type == 6) {
                            if (confArr.getEndTakePhoto() == 2) {
                                safetyPhoto(CAMERA_END_TAG, "视频播放完成，请进行身份识别");
                                return;
                            }
                        }
                        saveStudyRecord(CAMERA_END_TAG);
                    }
                }
            }
        }
    }

    /**
     * Confirming resumes playback; cancelling closes the whole activity.
     */
    private void showNetChangeDialog(){
        CommonDialog dialog = new CommonDialog(context, "您正在使用手机流量进行学习，是否继续？");
        dialog.setTitle("温馨提示");
        dialog.showCancel();
        dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                onClickPlay();
            }
        });
    }

    /**
     * 加载计划课程数据
     *  @param plan_id 计划ID
     * @param isLoadVideo 是否加载视频
     */
    public void loadPlanData(String plan_id, boolean isLoadVideo) {
        // Posts plan and class ids; on code 200 the "videoList" array is parsed into allData and
        // shown in the adapter.
        String url = HttpConfig.getInstance().PLAN_VIDEO_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("plan_id", plan_id);
        map.put("class_id", class_id);
        loadingDialog.setMessage("加载中...");
        HttpUtils.post(url, map, "VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    JSONObject jsonData = response.optJSONObject("data");
                    allData = AbJsonUtil.fromJson(jsonData.optJSONArray("videoList").toString(), new TypeToken<ArrayList<VideoListParentBean>>() {
                    });
                    if (ListUtils.isNotEmpty(allData)) {
                        adapter.notifyDataSetChanged(allData);
                        if (isLoadVideo) {
                            // Cleared so the loop below can pick the first child whose over flag
                            // is not 1.
                            video_id = "";
                            // Default target when every video is finished, so the plan replays its
                            // first video.
                            VideoListChildBean videoBean = allData.get(0).getChildBeans().get(0);
                            for (VideoListParentBean data : allData) {
                                for (VideoListChildBean childBean : data.getChildBeans()) {
                                    // Every other child adds to playTotalTime: its full length
                                    // when finished, otherwise its own play time. Example: done
                                    // 300 s, unfinished with 0 s, unfinished with 120 s gives
                                    // video_id of the second and playTotalTime 300 + 120 = 420.
                                    if (childBean.getVideoIsOver() != 1 && TextUtils.isEmpty(video_id)) {
                                        video_id = childBean.getVideoID();
                                        videoBean = childBean;
                                    } else {
                                        long videoPlayTime = childBean.getVideoIsOver() == 1 ?
                                                childBean.getVideoAllTime() : childBean.getVideoPlayTime();
                                        playTotalTime += videoPlayTime;
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(video_id)) {
                                video_id = videoBean.getVideoID();
                            }
                            // The start identity dialog appears when the mid-capture method is 1,
                            // or when nothing has been watched anywhere in the plan and the chosen
                            // video has no play time.
                            if (confArr.getMidTakePhotoMethod() == 1 || (confArr.getMidTakePhotoMethod() != 1 && playTotalTime == 0 && videoBean.getVideoPlayTime() == 0)) { // 开始视频拍照
                                showFaceDialog();
                            }
                            loadVideoData(video_id);
                        }
                    } else {
                        ToastUtil.showShort(context, response.optString("msg"));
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
    public void getData() {
        // Starting configuration; refreshView later replaces it with the configuration returned
        // for each video.
        confArr = (ConfArr) getIntent().getSerializableExtra("confArr");
    }

    /**
     * Confirming opens the liveness screen when the capture method is 2 and the camera screen
     * otherwise, both with CAMERA_TEST_TAG; a successful result dismisses this dialog and saves a
     * start record. Cancelling finishes the activity.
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
                if (checkCameraAndRWPermission()) {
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
                // false is returned whether or not the permission check passed.
                return false;
            }
        });
    }

    /**
     * For type 2 the player is paused if playing and progress is saved with tag 0 when some
     * position exists, playback is verified, not completed and no loading dialog shows; other
     * types also need a loaded video whose study is not finished.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(type == 2){
            if (aliyunVodPlayer != null) {
                // 页面停止
                if (playerState == 3) {
                    onClickPause();
                }
                if (currentPosition > 0 && isIdVerify && !onComplete && !loadingDialog.isShow()) {
                    saveStudyRecord(0);
                }
            }
        }else if(aliyunVodPlayer != null && videoBean != null){
            // 页面停止
            if (playerState == 3) {
                onClickPause();
            }
            if (currentPosition > 0 && isIdVerify && !isOver && !onComplete && !loadingDialog.isShow()) {
                saveStudyRecord(0);
            }
        }
    }

    /**
     * Resumes only when a pause or save recorded play_time above 0 and the video has not
     * completed, and waits while either identity dialog is open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (play_time > 0 && aliyunVodPlayer != null && !onComplete) {
            if ((faceDialog != null && faceDialog.isShow()) ||
                    (identifyFallDialog != null && identifyFallDialog.isShow())) {
                return;
            }
            // 没拍照成功，默认拍照
            if (isGatherSucceed) {
                isGatherSucceed = false;
            } else {
                // Without a successful mid-play capture, types 2 and 6 rewind 5 seconds first:
                // play_time 62 seeks to 57000 ms.
                if (play_time > 5 && (type == 2 || type == 6)) {
                    play_time -= 5; // 后退5秒
                }
                aliyunVodPlayer.seekTo(play_time * 1000);
            }
            onClickPlay();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Seconds; written by saveStudyRecord and onClickPause, used by onResume to seek, and reset to
     * 0 by checkVideoList after the last video.
     */
    private int play_time;

    /**
     * 保存学习记录
     *
     * @param tag 保存状态标识
     */
    private void saveStudyRecord(final int tag) {
        // Two calls with tag 0 within 1000 ms send one request; a call with a different tag is not
        // throttled.
        if (System.currentTimeMillis() - time < 1000 && tag == lastTag) {
            return;
        } else {
            lastTag = tag;
            time = System.currentTimeMillis();
        }
        // 63500 ms becomes 63 seconds.
        play_time = (int) currentPosition / 1000;
        // Under 5 seconds of play nothing is saved, except the start record, whose time is forced
        // to 0 below.
        if (play_time < 5 && tag != CAMERA_START_TAG) {
            return;
        }
        // Tag -1 saves 10 seconds short of the video length (600 becomes 590), the start tag saves
        // 0 and the end tag saves the full length; other tags keep the current second.
        switch (tag) {
            case -1:
                play_time = dcInfo.getVideoTime() - 10;
                break;
            case CAMERA_START_TAG:
                play_time = 0;
                break;
            case CAMERA_END_TAG:
                play_time = dcInfo.getVideoTime();
                break;
        }

        Map<String, String> map = new HashMap<>();
        // Images are sent only as a pair and are cleared here, so a later record does not resend
        // them.
        if (Tool.getInstance().isNotEmpty(gather_image) && Tool.getInstance().isNotEmpty(water_image)) {
            map.put("gather_image", gather_image);
            map.put("water_image", water_image);
            gather_image = null;
            water_image = null;
        }

        map.put("class_id", class_id);
        map.put("video_id", video_id);
        map.put("play_time", String.valueOf(play_time));
        HttpUtils.post(HttpConfig.getInstance().SAVE_PLAN_VIDEO_RECORD, map, "SAVE_STUDY_RECORD", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    // Success drives the next step: the start record starts playback, a mid-play
                    // record seeks back to the saved second (125 gives 125000 ms) and plays, and
                    // the end record shows the server's tips or moves to the next video.
                    switch (tag) {
                        case CAMERA_START_TAG:// 开始
                            onClickPlay();
                            break;
                        case CAMERA_GATHER_TAG:// 播放过程中采集拍照
                            aliyunVodPlayer.seekTo(play_time * 1000L, IPlayer.SeekMode.Accurate);
                            onClickPlay();
                            break;
                        case CAMERA_END_TAG:// 完成
                            JSONObject jsonObject = response.optJSONObject("data");
                            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("tips"))) {
                                showApplyDialog(jsonObject.optString("tips"));
                            } else {
                                checkVideoList(false);
                            }
                            break;
                    }
                } else {
                    // A duplicate-submission reply is not shown; other failure messages are.
                    if (!response.optString("msg").equals("重复提交")) {
                        ToastUtil.showShort(context, response.optString("msg"));
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
            }
        });
    }

    /**
     * Type 3 gets a single confirm button; other types also get a cancel button with the confirm
     * labelled for the exam. The dialog cannot be dismissed by back or outside touch, and
     * confirming returns result -1, the value of RESULT_OK, and finishes.
     */
    private void showApplyDialog(String tips) {
        CommonDialog dialog = new CommonDialog(this, tips);
        if (type == 3) {
            dialog.setConfirmText("确定");
        } else {
            dialog.showCancel();
            dialog.setConfirmText("去考试");
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                setResult(-1);
                finish();
            }
        });
    }

    /**
     * 开始播放
     */
    public void onClickPlay() {
        // playerState is set before start so toPlay and isPlaying treat the player as playing at
        // once; the center play button is hidden.
        if (aliyunVodPlayer != null) {
            // 开始播放视频
            playerState = 3;
            aliyunVodPlayer.start();
            controller.showCenter(false);
        }
    }

    /**
     * 检查视频列表列表信息
     * @param  isEndComplete 为true时看完所有视频后不弹出结束提示
     */
    public void checkVideoList( boolean isEndComplete) {
        int skipCurrentChapterIndex = -1;
        int skipCurrentSectionIndex = -1;
        int skipNextChapterIndex = -1;
        int skipNextSectionIndex = -1;

        VideoListChildBean skipCurrentVideo = null;
        VideoListChildBean skipNextVideo = null;
        String skipNextVideoId = null;
        // The label lets the search stop at the first matching video id across both loops.
        outer:
        for (int i = 0; i < allData.size(); i++) {
            VideoListParentBean mCurrentData = allData.get(i);
            for (int j = 0; j < mCurrentData.getChildBeans().size(); j++) {
                VideoListChildBean mBean = mCurrentData.getChildBeans().get(j);
                String mCurrentVideoId = mBean.getVideoID();
                if (!TextUtils.equals(mCurrentVideoId, video_id)) continue;

                skipCurrentChapterIndex = i;
                skipCurrentSectionIndex = j;
                skipCurrentVideo = mBean;
                mBean.setVideoIsOver(1); // 视频看完标识

                // 获取下一个视频ID，如果下个视频在该章节，获取章节下一位ID
                if (mCurrentData.getChildBeans().size() > j + 1){
                    skipNextChapterIndex = i;
                    skipNextSectionIndex = j + 1;
                    skipNextVideo = mCurrentData.getChildBeans().get(j + 1);
                    skipNextVideoId = skipNextVideo.getVideoID();
                } else if (allData.size() > i + 1) { // 如果下个视频在下一个章节，获取下一个章节第一个视频ID
                    skipNextChapterIndex = i + 1;
                    skipNextSectionIndex = 0;
                    skipNextVideo = allData.get(i + 1).getChildBeans().get(0);
                    skipNextVideoId = skipNextVideo.getVideoID();
                }
                break outer;
            }
        }

        // The jump is logged and reported before the next video loads.
        uploadVideoSkipInfo(skipCurrentVideo, skipCurrentChapterIndex, skipCurrentSectionIndex,
                skipNextVideo, skipNextChapterIndex, skipNextSectionIndex);

        // 已经看完所有视频
        if (skipNextVideoId == null) {
            play_time = 0;
            loadVideoData(video_id);
            // The field, not the parameter, is set so the reload of the last video shows no cover
            // and does not auto-play; the parameter only suppresses the end dialog.
            this.isEndComplete = true;
            if(!isEndComplete){
                showEndDialog();
            }
        }else{
            loadVideoData(skipNextVideoId);
        }

    }

    /**
     * Builds one readable line with 1-based chapter and section numbers, writes it to the log and
     * posts it to the log endpoint, ignoring both the reply and errors; nextVideoId holds the next
     * video's bean despite its name.
     */
    private void uploadVideoSkipInfo(VideoListChildBean currentVideo, int currentChapterIndex, int currentSectionIndex,
                                     VideoListChildBean nextVideoId, int skipNextChapterIndex, int skipNextSectionIndex) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("日常安全培训-当前视频：");
        if (currentVideo != null) {
            logBuilder.append("第").append(currentChapterIndex + 1).append("章 第").append(currentSectionIndex + 1).append("节")
                    .append("、").append(currentVideo.videoTitle).append(", 视频ID：").append(currentVideo.videoID);
        } else {
            logBuilder.append("无");
        }

        logBuilder.append("；跳转视频：");
        if (nextVideoId != null) {
            logBuilder.append("第").append(skipNextChapterIndex + 1).append("章 第").append(skipNextSectionIndex + 1).append("节")
                    .append("、").append(nextVideoId.videoTitle).append(", 视频ID：").append(nextVideoId.videoID);
        } else if (skipNextChapterIndex == -1) {
            logBuilder.append("最后一个视频");
        } else {
            logBuilder.append("无");
        }
        LogUtil.getInstance().e("CC播放器", logBuilder.toString());

        Map<String, String> map = new HashMap<>();
        map.put("skipInfo", logBuilder.toString());
        HttpUtils.post(HttpConfig.getInstance().LOG, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // 跳转日志，不用处理
            }

            @Override
            public void onError(String error) {
                // 跳转日志，不用处理
            }

        });

    }

    /**
     * Confirming finishes the activity; the cancel button only closes the dialog.
     */
    private void showEndDialog() {
        CommonDialog dialog = new CommonDialog(context, "您已看完本章最后一个视频");
        dialog.showCancel();
        dialog.setTitle("温馨提示");
        dialog.setCancelText("关闭");
        dialog.setConfirmText("返回列表");
        dialog.setConfirmTextColor(R.color.text_green);
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    /**
     * mediaControl adapts the controller's requests to this activity's state and player; it is
     * handed to the controller once the frame height is known.
     */
    private void initPlayerController() {
        controller = new MyController(this);
        mediaControl = new MediaControllerInterface.MediaControl() {

            @Override
            public void toPlay() {
                // 判断播放状态
                if (aliyunVodPlayer != null && (playerState == 3)) {
                    onClickPause();
                } else {
                    onClickPlay();
                }
            }

            @Override
            public long getDuration() {
                // Length in milliseconds read directly from the player, while the position below
                // comes from the info callback.
                return aliyunVodPlayer.getDuration();
            }

            @Override
            public long getCurrentPosition() {
                return currentPosition;
            }

            @Override
            public void seekTo(long currentTime) {
                // The controller's millisecond time is cast to int before seeking.
                aliyunVodPlayer.seekTo((int) currentTime);
            }

            @Override
            public boolean isPlaying() {
                Log.i("当前播放状态", "playerState = " + playerState);
                return aliyunVodPlayer != null && (playerState == 3);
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
                // The controller's verify request opens the camera with CAMERA_START_TAG; a
                // successful result saves a start record whose reply starts playback.
                startPhotoActivity(CAMERA_START_TAG);
            }

            @Override
            public void currentTime(long mCurrentTime) {

            }
        };
    }

    /**
     * Hides the title, stretches the frame and surface to fill the parent, requests landscape,
     * hides the status bar and gives the controller the new height; exitFullScreen undoes each
     * step with the measured sv_height.
     */
    public void toFullScreen() {
        title_view.setVisibility(View.GONE);
        isFullScreen = true;
        ControllerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(-1, ControllerHeight));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //切换为横屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN); // 隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
        controller.toChangeScreen(-1, ControllerHeight);
        controller.hideAll();
    }

    /**
     * A tap on the video shows the controller; the player's display is attached each time the
     * surface is created and redrawn when it changes.
     */
    private void initSurfaceView() {
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
        // 设置Callback监听
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtil.getInstance().i("TAG", "surfaceCreated");
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setDisplay(surfaceHolder);
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                LogUtil.getInstance().i("TAG", "surfaceChanged");
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                LogUtil.getInstance().i("TAG", "surfaceDestroyed");
            }
        });
    }

    private void initVodPlayer() {
        // Built with the application context; the state callback keeps playerState in step with
        // the player.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int playState) {
                Log.i("当前播放状态", "播放状态变更 = " + playState);
                playerState = playState;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty user id in the session finishes the activity.
        if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
            finish();
        }

        // Request 12 only calls startSpeed and skips all capture handling.
        if (requestCode == 12) {
            startSpeed();
            return;
        }

        isPhotoShow = false;
        // Cancelled or failed captures are ignored apart from clearing isPhotoShow; a missing
        // success extra counts as success.
        if (resultCode != RESULT_OK) {
            return;
        }

        boolean isSucceed = data.getBooleanExtra("isSucceed", true);// 默认识别成功
        switch (requestCode) {
            case CAMERA_START_TAG:
                if (isSucceed) {
                    gather_image = data.getStringExtra("gather_image");
                    water_image = data.getStringExtra("water_image");
                    saveStudyRecord(CAMERA_START_TAG);
                }
                break;
            case CAMERA_GATHER_TAG:
                // On success for types 2 and 6, the next capture mark moves forward by the fixed
                // interval for method 2 (10 becomes 20 with an interval of 10) or a random
                // interval for method 3, the success position is kept, and the images are saved
                // with a mid-play record that seeks and resumes. On failure with capture method 2
                // the identity-failure dialog is shown.
                isGatherSucceed = isSucceed;
                if (isSucceed) {
                    if (type == 2 || type == 6) {
                        if (confArr != null){
                            if (confArr.getMidTakePhotoMethod() == 2){
                                photoTime += confArr.getMidValue1();
                            } else if (confArr.getMidTakePhotoMethod() == 3){
                                photoTime += getRandomTime();
                            }
                        }
                    }
                    LogUtil.getInstance().i("随机数", "拍照时间：" + photoTime);
                    succeed_time = currentPosition;
                    gather_image = data.getStringExtra("gather_image");
                    water_image = data.getStringExtra("water_image");
                    saveStudyRecord(CAMERA_GATHER_TAG);
                    if (faceDialog != null && faceDialog.isShowing()) {
                        faceDialog.dismiss();
                    }
                } else {
                    if (confArr.getTakePhotoMethod() == 2) {
                        showIdentifyFallDialog(false);
                        if (faceDialog != null && faceDialog.isShowing()) {
                            faceDialog.dismiss();
                        }
                    }
                }
                break;
            // A successful end capture clears succeed_time and saves the end record; a failure
            // shows the identity-failure dialog, which re-prepares the video.
            case CAMERA_END_TAG:
                if (isSucceed) {
                    succeed_time = 0;
                    gather_image = data.getStringExtra("gather_image");
                    water_image = data.getStringExtra("water_image");
                    saveStudyRecord(CAMERA_END_TAG);
                } else {
                    showIdentifyFallDialog(true);
                }
                if (faceDialog != null && faceDialog.isShowing()) {
                    faceDialog.dismiss();
                }
                break;
            // The test capture from the start dialog is recorded as a start record, which starts
            // playback when the server accepts it.
            case CAMERA_TEST_TAG: // 测试拍照
                if (isSucceed) {
                    gather_image = data.getStringExtra("gather_image");
                    water_image = data.getStringExtra("water_image");
                    faceDialog.dismiss();
                    saveStudyRecord(CAMERA_START_TAG);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示拍照失败提示，重置播放位置
     */
    private void showIdentifyFallDialog(final boolean isEnd) {
        // Confirming resumes 5 seconds before succeed_time when it exceeds 5000 ms: 125000 becomes
        // 120000. After a failed end capture the video is re-prepared from second 120 through
        // startPlay; otherwise the player seeks there and plays.
        identifyFallDialog = new CommonDialog(context, "人脸识别失败，将从上次播放记录开始播放。");
        identifyFallDialog.setConfirmText("确定");
        identifyFallDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (succeed_time > 5000) {
                    succeed_time -= 5000;
                }
                if (isEnd) {
                    playPositionTime = (int) succeed_time / 1000;
                    startPlay();
                } else {
                    aliyunVodPlayer.seekTo((int) succeed_time);
                    onClickPlay();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback whenever the activity is no longer visible.
        savePlayerState();
    }

    @Override
    protected void savePlayerState() {
        // Pauses the player without changing playerState or play_time; the state callback updates
        // playerState afterwards.
        if (playerState == 3) {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen only leaves full screen and consumes the key; otherwise playback is
        // paused and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                exitFullScreen();
                return true;
            } else {
                onClickPause();
                finish();
            }
        }
        return false;
    }

    /**
     * Acts only while playing: marks the state paused, pauses the player and stores the current
     * second in play_time for onResume; the center button shows only after playback was verified.
     */
    public void onClickPause() {
        // 判断阿里播放器是否为空并且播放状态
        if (aliyunVodPlayer != null && (playerState == 3)) {
            playerState = 4;
            aliyunVodPlayer.pause();
            // 获取当前播放时长
            play_time = (int) currentPosition / 1000;
            if(isIdVerify){
                controller.showCenter(true);
            }
        }
    }

    public void exitFullScreen() {
        title_view.setVisibility(View.VISIBLE);
        isFullScreen = false;
        ControllerHeight = sv_height;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(-1, sv_height));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //切换为竖屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE); // 显示系统栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 关闭隐藏状态栏
        controller.toChangeScreen(-1, ControllerHeight);
        controller.hideAll();
    }

    /**
     * 视频播放错误重新加载视频
     */
    public void loadAgain() {
        // 记录当前播放位置
        urlExpiredPosition = currentPosition;
        // 清除状态
        aliyunVodPlayer.stop();
        // 加载视频信息
        LogUtil.getInstance().i("loadVideoData()", "loadAgain");
        // The position saved above makes MyPrepareListener seek back after the video's details are
        // fetched again: 93400 ms resumes at second 93.
        loadVideoData(video_id);
    }

    /**
     * 获取播放视频信息并开始播放
     */
    public void loadVideoData(String videoID) {
        // Posts the video and class ids; a code 200 reply with data goes to refreshView, anything
        // else shows the server message.
        String url = HttpConfig.getInstance().PLAN_VIDEO_INFO;
        Map<String, String> map = new HashMap<>();
        map.put("video_id", videoID);
        map.put("class_id", class_id);
        loadingDialog.setMessage("加载中...");
        HttpUtils.post(url, map, "VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    JSONObject jsonData = response.optJSONObject("data");
                    if (jsonData != null) {
                        refreshView(jsonData);
                    } else {
                        ToastUtil.showShort(context, response.optString("msg"));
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

    private void refreshView(JSONObject jsonData) {
        // The old source is stopped before the new video's details replace confArr, dcInfo, the
        // title, video_id, play URL and server resume position.
        aliyunVodPlayer.stop();
        videoBean = AbJsonUtil.fromJson(jsonData.toString(), DCVideoBean.class);
        if (videoBean != null) {
            confArr = videoBean.getConfArr();
            dcInfo = videoBean.getVideoInfo();
            title_view.setCenterText(dcInfo.getVideoTitle());

            if (dcInfo != null) {
                video_id = dcInfo.getVideoID();
                // A new video starts from 0: the last one's position must not be saved for it
                currentPosition = 0;
                // The first entry of the play URL list is used.
                videoUrl = dcInfo.getPlayUrlArr().get(0).playurl;
                playPositionTime = dcInfo.getVideoPlayTime();
            }

            // The adapter highlights the loaded video.
            adapter.setCurrentPositionVideoId(video_id);

            if (!isEndComplete) {
                // 显示封面
                Tool.getInstance().loadImage(context, dcInfo.getVideoImage(), iv_preview);
                fl_preview.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.VISIBLE);
            }
            controller.setPreview(dcInfo.getVideoImage());
            // The capture schedule is computed before playback because it depends on this video's
            // configuration and resume position.
            initPhotoTime();
            playVideoContent();
        }
    }

    @Override
    protected void playVideoContent() {
        // A finished study enables the seek bar and plays; an unfinished one keeps seeking
        // disabled.
        isOver = dcInfo.getIsOver() == 1; // 是否完成学习
        if (isOver) {
            controller.setSeekBarEnabled(true);
            startPlay();
        } else {
            controller.setSeekBarEnabled(false);
            if (playPositionTime == 0){
                if (faceDialog != null && !faceDialog.isShow()){
                    controller.setSeekBarEnabled(isOver);
                }
            }else{
                controller.setSeekBarEnabled(isOver);
            }
            // 如果完成状态不为1，视频从未开始播放过，并且状态正确
            if (playPositionTime == 0){
                // A video never started gets a start record, whose successful reply starts
                // playback.
                saveStudyRecord(CAMERA_START_TAG);
            }
            startPlay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 4, a denied first permission finishes the activity and a grant calls
        // startSpeed.
        if (requestCode == 4) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                startSpeed();
            }
        }
    }

    public void startPlay() {
        // Prepares asynchronously; MyPrepareListener seeks and starts when ready. beforeTime is
        // reset so per-second checks restart, and playback counts as verified from here on.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);

        aliyunVodPlayer.setDataSource(urlSource);
        aliyunVodPlayer.prepare();

        beforeTime = 0;
        isIdVerify = true;
        controller.hideAll();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released, and the receiver registered in initView is removed.
        aliyunVodPlayer.stop(); //停止播放
        aliyunVodPlayer.release(); //销毁player
        controller.release();
        unregisterReceiver(netBroadcastReceiver); //注销网络广播
        super.onDestroy();
    }

    /**
     * 开启拍照页面，测试、完成学习
     */
    private void startPhotoActivity(int tag) {
        // Launches nothing when the permission check fails or a capture screen is already open;
        // onActivityResult clears isPhotoShow again.
        if (!checkCameraAndRWPermission() || isPhotoShow) {
            return;
        }
        isPhotoShow = true;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivityForResult(bundle, CameraActivity.class, tag);
    }
    
    private void initPhotoTime() {
        // Method 1 disables the mid-play trigger with -1.
        if (confArr.getMidTakePhotoMethod() == 1) {
            photoTime = -1;
            return;
        }
        if (confArr.getMidTakePhotoMethod() == 2) {
            photoTime = confArr.getMidValue1();
            // Steps past minutes already watched. With interval 10 and 1500 + 300 seconds watched
            // (30 minutes): 10 and 20 are passed, leaving photoTime 30 and succeed_time 1200000
            // ms.
            while ((playTotalTime + playPositionTime) / 60 > photoTime) {
                succeed_time = photoTime * 60 * 1000L;
                photoTime += confArr.getMidValue1();
            }
        } else if (confArr.getMidTakePhotoMethod() == 3) {
            photoTime = getRandomTime();
            // Same stepping with a random interval for each step.
            while ((playTotalTime + playPositionTime) / 60 > photoTime) {
                succeed_time = photoTime * 60 * 1000L;
                photoTime += getRandomTime();
            }
        }
    }

    private int getRandomTime() {
        Random rand = new Random();
        int min = confArr.getMidValue1();
        int max = confArr.getMidValue2();
        // Maps into min..max: with min 5 and max 10, nextInt(10) gives 0..9, % 6 gives 0..5, plus
        // 5 gives 5..10. A max of 0 or less makes nextInt throw IllegalArgumentException.
        return rand.nextInt(max) % (max - min + 1) + min;
    }


    private void safetyPhoto(int tag, String content) {
        // Capture method 2 pauses and opens the capture screen directly; other methods ask first
        // through a dialog.
        if (confArr.getTakePhotoMethod() == 2) {
            // 进行静默活体检测
            onClickPause();
            startPhotoActivity(tag);
        } else {
            showFaceRecognitionDialog(content, tag);
        }
    }

    private void showFaceRecognitionDialog(String content, int camera_tag) {
        // Only one such dialog at a time; it pauses playback, cannot be closed by back, and for
        // types 2 and 6 not by an outside touch. Confirming opens the capture screen with the
        // given tag.
        if (faceDialog == null || !faceDialog.isShow()) {
            onClickPause();
            faceDialog = new CommonDialog(this, content);
            faceDialog.showCancel();
            faceDialog.setCancelable(false);
            if (type == 2 || type == 6) {
                faceDialog.setCanceledOnTouchOutside(false);
            }
            faceDialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    startPhotoActivity(camera_tag);
                }
            });
            faceDialog.show();
        }
    }

    private class MyPrepareListener implements IPlayer.OnPreparedListener {
        @Override
        public void onPrepared() {
            // A reload after an error resumes from urlExpiredPosition instead of the server
            // position. Type 2 always seeks to playPositionTime seconds; other types seek only
            // when the study is unfinished, so finished videos start from 0.
            onComplete = false;
            // 获取服务器播放进度
            if (urlExpiredPosition > 0) {
                playPositionTime = (int) (urlExpiredPosition / 1000);
            }
            if (type == 2) {
                // 滑动到播放位置
                aliyunVodPlayer.seekTo(((long) playPositionTime) * 1000);
            } else {
                if (dcInfo.getIsOver() != 1) {
                    // 滑动到播放位置
                    aliyunVodPlayer.seekTo(((long) playPositionTime) * 1000);
                }
            }
            // 重置回调状态
            urlExpiredPosition = 0;

            // Unless isEndComplete is set, playback starts here only when faceDialog exists and is
            // not showing, and the spinner is hidden; the flag is then cleared for later
            // preparations.
            LogUtil.getInstance().i("TAG", "视频长度" + aliyunVodPlayer.getDuration());
            if (!isEndComplete) {
                if(faceDialog != null && !faceDialog.isShow()){
                    onClickPlay();
                }
                pb_loading.setVisibility(View.GONE);
            }
            isEndComplete = false;
        }
    }

    private class MyOnInfoListener implements IPlayer.OnInfoListener {
        @Override
        public void onInfo(InfoBean infoBean) {
            // Acts once per new whole second above beforeTime; a jump of more than one second
            // after the first is logged and reported, and the cover is hidden.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                //获取当前进度
                currentPosition = infoBean.getExtraValue();
                int sec = (int) (currentPosition / 1000);
                // 视频播放时间在变化
                if (sec > beforeTime) {
                    if (sec - beforeTime > 1 && beforeTime != 0) {
                        Log.i("秒数异常", "sec = " + sec + "；beforeTime = " + beforeTime);
                        Tool.postCatchException("秒数异常","sec = " + sec + "；beforeTime = " + beforeTime);
                    }
                    beforeTime = sec;
                    if (fl_preview.getVisibility() == View.VISIBLE) {
                        fl_preview.setVisibility(View.GONE);
                    }

                    // 视频播放拍照
                    if (photoTime != -1 && currentPosition < aliyunVodPlayer.getDuration()
                            && (playTotalTime + sec) / 60 == photoTime
                            && type == 2 && videoBean.getVideoInfo().getIsOver() == 0) {
                        // Cleared so that onResume rewinds unless this capture succeeds.
                        isGatherSucceed = false;
                        // 拍照
                        safetyPhoto(CAMERA_GATHER_TAG, getResources().getString(R.string.video_watching_verify));
                    }
                }
            }
        }
    }

    private class MyCompletionListener implements IPlayer.OnCompletionListener {
        @Override
        public void onCompletion() {
            // Full screen is left first, and flag records that so capture and saving wait for
            // onConfigurationChanged after rotation.
            controller.isCompleted();
            // 如果当前为全屏状态，退出全屏
            boolean flag = false;
            if (isFullScreen) {
                exitFullScreen();
                flag = true;
            }

            onComplete = true;
            // An unfinished, verified study adds this video's length to playTotalTime; with the
            // end-capture setting 2 (types 2 and 6) it saves 10 seconds short and asks for a
            // capture, otherwise it pauses and saves the end record.
            if (videoBean != null && videoBean.getVideoInfo().getIsOver() == 0 && isIdVerify) {
                playTotalTime += videoBean.getVideoInfo().getVideoTime();
                if (type == 2 || type == 6) {
                    // 视频结束后拍照
                    if (confArr.getEndTakePhoto() == 2) {
                        // 视频播放结束进行认证，先保存为视频时长减10秒
                        saveStudyRecord(-1);
                        // 全屏结束不弹拍照窗
                        if (!flag) {
                            if (type == 2 || type == 6) {
                                safetyPhoto(CAMERA_END_TAG, "视频播放完成，请进行身份识别");
                            } else {
                                showFaceRecognitionDialog("视频播放完成，请进行身份识别", CAMERA_END_TAG);
                            }
                        }
                    } else {
                        if (!flag) {
                            onClickPause();
                            saveStudyRecord(CAMERA_END_TAG);
                        }
                    }
                } else {
                    if (!flag) {
                        onClickPause();
                        saveStudyRecord(CAMERA_END_TAG);
                    }
                }
            } else {
                // Finished or unverified videos move straight to the next video, and the end
                // dialog is suppressed when playback ended in full screen.
                onClickPause();
                checkVideoList(flag);
            }
        }
    }

    private class MyErrorListener implements IPlayer.OnErrorListener {
        @Override
        public void onError(ErrorInfo errorInfo) {
            //播放失败 错误信息
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                ToastUtil.showShort(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance().i("TAG", "网络异常");
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED) {
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER) {
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_REQUEST_FAIL || errorInfo.getCode() == ErrorCode.ERROR_SERVER_NO_RESPONSE ||
                    errorInfo.getCode() == ErrorCode.ERROR_PLAYAUTH_WRONG || errorInfo.getCode() == ErrorCode.ERROR_SERVER_WRONG_JSON) {
                loadAgain();
            } else {
                ToastUtil.showShort(context, "播放异常，请刷新页面后重试~");
                LogUtil.getInstance().i("TAG", "unknown error !");
            }
        }
    }
}
