// Stand-in for the Aliyun player SDK, which no registry serves here: no media is decoded; the
// player runs a clock and reports through the listeners the app sets.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

/**
 * A player whose media lasts DURATION_MS. prepare() reports onPrepared on the main thread (or
 * onError with ERROR_GENERAL_EIO when the source names no media); once started, the position
 * follows the clock and is reported as InfoCode.CurrentPosition every TICK_MS until it reaches
 * the end, which reports onCompletion. Every state change goes to OnStateChangedListener.
 * Nothing is drawn: the display calls are accepted and ignored.
 */
public class AliPlayer implements IPlayer {
    public static final long DURATION_MS = 60_000;
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private OnStateChangedListener onStateChangedListener;

    private boolean hasMedia;
    private boolean isPrepared;
    private int state = idle;
    /** Position when the clock last started or the player last sought, paused or stopped. */
    private long basePosition;
    /** Uptime at which the clock last started; meaningful only while started. */
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long position = getPosition();
            if (position >= DURATION_MS) {
                basePosition = DURATION_MS;
                reportPosition(DURATION_MS);
                setState(completion);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
                return;
            }
            reportPosition(position);
            handler.postDelayed(this, TICK_MS);
        }
    };

    AliPlayer() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        // Nothing is drawn, so there is nothing to scale.
    }

    public void setDisplay(SurfaceHolder holder) {
        // Nothing is drawn on the surface.
    }

    public void redraw() {
        // Nothing is drawn on the surface.
    }

    public void setDataSource(UrlSource source) {
        // Only whether the URI is non-empty is kept, whereas the Aliyun player loads the media
        // from that address on prepare.
        newSource(source != null && !TextUtils.isEmpty(source.getUri()));
    }

    public void setDataSource(VidSts source) {
        // Only a non-empty vid counts and the STS credentials go unchecked, whereas the Aliyun
        // player uses them to look up the play address.
        newSource(source != null && !TextUtils.isEmpty(source.getVid()));
    }

    private void newSource(boolean hasMedia) {
        handler.removeCallbacksAndMessages(null);
        this.hasMedia = hasMedia;
        isPrepared = false;
        basePosition = 0;
        setState(initalized);
    }

    public void prepare() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!hasMedia) {
                    setState(error);
                    if (onErrorListener != null) {
                        onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_GENERAL_EIO, "no media in the source"));
                    }
                    return;
                }
                isPrepared = true;
                setState(prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    /** Starts or resumes the clock; from the end it starts again at 0. Ignored until prepared. */
    public void start() {
        if (!isPrepared || state == started) {
            return;
        }
        if (basePosition >= DURATION_MS) {
            basePosition = 0;
        }
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state != started) {
            return;
        }
        basePosition = getPosition();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    /** Stops and forgets the preparation; the source is kept for a new prepare(). */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        isPrepared = false;
        basePosition = 0;
        if (state != idle) {
            setState(stopped);
        }
    }

    public void release() {
        stop();
        onPreparedListener = null;
        onInfoListener = null;
        onErrorListener = null;
        onCompletionListener = null;
        onStateChangedListener = null;
    }

    public void seekTo(long position) {
        seekTo(position, SeekMode.Accurate);
    }

    public void seekTo(long position, SeekMode mode) {
        basePosition = Math.max(0, Math.min(position, DURATION_MS));
        startedAt = SystemClock.uptimeMillis();
    }

    /** The media length in ms once prepared, otherwise 0. */
    public long getDuration() {
        // Always DURATION_MS here whatever the source, where the Aliyun player gives the loaded
        // media's own length.
        return isPrepared ? DURATION_MS : 0;
    }

    private long getPosition() {
        if (state != started) {
            return basePosition;
        }
        return Math.min(DURATION_MS, basePosition + SystemClock.uptimeMillis() - startedAt);
    }

    private void reportPosition(long position) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
        }
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
