/*
 * Receives page titles; WebHelper calls it only with non-empty titles.
 */
package com.velmelia.eSchool.web;

/**
 * 网页标题回调
 */
public interface TitleListener {
    void setTitle(String title);
}
