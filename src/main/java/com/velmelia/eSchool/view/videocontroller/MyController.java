/*
 * Draws a video control overlay (title bar, play buttons, seek bar, time labels, a swipe-to-seek
 * readout and a verification panel) and relays taps and seeks to a MediaControl. setControl and
 * then setAnchorView must run first: the second inflates the layout into the anchor group and
 * finds every widget, and most later calls use those widgets and the player without null checks.
 * show() reveals the bars and starts one background thread that posts SHOW_PROGRESS once a second
 * and FADE_OUT at the end; mHandler turns these into refreshProgress() and hide() calls. Swipes on
 * the main layout preview a seek target that is applied on finger up, and two touch-downs within
 * 400 ms toggle playback.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.util.Tool;

import java.util.Locale;

public class MyController extends FrameLayout implements MediaControllerInterface{

    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Seek bar resolution, so progress runs from 0 to 1000; the countdown thread also uses it as
     * the milliseconds in one second.
     */
    private long SEEK_BAR_MAX = 1000;
    /**
     * How long, in milliseconds, the bars stay up after show() when no other time is given.
     */
    private static int sDefaultTimeout = 6000;

    private Context context;
    private View controllerView;
    private MediaControl mPlayer;
    private RelativeLayout rl_controller;
    private LinearLayout ll_top;
    private TextView tv_controller_title;
    private ImageView iv_controller_back;
    private ImageView iv_center_play;
    private ProgressBar pb_loading;
    private LinearLayout ll_bottom;
    private ImageView iv_play;
    private ImageView iv_fullscreen;
    private SeekBar sb_progress;
    private TextView tv_watched;
    private TextView tv_total;
    private ViewGroup mAnchorVGroup;

    /**
     * True while a countdown thread from show(int) is running, so a second show does not start
     * another; the thread clears it when it ends.
     */
    private boolean isCountDown = false;

    private RelativeLayout rl_speed;
    private TextView tv_speed;

    private View ll_idtest;
    private Button bt_idtest;

    /**
     * X position of the last touch-down, from which swipe distance is measured.
     */
    private int down_x;
    private long lastTouch = 0;
    private long nowTouch = 0;
    /**
     * Longest gap in milliseconds between two touch-downs that still counts as a double tap.
     */
    private long intervalTime = 400;
    /**
     * Set by setSeekBarEnabled; gates both the seek bar and swipe seeking.
     */
    private boolean fastEnable = false;

    private ImageView iv_preview;


    public MyController(Context context) {
        this(context,null);
    }

    public MyController(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so the event is not consumed; it only brings the bars back when the
        // bottom bar is hidden.
        if (ll_bottom.getVisibility() == GONE) {
            show(sDefaultTimeout);
        }
        return false;
    }

    /**
     * Time of the last showIdVerify call; hideAll ignores hide requests for one second after it.
     */
    long showTime;


    /**
     * 初始化内部逻辑
     * @param _mPlayer
     */
    public void setControl(MediaControl _mPlayer) {
        mPlayer = _mPlayer;
    }

    /**
     * 初始化view
     * @param _mAnchorVGroup
     */
    public void setAnchorView(ViewGroup _mAnchorVGroup) {
        mAnchorVGroup = _mAnchorVGroup;

        // The overlay is sized to the anchor's width and height at this moment; toChangeScreen
        // resizes it later.
        FrameLayout.LayoutParams frameParams = new LayoutParams(mAnchorVGroup.getWidth(),
                mAnchorVGroup.getHeight());

        // The inflated layout is added to the anchor group, not to this FrameLayout.
        removeAllViews();
        controllerView = initView();
        mAnchorVGroup.addView(controllerView, frameParams);

        // The overlay starts with both bars, the centre play button and the loading spinner
        // hidden.
        ll_top.setVisibility(GONE);
        ll_bottom.setVisibility(GONE);
        iv_center_play.setVisibility(GONE);
        pb_loading.setVisibility(GONE);
    }



    /**
     * 初始化view
     * @return
     */
    private View initView() {
        // 找到控制布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_controller, null);
        // 主布局
        rl_controller = (RelativeLayout) view.findViewById(R.id.rl_controller);
        // 上面布局
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        // 左视频标题
        tv_controller_title = (TextView) view.findViewById(R.id.tv_controller_title);
        // 左返回按钮
        iv_controller_back = (ImageView) view.findViewById(R.id.iv_controller_back);
        // 中间播放按钮
        iv_center_play = (ImageView) view.findViewById(R.id.iv_center_play);
        // 中间加载进度
        pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        // 底部布局
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        // 底部播放暂停按钮
        iv_play = (ImageView) view.findViewById(R.id.iv_play);
        // 底部进度
        tv_watched = (TextView) view.findViewById(R.id.tv_watched);
        // 底部进度条
        sb_progress = (SeekBar) view.findViewById(R.id.sb_progress);
        // 底部时长
        tv_total = (TextView) view.findViewById(R.id.tv_total);
        // 底部进入全屏
        iv_fullscreen = (ImageView) view.findViewById(R.id.iv_fullscreen);

        rl_speed = (RelativeLayout) view.findViewById(R.id.rl_speed);
        tv_speed = (TextView) view.findViewById(R.id.tv_speed);

        ll_idtest = view.findViewById(R.id.ll_idtest);

        iv_preview = view.findViewById(R.id.iv_preview);

        bt_idtest = (Button) view.findViewById(R.id.bt_idtest);




        // 为控件设置监听
        iv_center_play.setOnClickListener(mPlayListener);
        iv_play.setOnClickListener(mPlayListener);
        iv_fullscreen.setOnClickListener(mFullListener);
        iv_controller_back.setOnClickListener(mFullListener);
        // Progress is a fraction of SEEK_BAR_MAX rather than milliseconds, so it fits in an int
        // for any video length.
        sb_progress.setMax((int) SEEK_BAR_MAX);
        // Stays disabled until setSeekBarEnabled(true) is called.
        sb_progress.setEnabled(false);
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Converts bar position back to milliseconds using the duration stored by
                // refreshProgress: progress 250 of a 200000 ms video seeks to 50000 ms. Before the
                // first refresh mDuration is 0, so any drag seeks to 0.
                mPlayer.seekTo( (mDuration * seekBar.getProgress())/SEEK_BAR_MAX );
            }
        });


        rl_controller.setOnTouchListener(new CustomOnTouchListener());

        return view;
    }


    public void showIdVerify() {
        showTime=System.currentTimeMillis();
        ll_idtest.setVisibility(VISIBLE);
        bt_idtest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.toIdVerify();
            }
        });
    }

    class CustomOnTouchListener implements OnTouchListener{
        private float move_x;
        private float slide_distance;

        /**
         * Pending swipe target in milliseconds; -1 means no swipe seek is waiting.
         */
        private long seekTo = -1;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    down_x = (int) event.getX();
                    // Moves the previous touch-down time into lastTouch, so the double-tap check
                    // on finger up compares two consecutive touch-downs.
                    lastTouch = nowTouch;
                    nowTouch = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    move_x = event.getX();
                    slide_distance = move_x - down_x;
                    // Ignores movements of 50 pixels or less, so a tap does not count as a swipe.
                    if(Math.abs(slide_distance) > 50 && fastEnable ){
                        rl_speed.setVisibility(VISIBLE);
                        // Every 5 pixels of swipe adds or removes one second: a 120 pixel swipe to
                        // the right from 30000 ms gives 30000 + 24 * 1000 = 54000 ms, then clamped
                        // to 0..duration.
                        seekTo =mPlayer.getCurrentPosition() + (int)(slide_distance/5) *1000;
                        if (seekTo>=mPlayer.getDuration()){
                            seekTo = mPlayer.getDuration();
                        }else if (seekTo <=0) {
                            seekTo =0;
                        }
                        tv_speed.setText(generateTime(seekTo));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    rl_speed.setVisibility(GONE);
                    // Double tap toggles playback; showCenter gets the state before the toggle, so
                    // it shows the play button while pausing.
                    if (nowTouch - lastTouch< intervalTime){
                        if (mPlayer != null) {
                            showCenter(mPlayer.isPlaying());
                            mPlayer.toPlay();
                        }
                    }else{
                        // Seeks only if a swipe set a target, then clears it so a later tap does
                        // not repeat the seek.
                        if(seekTo >=0 && fastEnable){
                            mPlayer.seekTo(seekTo);
                            seekTo = -1;
                        }
                    }
                    if (ll_bottom.getVisibility() == GONE) {
                        show(sDefaultTimeout);
                    }
                    break;
            }
            // Consumes every event so ACTION_MOVE and ACTION_UP keep arriving after the down.
            return true;
        }
    }


    private View.OnClickListener mPlayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the state before toPlay() toggles playback, so the icons reflect the new
            // state.
            showCenter(mPlayer.isPlaying());
            mPlayer.toPlay();
        }
    };

    private View.OnClickListener mFullListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPlayer.actionForFullScreen();
        }
    };


    public void actionToControllerOnTouch() {
        // Records a touch time without moving the previous one into lastTouch, so a touch-down
        // within 400 ms after this call counts as a double tap.
        nowTouch = System.currentTimeMillis();
    }


    private long mDuration;

    /**
     * 更新进度
     */
    private void refreshProgress() {
        long position = mPlayer.getCurrentPosition();
        //播放进度时间优化，向后取整到下一秒之后10毫秒
        long b = position % 1000;
        if (b > 600) {
            long c = 1000 + 10 - b ;
            position = position + c;
        } else if (b == 0) {
            position = position + 10;
        }
        long duration = mPlayer.getDuration();
        if (sb_progress != null && duration > 0) {
            // For example, 5010 ms of a 100000 ms video sets progress to 1000 * 5010 / 100000 =
            // 50. A zero duration leaves the bar unchanged.
            sb_progress.setProgress((int) (SEEK_BAR_MAX * position / duration));
        }
        // Kept for the seek bar listener, which converts bar positions back to milliseconds.
        mDuration = duration;
        if (this.tv_total != null) {
            tv_total.setText(generateTime(duration));
        }
        Log.i("播放时间", "position = "+position + "; b = "+b);
        if (this.tv_watched != null) {
            // Capped at the duration, since the rounding above can move past the end.
            tv_watched.setText(generateTime(Math.min(position, mDuration)));
        }
    }

    /**
     * 将总时长转成时分秒显示
     * @param time
     */
    private String generateTime(long time) {
        int  totalSeconds;
        // Any part of a second rounds up: 59500 ms gives 60 seconds, shown as 01:00, and 3725000
        // ms gives 01:02:05. Hours appear only when non-zero.
        totalSeconds = (int) ((time / 1000));
        if (time%1000 > 0){
            totalSeconds ++;
        }

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes,
                seconds).toString() : String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public void show() {
        if (ll_bottom.getVisibility() == GONE) {
            show(sDefaultTimeout);
        }
    }

    @Override
    public void show(int time) {
        // Bars appear only when hidden and an anchor exists: both bars in full screen, otherwise
        // only the bottom bar and only if the player reports isIdVerify.
        if (!isShowing() && mAnchorVGroup != null) {
            if (mPlayer.isFullScreen()){
                showTopAndBottom();
            }else{
                if (mPlayer.isIdVerify()){
                    showBottom();
                }

            }
        }
        if (mPlayer.isIdVerify()) {
            if (iv_play != null) {
                iv_play.setImageResource(mPlayer.isPlaying()?R.mipmap.play:R.mipmap.pause);
            }
            if (!isCountDown) {
            isCountDown = true;
            refreshProgress();

            new Thread(){
                @Override
                public void run() {
                    // Waits until the next whole second of playback, so that ticks line up with
                    // second boundaries: at 2300 ms it sleeps 700 ms.
                    long needShowTime = SEEK_BAR_MAX - mPlayer.getCurrentPosition() % SEEK_BAR_MAX;
                    long showTotalTime = time;
                    try {
                        sleep(needShowTime);
                        // With the default 6000 ms this posts six SHOW_PROGRESS messages one
                        // second apart, then one FADE_OUT.
                        while (showTotalTime > 0) {
                            // mHandler becomes null after release(), so each post checks it first.
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SHOW_PROGRESS);
                            }
                            sleep(1000);
                            showTotalTime -= 1000;
                        }
                        mHandler.sendEmptyMessage(FADE_OUT);
                    } catch (Exception e) {
                            e.printStackTrace();
                    }
                    isCountDown = false;
                }
            }.start();
            }
        } else {
            // When isIdVerify is false, the verification panel is shown instead of starting a
            // countdown.
            ll_idtest.setVisibility(VISIBLE);
        }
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
        // Without an anchor, setAnchorView has not run and the widgets are not set up.
        if (mAnchorVGroup == null) {
            return;
        }

        try {
            hideAll();
            if (mHandler != null) {
                // Only pending progress ticks are removed; a posted FADE_OUT still arrives.
                mHandler.removeMessages(SHOW_PROGRESS);
            }
        } catch (IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }
    }

    public void hideAll(){
        long hideTime = System.currentTimeMillis();
        // Returns early within one second of showIdVerify, so the panel it just showed is not
        // hidden at once.
        if ((hideTime - showTime) <1000)return;
        ll_top.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        Log.i("pb_loadingsetVisibility", "hideAll GONE");
        pb_loading.setVisibility(GONE);
        ll_idtest.setVisibility(GONE);
        iv_preview.setVisibility(GONE);
        // The centre play button stays visible only while paused.
        if (mPlayer.isPlaying()){
            iv_center_play.setVisibility(View.GONE);
        }else{
            iv_center_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isShowing() {
        // The bottom bar is the sign that the controls are up; the top bar is not checked.
        return ll_bottom.getVisibility() == VISIBLE;
    }

    @Override
    public void setSeekBarEnabled(boolean canplayfast) {
        fastEnable = canplayfast;
        if (sb_progress != null){
            sb_progress.setEnabled(canplayfast);
        }
    }

    @Override
    public void isCompleted() {
        try {
            if (mPlayer!=null){
                long duration = mPlayer.getDuration();
                if (tv_watched != null) {
                    tv_watched.setText( generateTime(duration) );
                }
                if (sb_progress != null) {
                    sb_progress.setProgress((int) SEEK_BAR_MAX);
                }
                if (tv_total != null) {
                    tv_total.setText(generateTime(duration));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setVideoTitle(String title) {
        if (tv_controller_title!=null){
            tv_controller_title.setText(title);
        }
    }

    @Override
    public void toChangeScreen(int screenWidth,int screenheight) {
        if (controllerView != null) {
            FrameLayout.LayoutParams frameParams = new LayoutParams(screenWidth,screenheight );
            controllerView.setLayoutParams(frameParams);
        }
    }

    public void showCenter(boolean isPlaying) {
        if (iv_center_play != null) {
            // Shows the centre button only when isPlaying is true and it was hidden; any other
            // case hides it.
            iv_center_play.setVisibility(isPlaying && iv_center_play.getVisibility() == GONE? VISIBLE : GONE);
        }
        if (iv_play!=null){
            iv_play.setImageResource(isPlaying? R.mipmap.pause : R.mipmap.play);
        }

    }



    /**
     * Created during construction, so the no-argument Handler uses the constructing thread's
     * looper; messages posted from the countdown thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    // Progress ticks update the labels only while playing; when paused the last
                    // values stay.
                    if (mPlayer.isPlaying()){
                        refreshProgress();
                    }
            }
        }
    };

    public void release() {
        if (mHandler != null) {
            // Drops pending ticks and fade-outs; afterwards the countdown thread posts no more
            // progress ticks.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void setPreview(final String path) {
        // Needs iv_preview, so setAnchorView must have run; hideAll hides the preview again.
        Tool.getInstance().loadImage(context,path,iv_preview);

    }
}
