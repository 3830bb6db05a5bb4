// Stand-in for the CC video SDK, which no registry serves here: no media is fetched or decoded;
// the player runs a clock and reports through the MediaPlayer listeners the app sets.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

/**
 * A MediaPlayer whose video lasts DURATION_MS. prepareAsync() reports onPrepared on the main
 * thread (and starts at once with auto-play on); the first start after it reports
 * MEDIA_INFO_VIDEO_RENDERING_START; the position follows the clock while playing and reaching
 * the end reports onCompletion. Nothing is drawn on the surface.
 */
public class DWMediaPlayer extends MediaPlayer {
    public static final int DURATION_MS = 60_000;
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private boolean autoPlay;
    private String videoId;
    private String customId;
    private int drmServerPort;

    private boolean isPrepared;
    private boolean playing;
    private boolean renderingStarted;
    /** Position when the clock last started or the player last sought or paused. */
    private int basePosition;
    /** Uptime at which the clock last started; meaningful only while playing. */
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (getCurrentPosition() >= DURATION_MS) {
                basePosition = DURATION_MS;
                playing = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(DWMediaPlayer.this);
                }
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public DWMediaPlayer(boolean isHttps) {
        super();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setDRMServerPort(int port) {
        drmServerPort = port;
    }

    /** Names the video to play next; the account values are not checked here. */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        // Nothing is drawn on the surface.
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                isPrepared = true;
                renderingStarted = false;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(DWMediaPlayer.this);
                }
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    /** Starts or resumes the clock; from the end it starts again at 0. Ignored until prepared. */
    @Override
    public void start() {
        // Before prepareAsync has finished, this returns quietly. Android MediaPlayer instead
        // treats start in that state as an error.
        if (!isPrepared || playing) {
            return;
        }
        if (basePosition >= DURATION_MS) {
            basePosition = 0;
        }
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(DWMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        isPrepared = false;
        basePosition = 0;
    }

    /** Forgets the video too; setVideoPlayInfo names the next one. */
    @Override
    public void reset() {
        stop();
        videoId = null;
    }

    @Override
    public void release() {
        stop();
        onPreparedListener = null;
        onCompletionListener = null;
        onInfoListener = null;
        super.release();
    }

    @Override
    public void seekTo(int msec) {
        // The position moves at once and OnSeekCompleteListener is never called. In android
        // MediaPlayer, seeking is asynchronous and ends with onSeekComplete.
        basePosition = Math.max(0, Math.min(msec, DURATION_MS));
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** The video length in ms once prepared, otherwise 0. */
    @Override
    public int getDuration() {
        return isPrepared ? DURATION_MS : 0;
    }

    @Override
    public int getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return (int) Math.min(DURATION_MS, basePosition + SystemClock.uptimeMillis() - startedAt);
    }
}
