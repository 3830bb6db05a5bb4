/*
 * Plays one course video after fetching its details and playback credentials from the server,
 * lists the other videos of the course for switching, and reports watch progress back. getData
 * reads the class, course and video ids, then builds the list, player, controller and surface.
 * loadVideoData posts a request whose response flows through refreshView, preparePlay and
 * startPlay into the player, whose listeners then drive seeking, position tracking, error reloads
 * and completion. For unfinished videos (isOver 0) the seek bar is locked, a first viewing waits
 * on a photo check run through CameraActivity, and saveStudyRecord sends progress on pause, switch
 * and completion. Fields such as currentPosition, play_time, playerState, isIdVerify and
 * onComplete carry state between lifecycle callbacks, player listeners and network callbacks.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.aliyun.player.source.VidSts;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.adapter.VideoDetailLvAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ClassConfigBean;
import com.velmelia.eSchool.bean.ConfArr;
import com.velmelia.eSchool.bean.VideoDetailBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

//视频详情页面
public class NewPostVideoDetailsActivity extends BaseSkipActivity {

    @BindView(R.id.fl_video_view_parent)
    FrameLayout fl_video_view_parent;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.fl_preview)
    View fl_preview;
    @BindView(R.id.pb_loading)
    View pb_loading;
    @BindView(R.id.tv_video_detail_title)
    TextView tv_video_detail_title;
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;
    @BindView(R.id.title_view)
    TitleView title_view;

    private VideoDetailLvAdapter adapter;
    private ClassConfigBean classConfig;
    private VideoDetailBean videoBean;
    public AliPlayer aliyunVodPlayer;
    private MediaControllerInterface.MediaControl mediaControl;
    private MyController controller;

    /**
     * Request code for the photo check before playback; as a saveStudyRecord tag it skips the
     * under-five-seconds guard and starts playback once the save succeeds.
     */
    private final int CAMERA_START_TAG = 100;
    /**
     * Request code for the photo check after completion; as a saveStudyRecord tag it replaces
     * play_time with the full video length before sending.
     */
    private final int CAMERA_END_TAG = 102;
    private String classID, courseID, videoID;
    /**
     * playerState mirrors the player's state listener but is also set directly by onClickPlay (3)
     * and onClickPause (4); sv_height is the measured portrait height reused when leaving full
     * screen.
     */
    private int playerState, sv_height;
    /**
     * Whole seconds derived from currentPosition in onClickPause and saveStudyRecord; sent to the
     * server and the camera screen, and used by onResume to seek back.
     */
    private int play_time;
    /**
     * Last whole second seen by the info listener; startPlay resets it to 0 so the first tick of a
     * new source is not counted as a jump.
     */
    private int beforeTime;
    /**
     * Seconds to seek to once prepared: the server's saved play time, or the position captured by
     * loadAgain.
     */
    private int playPositionTime;
    /**
     * Playback position in milliseconds, updated only by MyOnInfoListener and reset to 0 in
     * refreshView.
     */
    private long currentPosition;
    /**
     * Set while the camera screen is open so a second launch is ignored; cleared in
     * onActivityResult.
     */
    private boolean isPhotoShow;
    /**
     * True from completion until the next prepare; blocks the save in onPause and the seek in
     * onResume.
     */
    private boolean onComplete;
    private int ControllerHeight;
    /**
     * Time of the last saveStudyRecord call in milliseconds; calls less than a second later are
     * dropped.
     */
    long time;
    /**
     * Set when the last video in the list finishes; the following reload keeps the preview hidden
     * and does not autoplay, then onPrepared clears it.
     */
    private boolean isEndComplete;
    /**
     * Position in milliseconds saved by loadAgain so the reloaded source resumes there; 0 means no
     * resume is pending.
     */
    private long urlExpiredPosition = 0;
    private CommonDialog faceDialog;
    /**
     * False while the start photo check is pending, true once startPlay runs; gates progress saves
     * and the center play button.
     */
    private boolean isIdVerify = false;
    private long succeed_time;
    private ConfArr confArr;
    /**
     * Static, so MyCompletionListener reads it through the class name past its local of the same
     * name; onDestroy resets it.
     */
    public static boolean isFullScreen;

    int onCompletion = 0;

    @Override
    protected int getLayoutId() {
        // 保持屏幕唤醒，不锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_video_details;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getData() {
        // The ids come from the launching intent; without a non-empty video_id none of the screen
        // is set up and nothing loads.
        classID = getIntent().getStringExtra("class_id");
        courseID = getIntent().getStringExtra("course_id");
        videoID = getIntent().getStringExtra("video_id");
        if (Tool.getInstance().isNotEmpty(videoID)) {
            rv_video_list.setLayoutManager(new LinearLayoutManager(this));
            adapter = new VideoDetailLvAdapter(this);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Clicks before details have loaded are ignored.
                    if (videoBean == null || videoBean.getVideoList() == null || videoBean.getVideoList().size() <= 0) {
                        return;
                    }
                    String newVideoID = videoBean.getVideoList().get(position).getVideoID();
                    if (videoID.equals(newVideoID)) {
                        ToastUtil.showShort(context, "您当前正在观看，请勿重复点击");
                        return;
                    }
                    // Before switching, progress of the current unfinished video is saved if
                    // playback had been started.
                    if (videoBean.getVideoInfo().getIsOver() == 0 && isIdVerify)
                        saveStudyRecord(0, null, null);
                    // The field is replaced first because loadVideoData reads videoID for its
                    // request.
                    videoID = newVideoID;
                    loadVideoData();
                }
            });
            rv_video_list.setAdapter(adapter);
            initVodPlayer();
            initPlayerController();
            initSurfaceView();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    fl_video_view_parent.getLayoutParams();
            // Height is width / 16 × 9 for a 16:9 box, so a 1080-pixel-wide screen gives about 607
            // pixels.
            params.height = NumberUtils.multiply(
                    NumberUtils.divide(ScreenInfo.WIDTH, 16.0F), new BigDecimal(9)).intValue();
            fl_video_view_parent.setLayoutParams(params);
            fl_video_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the height is measured only on the first layout; later
                    // passes such as full screen do not overwrite sv_height.
                    fl_video_view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    sv_height = fl_video_view_parent.getHeight();
                    ControllerHeight = sv_height;
                    fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            sv_height));
                    surfaceView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            sv_height));
                    // The controller is bound to mediaControl and anchored only after the real
                    // height is known.
                    controller.setControl(mediaControl);
                    controller.setAnchorView(fl_video_view_parent);
                }
            });
            loadVideoData();
        }
    }

    /**
     * 初始化AliPlayerView对象
     */
    private void initVodPlayer() {

        // The player is given the application context rather than the activity.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());//准备成功监听
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());//信息监听
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());//错误监听
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());//播放结束监听
        // 当前播放状态 获取播放状态
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                Log.i("当前播放状态", "播放状态变更 = " + newState);
                // Read by toPlay, isPlaying, onClickPause and onPause to decide whether the video
                // is playing.
                playerState = newState;
            }
        });
    }

    /**
     * 播放器控制器&按钮监听
     */
    private void initPlayerController() {
        controller = new MyController(this);//自定义的控制器UI
        mediaControl = new MediaControllerInterface.MediaControl() {
            @Override
            public void toPlay() {
                // 3 = 播放中
                if (aliyunVodPlayer != null && playerState == 3) {
                    onClickPause();
                } else {
                    onClickPlay();
                }
            }

            @Override
            public long getDuration() {
                return aliyunVodPlayer.getDuration();
            }

            @Override
            public long getCurrentPosition() {
                // Returns the position cached by the info listener rather than querying the
                // player.
                return currentPosition;
            }

            @Override
            public void seekTo(long mesc) {
                // The position in milliseconds is narrowed to int before seeking.
                aliyunVodPlayer.seekTo((int) mesc);
            }

            @Override
            public boolean isPlaying() {
                Log.i("当前播放状态", "playerState = " + playerState);
                return aliyunVodPlayer != null && playerState == 3;
            }

            @Override
            public void currentTime(long progress) {
            }

            @Override
            public boolean isFullScreen() {
                return isFullScreen;
            }

            @Override
            public void actionForFullScreen() {
                if (isFullScreen) {
                    exitFullScreen();
                } else
                    toFullScreen();
            }

            @Override
            public boolean isIdVerify() {
                return isIdVerify;
            }

            @Override
            public void toIdVerify() {
                // The controller's verify button launches the start photo check.
                startPhotoActivity(CAMERA_START_TAG);
            }
        };
    }

    // 检测摄像头权限
    private void startPhotoActivity(int camera_tag) {
        // Does nothing if the permission check fails or a camera screen is already open.
        if (!checkCameraAndRWPermission())
            return;
        if (isPhotoShow)
            return;

        isPhotoShow = true;
        Bundle mBundle = new Bundle();
        // The camera screen gets type 7, the codes from classConfig and the current play_time, so
        // classConfig must already be loaded by refreshView.
        mBundle.putInt("type", 7);
        mBundle.putString("classCode", classConfig.getClassCode());
        mBundle.putString("studentUserCode", classConfig.getStudentUserCode());
        mBundle.putInt("videoStudyTime", play_time);
        mBundle.putString("resCode", classConfig.getResCode());
        mBundle.putString("sectionCode", classConfig.getSectionCode());
        mBundle.putString("courseCode", classConfig.getCourseCode());
        // camera_tag becomes the request code that onActivityResult passes on to saveStudyRecord.
        startActivityForResult(mBundle, CameraActivity.class, camera_tag);
    }

    public void exitFullScreen() {
        title_view.setVisibility(View.VISIBLE);
        isFullScreen = false;
        // Restores the portrait height measured in getData so the video and controller shrink back
        // to the 16:9 box.
        ControllerHeight = sv_height;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                sv_height));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                sv_height));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();
    }

    public void toFullScreen() {
        title_view.setVisibility(View.GONE);
        isFullScreen = true;
        // MATCH_PARENT is used as the controller height so it fills the landscape screen.
        ControllerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();
    }

    public void onClickPlay() {
        if (aliyunVodPlayer != null) {
            // State is set to playing before the listener reports it, so an immediate toggle
            // pauses instead of starting again.
            playerState = 3;
            aliyunVodPlayer.start();
            controller.showCenter(false);
        }
    }

    public void onClickPause() {
        if (aliyunVodPlayer != null && playerState == 3) {
            // 4 = 已暂停
            playerState = 4;
            aliyunVodPlayer.pause();
            // Progress is kept in whole seconds, e.g. 65400 ms gives 65.
            play_time = (int) currentPosition / 1000;
            // The center play button appears only after verification, so the pending start check
            // stays in place.
            if (isIdVerify) {
                controller.showCenter(true);
            }
        }
    }

    /**
     * 初始化SurfaceView
     */
    private void initSurfaceView() {
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtil.getInstance().i("TAG", "surfaceCreated");
                if (aliyunVodPlayer != null) {
                    // The player is bound to each new surface and redrawn so the current frame
                    // shows again.
                    aliyunVodPlayer.setDisplay(surfaceHolder);
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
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

    //获取视频详情数据(获取播放凭证)
    public void loadVideoData() {
        Map<String, String> params = new HashMap();
        // Parameters are read from the fields, so videoID must already name the target video.
        params.put("class_id", classID);
        params.put("course_id", courseID);
        params.put("video_id", videoID);
        loadingDialog.setMessage("加载中...");
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_VIDEO_INFO, params, "VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                dismissLoadingDialog();
                int code = json.optInt("code");
                // Details are used only with code 200 and a data object; any other reply shows the
                // server's msg.
                if (code == 200) {
                    JSONObject jsonObject = json.optJSONObject("data");
                    if (jsonObject != null) {
                        refreshView(jsonObject);
                    } else {
                        ToastUtil.showShort(context, json.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
            }

            @Override
            public void onError(String s) {
                if (s != null) {
                    ToastUtil.showShort(context, s);
                }
                dismissLoadingDialog();
            }
        });
    }

    private void refreshView(JSONObject jsonObject) {
        // Current playback stops before videoBean and the ids are replaced.
        aliyunVodPlayer.stop();
        videoBean = AbJsonUtil.fromJson(jsonObject.toString(), VideoDetailBean.class);
        classConfig = videoBean.getClassConfig();
        confArr = videoBean.getConfArr();
        // The id from the response replaces the requested one and marks the current item in the
        // list.
        videoID = videoBean.getVideoInfo().getVideoID();
        // A new video starts from 0: the last one's position must not be saved for it
        currentPosition = 0;
        // Saved progress in seconds, applied as a seek once the player is prepared.
        playPositionTime = videoBean.getVideoInfo().getVideoPlayTime();
        tv_video_detail_title.setText(videoBean.getVideoInfo().getVideoTitle());
        adapter.setCurrentPositionVideoId(videoID);
        adapter.notifyDataSetChanged((ArrayList<VideoDetailBean.VideoDetailListBean>) videoBean.getVideoList());
        // After the last video finishes, the reload skips the preview image so the end state is
        // kept.
        if (!isEndComplete) {
            Tool.getInstance().loadImage(context, videoBean.getVideoInfo().getVideoImage(), iv_preview);
            fl_preview.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
        }
        controller.setPreview(videoBean.getVideoInfo().getVideoImage());
        preparePlay();
    }

    private void preparePlay() {
        // Finished videos (isOver 1) seek freely and play at once; unfinished ones lock the seek
        // bar, and with no saved progress wait for the start photo check instead of playing.
        if (videoBean.getVideoInfo().getIsOver() == 1) {
            controller.setSeekBarEnabled(true);
            startPlay();
        } else {
            controller.setSeekBarEnabled(false);
            if (playPositionTime == 0) {
                isIdVerify = false;
                controller.showIdVerify();
            } else {
                startPlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aliyunVodPlayer != null) {
            // Nothing is saved before details have loaded.
            if (videoBean == null) return;
            if (playerState == 3 && videoBean != null) onClickPause();
            // Saves only unfinished, verified videos with some progress, and not after completion
            // or while the loading dialog is showing.
            if (currentPosition > 0 && isIdVerify) {
                if (videoBean.getVideoInfo().getIsOver() == 0) {
                    if (!onComplete && !loadingDialog.isShow())
                        saveStudyRecord(0, null, null);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (play_time > 0) {
            if (aliyunVodPlayer != null && !onComplete) {
                if (!(faceDialog != null && faceDialog.isShow())) {
                    // Rewinds five seconds on return, e.g. play_time 65 seeks to 60000 ms; the
                    // seek is skipped while the face dialog shows or after completion.
                    if (play_time > 5)
                        play_time -= 5;
                    aliyunVodPlayer.seekTo(play_time * 1000);
                    onClickPlay();
                }
            }
        }
    }

    private void saveStudyRecord(final int tag, String isCourseOver, final String coursePapers) {
        // `time` is updated even when the call then returns early below, so any call restarts the
        // one-second window.
        if (System.currentTimeMillis() - 1000 < time) return;
        time = System.currentTimeMillis();
        LogUtil.getInstance().i("saveStudyRecord", "" + tag);
        // E.g. 4900 ms gives 4 seconds, below 5, so nothing is sent unless the tag is the start
        // photo tag.
        play_time = (int) currentPosition / 1000;
        if (play_time < 5 && tag != CAMERA_START_TAG) {
            return;
        }
        // Tag -1, used on completion with an end photo pending, reports ten seconds less than
        // reached (600 becomes 590); the end photo tag reports the full video time.
        if (tag == -1) {
            play_time -= 10;
        } else if (tag == CAMERA_END_TAG) {
            play_time = videoBean.getVideoInfo().getVideoTime();
        }
        Map<String, String> params = new HashMap();
        params.put("class_id", classID);
        params.put("course_id", courseID);
        params.put("video_id", videoID);
        params.put("play_time", String.valueOf(play_time));
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_SAVE_VIDEO_RECORD, params, "SAVE_STUDY_RECORD", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                int code = json.optInt("code");
                if (code == 200) {
                    // On success only the two camera tags act: the start tag begins playback and
                    // the end tag stops TimeHandler; tags 0 and -1 do nothing more.
                    switch (tag) {
                        case CAMERA_START_TAG:
                            startPlay();
                            break;
                        case CAMERA_END_TAG:
                            TimeHandler.getInstance().stopTime();
                            JSONObject jsonObject = json.optJSONObject("data");
                            if (jsonObject != null) {
                                TextUtils.isEmpty(jsonObject.optString("tips"));
                            }
                            break;
                    }
                } else {
                    String msg = json.optString("msg");
                    // A reply carrying the duplicate-submission message is not shown; other
                    // failures toast the server's msg.
                    if (!msg.equals("重复提交")) {
                        ToastUtil.showShort(context, json.optString("msg"));
                    }
                }
            }

            @Override
            public void onError(String s) {
                if (s != null) {
                    ToastUtil.showShort(context, s);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera can be opened again; a passed photo check saves the record (the start one
        // then plays).
        isPhotoShow = false;
        // Only RESULT_OK with data and a true isSucceed extra counts as a pass; otherwise nothing
        // is saved and the face dialog stays up.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("isSucceed", false)) {
            if (requestCode == CAMERA_START_TAG || requestCode == CAMERA_END_TAG) {
                saveStudyRecord(requestCode, null, null);
            }
            if (faceDialog != null && faceDialog.isShowing())
                faceDialog.dismiss();
        }
    }

    public void startPlay() {
        // The player source is built from the STS credentials and video code in the latest details
        // response.
        VidSts vidSts = new VidSts();
        vidSts.setVid(videoBean.getVideoInfo().getVideoCode());
        vidSts.setAccessKeyId(videoBean.getVideoInfo().getAccessKeyId());
        vidSts.setAccessKeySecret(videoBean.getVideoInfo().getAccessKeySecret());
        vidSts.setSecurityToken(videoBean.getVideoInfo().getSecurityToken());
        aliyunVodPlayer.setDataSource(vidSts);
        // Preparation is asynchronous; MyPrepareListener then seeks and starts playback.
        aliyunVodPlayer.prepare();
        beforeTime = 0;
        // Marks playback as verified, which enables progress saves and the center play button.
        isIdVerify = true;
        controller.hideAll();
    }

    @Override
    protected void onDestroy() {
        // The player and controller are released here, and the static full screen flag is reset so
        // a new instance starts in portrait.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        controller.release();
        isFullScreen = false;
        TimeHandler.getInstance().stopTime();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoBean == null) {
            return;
        }

        if (videoBean.getVideoInfo().getIsOver() == 0 && isIdVerify) {
            // When the screen returns to portrait after completing in full screen with end photo
            // mode 2, the face dialog that the completion listener held back is shown now.
            if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (onComplete && confArr.getEndTakePhoto() == 2) {
                    showFaceRecognitionDialog("视频播放完成，请进行身份识别", CAMERA_END_TAG);
                }
            }
        }
    }

    //观看下一个视频
    public void checkVideoList(boolean isFullScreen) {
        // Finds the current video; if a next one exists it is loaded from second 0, otherwise the
        // current one reloads in the end state and the end dialog opens unless completion came in
        // full screen. An id not in the list changes nothing.
        for (int i = 0; i < videoBean.getVideoList().size(); i++) {
            if (videoID.equals(videoBean.getVideoList().get(i).getVideoID())) {
                if (i + 1 < videoBean.getVideoList().size()) {
                    videoID = videoBean.getVideoList().get(i + 1).getVideoID();
                    play_time = 0;
                    loadVideoData();
                } else {//播放列表最后一个
                    play_time = 0;
                    loadVideoData();
                    isEndComplete = true;
                    if (!isFullScreen) showEndDialog();
                }
                break;
            }
        }
    }

    private void showEndDialog() {
        CommonDialog endDialog = new CommonDialog(context, "您已看完本章最后一个视频");
        endDialog.showCancel();
        endDialog.setTitle("温馨提示");
        endDialog.setCancelText("关闭");
        endDialog.setConfirmText("返回列表");
        endDialog.setConfirmTextColor(R.color.text_green);
        // Confirming closes this screen; cancelling only closes the dialog.
        endDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                NewPostVideoDetailsActivity.this.finish();
            }
        });
    }

    //显示弹框
    private void showFaceRecognitionDialog(String msg, int camera_tag) {
        // Only one face dialog at a time; playback pauses first and the dialog cannot be
        // cancelled, so its confirm button is the only way on, launching the camera with
        // camera_tag.
        if (faceDialog == null || !faceDialog.isShow()) {
            onClickPause();
            faceDialog = new CommonDialog(this, msg);
            faceDialog.showCancel();
            faceDialog.setCancelable(false);
            faceDialog.setCanceledOnTouchOutside(false);
            faceDialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    startPhotoActivity(camera_tag);
                }
            });
            faceDialog.show();
        }
    }

    /**
     * 播放信息监听
     */
    private class MyOnInfoListener implements IPlayer.OnInfoListener {

        @Override
        public void onInfo(InfoBean infoBean) {
            // Only position updates are handled; other info codes are ignored.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPosition = infoBean.getExtraValue();
                int sec = (int) (currentPosition / 1000);
                if (sec > beforeTime) {
                    // After the first tick, a jump of more than one second (e.g. 10 to 13) is
                    // logged and reported through Tool.postCatchException.
                    if (sec - beforeTime > 1 && beforeTime != 0) {
                        String msg = "sec = " + sec + "；beforeTime = " + beforeTime;
                        Log.i("秒数异常", msg);
                        Tool.postCatchException("秒数异常", msg);
                    }
                    beforeTime = sec;
                    Log.i("当前秒数", "sec = " + sec);
                    // The preview cover is hidden once the position moves past a new whole second.
                    if (fl_preview.getVisibility() == View.VISIBLE) {
                        fl_preview.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 播放错误监听
     */
    private class MyErrorListener implements IPlayer.OnErrorListener {

        @Override
        public void onError(ErrorInfo errorInfo) {
            /**
             * ErrorCode.ERROR_LOADING_TIMEOUT 网络加载超时
             * ErrorCode.ERROR_REQUEST_FAIL 网络请求超时
             * ErrorCode.ERROR_PLAYAUTH_WRONG 播放凭证错误（需要重新获取）
             * ErrorCode.ERROR_SERVER_NO_RESPONSE
             * ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER
             * ErrorCode.ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED
             * ErrorCode.ERROR_SERVER_WRONG_JSON
             */
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                ToastUtil.showShort(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance().i("TAG", "网络异常");
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED) {
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER) {
                //异常返回数据处理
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

    public void loadAgain() {
        // The position is saved before stopping so onPrepared can seek back to it after fresh
        // credentials arrive.
        urlExpiredPosition = currentPosition;
        aliyunVodPlayer.stop();
        LogUtil.getInstance().i("loadVideoData()", "loadAgain");
        loadVideoData();
    }

    /**
     * 准备成功监听
     */
    private class MyPrepareListener implements IPlayer.OnPreparedListener {
        @Override
        public void onPrepared() {
            onComplete = false;
            // A pending reload position overrides the server's saved time, e.g. 125300 ms gives
            // 125 seconds.
            if (urlExpiredPosition > 0) {
                playPositionTime = (int) (urlExpiredPosition / 1000);
            }
            // Only unfinished videos seek on prepare; finished ones start from the player's
            // default position.
            if (videoBean.getVideoInfo().getIsOver() != 1) {
                aliyunVodPlayer.seekTo(playPositionTime * 1000);
            }
            urlExpiredPosition = 0;
            LogUtil.getInstance().i("TAG", "视频长度" + aliyunVodPlayer.getDuration());
            // After the last video finished, the reload prepares without autoplay.
            if (!isEndComplete) {
                onClickPlay();
                pb_loading.setVisibility(View.VISIBLE);
            }
            isEndComplete = false;
        }
    }

    /**
     * 播放完成监听
     */
    private class MyCompletionListener implements IPlayer.OnCompletionListener {

        @Override
        public void onCompletion() {

            controller.isCompleted();

            // The local copy records whether completion happened in full screen, since
            // exitFullScreen clears the static flag.
            boolean isFullScreen = false;
            if (NewPostVideoDetailsActivity.isFullScreen) {
                isFullScreen = true;
                exitFullScreen();
            }
            onComplete = true;
            // Unverified or finished videos just pause and move to the next item in the list.
            if (videoBean.getVideoInfo().getIsOver() == 0 && isIdVerify) {
                // With endTakePhoto == 2 the short record is saved and a face check is asked for.
                // Otherwise the full length is saved at once.
                if (confArr.getEndTakePhoto() == 2) {
                    saveStudyRecord(-1, null, null);
                    // In full screen the dialog is left to onConfigurationChanged once the screen
                    // is back in portrait.
                    if (!isFullScreen)
                        showFaceRecognitionDialog("视频播放完成，请进行身份识别", CAMERA_END_TAG);
                } else {
                    if (!isFullScreen) {
                        onClickPause();
                    }
                    saveStudyRecord(CAMERA_END_TAG, null, null);
                }
            } else {
                onClickPause();
                checkVideoList(isFullScreen);
            }
        }
    }
}
