// Stand-in for the CC video SDK, which no registry serves here: no media is fetched or decoded;
// the player runs a clock and reports through the MediaPlayer listeners the app sets.
package com.bokecc.sdk.mobile.util;

/** Where the SDK keeps its small key-value data; the app supplies it. */
public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
