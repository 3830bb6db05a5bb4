// Stand-in for the Tencent ads SDK, which no registry serves here: only the global settings the
// app calls, kept as given; no ad is ever loaded.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static boolean enableCollectAppInstallStatus = true;
    private static final Map<String, Boolean> convOptimizeInfo = new HashMap<>();

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo.clear();
        if (info != null) {
            convOptimizeInfo.putAll(info);
        }
    }
}
