// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.ad.nativead.inter;

import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;

/** A loaded native ad; none loads here. */
public interface AMPSNativeAdExpressInfo {
    void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener);

    void render();
}
