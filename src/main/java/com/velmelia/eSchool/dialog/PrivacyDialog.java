/*
 * Shows the privacy consent dialog at 75% width, with links that open PDFViewActivity and with
 * confirm and cancel buttons. Cancel calls its listener if one is set and then dismisses. Confirm
 * gets its handler only from setOnConfirmListener, and it calls the listener without dismissing,
 * so the caller closes the dialog. The hosting context must be a BaseSkipActivity, because the
 * link handlers cast it.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.base.BaseDialog;
import com.velmelia.eSchool.base.BaseSkipActivity;

public class PrivacyDialog extends BaseDialog {

    private TextView tv_common_cancel;
    private TextView tv_common_confirm;
    private TextView tv_privacy;
    private TextView tv_agreement;

    private OnConfirmListener onConfirmListener;
    private OnCancelListener onCancelListener;

    /**
     * Root view of this dialog's layout, kept in its own field rather than the base class's view
     * field.
     */
    private View v;

    public PrivacyDialog(Context context) {
        super(context);
    }

    /**
     * Null or empty text leaves the button's current label unchanged; tv_common_confirm must
     * already have been found by initView.
     */
    public void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_common_confirm.setText(text);
        }
    }

    /**
     * 显示点击
     */
    public void show(OnConfirmListener onConfirmListener) {
        // The confirm button gets its click handler from setOnConfirmListener.
        this.onConfirmListener = onConfirmListener;
        super.show();
        setOnConfirmListener(onConfirmListener);
    }

    @Override
    public void initView() {
        v = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);
        setContentView(v);
        setWindowSize(0.75f, WindowManager.LayoutParams.WRAP_CONTENT);

        getWindow().setBackgroundDrawableResource(R.color.transparent);

        tv_common_cancel = v.findViewById(R.id.tv_common_cancel);

        tv_common_confirm = v.findViewById(R.id.tv_common_confirm);

        tv_privacy = v.findViewById(R.id.tv_privacy);
        tv_agreement = v.findViewById(R.id.tv_agreement);

        // The privacy link passes 333 and the agreement link passes 444 to
        // BaseSkipActivity.startActivity, both opening PDFViewActivity.
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((BaseSkipActivity) context).startActivity(333, PDFViewActivity.class);

            }
        });

        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((BaseSkipActivity) context).startActivity(444, PDFViewActivity.class);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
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

    public void setOnConfirmListener(OnConfirmListener onListener) {
        this.onConfirmListener = onListener;
        // Each call installs a new click handler. The handler reads the onConfirmListener field
        // when clicked, so a later call replaces the listener, and a null listener leaves the
        // button doing nothing.
        tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
