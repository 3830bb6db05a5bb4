/*
 * Shows the name, sex, number and validity read from an ID card and asks the user to confirm or
 * cancel. The texts are set in the constructor, and show stores the listener before displaying.
 * Cancel dismisses, while confirm only notifies the listener and leaves dismissing to it.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;

/**
 * 身份证信息识别确认弹窗
 */
public class IDCardInfoConfirmDialog extends BaseDialog {
  private TextView tv_info_name;
  private TextView tv_info_sex;
  private TextView tv_info_number;
  private TextView tv_info_validity;
  private OnConfirmListener onConfirmListener;

  public IDCardInfoConfirmDialog(Context context,
                                 String name, String sex, String number, String validity) {
    // The text views are used right after super(context), so they must already be assigned;
    // initView is the only shown place that assigns them.
    super(context);
    tv_info_name.setText(name);
    tv_info_sex.setText(sex);
    tv_info_number.setText(number);
    tv_info_validity.setText(validity);
  }

  public void show(OnConfirmListener onConfirmListener) {
    this.onConfirmListener = onConfirmListener;
    super.show();
  }

  @Override
  public void initView() {
    view = LayoutInflater.from(context).inflate(R.layout.dialog_idcard_info_confirm, null);
    setContentView(view);

    tv_info_name = view.findViewById(R.id.tv_info_name);
    tv_info_sex = view.findViewById(R.id.tv_info_sex);
    tv_info_number = view.findViewById(R.id.tv_info_number);
    tv_info_validity = view.findViewById(R.id.tv_info_validity);

    // The window is 75% of the display width and wraps its content in height.
    setWindowSize(0.75f, WindowManager.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void initData() {
    
  }

  @Override
  public void initListener() {
    view.findViewById(R.id.tv_info_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    view.findViewById(R.id.tv_info_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is null when plain show() was used; then confirm does nothing and the
        // dialog stays open.
        if (onConfirmListener != null) {
          onConfirmListener.onConfirm();
        }
      }
    });
  }

  public interface OnConfirmListener {
    void onConfirm();
  }
}
