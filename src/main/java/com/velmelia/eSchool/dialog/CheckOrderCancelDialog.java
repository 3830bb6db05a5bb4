/*
 * Shows a sheet pinned to the bottom of the screen where the user picks one cancellation reason
 * from a radio group and confirms it. initView inflates the layout and finds the widgets, and
 * initListener then wires the group and both buttons. The radio listener stores the label of the
 * chosen button in selectText, and the confirm button hands that label to the listener registered
 * through show.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;
import com.velmelia.eSchool.util.ToastUtil;

public class CheckOrderCancelDialog extends BaseDialog {

    private RadioGroup rg_check_order_group;
    private RadioButton rb_check_order_01;
    private RadioButton rb_check_order_02;
    private RadioButton rb_check_order_03;
    private RadioButton rb_check_order_04;
    private TextView tv_check_order_confirm;
    private TextView tv_check_order_cancel;
    private View v_check_order_line;
    private View v;

    private OnConfirmListener onConfirmListener;

    /**
     * Label of the checked radio button; it stays null until the user picks one, and that is what
     * the confirm check tests.
     */
    private String selectText;

    public CheckOrderCancelDialog(Context context) {
        super(context);
    }

    /**
     * Stores the callback before showing, so a confirm click reaches the listener passed here; a
     * null listener is allowed, and confirm then only dismisses.
     */
    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;

        super.show();
    }

    @Override
    public void initView() {
        v = LayoutInflater.from(context).inflate(R.layout.dialog_check_order_cancel, null);
        setContentView(v);
        setWindowSize(-1.0f, -2);
        getWindow().setGravity(Gravity.BOTTOM);

        rg_check_order_group = v.findViewById(R.id.rg_check_order_group);
        rb_check_order_01 = v.findViewById(R.id.rb_check_order_01);
        rb_check_order_02 = v.findViewById(R.id.rb_check_order_02);
        rb_check_order_03 = v.findViewById(R.id.rb_check_order_03);
        rb_check_order_04 = v.findViewById(R.id.rb_check_order_04);
        tv_check_order_confirm = v.findViewById(R.id.tv_check_order_confirm);
        tv_check_order_cancel = v.findViewById(R.id.tv_check_order_cancel);
        v_check_order_line = v.findViewById(R.id.v_check_order_line);
    }

    @Override
    public void initListener() {
        rg_check_order_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The id handed to the callback belongs to the newly checked button; the dialog's
                // own findViewById resolves it within the inflated content.
                RadioButton rb = findViewById(i);
                selectText = rb.getText().toString();
            }
        });
        tv_check_order_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no reason picked, the dialog stays open and a short toast asks the user to
                // choose one.
                if (TextUtils.isEmpty(selectText)) {
                    ToastUtil.showShort(context, "请选择取消原因");
                    return;
                }
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(selectText);
                }
                // Dismisses only after the callback has run, whether or not a listener was set.
                dismiss();
            }
        });
        tv_check_order_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    public interface OnConfirmListener {
        void onConfirm(String type);
    }
}
