// Stand-in for the ADSuyi ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

/** A splash ad for the given container; its load always fails. */
public class ADSuyiSplashAd {
    private final Activity activity;
    private final ViewGroup container;
    private ADSuyiExtraParams extraParams;
    private boolean immersive;
    private ADSuyiSplashAdListener listener;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setListener(ADSuyiSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * posId, extra params and the immersive flag are ignored and only onAdFailed arrives, whereas
     * the ADSuyi SDK loads a splash for that slot to show later.
     */
    public void loadOnly(String posId) {
        AdFailure.post(new AdFailure.Receiver() {
            @Override
            public void onAdFailed(ADSuyiError error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    /** Shows a received ad; as none is received here, the container stays as it is. */
    public void showSplash() {
    }
}
