/*
 * Single callback that a footer implements to enter its loading state.
 */
package com.velmelia.eSchool.view.swipetoloadlayout.base;

public interface SwipeLoadMoreTrigger {
    /**
     * 执行加载更多。
     */
    void onLoadMore();
}
