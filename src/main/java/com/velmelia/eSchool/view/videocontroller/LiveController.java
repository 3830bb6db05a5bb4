/*
 * Playback control overlay for a live video: a top bar with a title and back arrow, a bottom bar
 * with play and fullscreen buttons, a centre play icon and a loading spinner. setAnchorView must
 * be called first, because it inflates the layout, binds every child view and adds the result to
 * the given parent; all view fields stay null until then. User actions go to the MediaControl
 * passed to setControl through toPlay and actionForFullScreen. show(timeout) reveals both bars and
 * starts a background countdown that posts FADE_OUT to mHandler, whose hide collapses the bars on
 * the handler's thread.
 */
package com.velmelia.eSchool.view.videocontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelia.eSchool.R;

import java.util.Locale;

public class LiveController extends FrameLayout implements MediaControllerInterface {

    private Context context;
    private RelativeLayout rl_controller;
    private LinearLayout ll_top, ll_bottom;
    private ImageView iv_play, iv_fullscreen, iv_controller_back, iv_center_play;
    private ProgressBar pb_loading;

    private TextView tv_controller_title;

    /**
     * Player that receives play and fullscreen requests. The button listeners and hideAll call it
     * without a null check, so setControl must run before the controls are used.
     */
    private MediaControl mPlayer;
    /**
     * Parent that holds the inflated controls; show and hide do nothing while it is null.
     */
    private ViewGroup mAnchorVGroup;
    private static final int FADE_OUT = 1;


    /**
     * Timestamps of the two most recent ACTION_DOWN events; their gap decides whether a tap counts
     * as a double tap.
     */
    private long lastTouch = 0;
    private long nowTouch = 0;
    private long intervalTime = 400; //判断双击间隔时间

    /**
     * Auto-hide delay in milliseconds: 3000*2 = 6000, so the bars fade about six seconds after
     * they appear.
     */
    private static int sDefaultTimeout = 3000*2;

    private boolean isCountDown;

    public LiveController(Context context) {
        this(context, null);
    }

