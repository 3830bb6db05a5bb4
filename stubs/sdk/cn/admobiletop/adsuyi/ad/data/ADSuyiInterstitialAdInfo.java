// Stand-in for the ADSuyi ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package cn.admobiletop.adsuyi.ad.data;

/** A received interstitial ad; none is ever received here. */
public interface ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
}
