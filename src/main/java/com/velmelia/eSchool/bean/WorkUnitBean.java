/*
 * Holds one work unit's name as a serializable bean, exposed read-only through getName.
 */
package com.velmelia.eSchool.bean;

import java.io.Serializable;

/**
 * 从业单位（WORK_UNIT 的 workUnit）
 */
public class WorkUnitBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
