/*
 * Plays one course video or one study material with the AliPlayer library, reports watch progress
 * to the server, and asks for identity photos at the start, at set minutes and at the end.
 * initView reads the intent and calls loadVideoData, which picks an endpoint by type and passes
 * the reply to refreshView; that parses the bean, sets the capture schedule and starts playback
 * through playVideoContent/startPlay or startMaterialPlay. Player callbacks (prepared, info,
 * completion, error) and TimeHandler callbacks drive the rest: they update currentPosition and
 * call saveStudyRecord or the photo dialogs. Photo results come back through onActivityResult,
 * keyed by the CAMERA_* tags, and feed saveStudyRecord, whose server reply decides whether play
 * starts, resumes or moves on.
 */
package com.velmelia.eSchool.activity.home;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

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
import com.aliyun.player.source.VidSts;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.activity.mine.FeedbackDetailsActivity;
import com.velmelia.eSchool.adapter.VideoDetailLvAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.base.MyActivityManager;
import com.velmelia.eSchool.bean.ConfArr;
import com.velmelia.eSchool.bean.FeedbackDetailsBean;
import com.velmelia.eSchool.bean.MaterialBean;
import com.velmelia.eSchool.bean.VideoDetailBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.service.NetBroadcastReceiver;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.FaceManager;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.NumberUtils;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.TimeHandler;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleView;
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
 * 视频详情
 */
public class VideoDetailActivity extends BaseSkipActivity {

