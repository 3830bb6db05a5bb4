/*
 * Lists the user's service orders in a pull-to-refresh RecyclerView and lets the user call,
 * cancel, comment on or open each order. getData creates the adapter and starts the first load.
 * initListener attaches the adapter callbacks, so it relies on getData having run first. Every
 * load goes through loadData: the first one, pull-to-refresh, the one after a cancel and the one
 * after a child screen returns RESULT_OK. loadData updates the list and the empty view and closes
 * both the loading dialog and the refresh spinner.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.MineCheckOrderAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ServerOrderBean;
import com.velmelia.eSchool.dialog.CheckOrderCancelDialog;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * 我的服务界面
 */
public class MineCheckOrderActivity extends BaseSkipActivity {
    /**
     * Request codes for the comment and detail screens; both lead to a reload when they return
     * RESULT_OK.
     */
    private static final int REQUEST_COMMENT = 11;
    private static final int REQUEST_DETAILS = 12;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.ll_not_data)
    View ll_not_data;

    private MineCheckOrderAdapter mineCheckOrderAdapter;//适配器
    /**
     * Keeps the tapped number so it can be dialled after the call permission is granted in
     * onRequestPermissionsResult.
     */
    private String selectPhone;//选中拨打的电话

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_check_order;
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData() {
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        mineCheckOrderAdapter = new MineCheckOrderAdapter(this);
        swipe_target.setAdapter(mineCheckOrderAdapter);
        // The dialog shown here is closed by either loadData callback.
        showLoadingDialog();
        loadData();
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh shows no loading dialog; the spinner is stopped in loadData's
                // callbacks.
                loadData();
            }
        });

        //拨打电话
        mineCheckOrderAdapter.setOnPhoneClickListener(new MineCheckOrderAdapter.OnPhoneClickListener() {
            @Override
            public void onClick(String phone) {
                selectPhone = phone;
                // Dials at once only when PermissionUtils reports the permission; otherwise
                // dialling can happen only from onRequestPermissionsResult.
                if (PermissionUtils.checkCallPhone(context)) {
                    callPhone(phone);
                }
            }
        });

        //取消或者评论
        mineCheckOrderAdapter.setOnCancelListener(new MineCheckOrderAdapter.OnCancelListener() {
            @Override
            public void onClick(ServerOrderBean serverOrder) {
                // Status 1 opens the cancel dialog; every other status goes to the comment screen
                // with the order id.
                if (serverOrder.getOrderStatus() == 1) {
                    CheckOrderCancelDialog cancelDialog = new CheckOrderCancelDialog(context);
                    cancelDialog.show(new CheckOrderCancelDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String msg) {
                            // The dialog stays up through the cancel and, on success, through the
                            // reload that follows, which closes it.
                            showLoadingDialog();
                            cancelOrder(serverOrder, msg);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", serverOrder.getOrderID());
                    startActivityForResult(bundle, CommentServerActivity.class, REQUEST_COMMENT);
                }
            }
        });

        //查看订单详情
        mineCheckOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped order bean itself is passed to the details screen.
                ServerOrderBean bean = mineCheckOrderAdapter.getItemData(position);
                startActivityForResult(bean, MineCheckOrderDetailsActivity.class, REQUEST_DETAILS);
            }
        });
    }

    /**
     * 刷新数据
     */
    private void loadData() {
        HttpDataManage.loadCheckOrders(new HttpDataManage.OnLoadListDataListener<ServerOrderBean>() {
            @Override
            public void succeed(ArrayList<ServerOrderBean> list) {
                // An empty list shows the no-data view but still refreshes the adapter, so old
                // rows are cleared.
                if (list.size() == 0) {
                    ll_not_data.setVisibility(View.VISIBLE);
                } else {
                    ll_not_data.setVisibility(View.GONE);
                }
                mineCheckOrderAdapter.notifyDataSetChanged(list);
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void file(String errorMsg) {
                // On failure the no-data view is shown while the adapter keeps its current rows.
                ll_not_data.setVisibility(View.VISIBLE);
                ToastUtil.showShort(context, errorMsg);
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(ServerOrderBean bean, String msg) {
        HttpDataManage.cancelCheckOrder(bean.getOrderID(), msg, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                // Success reloads the whole list rather than removing one row, and loadData then
                // closes the dialog.
                loadData();
            }

            @Override
            public void file(String errorMsg) {
                ToastUtil.showShort(context, errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 用户请求权限结果回调
     *
     * @param requestCode  请求码
     * @param permissions  请求权限
     * @param grantResults 权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and only request code 3 leads to a call, using
        // the number saved in selectPhone.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 3) {
                callPhone(selectPhone);
            }
        }
    }

    /**
     * 跳转拨打电话
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission, unlike opening
        // the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMMENT:
                case REQUEST_DETAILS:
                    showLoadingDialog();
                    loadData();
                    break;
                // Request code 101 reloads the list in the same way as the two named codes.
                case 101:
                    showLoadingDialog();
                    loadData();
                    break;
            }
        }
    }
}
