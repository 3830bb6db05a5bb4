/*
 * A one-method callback; WebHelper's implementation leaves full-screen video when event runs.
 */
package com.velmelia.eSchool.web;

/**
 * 横屏全屏播放时拦截返回键，退出全屏
 */
public interface Eventlnterceptor {
    void event();
}
