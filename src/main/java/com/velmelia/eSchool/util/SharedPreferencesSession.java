/*
 * Stores session values in the private "session" preferences file. A string may carry an absolute
 * expiry time, kept under a companion long key named key + "_expire_time"; int, long and boolean
 * values never expire.
 */
package com.velmelia.eSchool.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 基于一个 SharedPreferences 文件的 Session。
 * A string saved with a save time > 0 (milliseconds) reads back as the default once that time
 * has passed.
 */
public class SharedPreferencesSession extends Session {

    private static final String FILE_NAME = "session";
    private static final String EXPIRE_SUFFIX = "_expire_time";

    private final SharedPreferences sp;

    public SharedPreferencesSession(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    @Override
    public String get(String key, String defaultValue) {
        // An expiry of 0 means none was set. Example: set("token", "abc", 60000) at time 1000
        // stores expiry 61000, so a read at 61001 returns the default while "abc" stays in the
        // file.
        long expire = sp.getLong(key + EXPIRE_SUFFIX, 0);
        if (expire > 0 && System.currentTimeMillis() > expire) {
            return defaultValue;
        }
        return sp.getString(key, defaultValue);
    }

    @Override
    public void set(String key, String value, long saveTime) {
        SharedPreferences.Editor editor = sp.edit();
        putString(editor, key, value, saveTime);
        editor.apply();
    }

    @Override
    public void set(Map<String, String> hashMap, long saveTime) {
        // All entries share one editor, so they are applied together with the same saveTime in a
        // single apply call.
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            putString(editor, entry.getKey(), entry.getValue(), saveTime);
        }
        editor.apply();
    }

    private void putString(SharedPreferences.Editor editor, String key, String value, long saveTime) {
        editor.putString(key, value);
        if (saveTime > 0) {
            editor.putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + saveTime);
        } else {
            // Removing the companion key keeps an expiry from an earlier save from applying to the
            // new value.
            editor.remove(key + EXPIRE_SUFFIX);
        }
    }

    @Override
    public void clearData() {
        // clear also drops every companion expiry key, since they live in the same file.
        sp.edit().clear().apply();
    }
}
