/*
 * Asks for a line of text under a title and returns it through a callback. initView inflates the
 * edit layout and looks up the widgets, the constructor sets the title, and show stores the
 * confirm callback. The confirm click passes the edit field's current text to that callback
 * without closing the dialog, while cancel runs its optional callback and closes.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;

public class CommonEditDialog extends BaseDialog {

    private TextView tv_common_title;
    private EditText et_common_content;
    private TextView tv_common_confirm;
    private TextView tv_common_cancel;
    private View v_common_line;
    private View v;

    private OnConfirmListener onConfirmListener;
    private CommonEditDialog.OnCancelListener onCancelListener;

    /**
     * The title is applied right after super(context), so tv_common_title must already be assigned
     * by initView at that point; null keeps the layout's title.
     */
    public CommonEditDialog(Context context, String title) {
        super(context);

        if (title != null)
            tv_common_title.setText(title);
    }

    public void setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText))
            tv_common_confirm.setText(confirmText);
    }

    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;

        super.show();
    }
    
    /**
     * Unlike the confirm callback, this one is set apart from show and may be left null.
     */
    public void setOnCancelListener(CommonEditDialog.OnCancelListener onCancelListener){
    	this.onCancelListener = onCancelListener;
    }

    @Override
    public void initView() {
        v = LayoutInflater.from(context).inflate(R.layout.dialog_common_edit, null);
        setContentView(v);
        setWindowSize(0.8f, -2);

        tv_common_title = v.findViewById(R.id.tv_common_title);
        et_common_content = v.findViewById(R.id.et_common_content);
        tv_common_confirm = v.findViewById(R.id.tv_common_confirm);
        tv_common_cancel = v.findViewById(R.id.tv_common_cancel);
        v_common_line = v.findViewById(R.id.v_common_line);
    }

    @Override
    public void initListener() {
        tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm hands over the raw text, which may be empty, and does not dismiss; the
                // caller decides when the input is acceptable and closes the dialog.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(et_common_content.getText().toString());
                }
            }
        });
        tv_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback is optional and runs before the dialog closes.
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }
    
    public interface OnCancelListener{
    	void onCancel();
    }
}
