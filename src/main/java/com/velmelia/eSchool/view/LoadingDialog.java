/*
 * Shows a modal loading dialog with a tip text and an image that spins with a loaded animation
 * while shown. show() starts the animation and sets the isShow flag, and setMessage updates the
 * text and then shows. dismiss() clears the flag first. It stops the animation and closes the
 * window only if the dialog is showing and its host, when that host is a BaseActivity, is neither
 * finishing nor destroyed.
 */
package com.velmelia.eSchool.view;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseActivity;

// 自定义loading dialog
public class LoadingDialog extends Dialog {

    View view;

    public boolean isShow() {
        return isShow;
    }

    /**
     * Set by show() and cleared at the start of dismiss(), so it can read false while the window
     * is still on screen if the close was skipped.
     */
    private boolean isShow;

    private ImageView img;
    private TextView tip_textview;
    private final Animation animation;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        img = view.findViewById(R.id.img);
        tip_textview = view.findViewById(R.id.tipTextView);
        animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        setCanceledOnTouchOutside(false);
        setContentView(view);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_loading_dialog);
    }

    public void setMessage(String text) {
        tip_textview.setText(text);
        show();
    }

    @Override
    public void show() {
        super.show();
        img.startAnimation(animation);
        isShow = true;
    }

    @Override
    public void dismiss() {
        isShow = false;
        try {
            if (isShowing()) {
                // Unwraps the dialog's ContextWrapper to reach the hosting activity; a failed cast
                // or a failing close is swallowed by the catch below.
                Context context = ((ContextWrapper) getContext()).getBaseContext();
                if (context instanceof BaseActivity) {
                    // 页面正在关闭或已销毁时不再关闭对话框
                    if (!((BaseActivity) context).isFinishing() && !((BaseActivity) context).isDestroyed()) {
                        img.clearAnimation();
                        super.dismiss();
                    }
                } else {
                    img.clearAnimation();
                    super.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
