// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.ad.nativead;

import android.app.Activity;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.common.AMPSFailure;
import xyz.adscope.amps.config.AMPSRequestParameters;

/** A native (express) ad request; its load always fails. After destroy() it reports nothing. */
public class AMPSNativeAd {
    private final Activity activity;
    private final AMPSRequestParameters parameters;
    private AMPSNativeLoadEventListener listener;

    public AMPSNativeAd(Activity activity, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        this.activity = activity;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAd() {
        AMPSFailure.post(new AMPSFailure.Receiver() {
            @Override
            public void onFailed(AMPSError error) {
                if (listener != null) {
                    listener.onAmpsAdFailed(error);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
