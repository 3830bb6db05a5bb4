// Stand-in for the ADSuyi ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package cn.admobiletop.adsuyi.ad;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

/** A banner ad for the given container; its load always fails, so it never refreshes. */
public class ADSuyiBannerAd {
    private final Fragment fragment;
    private final ViewGroup container;
    private long autoRefreshInterval;
    private ADSuyiBannerAdListener listener;

    public ADSuyiBannerAd(Fragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    public void setAutoRefreshInterval(long interval) {
        this.autoRefreshInterval = interval;
    }

    public void setListener(ADSuyiBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * The posId is ignored and nothing is requested, whereas the ADSuyi banner fetches an ad for
     * that slot into the container.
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
