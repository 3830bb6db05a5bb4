// Stand-in for the ADSuyi ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package cn.admobiletop.adsuyi.ad;

import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

/** The one answer every load gets here, posted on the main thread. */
class AdFailure {
    static final int CODE = -1;
    static final String MESSAGE = "广告服务无法连接";

    interface Receiver {
        void onAdFailed(ADSuyiError error);
    }

    static void post(final Receiver receiver) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onAdFailed(new ADSuyiError(CODE, MESSAGE));
            }
        });
    }
}
