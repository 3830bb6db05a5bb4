/*
 * Empty class with no fields or methods.
 */
package com.velmelia.eSchool.util;

public class LocationManage {
}
