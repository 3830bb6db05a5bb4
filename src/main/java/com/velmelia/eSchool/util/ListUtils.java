/*
 * Null-safe emptiness checks for lists, where a null reference counts the same as an empty list,
 * so isNotEmpty(null) returns false.
 */
package com.velmelia.eSchool.util;

import java.util.List;

/**
 * 列表判空，null 视为空。
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
