// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.common.AMPSFailure;
import xyz.adscope.amps.config.AMPSRequestParameters;

/** A splash ad; its load always fails. */
public class AMPSSplashAd {
    private final Activity activity;
    private final AMPSRequestParameters parameters;
    private final AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Activity activity, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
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

    /** Shows a loaded ad; as none loads here, the container stays as it is. */
    public void show(ViewGroup container) {
    }
}