    /**
     * Views bound by ButterKnife from activity_video_details; fl_preview with iv_preview covers
     * the video until the first new playback second hides it, and pb_loading stays visible until
     * onPrepared hides it.
     */
    @BindView(R.id.pb_loading)
    View pb_loading;
    @BindView(R.id.tv_ask)
    TextView tv_ask;
    @BindView(R.id.fl_preview)
    View fl_preview;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.tv_video_detail_title)
    TextView tv_video_detail_title;
    @BindView(R.id.tv_video_detail_desc)
    TextView tv_video_detail_desc;
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.fl_video_view_parent)
    FrameLayout fl_video_view_parent;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;

    /**
     * Picks the endpoints in loadVideoData and saveStudyRecord, the data source in startPlay and
     * the photo rules; the code tests 1, 2, 3, 4, 6, 9, 10 and 801, and any other value takes the
     * default branches.
     */
    private int type;//视频类型，2为资料
    private String video_id;//视频id
    private String videoUrl;//视频播放地址
    /**
     * Whole seconds, written by onClickPause and saveStudyRecord; onResume seeks back to it when
     * it is above zero.
     */
    private int play_time;//当前播放时间
    /**
     * Measured once by the layout listener in initVideoView and restored by exitFullScreen.
     */
    private int sv_height;//surfaceView 初始化高度
    private int ControllerHeight;//控制器初始化高度
    /**
     * Static, so it is shared by every instance of this activity; the controller reads it through
     * MediaControl.isFullScreen.
     */
    public static boolean isFullScreen;
    private VideoDetailBean videoBean;//视频详情实体
    private MyController controller;//自定义播放控制器
    private VideoDetailLvAdapter adapter;

    /**
     * A minute mark compared with sec / 60 in MyOnInfoListener; -1 turns off mid-play captures.
     */
    private int photoTime;//拍照时间
    private String classID;//班级ID（资料模式使用）
    private MaterialBean materialBean;
    private ConfArr confArr;//视频配置

    /**
     * Milliseconds, updated from CurrentPosition info events and reset to 0 in refreshView when a
     * new video arrives.
     */
    private long currentPosition;//视频当前播放位置
    /**
     * Last whole second seen by MyOnInfoListener; reset to 0 before each prepare so the jump to
     * the resume point is not reported as a skip.
     */
    private int beforeTime = 0;//上次记录的播放秒数
    public AliPlayer aliyunVodPlayer;//AliyunVodPlayer 阿里视频播放器

    /**
     * Mirrors the player state from OnStateChangedListener, but onClickPlay and onClickPause also
     * set it at once, so isPlaying answers correctly before the callback arrives.
     */
    private int playerState;//播放器状态
    /**
     * Set by MyCompletionListener and cleared in onPrepared; onResume, onPause and
     * onConfigurationChanged read it.
     */
    private boolean onComplete;//视频是否播放完成
    /**
     * When true, the next onPrepared skips autoplay and refreshView skips the preview image;
     * onPrepared clears it again.
     */
    private boolean isEndComplete;//是否已播放到最后一个视频

    private MediaControllerInterface.MediaControl mediaControl;
    /**
     * Seconds to seek to in onPrepared; taken from the server record, from urlExpiredPosition, or
     * from succeed_time after a failed end photo.
     */
    private int playPositionTime;//开始播放时间
    /**
     * Milliseconds; the point play returns to when a photo fails, set by initPhotoTime and by a
     * successful mid capture.
     */
    private long succeed_time = 0;//人脸识别成功时的播放时间
    /**
     * Each tag is both the saveStudyRecord tag and the request code passed to
     * startActivityForResult, so onActivityResult switches on the same values.
     */
    private final int CAMERA_START_TAG = 100;//打开播放器拍照标记
    private final int CAMERA_GATHER_TAG = 101;//采集拍照标记【系统中间采集】
    private final int CAMERA_END_TAG = 102;//结束拍照标记【视频播放完成标记】
    /**
     * Milliseconds saved by loadAgain before a reload; 0 means nothing to restore, and onPrepared
     * clears it after use.
     */
    private long urlExpiredPosition = 0;//url过期时记录的播放时间点
    /**
     * Set true by startPlay and startMaterialPlay; progress saves and the center play button both
     * depend on it.
     */
    private boolean isIdVerify = false;//是否通过身份验证

    /**
     * Kept as fields so onResume can skip auto-resume while either dialog is showing.
     */
    private CommonDialog identifyFallDialog;
    private CommonDialog faceDialog;

    @Override
    public void getData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Runs when the base class asks for the layout, so the keep-screen-on flag is set before any
     * view is shown.
     */
    @Override
    protected int getLayoutId() {
        //保持亮屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_video_details;
    }

    @Override
    public void initView() {
        // An empty video_id switches the screen to material mode below.
        video_id = getIntent().getStringExtra("video_id");
        type = getIntent().getIntExtra("type", 1);
        // Only types 1 and 10 offer the question button.
        if (type == 1 || type == 10) {
            tv_ask.setVisibility(View.VISIBLE);
            tv_ask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadAskDetails();
                }
            });
        } else tv_ask.setVisibility(View.GONE);
        if (Tool.getInstance().isNotEmpty(video_id)) {
            rv_video_list.setLayoutManager(new LinearLayoutManager(this));
            adapter = new VideoDetailLvAdapter(this);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    //加载视频前保存视频播放记录
                    if (videoBean != null && videoBean.getVideoList() != null && videoBean.getVideoList().size() > 0) {
                        final String video_id = videoBean.getVideoList().get(position).getVideoID();
                        // Tapping the video already playing only shows a toast and reloads
                        // nothing.
                        if (VideoDetailActivity.this.video_id.equals(video_id)) {
                            ToastUtil.showShort(context, "您当前正在观看，请勿重复点击");
                            return;
                        }
                        // Saves the current video's progress before switching, but only if it is
                        // unfinished and playback was started by startPlay.
                        if (videoBean.getVideoInfo().getIsOver() == 0 && isIdVerify) {
                            saveStudyRecord(0, null, null);
                        }
                        loadVideoData(video_id);
                    }
                }
            });
            rv_video_list.setAdapter(adapter);
            initVideoView();
            // isFirst is true only here, so a code-100 reply on the first load closes the screen.
            loadVideoData(video_id, true, false);
        } else {
            // This local shadows the materialBean field; the field is only filled later by
            // refreshView from the server reply.
            MaterialBean materialBean = (MaterialBean) getIntent().getSerializableExtra("data");
            classID = getIntent().getStringExtra("classID");
            rv_video_list.setVisibility(View.GONE);
            initVideoView();
            loadVideoData(materialBean.getMaterialID());
        }
        // Registered on every initView and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();//创建IntentFilter对象
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");//添加一个网络连接状态发生改变的Action
        registerReceiver(netBroadcastReceiver, filter);//注册BroadcastReceiver
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoView() {
        initVodPlayer();
        initPlayerController();
        initSurfaceView();
        // The player frame is first sized to 16:9 of the screen width; for example a width of 1080
        // gives roughly 607 pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_video_view_parent.getLayoutParams();
        params.height = NumberUtils.multiply(NumberUtils.divide(ScreenInfo.WIDTH, 16f), new BigDecimal(9)).intValue();
        fl_video_view_parent.setLayoutParams(params);
        ViewTreeObserver vto = fl_video_view_parent.getViewTreeObserver();
        // The listener removes itself first, so it runs only on the first layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            public void onGlobalLayout() {
                fl_video_view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The measured height becomes the portrait size that exitFullScreen restores.
                sv_height = fl_video_view_parent.getHeight();
                ControllerHeight = sv_height;
                /* 重新布局高度 */
                fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, sv_height));
                /* Surface */
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(-1, sv_height));
                // Wired here because mediaControl is created by initPlayerController earlier in
                // initVideoView and the anchor view must already be laid out.
                controller.setControl(mediaControl);
                controller.setAnchorView(fl_video_view_parent);
            }
        });
    }

    /**
     * 加载问答详情
     */
    private void loadAskDetails() {
        // Asks the server whether this video already has a feedback thread; a null feedbackInfo
        // opens VideoAskActivity, otherwise the existing thread opens in FeedbackDetailsActivity
        // with type 3.
        Map<String, String> map = new HashMap<>();
        map.put("video_id", video_id);
        // The reply handler assumes a "data" object whenever the code is 200.
        HttpUtils.post(HttpConfig.getInstance().VIDEO_FEEDBACK_REPLY_LIST, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonData) throws JSONException, ParseException {
                if (jsonData.optInt("code") == 200) {
                    FeedbackDetailsBean bean = AbJsonUtil.fromJson(jsonData.optJSONObject("data").toString(), FeedbackDetailsBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", video_id);
                    if (bean.getFeedbackInfo() == null)
                        startActivity(bundle, VideoAskActivity.class);
                    else {
                        bundle.putSerializable("data", bean.getFeedbackInfo());
                        bundle.putInt("type", 3);
                        startActivity(bundle, FeedbackDetailsActivity.class);
                    }
                } else {
                    ToastUtil.showShort(context, jsonData.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) ToastUtil.showShort(context, error);
                else ToastUtil.showShort(context, "加载数据失败");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * State 0 from the receiver pauses playback and asks whether to keep studying; cancel closes
     * the screen, confirm resumes.
     */
    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver() {//实例化BroadcastReceiver子类 &注册广播接收器
        @Override
        protected void netChange(int netWorkState) {
            if (netWorkState == 0) {
                savePlayerState();
                showNetChangeDialog();
            }
        }
    };

    int onCompletion = 0;

    private void showNetChangeDialog() {
        // Each call builds a new dialog, so repeated state-0 broadcasts can stack dialogs.
        CommonDialog dialog = new CommonDialog(context, "您正在使用手机流量进行学习，是否继续？");
        dialog.setTitle("温馨提示");
        dialog.showCancel();
        dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // testBug holds the exit reason that onDestroy reports.
                testBug = "流量提示";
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

    @Override
    protected void onPause() {
        super.onPause();
        // Material mode does not need videoBean; the other branch does, because it also checks the
        // video's isOver flag.
        if (type == 2) {
            if (aliyunVodPlayer != null) {
                if (playerState == IPlayer.started) {
                    onClickPause();
                }
                // Progress is saved only for a position above zero, after startMaterialPlay has
                // run, before completion and while no loading dialog is up.
                if (currentPosition > 0 && isIdVerify && !onComplete && !loadingDialog.isShow())
                    saveStudyRecord(0, null, null);
            }
        } else if (aliyunVodPlayer != null && videoBean != null) {
            if (playerState == IPlayer.started) {
                onClickPause();
            }
            if (currentPosition > 0 && isIdVerify && videoBean.getVideoInfo().getIsOver() == 0 && !onComplete && !loadingDialog.isShow())
                saveStudyRecord(0, null, null);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onResume() {
        super.onResume();
        if (play_time > 0 && aliyunVodPlayer != null && !onComplete) {
            if ((faceDialog == null || !faceDialog.isShow()) && (identifyFallDialog == null || !identifyFallDialog.isShow())) {
                //资料及类型6的视频回退5秒后继续播放
                if (play_time > 5 && (type == 2 || type == 6)) play_time = play_time - 5;
                // play_time is in seconds; for example 125 for type 6 becomes 120 and the player
                // seeks to 120000 ms.
                aliyunVodPlayer.seekTo(play_time * 1000);
                onClickPlay();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * lastTag and time throttle saveStudyRecord: the same tag within 1000 ms of the last call is
     * dropped.
     */
    int lastTag;
    long time;

    /**
     * Posts the play position for the current video or material, optionally with photo images, and
     * reacts to the reply by tag. Tag 0 is a plain progress save, -1 a point near the end, and the
     * CAMERA_* tags mark photo steps.
     */
    private void saveStudyRecord(final int tag, String gather_image, String water_image) {
        // For example a tag-0 call at t=10000 ms followed by another at t=10600 ms returns early,
        // because 9600 < 10000.
        if (System.currentTimeMillis() - 1000 < time && tag == lastTag) return;
        lastTag = tag;
        time = System.currentTimeMillis();
        LogUtil.getInstance().i("saveStudyRecord", tag + "");
        // The int cast applies before the division, giving whole seconds; for example 65400 ms
        // gives 65.
        play_time = (int) currentPosition / 1000;
        // This runs before the -1 and end-tag overrides, so those saves are also dropped while the
        // position is under 5 s; only the start tag goes through.
        if (play_time < 5 && tag != CAMERA_START_TAG) return;
        // Tag -1 records 10 less than the total time reported by the server, and the end tag
        // records the full total; the full total is only sent after the end step.
        if (tag == -1) {
            if (type == 2)
                play_time = materialBean.getAllStudyDuration() - 10;
            else play_time = videoBean.getVideoInfo().getVideoTime() - 10;
        } else if (tag == CAMERA_END_TAG) {
            if (type == 2)
                play_time = materialBean.getAllStudyDuration();
            else play_time = videoBean.getVideoInfo().getVideoTime();
        }
        Map<String, String> map = new HashMap<>();
        // The images are sent only when both are present.
        if (Tool.getInstance().isNotEmpty(gather_image) && Tool.getInstance().isNotEmpty(water_image)) {
            map.put("gather_image", gather_image);
            map.put("water_image", water_image);
        }
        if (video_id != null) map.put("video_id", video_id);
        map.put("play_time", String.valueOf(play_time));
        // Same type-to-endpoint mapping as loadVideoData; any type not listed, such as 3, uses the
        // ASSESS endpoint.
        String FUNC;
        if (type == 1)
            FUNC = HttpConfig.getInstance().SAVE_STUDY_RECORD;
        else if (type == 4)
            FUNC = HttpConfig.getInstance().COACH_SAVE_STUDY_RECORD;
        else if (type == 9)
            FUNC = HttpConfig.getInstance().COACH_SAVE_STUDY_RECORD_PRE_WORK;
        else if (type == 801) {
            FUNC = HttpConfig.getInstance().TWOKINDS_COACH_SAVE_STUDY_RECORD;
            // Type 801 takes class_id from the intent extra "id", not from classID.
            String id = getIntent().getStringExtra("id");
            map.put("class_id", id);
        } else if (type == 6)
            FUNC = HttpConfig.getInstance().POST_SUITED_STUDY_RECORD;
        else if (type == 2) {
            // Material saves need classID from the intent and the material ID from the parsed
            // materialBean.
            FUNC = HttpConfig.getInstance().SAVE_MATERIAL_RECORD;
            map.put("class_id", classID);
            map.put("material_id", materialBean.getMaterialID());
        } else if (type == 10)
            FUNC = HttpConfig.getInstance().WELFARE_SAVE_VIDEO_RECORD;
        else FUNC = HttpConfig.getInstance().ASSESS_STUDY_RECORD;
        HttpUtils.post(FUNC, map, "SAVE_STUDY_RECORD", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonData) throws JSONException, ParseException {
                if (jsonData.optInt("code") == 200) {
                    // Material mode only broadcasts and never acts on the tag.
                    if (type == 2) {
                        BroadcastManager.sendBroadcast("com.android.pdf");
                    } else
                        switch (tag) {
                            case CAMERA_START_TAG:
                                // The start save only starts playback if startPlay has not already
                                // run; playVideoContent calls startPlay itself right after its own
                                // start save.
                                if (!isIdVerify) startPlay();
                                break;
                            case CAMERA_GATHER_TAG:
                                // Resumes at the seconds recorded in this save, scaled back to
                                // milliseconds, then restarts the gather timer.
                                aliyunVodPlayer.seekTo(play_time * 1000L, IPlayer.SeekMode.Accurate);
                                onClickPlay();
                                TimeHandler.getInstance().startTime();
                                break;
                            // The end step stops the timer; a "tips" string in the reply shows the
                            // exam dialog, otherwise checkVideoList moves to the next video.
                            case CAMERA_END_TAG:
                                TimeHandler.getInstance().stopTime();
                                JSONObject data = jsonData.optJSONObject("data");
                                if (data != null && !TextUtils.isEmpty(data.optString("tips")))
                                    showApplyDialog(data.optString("tips"));
                                else checkVideoList(false);
                                break;
                        }
                } else if (!jsonData.optString("msg").equals("重复提交"))
                    ToastUtil.showShort(context, jsonData.optString("msg"));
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
     * 提示去考试
     */
    private void showApplyDialog(String content) {
        // Type 3 gets only a confirm button; other types also get a cancel button and the confirm
        // text changes to the exam prompt.
        CommonDialog dialog = new CommonDialog(this, content);
        if (type == 3) dialog.setConfirmText("确定");
        else {
            dialog.showCancel();
            dialog.setConfirmText("去考试");
        }
        // The dialog cannot be dismissed by back or by touching outside.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // RESULT_OK tells the calling screen the user chose to continue from here.
                setResult(RESULT_OK);
                testBug = "去考试";
                finish();
            }
        });
    }

    /**
     * 点击播放
     */
    public void onClickPlay() {
        // playerState is set before start() so isPlaying and onClickPause see the new state at
        // once.
        if (aliyunVodPlayer != null) {
            playerState = IPlayer.started;
            aliyunVodPlayer.start();
            controller.showCenter(false);
        }
    }

    /**
     * 检测视频列表
     */
    public void checkVideoList(boolean isFullScreen) {
        // Without a video list, the screen is treated as finished and nothing more is loaded.
        if (videoBean == null || videoBean.getVideoList() == null) {
            play_time = 0;
            isEndComplete = true;
            return;
        }
        // Finds the current video by ID, then loads the next one in list order.
        for (int i = 0; i < videoBean.getVideoList().size(); i++) {
            if (!video_id.equals(videoBean.getVideoList().get(i).getVideoID())) continue;
            int j = i + 1;
            // play_time is cleared so onResume does not seek the next video to the old position.
            if (j < videoBean.getVideoList().size()) {
                //播放下一个视频
                String nextVideoId = videoBean.getVideoList().get(j).getVideoID();
                play_time = 0;
                loadVideoData(nextVideoId);
            } else {
                play_time = 0;
                // On the last video the current one is reloaded and isEndComplete is set, so
                // onPrepared does not autoplay it; isEnd is !isFullScreen, so only a portrait
                // finish shows the end dialog from loadVideoData.
                loadVideoData(video_id, false, !isFullScreen);
                isEndComplete = true;
            }
            break;
        }
    }

    /**
     * 协会下看完提示
     */
    private void showEndDialog(boolean isYearEnd) {
        CommonDialog dialog;
        // A year-end result (code 1303) for type 4 gets a single acknowledgement; all other cases
        // offer close or back to list.
        if (isYearEnd && type == 4) {
            dialog = new CommonDialog(context, "您已完成本年度继续教育课程，请到“示例驾培”小程序查看结业证书。");
            dialog.setConfirmText("我已知晓");
        } else {
            dialog = new CommonDialog(context, "您已看完本章最后一个视频");
            dialog.showCancel();
            dialog.setCancelText("关闭");
            dialog.setConfirmText("返回列表");
        }
        dialog.setConfirmTextColor(R.color.text_green);
        dialog.setTitle("温馨提示");
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                testBug = "看完最后一个视频";
                finish();
            }
        });
    }

    /**
     * 初始化控制器
     */
    private void initPlayerController() {
        // The controller overlay reaches the player only through this MediaControl.
        controller = new MyController(this);
        mediaControl = new MediaControllerInterface.MediaControl() {
            @Override
            public void toPlay() {
                if (aliyunVodPlayer != null && playerState == IPlayer.started) onClickPause();
                else onClickPlay();
            }

            @Override
            public long getDuration() {
                // Delegates straight to the player, so it relies on initVodPlayer having run
                // first.
                return aliyunVodPlayer.getDuration();
            }

            @Override
            public long getCurrentPosition() {
                // Returns the value cached from info events, not a fresh query to the player.
                return currentPosition;
            }

            @Override
            public void seekTo(long pos) {
                // The position is cast to int before seeking.
                aliyunVodPlayer.seekTo((int) pos);
            }

            @Override
            public boolean isPlaying() {
                Log.i("当前播放状态", "playerState = " + playerState);
                // Reports playing only while a player exists and the cached state is started.
                return aliyunVodPlayer != null && playerState == IPlayer.started;
            }

            @Override
            public boolean isFullScreen() {
                return isFullScreen;
            }

            @Override
            public void currentTime(long time) {
            }

            @Override
            public void actionForFullScreen() {
                // Toggles between the two layouts; each one changes the requested orientation.
                if (isFullScreen) exitFullScreen();
                else toFullScreen();
            }

            @Override
            public boolean isIdVerify() {
                return isIdVerify;
            }

            @Override
            public void toIdVerify() {
                // The controller's verify button starts the opening photo; its result comes back
                // as CAMERA_START_TAG in onActivityResult.
                startPhotoActivity(CAMERA_START_TAG);
            }
        };
    }

    private void safetyPhoto(int camera_tag, String content) {
        // With photo method 2 the camera opens directly after pausing; any other method first
        // shows the confirm dialog. confArr must already be parsed.
        if (confArr.getTakePhotoMethod() == 2) {
            onClickPause();
            startPhotoActivity(camera_tag);
        } else showFaceRecognitionDialog(content, camera_tag);
    }

    /**
     * 全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void toFullScreen() {
        // Hides the title bar, fills the parent with the frame and surface, and forces landscape,
        // which then reaches onConfigurationChanged.
        title_view.setVisibility(View.GONE);
        isFullScreen = true;
        // The controller is resized to the full screen.
        ControllerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        /* 重新布局高度 */
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        /* 设置横屏 */
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Hides the status bar through both the system UI flag and the window fullscreen flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        /* 设置全屏 */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Resize is followed by hideAll so no controls stay visible after the size change.
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        //需要隐藏全屏状态下不需要显示的控件
        controller.hideAll();
    }

    /**
     * 设置surfaceView 监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initSurfaceView() {
        // A tap on the video shows the controller overlay.
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
        // The player draws only into a live surface, so every time the surface is created it is
        // bound again and redrawn.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtil.getInstance().i("TAG", "surfaceCreated");
                if (aliyunVodPlayer != null) {
                    // Binds the new holder, which also covers a surface recreated after returning
                    // from another screen.
                    aliyunVodPlayer.setDisplay(holder);
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtil.getInstance().i("TAG", "surfaceChanged");
                if (aliyunVodPlayer != null) {
                    // Redraw keeps the current frame visible after a size change such as entering
                    // fullscreen.
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.getInstance().i("TAG", "surfaceDestroyed");
            }
        });
    }

    /**
     * 初始化播放器
     */
    private void initVodPlayer() {
        //阿里云播放器初始化
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        //设置显示模式
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        //加载完成监听事件
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());
        /* 视频信息回调监听接口 */
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());
        /* 视频错误监听接口 */
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());
        /* 视频结束监听接口 */
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());
        // Keeps playerState in step with the player's own transitions, including pauses started by
        // savePlayerState.
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                Log.i("当前播放状态", "播放状态变更 = " + state);
                // The raw IPlayer state is stored and compared with IPlayer.started and
                // IPlayer.paused elsewhere.
                playerState = state;
            }
        });
    }

    /**
     * Exit-reason label set before each finish() and sent with Tool.postCatchException in
     * onDestroy; if nothing sets it, the default value is sent.
     */
    String testBug = "异常退出";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty user_id in the session closes the screen, but the rest of the method still
        // runs.
        if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
            testBug = "退出登录";
            finish();
        }
        // Request code 12 only hands off to startSpeed and skips the photo handling and the
        // isPhotoShow reset.
        if (requestCode == 12) {
            startSpeed();
            return;
        }
        // Clears the guard set by startPhotoActivity so a later capture can open the camera again.
        isPhotoShow = false;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // A missing isSucceed extra counts as success.
                boolean isSucceed = data.getBooleanExtra("isSucceed", true);
                switch (requestCode) {
                    case CAMERA_START_TAG:
                        if (isSucceed)//通过前面人脸识别后开始播放
                            saveStudyRecord(CAMERA_START_TAG, data.getStringExtra("gather_image"), data.getStringExtra("water_image"));
                        break;
                    case CAMERA_GATHER_TAG://中间采集
                        if (isSucceed) {
                            // After a successful mid capture for types 2 and 6, the next minute
                            // mark moves forward by the fixed interval (method 2) or by a random
                            // interval (method 3); for example 10 plus an interval of 10 gives 20.
                            if ((type == 2 || type == 6) && confArr != null) {
                                //计算下一阶段拍摄时间
                                if (confArr.getMidTakePhotoMethod() == 2)
                                    photoTime += confArr.getMidValue1();
                                else if (confArr.getMidTakePhotoMethod() == 3)
                                    photoTime += getRandomTime();
                            }
                            LogUtil.getInstance().i("随机数", "拍照时间：" + photoTime);
                            // The current position becomes the fallback point used if a later
                            // photo fails.
                            succeed_time = currentPosition;
                            saveStudyRecord(CAMERA_GATHER_TAG, data.getStringExtra("gather_image"), data.getStringExtra("water_image"));
                            if (faceDialog != null && faceDialog.isShowing())
                                faceDialog.dismiss();
                        } else if (confArr != null && confArr.getTakePhotoMethod() == 2) {
                            showIdentifyFallDialog(false);
                            if (faceDialog != null && faceDialog.isShowing())
                                faceDialog.dismiss();
                        }
                        break;
                    // A successful end photo clears the fallback point and sends the end save with
                    // the images; a failure returns the user to the last good point.
                    case CAMERA_END_TAG:
                        if (isSucceed) {
                            succeed_time = 0;
                            saveStudyRecord(CAMERA_END_TAG, data.getStringExtra("gather_image"), data.getStringExtra("water_image"));
                        } else showIdentifyFallDialog(true);
                        // The confirm dialog stays open while the camera runs and is closed here
                        // once a result comes back.
                        if (faceDialog != null && faceDialog.isShowing())
                            faceDialog.dismiss();
                        break;
                }
            }
        }

    }

    /**
     * Rewinds the fallback point by 5 s when it is above 5 s; for example 1,200,000 ms becomes
     * 1,195,000 ms.
     */
    private void showIdentifyFallDialog(boolean isEnd) {
        identifyFallDialog = new CommonDialog(context, "人脸识别失败，将从上次播放记录开始播放。");
        identifyFallDialog.setConfirmText("确定");
        identifyFallDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (succeed_time > 5 * 1000)
                    succeed_time = succeed_time - 5 * 1000;//回退5秒
                // After the end photo the video has finished, so it is prepared again with
                // playPositionTime, here 1195 s, and onPrepared seeks there; a mid capture only
                // seeks and resumes.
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

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses when the screen leaves the foreground; onPause has already saved progress.
        savePlayerState();
    }

    @Override
    protected void savePlayerState() {
        // Calls the player directly, so playerState changes only when the state listener reports
        // it.
        if (playerState == IPlayer.started)
            aliyunVodPlayer.pause();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back in fullscreen only returns to portrait and consumes the key.
                if (isFullScreen) {
                    exitFullScreen();
                    return true;
                }
                // Otherwise playback is paused and the screen closes; returning false still lets
                // the base handling see the key.
                onClickPause();
                testBug = "返回键";
                finish();
                break;
        }
        // Keys other than back are not handled here.
        return false;
    }

    /**
     * 点击暂停
     */
    public void onClickPause() {
        // Does nothing unless the cached state is started, so repeated calls are harmless.
        if (aliyunVodPlayer != null && playerState == IPlayer.started) {
            playerState = IPlayer.paused;
            aliyunVodPlayer.pause();
            // Stores whole seconds so onResume can seek back to this point.
            play_time = (int) currentPosition / 1000;
            // The center play button is shown only once playback has been started through
            // startPlay or startMaterialPlay.
            if (isIdVerify)
                controller.showCenter(true);
        }
    }

    /**
     * 退出全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullScreen() {
        // Restores the title bar, the measured portrait height and portrait orientation; the
        // orientation change is what lets onConfigurationChanged finish a fullscreen completion.
        title_view.setVisibility(View.VISIBLE);
        isFullScreen = false;
        ControllerHeight = sv_height;
        /* 重新布局高度 */
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(-1, sv_height));
        /* 设置竖屏 */
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Undoes both fullscreen settings made in toFullScreen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The controller is resized with the same height as the frame.
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        //需要隐藏全屏状态下不需要显示的控件
        controller.hideAll();
    }

    /**
     * 播放出错后记录进度并重新加载视频
     */
    public void loadAgain() {
        // Saves the position so onPrepared can resume there after the reload.
        urlExpiredPosition = currentPosition;
        // Stops the current source before the server is asked for fresh playback data.
        aliyunVodPlayer.stop();
        LogUtil.getInstance().i("loadVideoData()", "loadAgain");
        // Material mode reloads by material ID because video_id is empty there.
        loadVideoData(type == 2 ? materialBean.getMaterialID() : video_id);
    }

    public void loadVideoData(String video_id) {
        loadVideoData(video_id, false, false);
    }

    /**
     * isFirst lets a code-100 reply close the screen, and isEnd shows the end dialog after any
     * reply, with the year-end wording when the code is 1303.
     */
    public void loadVideoData(String video_id, boolean isFirst, boolean isEnd) {
        String FUNC;
        Map<String, String> map = new HashMap<>();
        // The type-to-endpoint mapping matches saveStudyRecord.
        if (type == 1)
            FUNC = HttpConfig.getInstance().VIDEO_INFO;
        else if (type == 4)
            FUNC = HttpConfig.getInstance().COACH_VIDEO_INFO;
        else if (type == 9)
            FUNC = HttpConfig.getInstance().COACH_VIDEO_INFO_PRE_WORK;
        else if (type == 801) {
            FUNC = HttpConfig.getInstance().TWOKINDS_COACH_VIDEO_INFO;
            String id = getIntent().getStringExtra("id");
            map.put("class_id", id);
        } else if (type == 6)
            FUNC = HttpConfig.getInstance().POST_SUITED_VIDEO_INFO;
        else if (type == 2) {
            FUNC = HttpConfig.getInstance().COMPANY_MATERIAL_INFO;
            // For materials the same ID is sent as both material_id and video_id.
            map.put("material_id", video_id);
            map.put("class_id", classID);
        } else if (type == 10)
            FUNC = HttpConfig.getInstance().WELFARE_VIDEO_INFO;
        else FUNC = HttpConfig.getInstance().ASSESS_VIDEO_INFO;
        // video_id here is the parameter, not the field; the field is only replaced in
        // refreshView.
        map.put("video_id", video_id);
        loadingDialog.setMessage("加载中...");
        // The "VIDEO_INFO" tag is passed to HttpUtils.post with the request.
        HttpUtils.post(FUNC, map, "VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonData) throws JSONException, ParseException {
                dismissLoadingDialog();
                // A 200 reply with no data shows the server message and leaves the current state
                // alone.
                if (jsonData.optInt("code") == 200) {
                    JSONObject data = jsonData.optJSONObject("data");
                    if (data != null)
                        refreshView(data);
                    else ToastUtil.showShort(context, jsonData.optString("msg"));
                } else if (jsonData.optInt("code") == 1303) {
                    // Code 1303 for type 4 closes the VideoListActivity still open underneath, if
                    // there is one.
                    if (type == 4 && MyActivityManager.getInstance().findActivity(VideoListActivity.class) != null)
                        MyActivityManager.getInstance().findActivity(VideoListActivity.class).finish();
                } else {
                    ToastUtil.showShort(context, jsonData.optString("msg"));
                    // Code 100 closes the screen only on the first load; on later loads only the
                    // message is shown.
                    if (jsonData.optInt("code") == 100 && isFirst) {
                        testBug = "加载数据异常100";
                        finish();
                    }
                }
                // Runs for every reply code, so the end dialog appears even after an error reply.
                if (isEnd)
                    showEndDialog(jsonData.optInt("code") == 1303);
            }

            @Override
            public void onError(String error) {
                if (error != null) ToastUtil.showShort(context, error);//加载异常
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 刷新界面
     *
     * @param object 数据实体
     */
    private void refreshView(JSONObject object) {
        // Stops the previous source before the new one is set.
        aliyunVodPlayer.stop();
        // Type 2 parses a material and its photo settings; other types parse a VideoDetailBean.
        if (type == 2) {
            materialBean = AbJsonUtil.fromJson(object.optString("materialInfo"), MaterialBean.class);
            confArr = AbJsonUtil.fromJson(object.optString("confArr"), ConfArr.class);
            // initPhotoTime reads playPositionTime, but the server value is assigned on the next
            // line, so this call sees the previous value.
            initPhotoTime();
            playPositionTime = materialBean.getLastStudyDuration();
            tv_video_detail_title.setText(materialBean.getMaterialTitle());
            // Materials skip playVideoContent and always start with a start save.
            startMaterialPlay();
        } else {
            // video_id is replaced with the ID the server returned, which checkVideoList and the
            // list adapter then use.
            videoBean = AbJsonUtil.fromJson(object.toString(), VideoDetailBean.class);
            video_id = videoBean.getVideoInfo().getVideoID();
            // 新视频从头计：上一个视频的播放位置不能记到它的开始记录里
            currentPosition = 0;
            // Types 4, 9 and 801 play the first entry of playUrlArr; the others play videoUrl.
            if (type != 4 && type != 9 && type != 801)
                videoUrl = videoBean.getVideoInfo().getVideoUrl();
            else
                videoUrl = videoBean.getVideoInfo().getPlayUrlArr().get(0).playurl;
            // Seconds already watched, used as the resume point in onPrepared.
            playPositionTime = videoBean.getVideoInfo().getVideoPlayTime();
            // Photo type 2 uses the liveness screen in startPhotoActivity, which needs this
            // license setup first.
            if (videoBean.getTakePhotoType() == 2) FaceManager.initLicense(context); //初始化人脸识别
            // Type 6 schedules captures from confArr; the others hand the gather interval to
            // TimeHandler.
            if (type == 2 || type == 6) {
                confArr = videoBean.getConfArr();
                initPhotoTime();
            } else TimeHandler.getInstance().setGATHER_TIME(videoBean.getVideoInfo().getGatherTime());
            tv_video_detail_title.setText(videoBean.getVideoInfo().getVideoTitle());
            if (!TextUtils.isEmpty(videoBean.getVideoInfo().getVideoDesc())) {
                tv_video_detail_desc.setVisibility(View.VISIBLE);
                tv_video_detail_desc.setText(videoBean.getVideoInfo().getVideoDesc());
            } else tv_video_detail_desc.setVisibility(View.GONE);
            // Highlights the playing item and refreshes the list from this reply.
            adapter.setCurrentPositionVideoId(video_id);
            adapter.notifyDataSetChanged((ArrayList) videoBean.getVideoList());
            // When reloading the last video, isEndComplete keeps the preview and spinner hidden.
            if (!isEndComplete) {
                Tool.getInstance().loadImage(context, videoBean.getVideoInfo().getVideoImage(), iv_preview);
                fl_preview.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.VISIBLE);
            }
            controller.setPreview(videoBean.getVideoInfo().getVideoImage());
            // playVideoContent decides between a photo gate and immediate play.
            playVideoContent();
        }
    }

    /**
     * 初始化采集时间
     */
    private void initPhotoTime() {
        // Method 1 turns off mid captures; methods 2 and 3 skip every mark already passed in the
        // resume point.
        if (confArr.getMidTakePhotoMethod() == 1)
            photoTime = -1;
        else if (confArr.getMidTakePhotoMethod() == 2) {
            // Fixed interval: for example an interval of 10 and a resume at 1500 s (25 min) passes
            // marks 10 and 20, leaves succeed_time at 1,200,000 ms and the next capture at minute
            // 30.
            photoTime = confArr.getMidValue1();
            while (true) {
                // playPositionTime / 60 is integer minutes, so 1500 s gives 25.
                if (playPositionTime / 60 >= photoTime) {
                    succeed_time = photoTime * 60 * 1000;
                    photoTime = photoTime + confArr.getMidValue1();
                } else break;
            }
        } else if (confArr.getMidTakePhotoMethod() == 3) {
            // Random interval: each step adds a new value from getRandomTime until the sum passes
            // the resume minute.
            photoTime = getRandomTime();
            while (true) {
                if (playPositionTime / 60 >= photoTime) {
                    succeed_time = photoTime * 60 * 1000;
                    photoTime = photoTime + getRandomTime();
                } else break;
            }
        }
    }

    /**
     * 获取随机时间
     *
     * @return 随机时间
     */
    private int getRandomTime() {
        // A new Random is created on each call.
        Random random = new Random();
        int min = confArr.getMidValue1();
        int max = confArr.getMidValue2();
        // Gives a value from min to max when min is at least 0 and not above max; for example min
        // 3 and max 5: nextInt(5) gives 0 to 4, % 3 gives 0 to 2, plus 3 gives 3 to 5. max must be
        // positive because Random.nextInt rejects a bound of zero or less.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:
                // Request code 4: a denial closes the screen, a grant continues with startSpeed.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {//有权限没有通过
                    testBug = "没有定位权限";
                    finish();
                } else startSpeed();
                break;
        }
    }

    /**
     * 播放视频内容
     */
    @Override
    protected void playVideoContent() {
        // Finished videos allow seeking and skip every photo step.
        if (videoBean.getVideoInfo().getIsOver() == 1) {
            controller.setSeekBarEnabled(true);
            startPlay();
        } else {
            controller.setSeekBarEnabled(false);//不能调整播放进度条
            // A fresh start (no saved position) of any type except 10 that requires photos shows
            // the verify overlay; playback waits for CAMERA_START_TAG in onActivityResult.
            if (playPositionTime == 0 && type != 10 && videoBean.isPhotoVerify(type)) {
                isIdVerify = false;
                controller.showIdVerify();
            } else {
                // Resumed or photo-free videos send the start record and play at once.
                saveStudyRecord(CAMERA_START_TAG, null, null);
                startPlay();
            }
        }
    }

    /**
     * 播放视频
     */
    public void startPlay() {
        // Types 3, 2, 6 and 10 play by video ID with STS credentials; every other type plays
        // videoUrl.
        if (type == 3 || type == 2 || type == 6 || type == 10) {
            VidSts vidSts = new VidSts();//设置VID播放方式vid播放
            vidSts.setVid(videoBean.getVideoInfo().getVideoCode());
            vidSts.setAccessKeyId(videoBean.getVideoInfo().getAccessKeyId());
            vidSts.setAccessKeySecret(videoBean.getVideoInfo().getAccessKeySecret());
            vidSts.setSecurityToken(videoBean.getVideoInfo().getSecurityToken());
            aliyunVodPlayer.setDataSource(vidSts);
        } else {
            UrlSource source = new UrlSource();//设置Url播放方式URL播放
            source.setUri(videoUrl);
            aliyunVodPlayer.setDataSource(source);//播放器设置URL播放方式
        }
        // Playback itself starts in MyPrepareListener once preparation completes.
        aliyunVodPlayer.prepare();
        // Resets the second counter so the seek to the resume point is not taken for a skip.
        beforeTime = 0;
        // Marks playback as started through this path, which enables progress saves.
        isIdVerify = true;
        controller.hideAll();
    }

    /**
     * 播放材料
     */
    public void startMaterialPlay() {
        // Sends the start record before the source is set.
        saveStudyRecord(CAMERA_START_TAG, null, null);
        // Seeking is allowed only once the material is marked finished.
        controller.setSeekBarEnabled(materialBean.isOver());//如果资料未看完不能调整播放进度条
        VidSts vidSts = new VidSts();//设置VID播放方式vid播放
        vidSts.setVid(materialBean.getFilePath());
        vidSts.setAccessKeyId(materialBean.getAccessKeyId());
        vidSts.setAccessKeySecret(materialBean.getAccessKeySecret());
        vidSts.setSecurityToken(materialBean.getSecurityToken());
        // Uses the material's file path as the video ID, with its own STS credentials.
        aliyunVodPlayer.setDataSource(vidSts);
        aliyunVodPlayer.prepare();
        beforeTime = 0;
        isIdVerify = true;
        controller.hideAll();
    }

    @Override
    protected void onDestroy() {
        // Reports the exit label before teardown.
        Tool.getInstance().postCatchException("阿里云视频播放onDestroy", testBug);
        // Stops and releases the player, controller and timer.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        controller.release();
        TimeHandler.getInstance().stopTime();
        // Balances the registerReceiver in initView.
        unregisterReceiver(netBroadcastReceiver);//注销广播
        super.onDestroy();
    }

    /**
     * 采集计时器启动
     */
    public void timeHandlerStart() {
        //开始计时
        TimeHandler.getInstance().setTimeHandlerInterface(new TimeHandler.TimeHandlerInterface() {

            @Override
            public void onTimePause() {
                // Only types 1 and 6 start this timer, and type 6 is excluded here, so only type 1
                // with photo checks gets the timed mid capture.
                if (type != 2 && type != 6 && videoBean.isPhotoVerify(type)) {
                    onClickPause();
                    showFaceRecognitionDialog(getResources().getString(R.string.video_watching_verify), CAMERA_GATHER_TAG);
                }
            }

            @Override
            public void onSavePlayTime() {
                // Periodic save, only after startPlay, for unfinished videos and before
                // completion.
                if (isIdVerify && videoBean.getVideoInfo().getIsOver() == 0 && !onComplete)
                    saveStudyRecord(0, null, null);
            }

            @Override
            public long getVideoCurrentTime() {
                // TimeHandler reads the cached position and the player's duration through these
                // getters.
                return currentPosition;
            }

            @Override
            public long getVideoDuration() {
                return aliyunVodPlayer.getDuration();
            }

            @Override
            public boolean getVideoIsOver() {
                return videoBean.getVideoInfo().getIsOver() == 1;
            }
        });
        TimeHandler.getInstance().startTime();
    }

    /**
     * 显示身份识别弹窗
     */
    private void showFaceRecognitionDialog(String content, int camera_tag) {
        // An open dialog blocks a second one, so repeated triggers during the same minute do not
        // stack.
        if (faceDialog != null && faceDialog.isShow()) return;
        // Playback always pauses first, whether or not the user confirms.
        onClickPause();
        faceDialog = new CommonDialog(this, content);
        faceDialog.showCancel();
        faceDialog.setCancelable(false);
        // Back cannot dismiss it, and for types 2 and 6 neither can a touch outside.
        if (type == 2 || type == 6)
            faceDialog.setCanceledOnTouchOutside(false);
        // Confirm opens the camera; the dialog stays up until onActivityResult closes it.
        faceDialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                startPhotoActivity(camera_tag);
            }
        });
        faceDialog.show();
    }

    /**
     * Guards the CameraActivity launch against opening twice; onActivityResult clears it.
     */
    private boolean isPhotoShow;

    /**
     * 跳转拍照页面
     */
    private void startPhotoActivity(int type) {
        // Nothing happens until camera and storage permissions are granted.
        if (checkCameraAndRWPermission()) {
            // Photo type 2 opens the liveness screen without the isPhotoShow guard.
            if (videoBean != null && videoBean.getTakePhotoType() == 2)
                startActivityForResult(FaceLivenessExpActivity.class, type);
            else {
                if (!isPhotoShow) {
                    isPhotoShow = true;
                    Bundle bundle = new Bundle();
                    // The parameter is the request tag and shadows the field, so the activity type
                    // is read through this.type.
                    bundle.putInt("type", this.type);
                    // Types 2 and 6 with photo method 2 ask the camera for a countdown.
                    if ((this.type == 2 || this.type == 6)
                            && confArr != null && confArr.getTakePhotoMethod() == 2)
                        bundle.putBoolean("is_count_down", true);
                    // The tag is passed as the request code for onActivityResult.
                    startActivityForResult(bundle, CameraActivity.class, type);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing happens before playback has been started through startPlay or startMaterialPlay.
        if (!isIdVerify) return;
        // && binds tighter than ||, so this holds for an unfinished video or an unfinished
        // material.
        if (videoBean != null && videoBean.getVideoInfo().getIsOver() == 0
                || materialBean != null && !materialBean.isOver()) {
            // The end-of-video check waits until the screen is back in portrait, which happens
            // after completion in fullscreen calls exitFullScreen.
            // Completion in portrait is handled directly by MyCompletionListener.
            if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE && onComplete) {
                // Type 1 asks for the end photo when isPhotoVerify holds. Types 2 and 6
                // ask only when the end-photo setting is 2. Every other case goes straight to the
                // end record.
                if ((type == 1 && videoBean.isPhotoVerify(type)) || ((type == 2 || type == 6) && confArr.getEndTakePhoto() == 2)) {
                    // Types 2 and 6 go through safetyPhoto, which may skip the confirm dialog.
                    if (type == 2 || type == 6) {
                        safetyPhoto(CAMERA_END_TAG, "视频播放完成，请进行身份识别");
                    } else if (videoBean.isPhotoVerify(type)) {
                        showFaceRecognitionDialog("视频播放完成，请进行身份识别", CAMERA_END_TAG);
                    }
                } else {
                    // A type-3 video that was the last in its list only shows the end dialog; any
                    // other goes straight to the end record.
                    if (isEndComplete && type == 3) showEndDialog(false);
                    else saveStudyRecord(CAMERA_END_TAG, null, null);
                }
            }
        }
    }

    /**
     * Timeouts, expired signatures, bad parameters and request or auth failures all go through
     * loadAgain to fetch a fresh source and resume; any other code only shows a toast.
     */
    private class MyErrorListener implements IPlayer.OnErrorListener {

        @Override
        public void onError(ErrorInfo errorInfo) {
            // Only the timeout also tells the user about the network.
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                ToastUtil.showShort(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance().i("TAG", "网络异常");
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED) {
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER) {
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_REQUEST_FAIL ||
                    errorInfo.getCode() == ErrorCode.ERROR_SERVER_NO_RESPONSE ||
                    errorInfo.getCode() == ErrorCode.ERROR_PLAYAUTH_WRONG ||
                    errorInfo.getCode() == ErrorCode.ERROR_SERVER_WRONG_JSON) {
                loadAgain();
            } else {
                ToastUtil.showShort(context, "播放异常，请刷新页面后重试~");
                LogUtil.getInstance().i("TAG", "unknown error !");
            }
        }
    }

    /**
     * Steps after the end of a video or material: end photo, end record, or the next item.
     */
    private class MyCompletionListener implements IPlayer.OnCompletionListener {

        @Override
        public void onCompletion() {
            // Lets the controller show its finished state first.
            controller.isCompleted();
            // isFull records that completion happened in fullscreen; the photo step or end record
            // then waits for onConfigurationChanged after the return to portrait.
            boolean isFull = false;
            if (isFullScreen) {
                exitFullScreen();
                isFull = true;
            }
            // Set before the branches so onResume and onPause stop treating this as playback in
            // progress.
            onComplete = true;
            if (videoBean != null && videoBean.getVideoInfo().getIsOver() == 0 ||
                    (materialBean != null && !materialBean.isOver())) {//需要看完
                if (isIdVerify) {//通过身份验证
                    // Same photo rule as onConfigurationChanged: type 1 with photo checks, or
                    // types 2 and 6 with end photo setting 2.
                    if (type == 1 && videoBean.isPhotoVerify(type) ||
                            (type == 2 || type == 6) && confArr.getEndTakePhoto() == 2) {
                        // Saves a point 10 below the full time first; the full time is only sent
                        // after a successful end photo.
                        saveStudyRecord(-1, null, null);
                        // In portrait the photo prompt comes here; in fullscreen
                        // onConfigurationChanged does it.
                        if (!isFull) {
                            if (type != 2 && type != 6) {
                                showFaceRecognitionDialog("视频播放完成，请进行身份识别", CAMERA_END_TAG);
                            } else
                                safetyPhoto(CAMERA_END_TAG, "视频播放完成，请进行身份识别");
                        }
                    } else if (!isFull) {
                        // No photo needed: pause and send the end record, whose reply leads to the
                        // tips dialog or the next video.
                        onClickPause();
                        saveStudyRecord(CAMERA_END_TAG, null, null);
                    }
                } else {
                    // Without startPlay having run, nothing is saved and the list simply moves on.
                    onClickPause();
                    checkVideoList(isFull);
                }
            } else {//不需要看完
                // Already finished items move on without any record.
                onClickPause();
                checkVideoList(isFull);
            }
        }
    }

    /**
     * Handles buffered-position and current-position events; the second one drives progress, the
     * preview and mid captures.
     */
    private class MyOnInfoListener implements IPlayer.OnInfoListener {

        @Override
        public void onInfo(InfoBean info) {
            // When the buffered position equals the play position inside the video, the player
            // seeks to it accurately.
            if (info.getCode() == InfoCode.BufferedPosition) {
                if (info.getExtraValue() == currentPosition && currentPosition > 0 && currentPosition < aliyunVodPlayer.getDuration()) {
                    // The post-increment seeks to the current value, then adds 1 ms to
                    // currentPosition, so the same buffered report no longer matches.
                    aliyunVodPlayer.seekTo(currentPosition++, IPlayer.SeekMode.Accurate);
                }
            }
            if (info.getCode() == InfoCode.CurrentPosition) {
                // The only place currentPosition follows playback; the getters, saves and pauses
                // all read this cached value.
                currentPosition = info.getExtraValue();
                int sec = (int) (currentPosition / 1000);
                if (sec > beforeTime) {
                    // A jump of more than one second from a nonzero last second is logged and
                    // reported; for example sec 130 after 125.
                    if (sec - beforeTime > 1 && beforeTime != 0) {
                        Log.i("秒数异常", "sec = " + sec + "；beforeTime = " + beforeTime);
                        Tool.postCatchException("秒数异常", "sec = " + sec + "；beforeTime = " + beforeTime);
                    }
                    // The work below runs once per new whole second, not on every event.
                    beforeTime = sec;
                    // The first new second hides the preview image.
                    if (fl_preview.getVisibility() == View.VISIBLE)//开始播放后隐藏预览图
                        fl_preview.setVisibility(View.GONE);
                    //是否要计时
                    if (photoTime != -1 && currentPosition < aliyunVodPlayer.getDuration()) {
                        // Triggers during the whole minute that equals photoTime, e.g. seconds 600
                        // to 659 for mark 10, but only for an unfinished type 6 video or type 2
                        // material; the dialog guard and pause stop repeats.
                        if ((sec / 60) == photoTime && ((type == 6 && videoBean.getVideoInfo().getIsOver() == 0) || (type == 2 && !materialBean.isOver()))) {
                            //判断是否拍照
                            safetyPhoto(CAMERA_GATHER_TAG, getResources().getString(R.string.video_watching_verify));
                        }
                    }
                }
            }
        }
    }

    /**
     * Called once the source is ready: seeks to the resume point and starts play unless the list
     * has just ended.
     */
    private class MyPrepareListener implements IPlayer.OnPreparedListener {

        @Override
        public void onPrepared() {
            // A new source is no longer complete.
            onComplete = false;
            // A position saved by loadAgain overrides the server's resume point.
            if (urlExpiredPosition > 0)//上次播放记录过期保存下来的播放进度
                playPositionTime = (int) (urlExpiredPosition / 1000);
            // Materials always seek to the resume point; finished videos play from the start.
            if (type == 2) {//查看资料跳转到播放完成时的位置
                aliyunVodPlayer.seekTo(playPositionTime * 1000);
            } else {
                if (videoBean.getVideoInfo().getIsOver() != 1)//课程学习进入未完成状态
                    aliyunVodPlayer.seekTo(playPositionTime * 1000);
            }
            // Cleared so the next prepare uses the server value again.
            urlExpiredPosition = 0;
            LogUtil.getInstance().i("TAG", "视频长度" + aliyunVodPlayer.getDuration());
            // After the last video is reloaded, it stays paused and the spinner is left as is.
            if (!isEndComplete) {
                onClickPlay();
                // Only types 6 and 1 start the gather and save timer.
                if (type == 6 || type == 1)
                    timeHandlerStart();
                pb_loading.setVisibility(View.GONE);
            }
            // Cleared so the next prepare autoplays again.
            isEndComplete = false;
        }
    }
}
