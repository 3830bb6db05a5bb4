package com.velmelia.eSchool.view.swipetoloadlayout.base;

/**
 * 滑动触发器接口。
 * 与 SwipeRefreshTrigger 和 SwipeLoadMoreTrigger 一起实现。
 *
 */

public  interface SwipeTrigger {
    void onPrepare();

    /**
     * 滑动时回调该方法
     * @param yScrolledDistance 表示当前该 Header 或 Footer 已滑动的 Y 轴距离。
     * @param isTouched 表示当前 Header 或 Footer 是否处于接触状态。
     */
    void onSwipe(int yScrolledDistance, boolean isTouched);

    /**
     * 该方法在刷新结束的时候会被调用
     */
    void complete();

    void onRelease();
    /**
     * The text views use onReset only to set status back to 0, which lifts the completed lock.
     */
    void onReset();
}
