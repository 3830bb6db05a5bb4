/*
 * Shows a course video with a list of sibling videos, and plays it through an AliPlayer drawn on a
 * SurfaceView. The screen also feeds a study timer through the inherited isTiming flag. initView
 * builds the adapter, player, controller and surface, then calls loadVideoData. That request leads
 * to refreshView, playVideoContent and startPlay, which calls prepare. MyPrepareListener then
 * seeks and starts playback. The player's callbacks keep playerState and currentPosition up to
 * date, and every play, pause and save decision reads them. A completed video leads to
 * checkVideoList, which loads the next entry, and some errors lead to loadAgain, which fetches the
 * URL again and resumes.
 */
package com.velmelia.eSchool.activity.full;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.VideoDetailLvAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.VideoDetailBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.service.NetBroadcastReceiver;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.NumberUtils;
import com.velmelia.eSchool.util.ScreenInfo;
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

public class ScoreVideoDetailActivity extends BaseTimingActivity {
    private static final int REQUEST_SETTING_GPS = 12;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    @BindView(R.id.tv_video_detail_title)
    TextView tv_video_detail_title;
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.fl_video_view_parent)
    FrameLayout fl_video_view_parent;
    @BindView(R.id.ll_timing)
    View ll_timing;

    /**
     * Static, so the value is shared by every instance of this screen. The back key, the
     * controller and the layout code all read it to decide which size to restore.
     */
    public static boolean isFullScreen = false;

    public AliPlayer aliyunVodPlayer;

    private VideoDetailBean videoBean;

    private String video_id;
    private VideoDetailLvAdapter adapter;
    private String videoUrl;
    /**
     * Playback position in milliseconds, taken from the player's CurrentPosition info events.
     * loadAgain saves it before a reload so the video can resume there.
     */
    private long currentPosition;
    private MyController controller;
    private MediaControllerInterface.MediaControl mediaControl;

    /**
     * Height of the 16:9 video box, measured once after the first layout. exitFullScreen uses it
     * to restore the portrait size.
     */
    private int sv_height;
    private int ControllerHeight;

    private int play_time;
    /**
     * Last state reported by the player's state listener. It is compared with IPlayer.started to
     * tell whether the video is playing.
     */
    private int playerState;
    /**
     * Resume point in milliseconds, set by loadAgain and read once by onPrepared, which then
     * clears it.
     */
    private long urlExpiredPosition = 0;
    private int playPositionTime;

    /**
     * Stays false until startPlay has run, and onClickPause shows the center button only when it
     * is true.
     */
    private boolean isIdVerify = false;


    @Override
    protected int getLayoutId() {
        // The keep-screen-on flag is set here, before the base class inflates the layout, so the
        // display stays on while a video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_video_details;
    }

    @Override
    protected void initListener() {
        ll_timing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current playing state and the mode value 2 to the inherited
                // study-time saver.
                saveStudyTime(mediaControl.isPlaying(), 2);
            }
        });
    }

    @Override
    public void getData() {
    }

    @Override
    public void initView() {
        ll_timing.setVisibility(View.VISIBLE);
        video_id = getIntent().getStringExtra("video_id");
        // Without a video id, no adapter, player or controller is created. The connectivity
        // receiver is still registered, so onDestroy can always unregister it.
        if (Tool.getInstance().isNotEmpty(video_id)) {
            rv_video_list.setLayoutManager(new LinearLayoutManager(this));
            adapter = new VideoDetailLvAdapter(this);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The size check guards the list lookup. A click that arrives before any data
                    // has loaded is ignored.
                    if (videoBean != null && videoBean.getVideoList() != null && videoBean.getVideoList().size() > 0) {
                        String videoID = videoBean.getVideoList().get(position).getVideoID();
                        if (video_id.equals(videoID)) {
                            ToastUtil.showShort(context,"您当前正在观看，请勿重复点击");
                        } else {
                            // The current stream is stopped before the id changes. Playback
                            // restarts only after the new URL comes back through loadVideoData.
                            aliyunVodPlayer.stop();
                            video_id = videoID;
                            loadVideoData();
                        }
                    }
                }
            });
            rv_video_list.setAdapter(adapter);
            initVodPlayer();
            initPlayerController();
            initSurfaceView();

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fl_video_view_parent.getLayoutParams();
            // The box height is width / 16 * 9, so a 1080-pixel-wide screen gives a height near
            // 607.
            lp.height = NumberUtils.multiply(NumberUtils.divide(ScreenInfo.WIDTH, 16f), new BigDecimal(9)).intValue();
            fl_video_view_parent.setLayoutParams(lp);
            fl_video_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so this block runs only once. Without that, the
                    // layout changes made below would fire it again.
                    fl_video_view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    sv_height = fl_video_view_parent.getHeight();
                    ControllerHeight = sv_height;
                    fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
                    surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            sv_height));
                    // The controller is attached only here, after the box has its final measured
                    // height, so it is anchored to a sized view.
                    controller.setControl(mediaControl);
                    controller.setAnchorView(fl_video_view_parent);
                }
            });
            loadVideoData();
        }
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netBroadcastReceiver, filter);
    }

    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver() {
        @Override
        protected void netChange(int netState) {
            // For state 0 the video is paused first. The dialog then either resumes playback on
            // confirm or closes the screen on cancel.
            if (netState == 0) {
                savePlayerState();
                showNetChangeDialog();
            }
        }
    };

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

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if the player reports it is playing. A pause in any other state would also
        // clear the timer flag and update play_time for no reason.
        if (aliyunVodPlayer != null && playerState == IPlayer.started) {
            onClickPause();
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    //播放
    public void onClickPlay() {
        if (aliyunVodPlayer == null) {
            return;
        }
        LogUtil.getInstance().i("TAG", "播放：" + play_time);
        aliyunVodPlayer.start();
        // Restarts the inherited study timer together with the video. onClickPause,
        // savePlayerState, loadAgain and completion all clear this flag again.
        isTiming = true;
        controller.showCenter(false);
    }

    //暂停
    public void onClickPause() {
        if (aliyunVodPlayer != null && playerState == IPlayer.started) {
            aliyunVodPlayer.pause();
            isTiming = false;
            // Stores the current position in whole seconds. For example, 83500 ms becomes 83.
            play_time = (int) currentPosition / 1000;
            if (isIdVerify) {
                controller.showCenter(true);
            }
        }
    }

    /**
     * Finds the current video in the list and loads the entry after it. For a list of three whose
     * current index is 2, i becomes 3, which is not less than 3, so the same video is reloaded
     * from the start. If the id is missing or the list is empty, nothing happens.
     */
    public void checkVideoList() {
        for (int i = 0; i < videoBean.getVideoList().size(); i++) {
            if (video_id.equals(videoBean.getVideoList().get(i).getVideoID())) {
                i = i + 1;
                if (i < videoBean.getVideoList().size()) {
                    video_id = videoBean.getVideoList().get(i).getVideoID();
                    play_time = 0;
                    loadVideoData();
                } else {
                    play_time = 0;
                    loadVideoData();
                }
                break;
            }
        }
    }

    private void initPlayerController() {
        controller = new MyController(ScoreVideoDetailActivity.this);
        mediaControl = new MediaControllerInterface.MediaControl() {
            @Override
            public void toPlay() {
                // Toggles between play and pause: if playing, it pauses; otherwise it starts.
                if (aliyunVodPlayer != null && playerState == IPlayer.started) {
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
                // Returns the cached value from MyOnInfoListener instead of asking the player.
                return currentPosition;
            }

            @Override
            public void seekTo(long pos) {
                // The position is cast to int before it reaches the player.
                aliyunVodPlayer.seekTo((int) pos);
            }

            @Override
            public boolean isPlaying() {
                return aliyunVodPlayer != null && playerState == IPlayer.started;
            }

            @Override
            public boolean isFullScreen() {
                return isFullScreen;
            }

            @Override
            public void toIdVerify() {
            }

            @Override
            public boolean isIdVerify() {
                return isIdVerify;
            }

            @Override
            public void currentTime(long current) {

            }

            @Override
            public void actionForFullScreen() {
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    toFullScreen();
                }
            }
        };
    }

    /**
     * Switches to landscape and lets the video box, surface and controller fill the screen. The
     * title bar and status bar are hidden.
     */
    public void toFullScreen() {
        title_view.setVisibility(View.GONE);
        isFullScreen = true;
        // MATCH_PARENT is stored as the controller height, so the controller covers the whole
        // screen.
        ControllerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//强制横屏时，状态栏隐藏
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();
    }

    /**
     * Reverses toFullScreen, using the portrait height measured by the one-shot layout listener.
     */
    public void exitFullScreen() {
        title_view.setVisibility(View.VISIBLE);
        isFullScreen = false;
        ControllerHeight = sv_height;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                sv_height));

        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                sv_height));
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//强制竖屏时，状态栏显示
        controller.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();
    }

    private void initSurfaceView() {
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video shows the controller.
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtil.getInstance().i("TAG", "surfaceCreated");
                if (aliyunVodPlayer != null) {
                    // The display is attached again every time a surface is created, such as when
                    // returning to the screen. Without it, video would stop drawing after the old
                    // surface is destroyed.
                    aliyunVodPlayer.setDisplay(holder);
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
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.getInstance().i("TAG", "surfaceDestroyed");
            }
        });
    }

    private void initVodPlayer() {
        // The player is built on the application context, not on the activity. It is released in
        // onDestroy.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // Each player state change is stored here, which keeps the play and pause checks
                // current.
                playerState = i;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any returned result closes the screen when the session holds no user id.
        if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        savePlayerState();
    }

    @Override
    protected void savePlayerState() {
        // Called from onStop and on network change. It pauses and stops the timer only while the
        // player is playing.
        if (playerState == IPlayer.started) {
            aliyunVodPlayer.pause();
            isTiming = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back only returns to portrait and consumes the key. Otherwise the screen
        // finishes and the key is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                exitFullScreen();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    private class MyPrepareListener implements IPlayer.OnPreparedListener {

        @Override
        public void onPrepared() {
            if (null != videoBean) {
                // A resume point saved by loadAgain takes priority. It is converted to seconds:
                // 83500 ms becomes 83, which is then seeked to as 83000 ms.
                if (urlExpiredPosition > 0) {
                    playPositionTime = (int) (urlExpiredPosition / 1000);
                }
                // A video marked as finished (isOver 1) skips the seek. Otherwise the seek goes to
                // playPositionTime, which is 0 when no resume point was saved.
                if (videoBean.getVideoInfo().getIsOver() != 1) {
                    aliyunVodPlayer.seekTo(playPositionTime * 1000);
                }
                //重置
                urlExpiredPosition = 0;
                // Both values are cleared so the next prepared video does not jump to this one's
                // position.
                playPositionTime = 0;
                LogUtil.getInstance().i("TAG", "视频长度" + aliyunVodPlayer.getDuration());
                onClickPlay();
            }
        }
    }

    private class MyCompletionListener implements IPlayer.OnCompletionListener {

        @Override
        public void onCompletion() {
            // The timer stops and full screen is left before checkVideoList picks the next video.
            isTiming = false;
            controller.isCompleted();
            if (isFullScreen) {
                exitFullScreen();
            }
            checkVideoList();
        }
    }


    private class MyErrorListener implements IPlayer.OnErrorListener {

        @Override
        public void onError(ErrorInfo errorInfo) {
            // A loading timeout only shows a message. Expired signatures, invalid parameters,
            // failed or empty server replies and bad auth all go through loadAgain to fetch a
            // fresh URL. Any other code shows a generic error.
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                ToastUtil.showShort(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance().i("TAG", "网络异常");
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED) {
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER) {
                loadAgain();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_REQUEST_FAIL
                    || errorInfo.getCode() == ErrorCode.ERROR_SERVER_NO_RESPONSE
                    || errorInfo.getCode() == ErrorCode.ERROR_PLAYAUTH_WRONG
                    || errorInfo.getCode() == ErrorCode.ERROR_SERVER_WRONG_JSON) {
                loadAgain();
            } else {
                ToastUtil.showShort(context, "播放异常，请刷新页面后重试~");
                LogUtil.getInstance().i("TAG", "unknown error !");
            }
        }
    }

    public void loadAgain() {
        // Saves the current millisecond position so onPrepared can seek back to it after the new
        // URL is prepared.
        urlExpiredPosition = currentPosition;
        aliyunVodPlayer.stop();
        isTiming = false;
        loadVideoData();
    }

    /**
     * 获取相关信息
     */
    public void loadVideoData() {
        loadingDialog.setMessage("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("video_id", video_id);
        // Posts the current video_id. Only a reply with code 200 that carries a data object
        // reaches refreshView; any other reply shows the server's msg text.
        HttpUtils.post(HttpConfig.getInstance().FULL_VIDEO_INFO, map, "FULL_VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (object.optInt("code") == 200) {
                    JSONObject newsDataObj = object.optJSONObject("data");
                    if (newsDataObj != null) {
                        refreshView(newsDataObj);
                    } else {
                        ToastUtil.showShort(context, object.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                // The loading dialog is closed on failure as well, and the error text is shown
                // only when one is present.
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
                dismissLoadingDialog();
            }
        });
    }

    private void refreshView(JSONObject jsonObject) {
        // A null parse result leaves the screen as it was and starts no playback.
        videoBean = AbJsonUtil.fromJson(jsonObject.toString(), VideoDetailBean.class);
        if (videoBean != null) {
            videoUrl = videoBean.getVideoInfo().getVideoUrl();
            tv_video_detail_title.setText(videoBean.getVideoInfo().getVideoTitle());
            // The current id is passed to the adapter before the list refresh, so the new rows can
            // mark the video now playing.
            adapter.setCurrentPositionVideoId(video_id);
            adapter.notifyDataSetChanged((ArrayList<VideoDetailBean.VideoDetailListBean>) videoBean.getVideoList());
            playVideoContent();
        }
    }

    @Override
    protected void playVideoContent() {
        // The seek bar stays disabled for this screen.
        controller.setSeekBarEnabled(false);
        startPlay();
    }


    //开始播放
    public void startPlay() {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        aliyunVodPlayer.setDataSource(urlSource);
        aliyunVodPlayer.prepare();
        isTiming = true;
        // Marks that a video has been set up, which lets onClickPause show the center play button
        // from now on.
        isIdVerify = true;
        controller.hideAll();
    }


    @Override
    protected void onDestroy() {
        // The player and controller exist only when a video id was passed in
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        }
        if (controller != null) {
            controller.release();
        }
        // The receiver is always registered in initView, so it is unregistered here without a
        // check.
        unregisterReceiver(netBroadcastReceiver);
        super.onDestroy();
    }


    private class MyOnInfoListener implements IPlayer.OnInfoListener {
        @Override
        public void onInfo(InfoBean infoBean) {
            // Only CurrentPosition events are used; the extra value is the position in
            // milliseconds.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPosition = infoBean.getExtraValue();
            }
        }
    }

}
