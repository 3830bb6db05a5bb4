// Stand-in for the QQ connect SDK, which no registry serves here: every share reports through
// onError that the service cannot be reached.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Each share answers onError on the main thread. */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Never opens QQ, unlike the real SDK: both shares always end in onError, code -1, posted to
     * the main thread.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        postError(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        postError(listener);
    }

    private void postError(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new UiError(-1, "QQ服务无法连接", "appId " + appId));
                }
            }
        });
    }
}
