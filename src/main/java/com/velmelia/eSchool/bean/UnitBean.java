package com.velmelia.eSchool.bean;

/**
 * 旧版学员信息里的从业单位，与 WorkUnitBean 相同
 */
@Deprecated
public class UnitBean extends WorkUnitBean {
}
