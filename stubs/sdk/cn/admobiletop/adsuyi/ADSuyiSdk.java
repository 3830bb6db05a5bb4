// Stand-in for the ADSuyi ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package cn.admobiletop.adsuyi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.admobiletop.adsuyi.listener.ADSuyiInitListener;

/** Init reports on the main thread that the ad service can't be reached. */
public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private static boolean personalizedAdEnabled = true;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        personalizedAdEnabled = enabled;
    }

    /**
     * Context and config are ignored and onSuccess never comes, whereas the ADSuyi SDK sets itself
     * up from the config.
     */
    public void init(Context context, ADSuyiInitConfig config, final ADSuyiInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed("广告服务无法连接");
                }
            }
        });
    }
}
