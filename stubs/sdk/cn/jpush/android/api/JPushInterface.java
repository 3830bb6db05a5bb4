// Stand-in for the JPush client SDK, which no registry serves here: nothing is pushed; the alias
// the app sets is only kept on the device.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Keeps the alias the app sets in a preferences file; no push service is reached. */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init: no push service here");
        }
    }

    /**
     * Only stores the alias on the device, whereas JPush registers it with its server and reports
     * the outcome to the app's JPushMessageService.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "setAlias " + sequence + ": " + alias);
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("alias").apply();
        if (debugMode) {
            Log.d(TAG, "deleteAlias " + sequence);
        }
    }
}
