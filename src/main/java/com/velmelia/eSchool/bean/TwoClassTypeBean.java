/*
 * A type option that pairs its code with a display label, read-only after parsing.
 */
package com.velmelia.eSchool.bean;

/**
 * 两类人员的类型选项（typeMap / typeSecondMap）
 */
public class TwoClassTypeBean {
    private String type;
    private String typeValue;

    public String getType() {
        return type;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
