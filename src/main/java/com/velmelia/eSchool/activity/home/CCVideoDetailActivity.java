/*
 * Plays a course video with the CC DWMediaPlayer on a TextureView, lists the chapter's videos
 * below it, and reports study progress to endpoints chosen by the type extra. Control runs
 * loadVideoData, refreshView, playVideoContent; unfinished videos first post a start record,
 * optionally after an identity photo, and its success calls startPlay. onPlayerPrepared seeks to
 * the saved position and starts the TimeHandler, which triggers progress saves and mid-play photo
 * checks. On completion an end record leads to an exam prompt or to checkVideoList. Shared flags
 * (isOver, isIdVerify, onComplete, isEndComplete) decide which saves are sent.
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
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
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

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.CCVideoDetailLvAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.base.MyActivityManager;
import com.velmelia.eSchool.bean.DCVideoBean;
import com.velmelia.eSchool.bean.DCVideoInfoBean;
import com.velmelia.eSchool.bean.DCVideoItemBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.service.NetBroadcastReceiver;
import com.velmelia.eSchool.util.AbJsonUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情（CC 播放器版），VideoDetailActivity 的孪生页，用于教练员（4）、岗前（9）、两类人员（801）。
 * extras：video_id、type、id（801 的班级 id）。视频信息按类型取 *_VIDEO_INFO，
 * 学习记录存 *_SAVE_STUDY_RECORD；需要采集时开始前和播放中各拍照一次，保存结束记录后有提示则可去考试（RESULT_OK）。
 */
public class CCVideoDetailActivity extends BaseSkipActivity implements TextureView.SurfaceTextureListener {

