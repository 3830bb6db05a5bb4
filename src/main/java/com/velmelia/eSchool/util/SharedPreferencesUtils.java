/*
 * A static facade that forwards each typed put or get to the Session held by the application
 * object, fetching it again on every call. The argument type picks the storage method, so put("k",
 * 5) goes to putInt and put("k", 5L) to putLong, and get("k", 0) returns an int.
 * CEApplication.instance must be set before any call.
 */
package com.velmelia.eSchool.util;

import com.velmelia.eSchool.base.CEApplication;

import java.util.Map;

public class SharedPreferencesUtils {
    // String
    public static void put(String key, String value) {
        Session session = CEApplication.instance.getSession();
        // This goes through Session.set(key, value), which passes a save time of 0 for the full
        // validity period.
        session.set(key, value);
    }

    public static String get(String key, String defaltValue) {
        Session session = CEApplication.instance.getSession();
        return session.get(key, defaltValue);
    }

    // int
    public static void put(String key, int value) {
        Session session = CEApplication.instance.getSession();
        session.putInt(key, value);
    }

    public static int get(String key, int defaltValue) {
        Session session = CEApplication.instance.getSession();
        return session.getInt(key, defaltValue);
    }

    // long
    public static void put(String key, long value) {
        Session session = CEApplication.instance.getSession();
        session.putLong(key, value);
    }

    public static long get(String key, long defaltValue) {
        Session session = CEApplication.instance.getSession();
        return session.getLong(key, defaltValue);
    }

    // boolean
    public static void put(String key, boolean value) {
        Session session = CEApplication.instance.getSession();
        session.putBoolean(key, value);
    }

    public static boolean get(String key, boolean defaltValue) {
        Session session = CEApplication.instance.getSession();
        return session.getBoolean(key, defaltValue);
    }

    public static void put(Map<String, String> hashMap) {
        Session session = CEApplication.instance.getSession();
        // Passing 0 here matches Session.set(Map), the full-validity save.
        session.set(hashMap, 0);
    }

    /**
     * 根据传入的key、value，保存string型数据
     *
     * @param key
     *            保存Session的key
     * @param value
     *            保存Session的value
     * @param saveTime
     *            有效时间
     */
    public static void put(String key, String value, long saveTime) {
        Session session = CEApplication.instance.getSession();
        // saveTime is forwarded unchanged; 0 means full validity, as Session's two-argument set
        // uses.
        session.set(key, value, saveTime);
    }

    public static void put(Map<String, String> hashMap, long saveTime) {
        Session session = CEApplication.instance.getSession();
        session.set(hashMap, saveTime);
    }
}
