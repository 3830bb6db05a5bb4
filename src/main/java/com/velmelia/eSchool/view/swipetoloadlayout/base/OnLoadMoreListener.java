/*
 * Listener with a single no-argument callback for a load-more event.
 */
package com.velmelia.eSchool.view.swipetoloadlayout.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
