/*
 * Shows a vehicle type, a licence number and its validity so the user can check them. The
 * constructor fills those three fields, so initView must have run inside super(context). Cancel
 * closes the dialog, and confirm only forwards to the listener given to show.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;

public class DrivingInfoConfirmDialog extends BaseDialog {
    
    private TextView tv_info_type;
    private TextView tv_info_number;
    private TextView tv_info_validity;

    private OnConfirmListener onConfirmListener;

    public DrivingInfoConfirmDialog(Context context, String carType, String licenseNumber, String licenseValidity) {
        super(context);
        
        tv_info_type.setText(carType);
        tv_info_number.setText(licenseNumber);
        tv_info_validity.setText(licenseValidity);
    }
    
    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        
        super.show();
    }

    @Override
    public void initView() {
        // Stored in the inherited view field so that initListener can find both buttons through
        // it.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_driving_info_confirm, null);
        setContentView(view);
        
        tv_info_type = view.findViewById(R.id.tv_info_type);
        tv_info_number = view.findViewById(R.id.tv_info_number);
        tv_info_validity = view.findViewById(R.id.tv_info_validity);
        setWindowSize(0.75f, -2);// 宽度占屏幕0.75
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
                // Confirm leaves the dialog open, so the listener must dismiss it when done;
                // without a listener, the click does nothing.
                if (onConfirmListener != null)
                onConfirmListener.onConfirm();
            }
        });
    }

    @Override
    public void initData() {

    }

    public interface OnConfirmListener {

        void onConfirm();
    }
}
