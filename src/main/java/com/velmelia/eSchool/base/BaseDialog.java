/*
 * Strips the title bar and window background, then runs initView, initData and initListener from
 * the constructor, so a subclass is fully set up as soon as it is built.
 */
package com.velmelia.eSchool.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗基类：无标题、透明背景，构造时依次调用 initView、initData、initListener。
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    protected View view;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Must come before any content view is set, which is why it precedes the hooks; since the
        // hooks run inside this constructor, subclass field initializers have not run yet when
        // they execute.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout draws its own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initData();
        initListener();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * Negative values are LayoutParams constants (e.g. WRAP_CONTENT); others are fractions of
     * the screen size.
     */
    public void setWindowSize(float wp, float hp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // On a 1080-pixel-wide screen wp 0.8 gives 864 and wp -2, WRAP_CONTENT, is kept as is; the
        // cast truncates, so 0.333 gives 359.
        p.width = wp < 0 ? (int) wp : (int) (metrics.widthPixels * wp);
        p.height = hp < 0 ? (int) hp : (int) (metrics.heightPixels * hp);
        getWindow().setAttributes(p);
    }

    public boolean isShow() {
        return isShowing();
    }
}
