/*
 * Shows a confirm/cancel dialog at 80% width, on a transparent window, with a content text and a
 * prompt text. Each button calls its listener if one is set and then dismisses. The confirm
 * listener comes from show(OnConfirmListener) and the cancel listener from setOnCancelListener.
 * The cancel listener can be set before or after showing, since it is read only at click time.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;

public class PrivacyApplyDialog extends BaseDialog {

    private TextView tv_common_content;

    private TextView tv_common_prompt;

    private TextView tv_common_confirm;

    private TextView tv_common_cancel;

    private OnConfirmListener onConfirmListener;
    private OnCancelListener onCancelListener;

    public PrivacyApplyDialog(Context context, String content, String Prompt) {
        super(context);
        // When content is null neither text is set, so the prompt keeps the layout's text even if
        // Prompt is non-null.
        if (content != null) {
            tv_common_content.setText(content);
            tv_common_prompt.setText(Prompt);
        }

    }

    /**
     * 显示点击
     */
    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        super.show();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_apply, null);
        setContentView(view);
        setWindowSize(0.8f, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only what the layout itself draws visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_common_content = (TextView) view.findViewById(R.id.tv_common_content);
        tv_common_prompt = (TextView) view.findViewById(R.id.tv_common_prompt);
        tv_common_confirm = (TextView) view.findViewById(R.id.tv_common_confirm);
        tv_common_cancel = (TextView) view.findViewById(R.id.tv_common_cancel);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null confirm listener is skipped, but the dialog still closes.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
        tv_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
