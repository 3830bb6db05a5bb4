/*
 * Shows certificate details for the user to confirm, with or without a personal block. The short
 * constructor fills office, type and date and hides the personal block. The long constructor calls
 * the short one first and then shows and fills name, sex and number, so each constructor leaves
 * the block in a known state. The view fields are assigned in initView, which must have run inside
 * super(context) before the constructors use them.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;

/**
 * 从业资格证信息确认。确认不关闭弹窗，由调用方 dismiss（同 DrivingInfoConfirmDialog）。
 */
public class WorkInfoConfirmDialog extends BaseDialog {

    private View ll_work_info_person;
    private TextView tv_work_info_name;
    private TextView tv_work_info_sex;
    private TextView tv_work_info_num;
    private TextView tv_work_info_office;
    private TextView tv_work_info_type;
    private TextView tv_work_info_date;

    private OnConfirmListener onConfirmListener;

    /**
     * 只确认证件信息，不显示姓名、性别和证号
     */
    public WorkInfoConfirmDialog(Context context, String office, String workType, String date) {
        super(context);
        // GONE also removes the block's space from the layout.
        ll_work_info_person.setVisibility(View.GONE);
        tv_work_info_office.setText(office);
        tv_work_info_type.setText(workType);
        tv_work_info_date.setText(date);
    }

    public WorkInfoConfirmDialog(Context context, String name, String sex, String num, String office,
                                 String workType, String date) {
        this(context, office, workType, date);
        // Undoes the GONE set by the constructor it delegated to.
        ll_work_info_person.setVisibility(View.VISIBLE);
        tv_work_info_name.setText(name);
        tv_work_info_sex.setText(sex);
        tv_work_info_num.setText(num);
    }

    public void show(OnConfirmListener onConfirmListener) {
        // With the plain show(), confirm does nothing and only cancel closes the dialog.
        this.onConfirmListener = onConfirmListener;
        super.show();
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_work_info_confirm, null);
        setContentView(view);
        ll_work_info_person = view.findViewById(R.id.ll_work_info_person);
        tv_work_info_name = view.findViewById(R.id.tv_work_info_name);
        tv_work_info_sex = view.findViewById(R.id.tv_work_info_sex);
        tv_work_info_num = view.findViewById(R.id.tv_work_info_num);
        tv_work_info_office = view.findViewById(R.id.tv_work_info_office);
        tv_work_info_type = view.findViewById(R.id.tv_work_info_type);
        tv_work_info_date = view.findViewById(R.id.tv_work_info_date);
        setWindowSize(0.8f, -2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        view.findViewById(R.id.tv_work_info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without telling the listener.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_work_info_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here dismisses; the listener decides when the dialog closes.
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
