/*
 * Single callback that a header implements to enter its refreshing state.
 */
package com.velmelia.eSchool.view.swipetoloadlayout.base;

public interface SwipeRefreshTrigger {
    /**
     * 执行刷新。
     */
    void onRefresh();
}
