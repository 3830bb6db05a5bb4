// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.common;

import android.os.Handler;
import android.os.Looper;

/** The one answer every init and load gets here, posted on the main thread. */
public class AMPSFailure {

    public interface Receiver {
        void onFailed(AMPSError error);
    }

    public static void post(final Receiver receiver) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onFailed(new AMPSError(-1, "广告服务无法连接"));
            }
        });
    }
}
