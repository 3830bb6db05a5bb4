/*
 * Listener with a single no-argument callback for a refresh event.
 */
package com.velmelia.eSchool.view.swipetoloadlayout.base;

public interface OnRefreshListener {
    void onRefresh();
}
