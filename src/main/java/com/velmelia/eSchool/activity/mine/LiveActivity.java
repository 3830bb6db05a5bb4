/*
 * Plays one live room's stream in an AliPlayer drawn onto a SurfaceView, with a LiveController
 * overlay for play, pause and the title. getData reads the room id from the intent, loadData posts
 * it to the room-info endpoint, and refreshView gives the returned play URL to the player. The
 * prepared callback then starts playback. The player, the controller and playerState are shared by
 * the player listeners, the controller's MediaControl callbacks and the lifecycle methods, and
 * several player errors lead back into loadData to fetch the room again. toFullScreen and
 * exitFullScreen switch the video container between a 16:9 portrait height, measured after layout,
 * and the whole screen.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.LiveBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.NumberUtils;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.videocontroller.LiveController;
import com.velmelia.eSchool.view.videocontroller.MediaControllerInterface;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:主播直播间
 */
public class LiveActivity extends BaseSkipActivity {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;//视频展示区域
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.fl_video_view_parent)
    FrameLayout fl_video_view_parent;//视频控制容器

    /**
     * Read from the "id" extra in getData and sent as room_id on every loadData call, including
     * the reloads started by the error listener.
     */
    private String roomId;//直播间ID

    /**
     * Portrait pixel height of the video container, captured once in the global layout listener;
     * exitFullScreen restores it, and it stays 0 until that first layout pass.
     */
    private int sv_height;//视频容器高度
    /**
     * Height handed to the controller in toChangeScreen: sv_height in portrait, MATCH_PARENT in
     * full screen.
     */
    private int ControllerHeight;
    private LiveController liveController;
    private MediaControllerInterface.MediaControl mediaControl;
    /**
     * Created first in initView, reused for every URL that refreshView sets, and released in
     * onDestroy.
     */
    public AliPlayer aliyunVodPlayer;
    private long currentPosition;//当前播放位置
    /**
     * Static, so one flag is shared by every LiveActivity instance; MediaControl.isFullScreen
     * reports it to the controller.
     */
    public static boolean isFullScreen;// 是否全屏播放
    /**
     * Last state the player reported through onStateChanged, also set directly by onClickPlay and
     * onClickPause; the code treats 3 as playing, and both the play/pause toggle and isPlaying
     * test for it.
     */
    private int playerState;//当前播放状态

    @Override
    protected int getLayoutId() {
        // The keep-screen-on flag stays on this window for the life of the activity, so the
        // display does not sleep during a stream.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        return R.layout.activity_live;
    }

    @Override
    public void initView() {
        // The player and the controller must exist before initSurfaceView runs, because its
        // surface callbacks and click handler use both.
        initVodPlayer();//初始化阿里播放控制器
        initPlayerController();//初始化自定义控制界面
        initSurfaceView();//初始化Surface
        LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) fl_video_view_parent.getLayoutParams();
        // The container height is the screen width scaled to 16:9, width / 16 × 9. A width of 1080
        // gives 67.5 × 9 = 607.5, about 607 pixels once intValue drops the fraction.
        ll_params.height = NumberUtils.multiply(NumberUtils.divide(ScreenInfo.WIDTH,16f),new BigDecimal(9)).intValue();
        fl_video_view_parent.setLayoutParams(ll_params);//修改容器的高度
        fl_video_view_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {//布局完成后获取容器实际高度
                // The listener removes itself first so it runs only once; later layout passes,
                // such as after toFullScreen, therefore cannot overwrite sv_height with the
                // full-screen height.
                fl_video_view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sv_height = fl_video_view_parent.getHeight();//获取视频播放帧容器高,用于全屏切换时的高度判断
                ControllerHeight = sv_height;
                // Pins the container and the surface to the measured pixel height. Only now, once
                // the container has a size, does the controller get its MediaControl and its
                // anchor view.
                fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
                liveController.setControl(mediaControl);
                liveController.setAnchorView(fl_video_view_parent);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getData() {
        roomId=getIntent().getStringExtra("id");
        showLoadingDialog();
        loadData();
    }

    /**
     * 获取直播间数据
     * */
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        // On success the data object is parsed into a LiveBean and played; a null bean or a failed
        // result shows a toast instead. The loading dialog is dismissed on every path, including
        // onError.
        HttpUtils.post(HttpConfig.getInstance().LIVE_ROOM_INFO, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jObject) throws JSONException, ParseException {
                if(isSucceed(jObject)){
                    LiveBean liveBean = AbJsonUtil.fromJson(jObject.optJSONObject("data").toString(),LiveBean.class);
                    if(liveBean!=null){
                        refreshView(liveBean);
                    }else{
                        ToastUtil.showShort(context,"加载数据失败");
                    }
                }else{
                    ToastUtil.showShort(context,jObject.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShort(context,e);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 配置领取数据，刷新视图
     * */
    private void refreshView(LiveBean liveBean) {
        // Stopping first lets this run again when the error listener reloads the room: the old
        // stream ends before the new URL is set and prepared. Completion of prepare is reported to
        // MyPrepareListener, which starts playback.
        aliyunVodPlayer.stop();
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(liveBean.getPlayUrl());
        aliyunVodPlayer.setDataSource(urlSource);
        aliyunVodPlayer.prepare();
        liveController.setVideoTitle(liveBean.getTitle());
    }

    /**
     * 初始化阿里直播控制器
     * */
    private void initVodPlayer() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        // SCALE_ASPECT_FIT keeps the stream's aspect ratio inside the surface, leaving bars
        // instead of cropping.
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                Log.i("当前播放状态", "播放状态变更 = " + i);
                // Overwrites whatever onClickPlay or onClickPause set, so playerState follows the
                // player once it reports a state.
                playerState = i;
            }
        });
    }
    /**
     * 初始化视频控制条
     */
    private void initPlayerController() {
        liveController = new LiveController(this);
        // Callbacks through which the controller drives and queries playback; the controller
        // receives them in the layout listener via setControl.
        mediaControl = new MediaControllerInterface.MediaControl() {

            @Override
            public void toPlay() {
                // Toggles on playerState alone: 3 pauses, and any other value starts playback,
                // including 0 before the first state report.
                if(aliyunVodPlayer!=null && playerState==3){
                    onClickPause();//当前正在播放中,点击后执行暂停
                }else{
                    onClickPlay();//当前非播放状态,点击后执行开始播放
                }
            }

            @Override
            public long getDuration() {
                return aliyunVodPlayer.getDuration();
            }

            @Override
            public long getCurrentPosition() {
                return currentPosition;
            }

            @Override
            public void currentTime(long pos) {
            }

            @Override
            public void seekTo(long pos) {
                aliyunVodPlayer.seekTo((int)pos);
            }

            @Override
            public boolean isPlaying() {
                Log.i("当前播放状态", "playerState = " + playerState);
                return aliyunVodPlayer!=null && playerState==3;
            }

            @Override
            public boolean isFullScreen() {
                return isFullScreen;
            }

            @Override
            public boolean isIdVerify() {return true;}

            @Override
            public void toIdVerify() {}

            @Override
            public void actionForFullScreen() {
                // On this screen the controller's full-screen action closes the activity with
                // finish instead of calling toFullScreen.
                finish();
            }
        };

    }

    /**
     * 初始化SurfaceView
     */
    private void initSurfaceView() {
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video brings the controller overlay back.
                liveController.show();//点击surfaceView展示控制器
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtil.getInstance().i("TAG","surfaceCreated");
                if (aliyunVodPlayer != null) {
                    // The player draws only onto a bound holder, so each newly created surface is
                    // rebound and redrawn.
                    aliyunVodPlayer.setDisplay(holder);//绑定新的显示区域
                    aliyunVodPlayer.redraw();
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                LogUtil.getInstance().i("TAG","surfaceChanged");
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.redraw();
                }
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only logs; no display is unbound here, and the next surfaceCreated binds the new
                // holder.
                LogUtil.getInstance().i("TAG","surfaceDestroyed");
            }
        });
    }

    public void onClickPlay() {
        if (aliyunVodPlayer != null) {
            // playerState is set to 3 before start, so isPlaying and the toggle see playing at
            // once, ahead of the player's own state report; the controller's centre control is
            // then hidden.
            playerState = 3;
            aliyunVodPlayer.start();
            liveController.showCenter(false);
        }
    }

    public void onClickPause() {
        // Pauses only from state 3 and marks it as 4. A call when not playing, for example from
        // onPause before preparation, does nothing.
        if (aliyunVodPlayer != null && playerState == 3) {
            playerState = 4;
            aliyunVodPlayer.pause();
        }
    }
    /**
     * 阿里播放器准备成功回调
     * */
    private class MyPrepareListener implements IPlayer.OnPreparedListener {
        @Override
        public void onPrepared() {
            // Each successful prepare, including one after a reload, starts playback at once.
            onClickPlay();//当前准备完成后继续播放
        }
    }

    /**
     * 阿里直播错误时回调
     * */
    private class MyErrorListener implements IPlayer.OnErrorListener {
        @Override
        public void onError(ErrorInfo errorInfo) {
            // Timeout, expired-signature, invalid-parameter, request, no-response, play-auth and
            // JSON errors all call loadData, which fetches the room again and restarts the player
            // through refreshView; only the timeout also shows a network toast.
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                ToastUtil.showShort(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance().i("TAG","网络异常");
                loadData();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED) {
                loadData();
            }else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER) {
                loadData();
            }else if (errorInfo.getCode() == ErrorCode.ERROR_REQUEST_FAIL
                    || errorInfo.getCode() == ErrorCode.ERROR_SERVER_NO_RESPONSE
                    || errorInfo.getCode() == ErrorCode.ERROR_PLAYAUTH_WRONG
                    || errorInfo.getCode() == ErrorCode.ERROR_SERVER_WRONG_JSON) {
                loadData();
            }else if(errorInfo.getCode() == ErrorCode.ERROR_GENERAL_EIO){
                // EIO is shown as the host not streaming; this and every remaining code end with a
                // toast and no reload.
                ToastUtil.showShort(context,"主播当前没在直播，到别处看看吧~");
            } else {
                ToastUtil.showShort(context, "未找到直播间~");
                LogUtil.getInstance().i("TAG","unknown error !"+errorInfo.getMsg());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stays paused after the activity returns until toPlay or a new prepare starts
        // it.
        onClickPause();
    }

    @Override
    protected void onDestroy() {
        // 离开页面时停止并释放播放器，直播流不再在后台继续
        aliyunVodPlayer.stop();
        // The player must not be used after release; the controller overlay is released here as
        // well.
        aliyunVodPlayer.release();
        liveController.release();
        super.onDestroy();
    }

    private class MyOnInfoListener implements IPlayer.OnInfoListener {
        @Override
        public void onInfo(InfoBean infoBean) {

        }
    }



    /**
     * 切换为全屏
     */
    public void toFullScreen() {
        title_view.setVisibility(View.GONE);
        isFullScreen = true;
        // ControllerHeight becomes MATCH_PARENT so toChangeScreen sizes the controller to the
        // whole screen; sv_height is left untouched for exitFullScreen.
        ControllerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        liveController.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        liveController.hideAll();
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        title_view.setVisibility(View.VISIBLE);
        isFullScreen = false;
        ControllerHeight = sv_height;//这里的sv_height在GlobalLayout里获取值
        // Restores the portrait height captured after the first layout; if this runs before that
        // listener has fired, sv_height is still 0.
        fl_video_view_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//清除全屏标识前先还原系统UI
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The controller is resized to the restored height and hidden, as in toFullScreen.
        liveController.toChangeScreen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        liveController.hideAll();
    }
}
