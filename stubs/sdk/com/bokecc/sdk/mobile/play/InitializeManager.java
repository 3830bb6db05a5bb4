// Stand-in for the CC video SDK, which no registry serves here: no media is fetched or decoded;
// the player runs a clock and reports through the MediaPlayer listeners the app sets.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

/** SDK start-up; the stand-in player needs nothing set up, so this only notes the call. */
public class InitializeManager {
    private static InitializeManager instance;
    private boolean initialized;

    private InitializeManager() {
    }

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitializeManager();
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }
}
