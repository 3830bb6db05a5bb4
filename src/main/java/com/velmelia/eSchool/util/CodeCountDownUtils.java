/*
 * Locks a verification-code text button for a countdown, updating its label once a second on the
 * UI thread and then making it clickable again. Only the most recently started timer is kept in
 * the static field, so cancel stops that one, while an earlier countdown runs until it ends.
 */
package com.velmelia.eSchool.util;

import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码倒计时
 */
public class CodeCountDownUtils {

    private static Timer timer;

    public static void schedule(final BaseSkipActivity activity, final TextView textView) {
        textView.setClickable(false);
        textView.setTextColor(activity.getResources().getColor(R.color.text_hint_gray));

        final Timer ownTimer = new Timer();
        timer = ownTimer;
        TimerTask task = new TimerTask() {
            // Only read and changed inside the UI-thread runnable. The label shows 60 down to 0
            // over 61 ticks, and the 62nd tick restores the button.
            int secondsLeft = 60;

            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (secondsLeft >= 0) {
                            textView.setText("再次发送 " + Integer.toString(secondsLeft--));
                        } else {
                            textView.setText("发送验证码");
                            textView.setClickable(true);
                            textView.setTextColor(activity.getResources().getColor(R.color.text_green));
                            // This cancels the task's own timer rather than the static one, so
                            // finishing an older countdown cannot stop a newer one.
                            ownTimer.cancel();
                        }
                    }
                });
            }
        };
        // A zero delay makes "再次发送 60" appear at once.
        timer.schedule(task, 0, 1000);
    }

    public static void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
