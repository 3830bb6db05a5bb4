/*
 * Maps each lowercase ASCII letter to the character at the same index in getReplacement, so with
 * allUpper "a" shows as "A"; with false the mapping is identity and the text shows unchanged.
 */
package com.velmelia.eSchool.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示为大写字母（只改显示，不改内容）。
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final boolean allUpper;

    public AllCapTransformationMethod(boolean allUpper) {
        this.allUpper = allUpper;
    }

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return allUpper ? UPPER : LOWER;
    }
}
