// Stand-in for the ADSuyi ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package cn.admobiletop.adsuyi.listener;

public interface ADSuyiInitListener {
    void onSuccess();

    void onFailed(String message);
}
