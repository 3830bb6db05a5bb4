// Stand-in for the ADSuyi ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

/** An interstitial ad; its load always fails. */
public class ADSuyiInterstitialAd {
    private final Activity activity;
    private ADSuyiExtraParams extraParams;
    private ADSuyiInterstitialAdListener listener;

    public ADSuyiInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    public void setListener(ADSuyiInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * posId and the extra params are ignored, whereas the ADSuyi SDK requests an interstitial for
     * that slot and reports it on success.
     */
    public void loadAd(String posId) {
        AdFailure.post(new AdFailure.Receiver() {
            @Override
            public void onAdFailed(ADSuyiError error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }
}
