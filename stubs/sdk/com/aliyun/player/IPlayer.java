// Stand-in for the Aliyun player SDK, which no registry serves here: no media is decoded; the
// player runs a clock and reports through the listeners the app sets.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

/** Player states, modes and listeners. */
public interface IPlayer {
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    /**
     * Only SCALE_ASPECT_FIT here and SeekMode only Accurate, whereas the Aliyun IPlayer also has
     * fill modes and an Inaccurate seek.
     */
    enum ScaleMode {
        SCALE_ASPECT_FIT
    }

    enum SeekMode {
        Accurate
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }
}
