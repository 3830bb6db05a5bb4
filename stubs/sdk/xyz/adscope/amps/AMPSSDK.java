// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps;

import android.content.Context;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.common.AMPSFailure;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

/** Init reports on the main thread that the ad service can't be reached. */
public class AMPSSDK {

    public static void init(Context context, AMPSInitConfig config, final IAMPSInitCallback callback) {
        AMPSFailure.post(new AMPSFailure.Receiver() {
            @Override
            public void onFailed(AMPSError error) {
                if (callback != null) {
                    callback.failCallback(error);
                }
            }
        });
    }
}
