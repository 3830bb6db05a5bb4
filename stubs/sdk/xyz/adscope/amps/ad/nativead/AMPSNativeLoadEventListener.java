// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.ad.nativead;

import java.util.List;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.adscope.amps.common.AMPSError;

public interface AMPSNativeLoadEventListener {
    void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> nativeAdInfos);

    void onAmpsAdFailed(AMPSError error);
}
