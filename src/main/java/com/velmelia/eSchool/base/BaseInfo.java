package com.velmelia.eSchool.base;

import java.io.Serializable;

/**
 * 可放进 Intent 传递的数据基类。
 */
public class BaseInfo implements Serializable {
}
