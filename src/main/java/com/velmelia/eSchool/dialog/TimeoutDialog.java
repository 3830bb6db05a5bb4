/*
 * Shows a timeout notice whose two buttons forward to an OnTimeoutDialogClickListener. Neither
 * button calls dismiss itself. Until setDialogListener has been called, taps do nothing and the
 * dialog stays open.
 */
package com.velmelia.eSchool.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;

/**
 * 人脸采集超时提示：重新采集或返回，由监听方处理并关闭弹窗。
 */
public class TimeoutDialog extends BaseDialog {

    private OnTimeoutDialogClickListener dialogListener;

    /**
     * Takes an Activity rather than any Context.
     */
    public TimeoutDialog(Activity activity) {
        super(activity);
    }

    public void setDialogListener(OnTimeoutDialogClickListener dialogListener) {
        // The listener may be set before or after showing, because it is read at tap time.
        this.dialogListener = dialogListener;
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_face_timeout, null);
        setContentView(view);
        setWindowSize(0.75f, -2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        view.findViewById(R.id.tv_timeout_recollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onRecollect();
                }
            }
        });
        view.findViewById(R.id.tv_timeout_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onReturn();
                }
            }
        });
    }

    public interface OnTimeoutDialogClickListener {
        void onRecollect();

        void onReturn();
    }
}
