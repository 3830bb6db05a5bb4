/*
 * Polls a video player once a second through a listener and pauses it at fixed playback intervals,
 * also asking the listener to save progress. getInstance returns one shared Handler, and
 * setTimeHandlerInterface supplies the player. startTime begins the loop, and stopTime or a due
 * pause ends it. Positions and durations come from the listener in milliseconds and are compared
 * in seconds.
 */
package com.velmelia.eSchool.util;

import android.os.Handler;

/**
 * 计时器
 */
public class TimeHandler extends Handler {
    int timing = 0; //记录handler执行周期。如果没暂停情况。周期执行。初始化为0；
    int DELYED = 1000;// 每隔时间1s
    private long lastMillis;//上次到点暂停的时间
    boolean isPause = false;
    private int SAVE_TIME = 60;

    public void setSAVE_TIME(int SAVE_TIME) {
        this.SAVE_TIME = SAVE_TIME;
    }

    private int GATHER_TIME = 30 *60;         //每30分钟取一次

    private TimeHandlerInterface timeHandlerInterface;                      //界面监听

    private static TimeHandler handler;
    private static long lastCurrent;         //上次视频执行到的时间。

    public static TimeHandler getInstance(){
        if (handler == null){
            synchronized(TimeHandler.class) {
                // The no-argument Handler binds to the calling thread's Looper, so the first
                // getInstance call must be on a thread that has one, such as the main thread.
                handler = new TimeHandler();
            }
        }
        return handler;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (checkPause()){
                    timeHandlerInterface.onTimePause();                  //到点暂停视频
                    stopTime();                  //停止刷新时间
                }else{
                    // The runnable reposts itself only while no pause is due; any exception from
                    // the listener is printed, and since nothing reposts, the loop stops until
                    // startTime.
                    handler.postDelayed(this, DELYED);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private boolean checkPause() {
        long totalTiming = timeHandlerInterface.getVideoDuration() / 1000;    //总时长（秒）
        long videoCurrentTime = timeHandlerInterface.getVideoCurrentTime() / 1000;

        // This fires on every tick whose second is a multiple of SAVE_TIME, including second 0 and
        // repeated ticks while the position stays put.
        if (videoCurrentTime % SAVE_TIME == 0) {
            timeHandlerInterface.onSavePlayTime();      //每SAVE_TIME秒保存一次看视频进度
        }

        // Example with GATHER_TIME 1800 and a 3600 s video: at 1800 s the position is a multiple
        // and 1800 s remain, so the pause fires if more than 20 s have passed since the last one.
        // lastCurrent then blocks a second pause at the same second.
        if (timeHandlerInterface != null
                && timeHandlerInterface.getVideoIsOver() == false
                && videoCurrentTime > lastCurrent
                && (videoCurrentTime % GATHER_TIME)==0
                && (System.currentTimeMillis() - lastMillis)> 20000
                && (totalTiming - videoCurrentTime) >= 300) {
            lastCurrent = videoCurrentTime;
            lastMillis =System.currentTimeMillis();
            return true;
        }else{
            return false;
        }
    }


    /**
     * 设置获取标记聊天内容信息的时间频率。单位：s。避免为0
     * @param GATHER_TIME
     */
    public void setGATHER_TIME(int GATHER_TIME) {
        if (GATHER_TIME > 0){
            // Resetting lets positions before the old last pause trigger again; values of 0 or
            // less are ignored, which keeps the modulo from dividing by zero.
            this.lastCurrent = 0;
            this.GATHER_TIME = GATHER_TIME;
        }
    }

    public void startTime() {
        timing = 0;
        // Removing first leaves only one pending loop when startTime is called again.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, DELYED);// 打开定时器，执行操作
    }

    public void stopTime() {
        if (handler != null){
            handler.removeCallbacks(runnable);
        }
    }

    public void setTimeHandlerInterface(TimeHandlerInterface timeHandlerInterface) {
        this.timeHandlerInterface = timeHandlerInterface;
    }

    public interface TimeHandlerInterface{
        long getVideoDuration();
        long getVideoCurrentTime();
        void onTimePause();
        void onSavePlayTime();
        boolean getVideoIsOver();
    }
}
