// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.ad.interstitial;

import android.app.Activity;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.common.AMPSFailure;
import xyz.adscope.amps.config.AMPSRequestParameters;

/** An interstitial ad; its load always fails. */
public class AMPSInterstitialAd {
    private final Activity activity;
    private final AMPSRequestParameters parameters;
    private final AMPSInterstitialLoadEventListener listener;

    public AMPSInterstitialAd(Activity activity, AMPSRequestParameters parameters, AMPSInterstitialLoadEventListener listener) {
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

    /** Shows a loaded ad; as none loads here, there is nothing to show. */
    public void show(Activity activity) {
    }
}