    @BindView(R.id.tv_video_detail_title)
    TextView tv_video_detail_title;
    @BindView(R.id.tv_video_detail_desc)
    TextView tv_video_detail_desc;
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.fl_preview)
    View fl_preview;
    @BindView(R.id.pb_loading)
    View pb_loading;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.fl_video_view_parent)
    FrameLayout fl_video_view_parent;

    /**
     * These values serve both as request codes for CameraActivity and as tags for saveStudyRecord,
     * where a tag of 0 means a plain progress save.
     */
    private final int CAMERA_START_TAG = 100;//开始播放前拍照
    private final int CAMERA_GATHER_TAG = 101;//播放中采集
    private final int CAMERA_END_TAG = 102;//播放完成

    private CEApplication ceApplication;
    private DWMediaPlayer player;
    private TextureView tv_play_video;
    private Surface surface;
    private MyController controller;
    private MediaControllerInterface.MediaControl mediaControl;
    private CCVideoDetailLvAdapter adapter;

    private int type;
    private String video_id;
    private DCVideoBean videoBean;
    private DCVideoInfoBean dcInfo;

    /**
     * The portrait height of the player area, captured after the first layout and restored by
     * exitFullScreen.
     */
    private int sv_height;
    private boolean isFullScreen;
    private boolean isOver;//当前视频已学完
    private boolean isIdVerify;//已通过开始前的身份验证
    private boolean onComplete;//当前视频播放完成
    private boolean isEndComplete;//最后一个视频播完后重新加载，只显示不播放
    private boolean isPhotoShow;
    /**
     * Seconds from the server's videoPlayTime. A value of 0 together with isTakePhoto makes
     * playVideoContent ask for an identity photo.
     */
    private int playPositionTime;//上次学到的秒数
    /**
     * Seconds. Overwritten by onClickPause and saveStudyRecord, and used by onResume to seek back
     * to where playback stopped.
     */
    private int play_time;//暂停或保存时的秒数
    /**
     * Used by showIdentifyFallDialog as the point to rewind to after a failed mid-play check.
     */
    private long succeed_time;//最后一次采集成功时的播放位置（毫秒）
    private CommonDialog faceDialog;
    private CommonDialog identifyFallDialog;

    /**
     * On netState 0 playback is paused and a dialog asks whether to continue on mobile data; other
     * states are ignored.
     */
    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver() {
        @Override
        protected void netChange(int netState) {
            if (netState == 0) {
                savePlayerState();
                showNetChangeDialog();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // 播放器要用 DRM 服务的端口
        ceApplication = (CEApplication) getApplication();
        ceApplication.startDRMServer();
        // Keeps the display awake while this page is in front, so long videos are not interrupted
        // by the screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_cc_video_details;
    }

    @Override
    public void initView() {
        title_view.setCenterText("视频学习");
        video_id = getIntent().getStringExtra("video_id");
        // A missing type falls back to 4, which selects the default coach endpoints in getInfoUrl
        // and getRecordUrl.
        type = getIntent().getIntExtra("type", 4);
        tv_play_video = findViewById(R.id.tv_play_video);
        tv_play_video.setSurfaceTextureListener(this);

        rv_video_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CCVideoDetailLvAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String id = adapter.getItemData(position).videoID;
                // Tapping the video already playing only shows a toast, so playback is not
                // restarted.
                if (TextUtils.equals(video_id, id)) {
                    ToastUtil.showShort(context, "您当前正在观看，请勿重复点击");
                    return;
                }
                // 切换前保存未学完视频的进度
                if (!isOver && isIdVerify) {
                    // Tag 0 posts the current position; saveStudyRecord drops it when fewer than 5
                    // seconds have played.
                    saveStudyRecord(0, null, null);
                }
                loadVideoData(id, false);
            }
        });
        rv_video_list.setAdapter(adapter);

        initPlayer();
        initPlayerController();
        // 16:9 的播放区域
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_video_view_parent.getLayoutParams();
        // The height is the screen width divided by 16, times 9. For example, a width of 1080
        // gives 607.5, which intValue truncates to 607.
        params.height = NumberUtils.multiply(NumberUtils.divide(ScreenInfo.WIDTH, 16f), new BigDecimal(9)).intValue();
        fl_video_view_parent.setLayoutParams(params);
        fl_video_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so it runs once. The controller gets its control and
                // anchor only after layout, so it is anchored to a parent with a measured height.
                fl_video_view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sv_height = fl_video_view_parent.getHeight();
                controller.setControl(mediaControl);
                controller.setAnchorView(fl_video_view_parent);
            }
        });
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void getData() {
        if (Tool.getInstance().isNotEmpty(video_id)) {
            // 首次加载返回 100 时关闭页面
            loadVideoData(video_id, true);
        } else {
            ToastUtil.showShort(context, "视频不存在");
            finish();
        }
    }

    @Override
    protected void initListener() {
        tv_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
    }

    private void initPlayer() {
        player = new DWMediaPlayer(true);
        // With auto-play on, prepareAsync is followed by onPrepared, which decides whether to seek
        // and start.
        player.setAutoPlay(true);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onPlayerPrepared();
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The preview image and spinner stay visible until the first video frame is
                // actually drawn.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    fl_preview.setVisibility(View.GONE);
                    pb_loading.setVisibility(View.GONE);
                }
                return false;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // -15 为 DRM 服务异常，重启后重新加载
                if (what == -15) {
                    ceApplication.stopDRMServer();
                    ceApplication.startDRMServer();
                    loadVideoData(video_id, false);
                } else {
                    ToastUtil.showShort(context, "播放异常，请刷新页面后重试~");
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion, which would save an end record.
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlayerCompletion();
            }
        });
        // The player must know the DRM server's port before any video is prepared; the server is
        // reset again in startPlay.
        player.setDRMServerPort(ceApplication.getDrmServerPort());
        ceApplication.getDRMServer().reset();
    }

    private void initPlayerController() {
        controller = new MyController(this);
        mediaControl = new MediaControllerInterface.MediaControl() {
            @Override
            public boolean isPlaying() {
                return player != null && player.isPlaying();
            }

            @Override
            public boolean isFullScreen() {
                return isFullScreen;
            }

            @Override
            public boolean isIdVerify() {
                return isIdVerify;
            }

            @Override
            public void toIdVerify() {
                startPhotoActivity(CAMERA_START_TAG);
            }

            @Override
            public void toPlay() {
                // A single controller button toggles between pause and play based on the live
                // player state.
                if (isPlaying()) onClickPause();
                else onClickPlay();
            }

            @Override
            public void actionForFullScreen() {
                if (isFullScreen) exitFullScreen();
                else toFullScreen();
            }

            @Override
            public void seekTo(long pos) {
                player.seekTo((int) pos);
            }

            @Override
            public void currentTime(long time) {
            }

            @Override
            public long getCurrentPosition() {
                return player.getCurrentPosition();
            }

            @Override
            public long getDuration() {
                return player.getDuration();
            }
        };
    }

    /**
     * Type 9 and type 801 have their own endpoints; every other type, including 4, uses the
     * default one.
     */
    private String getInfoUrl() {
        if (type == 9) return HttpConfig.getInstance().COACH_VIDEO_INFO_PRE_WORK;
        if (type == 801) return HttpConfig.getInstance().TWOKINDS_COACH_VIDEO_INFO;
        return HttpConfig.getInstance().COACH_VIDEO_INFO;
    }

    private String getRecordUrl() {
        if (type == 9) return HttpConfig.getInstance().COACH_SAVE_STUDY_RECORD_PRE_WORK;
        if (type == 801) return HttpConfig.getInstance().TWOKINDS_COACH_SAVE_STUDY_RECORD;
        return HttpConfig.getInstance().COACH_SAVE_STUDY_RECORD;
    }

    /**
     * Posts the video id, plus class_id for type 801, and routes the reply: 200 refreshes the
     * page, 1303 ends the year's course, anything else shows the server message.
     */
    private void loadVideoData(String id, final boolean isFirst) {
        Map<String, String> map = new HashMap<>();
        map.put("video_id", id);
        if (type == 801) {
            map.put("class_id", getIntent().getStringExtra("id"));
        }
        showLoadingDialog("加载中...");
        showLoadingDialog();
        HttpUtils.post(getInfoUrl(), map, "VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                int code = response.optInt("code");
                if (code == 200 && optData(response) != null) {
                    refreshView(optData(response));
                } else if (code == 1303) {
                    // 本年度课程已全部完成，教练员的视频列表一并关闭
                    if (type == 4 && MyActivityManager.getInstance().findActivity(VideoListActivity.class) != null) {
                        MyActivityManager.getInstance().findActivity(VideoListActivity.class).finish();
                    }
                    showEndDialog(true);
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                    // Code 100 closes the page only on the first load; on later loads the current
                    // video stays.
                    if (code == 100 && isFirst) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(String error) {
                dismissLoadingDialog();
                // A null error produces no toast.
                if (error != null) ToastUtil.showShort(context, error);
            }
        });
    }

    private void refreshView(JSONObject data) {
        // If parsing fails, the previous videoBean and dcInfo are left untouched, so the old video
        // keeps playing.
        DCVideoBean bean = AbJsonUtil.fromJson(data.toString(), DCVideoBean.class);
        if (bean == null || bean.getVideoInfo() == null) {
            ToastUtil.showShort(context, "视频数据异常");
            return;
        }
        videoBean = bean;
        dcInfo = bean.getVideoInfo();
        // video_id is replaced by the server's id, so later saves and checkVideoList match against
        // what the server returned.
        video_id = dcInfo.getVideoID();
        tv_video_detail_title.setText(dcInfo.getVideoTitle());
        // For example, a video time of 125 seconds shows as 2分5秒.
        tv_video_detail_desc.setText("视频时长：" + dcInfo.getVideoTime() / 60 + "分" + dcInfo.getVideoTime() % 60 + "秒");
        adapter.setCurrentPositionVideoId(video_id);
        adapter.notifyDataSetChanged(bean.getVideoList());
        controller.setPreview(dcInfo.getVideoImage());
        // For the reload after the last video, the preview and spinner stay hidden, because
        // onPlayerPrepared will only pause.
        if (!isEndComplete) {
            Tool.getInstance().loadImage(context, dcInfo.getVideoImage(), iv_preview);
            fl_preview.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.VISIBLE);
        }
        playVideoContent();
    }

    /**
     * 学完的视频可拖动直接播放；未学完的先保存开始记录再播放，需要采集且从头开始时先拍照验证
     */
    @Override
    protected void playVideoContent() {
        // Finished videos get a working seek bar; unfinished ones lock seeking so watch time
        // cannot be skipped.
        isOver = dcInfo.getIsOver() == 1;
        playPositionTime = dcInfo.getVideoPlayTime();
        onComplete = false;
        if (isOver) {
            controller.setSeekBarEnabled(true);
            startPlay();
        } else {
            controller.setSeekBarEnabled(false);
            // A photo is demanded only when starting from zero; resuming at a saved position posts
            // the start record without images.
            if (playPositionTime == 0 && dcInfo.isTakePhoto()) {
                isIdVerify = false;
                controller.showIdVerify();
            } else {
                saveStudyRecord(CAMERA_START_TAG, null, null);
            }
        }
    }

    /**
     * Calling pause, stop and reset returns the player to its idle state, which MediaPlayer
     * requires before new data is set; the prepareAsync result arrives in onPlayerPrepared.
     * Setting isIdVerify here marks every path to playback as verified, finished videos included.
     */
    private void startPlay() {
        player.pause();
        player.stop();
        player.reset();
        player.setVideoPlayInfo(dcInfo.getVideoCcid(), "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", null, this);
        player.setSurface(surface);
        ceApplication.getDRMServer().reset();
        player.prepareAsync();
        isIdVerify = true;
        controller.hideAll();
    }

    private void onPlayerPrepared() {
        // 最后一个视频看完后只重新加载显示，不播放
        if (isEndComplete) {
            isEndComplete = false;
            player.pause();
            return;
        }
        // 未学完的从上次位置继续
        if (!isOver && playPositionTime > 0 && playPositionTime < dcInfo.getVideoTime()) {
            player.seekTo(playPositionTime * 1000);
        }
        onClickPlay();
        pb_loading.setVisibility(View.GONE);
        // The TimeHandler callbacks are replaced each time a video is prepared, so they always
        // read the current dcInfo and flags.
        timeHandlerStart();
    }

    private void onPlayerCompletion() {
        controller.isCompleted();
        // Records whether fullscreen had to be exited, because the rotation back to portrait is
        // handled later.
        boolean isFull = false;
        if (isFullScreen) {
            exitFullScreen();
            isFull = true;
        }
        onComplete = true;
        onClickPause();
        // Only unfinished, verified videos post a completion record; finished ones move straight
        // on to the next video.
        if (!isOver && isIdVerify) {
            // 全屏时等转回竖屏（onConfigurationChanged）再保存
            if (!isFull) saveStudyRecord(CAMERA_END_TAG, null, null);
        } else {
            checkVideoList(isFull);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fires after exitFullScreen rotates back to portrait, so a video that completed in
        // fullscreen still gets its end record.
        if (onComplete && !isOver && isIdVerify && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            saveStudyRecord(CAMERA_END_TAG, null, null);
        }
    }

    private void timeHandlerStart() {
        // The shared TimeHandler singleton reads the player's duration and position through this
        // interface and calls back for photo checks and progress saves.
        TimeHandler.getInstance().setTimeHandlerInterface(new TimeHandler.TimeHandlerInterface() {
            @Override
            public long getVideoDuration() {
                return player.getDuration();
            }

            @Override
            public long getVideoCurrentTime() {
                return player.getCurrentPosition();
            }

            @Override
            public void onTimePause() {
                // 到采集时间拍照
                if (dcInfo.isTakePhoto()) {
                    // Playback pauses before the dialog opens; the dialog stops the timer path
                    // until a photo result resumes it.
                    onClickPause();
                    showFaceRecognitionDialog(getResources().getString(R.string.video_watching_verify), CAMERA_GATHER_TAG);
                }
            }

            @Override
            public void onSavePlayTime() {
                // A progress save is sent only while the video is verified, unfinished and not yet
                // complete.
                if (isIdVerify && !isOver && !onComplete) {
                    saveStudyRecord(0, null, null);
                }
            }

            @Override
            public boolean getVideoIsOver() {
                return isOver;
            }
        });
        TimeHandler.getInstance().startTime();
    }

    /**
     * Debounce state for saveStudyRecord: the last tag sent and when it was sent.
     */
    private int lastTag;
    private long time;

    /**
     * 保存学习记录。tag：0 进度，CAMERA_START_TAG 开始（成功后开始播放），CAMERA_GATHER_TAG 采集（成功后继续播放），
     * CAMERA_END_TAG 完成（记整段时长，成功后有提示则去考试，否则播下一个）。同一 tag 1 秒内只发一次。
     */
    private void saveStudyRecord(final int tag, String gather_image, String water_image) {
        // For example, two end records within 1000 ms send only the first; a different tag always
        // passes.
        if (System.currentTimeMillis() - time < 1000 && tag == lastTag) return;
        lastTag = tag;
        time = System.currentTimeMillis();
        // The position is truncated to whole seconds, so 3900 ms gives 3, which the check below
        // then skips unless this is a start record.
        play_time = player.getCurrentPosition() / 1000;
        if (play_time < 5 && tag != CAMERA_START_TAG) return;
        if (tag == CAMERA_START_TAG) {
            // The start record posts the server's last position, and the end record posts the full
            // video length, whatever the player's position is.
            play_time = playPositionTime;
        } else if (tag == CAMERA_END_TAG) {
            play_time = dcInfo.getVideoTime();
        }
        Map<String, String> map = new HashMap<>();
        // Images are sent only when both the gather and the watermark image are present.
        if (Tool.getInstance().isNotEmpty(gather_image) && Tool.getInstance().isNotEmpty(water_image)) {
            map.put("gather_image", gather_image);
            map.put("water_image", water_image);
        }
        map.put("video_id", video_id);
        map.put("play_time", String.valueOf(play_time));
        if (type == 801) {
            map.put("class_id", getIntent().getStringExtra("id"));
        }
        HttpUtils.post(getRecordUrl(), map, "SAVE_STUDY_RECORD", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    switch (tag) {
                        case CAMERA_START_TAG:
                            startPlay();
                            break;
                        case CAMERA_GATHER_TAG:
                            // After a successful check, playback resumes at the truncated second
                            // and the timer starts again.
                            player.seekTo(play_time * 1000);
                            onClickPlay();
                            TimeHandler.getInstance().startTime();
                            break;
                        case CAMERA_END_TAG:
                            // The timer stops once the end record succeeds, so no more progress or
                            // photo callbacks arrive for this video.
                            TimeHandler.getInstance().stopTime();
                            JSONObject data = optData(response);
                            if (data != null && !TextUtils.isEmpty(data.optString("tips"))) {
                                showApplyDialog(data.optString("tips"));
                            } else {
                                checkVideoList(false);
                            }
                            break;
                    }
                } else if (!response.optString("msg").equals("重复提交")) {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                if (error != null) ToastUtil.showShort(context, error);
            }
        });
    }

    /**
     * 播下一个视频；已是最后一个时重新加载当前视频并提示
     */
    private void checkVideoList(boolean isFull) {
        // Finds the current video by id and loads the next one. If it is the last, is not in the
        // list, or there is no list, the current video is reloaded with isEndComplete set, so it
        // is shown but not played. For example, in a list of 3 with the current video at index 2,
        // it is reloaded.
        ArrayList<DCVideoItemBean> list = videoBean == null ? null : videoBean.getVideoList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.equals(video_id, list.get(i).videoID)) continue;
                if (i + 1 < list.size()) {
                    loadVideoData(list.get(i + 1).videoID, false);
                    return;
                }
                break;
            }
        }
        isEndComplete = true;
        loadVideoData(video_id, false);
        // The chapter-end dialog is skipped when fullscreen had just been exited.
        if (!isFull) showEndDialog(false);
    }

    private void showApplyDialog(String tips) {
        CommonDialog dialog = new CommonDialog(this, tips);
        dialog.showCancel();
        dialog.setConfirmText("去考试");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // RESULT_OK tells the caller the user chose to take the exam.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * isYearEnd picks between the year-complete notice and the chapter-end notice; confirming
     * either one closes the page.
     */
    private void showEndDialog(boolean isYearEnd) {
        CommonDialog dialog;
        if (isYearEnd) {
            dialog = new CommonDialog(context, "您已完成本年度课程的学习。");
            dialog.setConfirmText("我已知晓");
        } else {
            dialog = new CommonDialog(context, "您已看完本章最后一个视频");
            dialog.setCancelText("关闭");
            dialog.setConfirmText("返回列表");
        }
        dialog.setConfirmTextColor(R.color.text_green);
        dialog.setTitle("温馨提示");
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    private void showNetChangeDialog() {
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

    private void showFaceRecognitionDialog(String content, final int tag) {
        // Only one face dialog is shown at a time; repeated triggers while it is open are ignored.
        if (faceDialog != null && faceDialog.isShow()) return;
        onClickPause();
        faceDialog = new CommonDialog(this, content);
        faceDialog.showCancel();
        faceDialog.setCancelable(false);
        // 确认不关闭，拍照结果回来后关闭
        faceDialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The confirm listener opens the camera for the given tag, either the start check
                // or the mid-play check.
                startPhotoActivity(tag);
            }
        });
        faceDialog.show();
    }

    private void startPhotoActivity(int tag) {
        // The camera opens only with the needed permissions and when none is already open;
        // onActivityResult clears isPhotoShow.
        if (checkCameraAndRWPermission() && !isPhotoShow) {
            isPhotoShow = true;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            startActivityForResult(bundle, CameraActivity.class, tag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the session has no user_id, the page closes before any result is handled.
        if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
            finish();
            return;
        }
        // Request code 12 only calls startSpeed and leaves isPhotoShow unchanged.
        if (requestCode == 12) {
            startSpeed();
            return;
        }
        isPhotoShow = false;
        // A cancelled or empty result does nothing else, but isPhotoShow is already cleared so
        // another photo can be requested.
        if (resultCode != RESULT_OK || data == null) return;
        // 没有结果标记时按未通过处理
        boolean isSucceed = data.getBooleanExtra("isSucceed", false);
        String gather = data.getStringExtra("gather_image");
        String water = data.getStringExtra("water_image");
        switch (requestCode) {
            case CAMERA_START_TAG:
                // A failed start check does nothing further, so the identity-check prompt stays
                // up.
                if (isSucceed) saveStudyRecord(CAMERA_START_TAG, gather, water);
                break;
            case CAMERA_GATHER_TAG:
                if (isSucceed) {
                    // The position is recorded before saving, so a later failure can rewind to
                    // this point.
                    succeed_time = player.getCurrentPosition();
                    saveStudyRecord(CAMERA_GATHER_TAG, gather, water);
                } else {
                    showIdentifyFallDialog();
                }
                // The face dialog does not close on confirm, so it is dismissed here once a
                // mid-play result arrives.
                if (faceDialog != null && faceDialog.isShowing()) faceDialog.dismiss();
                break;
        }
    }

    /**
     * 采集失败，从上次成功采集处往前 5 秒继续播放
     */
    private void showIdentifyFallDialog() {
        identifyFallDialog = new CommonDialog(context, "人脸识别失败，将从上次播放记录开始播放。");
        identifyFallDialog.setConfirmText("确定");
        identifyFallDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The rewind is 5 seconds: for example, 42000 ms becomes 37000 ms, while 3000 ms
                // stays at 3000 ms.
                if (succeed_time > 5000) succeed_time -= 5000;
                player.seekTo((int) succeed_time);
                onClickPlay();
            }
        });
    }

    public void onClickPlay() {
        if (player != null) {
            player.start();
            // Hides the big centre play button once playback runs.
            controller.showCenter(false);
        }
    }

    public void onClickPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            // Stores the paused position in seconds for the onPause save and for the onResume
            // seek.
            play_time = player.getCurrentPosition() / 1000;
            // The centre play button is shown only after verification, so it does not cover the
            // identity-check prompt.
            if (isIdVerify) controller.showCenter(true);
        }
    }

    @Override
    protected void savePlayerState() {
        // Only pauses; unlike onClickPause, it neither stores the position nor changes the
        // controller.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && dcInfo != null) {
            onClickPause();
            // Leaving the page saves progress, except while a loading dialog is showing or nothing
            // has played yet.
            if (play_time > 0 && isIdVerify && !isOver && !onComplete && !loadingDialog.isShow()) {
                saveStudyRecord(0, null, null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 拍照或提示框打开时不自动继续
        if (play_time > 0 && player != null && !onComplete
                && (faceDialog == null || !faceDialog.isShow())
                && (identifyFallDialog == null || !identifyFallDialog.isShow())) {
            // Seeks back to the stored second before resuming, so playback continues from where it
            // was paused.
            player.seekTo(play_time * 1000);
            onClickPlay();
        }
    }

    private void toFullScreen() {
        title_view.setVisibility(View.GONE);
        isFullScreen = true;
        // The player parent fills the screen and the window goes landscape; exitFullScreen
        // reverses each step using sv_height.
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        controller.hideAll();
    }

    private void exitFullScreen() {
        title_view.setVisibility(View.VISIBLE);
        isFullScreen = false;
        // sv_height is restored here; it is set by the layout listener in initView.
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, sv_height);
        controller.hideAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen the back key only leaves fullscreen and does not close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            exitFullScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is kept so startPlay can attach it to the player.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDestroy() {
        // The player is released and set to null, so the null-checked paths such as onClickPlay do
        // nothing afterwards.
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
}
