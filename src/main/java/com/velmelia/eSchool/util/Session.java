package com.velmelia.eSchool.util;

import java.util.Map;

/**
 * Key-value store. Only the string setters take a save time; the typed setters below have none.
 */
public abstract class Session {

    /**
     * Typed puts take no save time, unlike set(key, value, saveTime).
     */
    public abstract void putBoolean(String key, boolean value);

    public abstract void putInt(String key, int value);

    public abstract void putLong(String key, long value);


    public abstract int getInt(String key, int defaultValue);
    public abstract long getLong(String key, long defaultValue);
    public abstract boolean getBoolean(String key, boolean defaultValue);


    /**
     * Reads values written by any set overload, with or without a save time.
     */
    public abstract String get(String key, String defaultValue);

    /**
     * 根据传入的key、value，保存string型数据（使用完整有效期）
     * @param key
     *            保存Session的key
     * @param value
     *            保存Session的value
     */
    public void set(String key, String value) {
        set(key, value, 0);
    }

    /**
     * 根据传入的hashMap，保存多条string型数据（使用完整有效期）
     * @param hashMap
     *            保存的多条Session
     */
    public void set(Map<String, String> hashMap) {
        set(hashMap, 0);
    }

    /**
     * 保存string型数据
     *
     * @param key
     *            使用的key
     * @param value
     *            使用的value
     * @param saveTime
     *            保存时间
     */
    public abstract void set(String key, String value, long saveTime);

    /**
     * 保存多条string型数据
     * @param hashMap
     *            使用的hashMap
     * @param saveTime
     *            保存时间
     */
    public abstract void set(Map<String, String> hashMap, long saveTime);

    /**
     * 清除Session中的数据
     */
    public abstract void clearData();

}
