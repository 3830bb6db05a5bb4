// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.init;

import java.util.Map;

import xyz.adscope.amps.config.AMPSPrivacyConfig;

/** The settings given to AMPSSDK.init; kept as given. */
public class AMPSInitConfig {
    private String appId;
    private String appName;
    private boolean debugLog;
    private boolean useSplashPunchLine;
    private Map<String, Map<String, Object>> localExtraMap;
    private AMPSPrivacyConfig privacyConfig;

    public static class Builder {
        private final AMPSInitConfig config = new AMPSInitConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder openDebugLog(boolean open) {
            config.debugLog = open;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setIsUseSplashPunchLine(boolean use) {
            config.useSplashPunchLine = use;
            return this;
        }

        public Builder setLocalExtraMap(Map<String, Map<String, Object>> localExtraMap) {
            config.localExtraMap = localExtraMap;
            return this;
        }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
            config.privacyConfig = privacyConfig;
            return this;
        }

        public AMPSInitConfig build() {
            return config;
        }
    }
}
