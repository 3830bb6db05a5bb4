// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.config;

/** What the app lets the SDK collect; callers override what they refuse. */
public abstract class AMPSPrivacyConfig {

    public boolean isCanUseAppList() {
        return true;
    }
}
