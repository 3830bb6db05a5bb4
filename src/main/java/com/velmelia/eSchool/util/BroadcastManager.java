/*
 * Wraps one process-wide LocalBroadcastManager so components can register, unregister and send
 * in-app broadcasts by action string. init must run before any other method, because each of them
 * calls through the static field, which stays null until then. These broadcasts are delivered only
 * inside the app's own process.
 */
package com.velmelia.eSchool.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * 广播管理器
 */
public class BroadcastManager {

    /**
     * Set by init; a later init call replaces it.
     */
    private static LocalBroadcastManager manager;

    public static void init(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * 注册广播
     *
     * @param broadcastReceiver 接收器，接收发送来的广播
     * @param actions           广播的 action 数组
     */
    public static void registerReceiver(BroadcastReceiver broadcastReceiver, String... actions) {
        IntentFilter intentFilter = new IntentFilter();

        // All actions go into one filter, so the receiver fires for any of them; passing no
        // actions gives a filter that matches nothing.
        for (String action : actions) {
            intentFilter.addAction(action);
        }

        manager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 注销广播
     *
     * @param broadcastReceiver 用于接收广播的接收器
     */
    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        manager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * 发送广播
     *
     * @param action 广播的 action
     */
    public static void sendBroadcast(String action) {
        Intent intent = new Intent(action);
        manager.sendBroadcast(intent);
    }

    public static void sendBroadcast(Intent intent) {
        manager.sendBroadcast(intent);
    }

    /**
     * 发送广播
     *
     * @param object 需要传递的数据对象，必须实现序列化接口
     * @param action 接收广播的 action
     */
    public static void sendBroadcast(Serializable object, String action) {
        Intent intent = new Intent(action);
        // Receivers read the object back with getSerializableExtra("data").
        intent.putExtra("data", object);
        manager.sendBroadcast(intent);
    }
}
