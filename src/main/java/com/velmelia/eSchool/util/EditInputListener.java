/*
 * Base TextWatcher that passes each text change to input() as a String and ignores changes made
 * while input() is running. Subclasses implement only input().
 */
package com.velmelia.eSchool.util;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EditInputListener implements TextWatcher {

    /**
     * 防止 input 中修改文本时重复触发
     */
    private boolean isEdit = true;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag is set back to true only after input() returns, so a change made inside input()
        // passes through here without calling input() again.
        if (isEdit) {
            isEdit = false;
            input(s.toString());
            isEdit = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public abstract void input(String value);
}
