/*
 * 验车订单详情: loads one inspection order by the "order_id" intent extra and shows its fields.
 * Depending on the order status it shows confirm, complete or close actions. getData stores the
 * id, shows the loading dialog and calls loadData. loadData's callbacks fill the views through
 * refreshView and dismiss the dialog. Each action shows the dialog, sends its request with the
 * stored id, and on success marks the result RESULT_OK and reuses loadData. That reload both
 * refreshes the buttons and closes the dialog.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ServerOrderBean;
import com.velmelia.eSchool.dialog.CheckOrderCloseDialog;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;

/**
 * 验车订单详情
 */
public class CheckOrderDetailsActivity extends BaseSkipActivity {

    /**
     * Read once in getData and passed unchanged to every request; if the extra is absent it stays
     * null.
     */
    private String order_id;

    @BindView(R.id.tv_order_details_name)
    TextView tv_order_details_name;

    @BindView(R.id.tv_order_details_phone)
    TextView tv_order_details_phone;

    @BindView(R.id.tv_order_details_number)
    TextView tv_order_details_number;

    @BindView(R.id.tv_order_details_type)
    TextView tv_order_details_type;

    @BindView(R.id.tv_order_details_status)
    TextView tv_order_details_status;

    @BindView(R.id.tv_order_details_create_time)
    TextView tv_order_details_create_time;

    @BindView(R.id.tv_order_details_appointment_time)
    TextView tv_order_details_appointment_time;

    @BindView(R.id.tv_order_details_update_time)
    TextView tv_order_details_update_time;

    @BindView(R.id.tv_order_details_confirm)
    TextView tv_order_details_confirm;

    @BindView(R.id.tv_order_details_complete)
    TextView tv_order_details_complete;

    @BindView(R.id.tv_order_details_close)
    TextView tv_order_details_close;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_order_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        order_id = getIntent().getStringExtra("order_id");
        // The dialog is shown here, not inside loadData, because the action methods open it
        // themselves before reloading; loadData's callbacks always close it.
        showLoadingDialog();
        loadData();
    }

    /**
     * Fetches the order and only ever closes the loading dialog, on success and on failure alike.
     */
    private void loadData() {
        HttpDataManage.loadOrderInfo(order_id, new HttpDataManage.OnLoadDetailsListener<ServerOrderBean>() {
            @Override
            public void succeed(ServerOrderBean bean) {
                refreshView(bean);
                dismissLoadingDialog();
            }

            @Override
            public void file(int code, String msg) {
                // The numeric code is ignored and only the message is shown; the previously
                // displayed data stays on screen.
                ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        });
    }

    private void refreshView(ServerOrderBean bean) {
        // A null bean leaves every view as it was, though the caller still closes the dialog.
        if (bean != null) {
            tv_order_details_name.setText(bean.getLinkman());
            tv_order_details_phone.setText(bean.getLinkPhone());
            tv_order_details_number.setText(bean.getLicenseNum());
            tv_order_details_type.setText(bean.getVehicleType());
            tv_order_details_status.setText(bean.getOrderStatusValue());
            tv_order_details_create_time.setText(bean.getCreateTime());
            tv_order_details_appointment_time.setText(bean.getAppointTime());
            // The "update time" view shows the confirm time.
            tv_order_details_update_time.setText(bean.getConfirmTime());

            // The status picks which action buttons show. For example, status 2 hides confirm and
            // shows complete and close, while 3 and 5 hide all three. Any other value leaves
            // visibility as the layout or the previous load set it.
            switch (bean.getOrderStatus()) {
                case 1:
                    tv_order_details_confirm.setVisibility(View.VISIBLE);
                    tv_order_details_complete.setVisibility(View.GONE);
                    tv_order_details_close.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_order_details_confirm.setVisibility(View.GONE);
                    tv_order_details_complete.setVisibility(View.VISIBLE);
                    tv_order_details_close.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 5:
                    tv_order_details_confirm.setVisibility(View.GONE);
                    tv_order_details_complete.setVisibility(View.GONE);
                    tv_order_details_close.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        tv_order_details_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        tv_order_details_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });

        tv_order_details_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing needs a remark, so close runs only from the dialog's confirm callback;
                // dismissing the dialog sends nothing.
                CheckOrderCloseDialog checkOrderCloseDialog = new CheckOrderCloseDialog(context);
                checkOrderCloseDialog.show(new CheckOrderCloseDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String remark) {
                        close(remark);
                    }
                });
            }
        });
    }

    private void confirm() {
        showLoadingDialog();
        HttpDataManage.confirmOrder(order_id, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                // Marks the result so the opening screen can tell something changed. The loading
                // dialog stays open until the reload finishes.
                setResult(RESULT_OK);
                loadData();
            }

            @Override
            public void file(String msg) {
                ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        });
    }

    private void complete() {
        showLoadingDialog();
        HttpDataManage.completeOrder(order_id, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                // Same flow as confirm: flag the result, then reload to pick up the new status.
                setResult(RESULT_OK);
                loadData();
            }

            @Override
            public void file(String msg) {
                ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends the remark from the dialog together with the stored id; success follows the same
     * result-and-reload path.
     */
    private void close(String cancel_remark) {
        showLoadingDialog();
        HttpDataManage.closeOrder(order_id, cancel_remark, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                setResult(RESULT_OK);
                loadData();
            }

            @Override
            public void file(String msg) {
                ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        });
    }
}
