/*
 * Turns connectivity broadcasts into netChange calls for subclasses. It skips other actions, the
 * sticky broadcast delivered at registration, and every change while NetworkUtil.isRemind is
 * false.
 */
package com.velmelia.eSchool.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velmelia.eSchool.util.NetworkUtil;

/**
 * 网络变化广播（CONNECTIVITY_ACTION）。注册时收到的粘性广播不算变化；关闭了流量提醒时不通知。
 * netChange 的值：-1 无网络，0 移动数据，1 WIFI。
 */
public abstract class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || isInitialStickyBroadcast()) {
            return;
        }
        if (NetworkUtil.isRemind()) {
            netChange(NetworkUtil.getNetWorkState(context));
        }
    }

    /**
     * Called from onReceive with NetworkUtil's reading at that moment.
     */
    protected abstract void netChange(int netState);
}
