/*
 * Shows audited and waiting durations in a dialog with a circular progress view and an optional
 * confirm callback. The caller builds it with a FullStatisticsBean, then calls show with a
 * listener. show stores the listener, displays the dialog and only then fills the views from the
 * bean. Confirm calls the listener if one is set and dismisses; cancel and the close icon only
 * dismiss.
 */
package com.velmelia.eSchool.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseDialog;
import com.velmelia.eSchool.bean.FullStatisticsBean;
import com.velmelia.eSchool.util.DateUtils;
import com.velmelia.eSchool.view.CircleTimingDetailView;

public class FullStatisticsDialog extends BaseDialog {
    private ImageView iv_close;
    private CircleTimingDetailView progress_time;
    private TextView tv_audit_time1;
    private TextView tv_audit_time2;
    private TextView tv_wait_time;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private FullStatisticsBean bean;
    private OnConfirmListener onConfirmListener;
    private TextView tv_need_time;

    public FullStatisticsDialog(Context context, FullStatisticsBean bean) {
        super(context);
        this.bean = bean;
    }

    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        super.show();
        // Views are filled on every show from the bean given to the constructor; the bean is never
        // replaced, so showing again repeats the same values.
        refreshView(bean);
    }

    private void refreshView(FullStatisticsBean bean) {
        // Both audit labels get the same audited duration, formatted by DateUtils.secondToTime.
        tv_audit_time1.setText(DateUtils.secondToTime(bean.getAuditedDuration()));
        tv_audit_time2.setText(DateUtils.secondToTime(bean.getAuditedDuration()));
        tv_wait_time.setText(DateUtils.secondToTime(bean.getUnauditedDuration()));
        // The divisor is 45*60*2/50 = 108, and one is subtracted: an audited duration of 5400
        // gives 5400/108 - 1 = 49, and 0 gives -1.
        progress_time.setProgress(bean.getAuditedDuration() / (45 * 60 * 2 / 50) - 1);
    }


    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_full_statistics, null);
        setContentView(view);
        // The window is 95% of the display width and wraps its content in height.
        setWindowSize(0.95f, WindowManager.LayoutParams.WRAP_CONTENT);
        progress_time = view.findViewById(R.id.progress_time);
        iv_close = view.findViewById(R.id.iv_close);
        tv_audit_time1 = view.findViewById(R.id.tv_audit_time1);
        tv_audit_time2 = view.findViewById(R.id.tv_audit_time2);
        tv_wait_time = view.findViewById(R.id.tv_wait_time);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancel = view.findViewById(R.id.tv_cancel);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onConfirmListener != null){
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * An alternative to passing the listener to show; a later show(listener) call overwrites it,
     * even with null.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