    public LiveController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;


    }


    /**
     * Returns false, so this view does not consume the event; a touch while the bottom bar is
     * hidden only reveals the controls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ll_bottom.getVisibility() == GONE) {
            show(sDefaultTimeout);
        }
        return false;
    }

    public void setControl(MediaControl player) {
        mPlayer = player;
    }

    /**
     * 实例化的view添加到播放器父布局中
     */
    public void setAnchorView(ViewGroup view) {
        mAnchorVGroup = view;

        // The overlay takes the anchor's current width and height, which are 0 before the anchor
        // has been laid out; toChangeScreen can resize it later.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                mAnchorVGroup.getWidth(), mAnchorVGroup.getHeight());

        // Clears this FrameLayout's own children; the freshly inflated controls go into the
        // anchor, not into this view.
        removeAllViews();
        View v = initView();
        controllerView = v;
        mAnchorVGroup.addView(v, frameParams);

        // Every overlay starts hidden, so the first tap goes through the show path.
        ll_top.setVisibility(GONE);                     //第一次启动时隐藏


        ll_bottom.setVisibility(GONE);
        iv_center_play.setVisibility(GONE);
        pb_loading.setVisibility(GONE);
    }

    private View controllerView;

    /**
     * 初始化控制栏view
     */
    private View initView() {
        // Inflated without a parent, so the view gets its size from frameParams when it is added
        // to the anchor.
        View v = LayoutInflater.from(context).inflate(R.layout.view_live_controller, null);
        rl_controller = (RelativeLayout) v.findViewById(R.id.rl_controller);
        ll_top = (LinearLayout) v.findViewById(R.id.ll_top);
        tv_controller_title = (TextView) v.findViewById(R.id.tv_controller_title);
        iv_controller_back = (ImageView) v.findViewById(R.id.iv_controller_back);
        iv_center_play = (ImageView) v.findViewById(R.id.iv_center_play);
        pb_loading = (ProgressBar) v.findViewById(R.id.pb_loading);
        ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
        iv_play = (ImageView) v.findViewById(R.id.iv_play);
        iv_fullscreen = (ImageView) v.findViewById(R.id.iv_fullscreen);

        // 绑定监听器事件
        iv_center_play.setOnClickListener(mPlayListener);
        iv_play.setOnClickListener(mPlayListener);
        iv_fullscreen.setOnClickListener(mFullListener);
        iv_controller_back.setOnClickListener(mFullListener);
        rl_controller.setOnTouchListener(new CustomOnTouchListener());
        return v;
    }


    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached, rounding any partial
     * second up. For example, 61500 ms becomes 62 s, giving "01:02", and 3600000 ms gives
     * "01:00:00".
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        if (time % 1000 > 0) totalSeconds++;// 不足一秒按一秒计

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }


    @Override
    public void show() {
        // Uses the fixed default timeout; a call while the bottom bar is already visible does
        // nothing.
        if (ll_bottom.getVisibility() == GONE) {
            show(sDefaultTimeout);
        }
    }

    @Override
    public void show(int timeout) {
        // Ignored while the controls are showing, so repeated taps neither start extra countdown
        // threads nor extend the delay.
        if (!isShowing() && mAnchorVGroup != null) {
            showTopAndBottom();

            // The countdown sleeps off the UI thread and hides the controls by posting FADE_OUT to
            // mHandler, so the visibility changes run on the handler's thread.
            new Thread() {
                @Override
                public void run() {
                    countDown = timeout;

                    try {
                        // Counts down in whole seconds. A 6000 ms timeout sleeps six times; a 2500
                        // ms timeout still sleeps three times (2500, 1500, 500, then -500 ends the
                        // loop).
                        while (countDown > 0 ) {
                            sleep(1000);
                            countDown -= 1000;
                        }
                        mHandler.sendEmptyMessage(FADE_OUT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    isCountDown = false;

                }
            }.start();
        }
    }

    @Override
    public void isCompleted() {

    }

    private void showTopAndBottom(){
        ll_top.setVisibility(VISIBLE);
        ll_bottom.setVisibility(VISIBLE);
    }

    private void showBottom(){
        ll_bottom.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        if (mAnchorVGroup == null) {
            return;
        }

        try {

            hideAll();

        } catch (IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }
    }

    public void hideAll(){
        if (System.currentTimeMillis() - showTime < 1000) return;
        ll_top.setVisibility(GONE);
        ll_bottom.setVisibility(GONE);
        Log.i("pb_loading"+"setVisibility", "hideAll GONE");
        pb_loading.setVisibility(GONE);
        // After hiding, the centre play icon stays visible only while the player is paused, so the
        // paused state remains visible on screen.
        if(mPlayer.isPlaying()) {
            iv_center_play.setVisibility(GONE);
        }else{
            iv_center_play.setVisibility(VISIBLE);
        }
    }

    long showTime;
    @Override
    public boolean isShowing() {
        // The shown state depends on the bottom bar alone; the top bar's visibility is not
        // consulted.
        return ll_bottom.getVisibility() == VISIBLE;
    }

    @Override
    public void setVideoTitle(String title) {
        if (tv_controller_title != null) {
            tv_controller_title.setText(title);
        }
    }

    /**
     * @param isPlaying 显示播放按钮的状态
     */
    public void showCenter(boolean isPlaying) {
        if (iv_center_play != null) {
            // Called before toPlay, so isPlaying is the state being left. When it is true and the
            // icon is currently GONE, the icon becomes VISIBLE; every other case hides it, and
            // isPlaying false always hides it.
            iv_center_play.setVisibility(!isPlaying || iv_center_play.getVisibility()!=View.GONE?View.GONE:View.VISIBLE);
        }

        if (iv_play != null) {
            iv_play.setImageResource(isPlaying ? R.mipmap.pause : R.mipmap.play);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mHandler != null) {
            // Drops any FADE_OUT that is still queued so that no late hide runs after release.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setSeekBarEnabled(boolean enable) {
    }

    private long countDown;
    /**
     * Created during construction, so it is bound to the looper of the constructing thread;
     * FADE_OUT is the only message it acts on.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;

                default:
                    break;
            }
        }
    };

    class CustomOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // Shifting on each down keeps only the two most recent down times; the
                    // comparison happens on the following up.
                    lastTouch = nowTouch;
                    nowTouch = System.currentTimeMillis();

                    break;

                case MotionEvent.ACTION_UP:

                    // Example: downs at 1000 ms and 1300 ms leave a 300 ms gap, below 400, so this
                    // up toggles playback. Every up also reveals the bars if they are hidden.
                    if ((nowTouch - lastTouch) < intervalTime) {
                        //双击事件
                        if (mPlayer != null) {
                            showCenter(mPlayer.isPlaying());
                            mPlayer.toPlay();
                        }
                    }
                    if (ll_bottom.getVisibility()==GONE) {
                        show(sDefaultTimeout);
                    }
                    break;

                default:
                    break;


            }

            // Consumes every event so that the container keeps receiving the ACTION_UP this
            // listener depends on.
            return true;
        }
    }

    private View.OnClickListener mPlayListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showCenter(mPlayer.isPlaying());
            mPlayer.toPlay();
        }
    };

    /**
     * Shared by the fullscreen button and the back arrow; both only call the player's
     * actionForFullScreen.
     */
    private View.OnClickListener mFullListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mPlayer.actionForFullScreen();
        }
    };

    @Override
    public void toChangeScreen(int mVideoWidth, int mVideoHeight) {
        // Has no effect before setAnchorView has created the controls view; otherwise it replaces
        // that view's layout params with the given video size.
        if (controllerView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mVideoWidth, mVideoHeight);
            controllerView.setLayoutParams(params);
        }
    }


}
