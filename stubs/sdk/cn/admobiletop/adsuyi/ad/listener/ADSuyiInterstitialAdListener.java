// Stand-in for the ADSuyi ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiInterstitialAdListener {
    void onAdReceive(ADSuyiInterstitialAdInfo adInfo);

    void onAdReady(ADSuyiInterstitialAdInfo adInfo);

    void onAdExpose(ADSuyiInterstitialAdInfo adInfo);

    void onAdClick(ADSuyiInterstitialAdInfo adInfo);

    void onAdClose(ADSuyiInterstitialAdInfo adInfo);

    void onAdFailed(ADSuyiError error);
}
