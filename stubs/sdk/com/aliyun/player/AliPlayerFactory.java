// Stand-in for the Aliyun player SDK, which no registry serves here: no media is decoded; the
// player runs a clock and reports through the listeners the app sets.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    /**
     * The context is ignored; each call returns a new player.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
