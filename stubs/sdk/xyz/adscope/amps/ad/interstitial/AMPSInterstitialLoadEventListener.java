// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.ad.interstitial;

import xyz.adscope.amps.common.AMPSError;

public interface AMPSInterstitialLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError error);

    void onAmpsAdShow();

    void onAmpsAdClicked();

    void onAmpsAdDismiss();

    void onAmpsSkippedAd();

    void onAmpsVideoPlayStart();

    void onAmpsVideoPlayEnd();
}
