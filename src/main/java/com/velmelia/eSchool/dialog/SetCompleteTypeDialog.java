/*
 * Offers two ways to open completion material and one way out. Each option starts its activity and
 * then closes the dialog, while cancel only closes it. Nothing is loaded, so initData stays empty.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.mine.PostCompletePDFActivity;
import com.velmelia.eSchool.base.BaseDialog;

/**
 * 岗位适任的完成项目：结业证书（GraduationImageActivity 类型 6）或广州平台的结业证明（PDF）。
 */
public class SetCompleteTypeDialog extends BaseDialog {

    public SetCompleteTypeDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_set_complete_type, null);
        setContentView(view);
        setWindowSize(0.8f, -2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        view.findViewById(R.id.tv_complete_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss, so the dialog's context is still used
                // while the dialog is showing.
                Intent intent = new Intent(context, GraduationImageActivity.class);
                intent.putExtra("type", 6);
                context.startActivity(intent);
                dismiss();
            }
        });
        view.findViewById(R.id.tv_complete_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PDF screen is started with no extras.
                context.startActivity(new Intent(context, PostCompletePDFActivity.class));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_complete_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without starting anything.
                dismiss();
            }
        });
    }
}
