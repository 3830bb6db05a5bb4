/*
 * Wraps one shared Gson instance in two fromJson overloads, one for plain classes and one for
 * generic types via TypeToken. Both return null for null or empty input and for any parse
 * exception, after printing the stack trace.
 */
package com.velmelia.eSchool.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 解析；空字符串或格式不对时返回 null。
 */
public class AbJsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // getType keeps the generic argument, such as ArrayList<FAQBean>, which a Class cannot
            // carry.
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
