/*
 * Contract between a video controller overlay and its player. The nested MediaControl is what the
 * controller calls to query and drive playback; the outer methods let the player show, hide,
 * retitle and resize the controller.
 */
package com.velmelia.eSchool.view.videocontroller;

public interface MediaControllerInterface {

    interface MediaControl {

        boolean isPlaying();

        boolean isFullScreen();

        boolean isIdVerify();

        void toIdVerify();

        void toPlay();

        void actionForFullScreen();

        void seekTo(long pos);

        void currentTime(long time); //当前播放进度

        long getCurrentPosition();

        long getDuration();
    }

    void show();

    void show(int timeout);

    void isCompleted(); //播放完成

    void hide();

    boolean isShowing();

    void setVideoTitle(String title);

    void setSeekBarEnabled(boolean enable);

    void toChangeScreen(int width, int height);

}
