// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.ad.nativead.adapter;

import android.view.View;

public interface AMPSNativeAdExpressListener {
    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, String msg, int code);

    void onAdShow();

    void onAdClicked();

    void onAdClosed(View view);
}
