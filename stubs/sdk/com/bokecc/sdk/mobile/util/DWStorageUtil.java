// Stand-in for the CC video SDK, which no registry serves here: no media is fetched or decoded;
// the player runs a clock and reports through the MediaPlayer listeners the app sets.
package com.bokecc.sdk.mobile.util;

/** Holds the storage the app supplies; the stand-in player keeps nothing in it. */
public class DWStorageUtil {
    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }
}
