/*
 * Serializable dialog tip content: a title plus rows of coloured text pieces, rendered into a
 * TextView by getContentString. That method walks the rows in order and appends each non-empty
 * piece with its own foreground colour. It adds a newline after every appended piece except the
 * last piece of the last row.
 */
package com.velmelia.eSchool.bean;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

public class DialogTipsArrBean implements Serializable {
    String title;
    ArrayList<ArrayList<DialogTipBean>> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ArrayList<DialogTipBean>> getContent() {
        return content;
    }

    public void setContent(ArrayList<ArrayList<DialogTipBean>> content) {
        this.content = content;
    }

    /**
     * Appends to tv without clearing it, and k and n are 1-based row and piece positions. Example:
     * rows [[A,B],[C]] give A, newline, B, newline, C. If C were empty it is skipped, but B has
     * already received its newline, leaving a trailing one. A null content throws
     * NullPointerException at the loop.
     */
    public void getContentString(TextView tv) {
        int k = 0;
        for (ArrayList<DialogTipBean> bs : content) {
            ++k;
            int n = 0;
            for (DialogTipBean b : bs) {
                ++n;
                String s = b.getText();
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                SpannableString colorSpanable = new SpannableString(s); // 在判断中，将获取到的要显示的文字赋值给 colorSpanable
                ForegroundColorSpan span = new ForegroundColorSpan(b.getColor()); // 这里直接赋值
                colorSpanable.setSpan(span, 0, colorSpanable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(colorSpanable);// 将Spannable追加到原TextView中
                if (!(k == content.size() && n == bs.size())) {
                    tv.append("\n");
                }
            }
        }
    }
}
