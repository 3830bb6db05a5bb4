/*
 * Shows a pull-to-refresh, load-more list of server orders filtered by the value given to setType,
 * and lets the user call, confirm, complete, close or open each order. getData creates the adapter
 * and starts the first load, and setData then registers the adapter's callbacks on that adapter.
 * Confirm, complete and close each show a loading dialog and then send a request. On success they
 * reload through loadData(1), as does a details screen that returns RESULT_OK. Every successful
 * load reports the filter and the total to the OnShowTotalListener, and every outcome stops the
 * loading dialog and both swipe indicators.
 */
package com.velmelia.eSchool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.CheckOrderDetailsActivity;
import com.velmelia.eSchool.adapter.CheckOrderListAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.ServerOrderBean;
import com.velmelia.eSchool.dialog.CheckOrderCloseDialog;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * Implements both swipe listeners so the layout's pull-down and pull-up gestures reach loadData
 * with mode 1 or mode 2.
 */
public class CheckOrderListFragment extends BaseSkipFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Request code for the details screen; onActivityResult reloads only when a result carries
     * this code together with RESULT_OK.
     */
    private static final int REQUEST_DETAILS = 11;

    /**
     * Values meant for setType, passed unchanged as the first argument of loadOrderList; CLOSE is
     * 5, not 4, so don't assume the constants are consecutive.
     */
    public static final int ALL = 0;
    public static final int WAIT = 1;
    public static final int DISPOSE = 2;
    public static final int COMPLETE = 3;
    public static final int CLOSE = 5;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;

    /**
     * Order filter set by setType; loadData's parameter of the same name shadows it, which is why
     * loadData reads this one as this.type.
     */
    private int type;

    /**
     * Total string from the latest successful load; null until a load succeeds.
     */
    private String total;
    private OnShowTotalListener onShowTotalListener;
    /**
     * Number from the last phone tap, kept so it can still be dialled after the permission result
     * arrives.
     */
    private String selectPhone;

    private CheckOrderListAdapter checkOrderListAdapter;

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_curriculum_list, null);
    }

    @Override
    public void initView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void getData() {
        // The adapter is created here, so setData, which registers callbacks on it, depends on
        // getData having run first.
        checkOrderListAdapter = new CheckOrderListAdapter(activity);
        swipe_target.setAdapter(checkOrderListAdapter);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(true);
        mRefresh.setOnLoadMoreListener(this);

        // The first load replaces the list and, unlike the reload after a details result, shows no
        // loading dialog.
        loadData(1);
    }

    @Override
    public void setData() {
        checkOrderListAdapter.setOnPhoneClickListener(new CheckOrderListAdapter.OnPhoneClickListener() {
            @Override
            public void onClick(String phone) {
                selectPhone = phone;
                // If the check passes the call starts at once; otherwise nothing dials until
                // onRequestPermissionsResult sees request code 3 granted and uses selectPhone.
                if (PermissionUtils.checkCallPhone(CheckOrderListFragment.this)) {
                    callPhone(phone);
                }
            }
        });
        checkOrderListAdapter.setOnConfirmListener(new CheckOrderListAdapter.OnConfirmListener() {
            @Override
            public void onClick(ServerOrderBean serverOrder) {
                // An order whose status is 1, the same value as WAIT, is confirmed in place; any
                // other status opens the details screen instead.
                if (serverOrder.getOrderStatus() == 1) {
                    confirm(serverOrder.getOrderID());
                } else {
                    startDetailsActivity(serverOrder.getOrderID());
                }
            }
        });
        checkOrderListAdapter.setOnCompleteListener(new CheckOrderListAdapter.OnCompleteListener() {
            @Override
            public void onClick(ServerOrderBean serverOrder) {
                complete(serverOrder.getOrderID());
            }
        });
        checkOrderListAdapter.setOnCloseListener(new CheckOrderListAdapter.OnCloseListener() {
            @Override
            public void onClick(ServerOrderBean serverOrder) {
                // The reason typed in the dialog is sent with the order id; nothing is sent unless
                // the dialog's confirm callback fires.
                new CheckOrderCloseDialog(activity).show(new CheckOrderCloseDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        close(serverOrder.getOrderID(), content);
                    }
                });
            }
        });
        checkOrderListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ServerOrderBean serverOrder = (ServerOrderBean) checkOrderListAdapter.getItemData(position);
                startDetailsActivity(serverOrder.getOrderID());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission's result is checked, and an empty result array skips the call.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 3) {
            callPhone(selectPhone);
        }
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which is why the call
     * permission is checked first.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The details screen gets the id under the key order_id and is started for a result, so a
     * change made there can trigger a reload.
     */
    private void startDetailsActivity(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", id);
        startActivityForResult(bundle, CheckOrderDetailsActivity.class, REQUEST_DETAILS);
    }

    private void confirm(String id) {
        // The loading dialog shown here is dismissed below on failure, or on success by loadData's
        // callbacks once the list has reloaded; complete and close follow the same pattern.
        activity.showLoadingDialog();
        HttpDataManage.confirmOrder(id, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                loadData(1);
            }

            @Override
            public void file(String tip) {
                ToastUtil.showShort(activity, tip);
                activity.dismissLoadingDialog();
            }
        });
    }

    private void complete(String id) {
        activity.showLoadingDialog();
        HttpDataManage.completeOrder(id, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                loadData(1);
            }

            @Override
            public void file(String tip) {
                ToastUtil.showShort(activity, tip);
                activity.dismissLoadingDialog();
            }
        });
    }

    private void close(String id, String content) {
        activity.showLoadingDialog();
        HttpDataManage.closeOrder(id, content, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                loadData(1);
            }

            @Override
            public void file(String tip) {
                ToastUtil.showShort(activity, tip);
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns this so setType and setOnShowTotalListener can be chained; set it before the first
     * load, because loadData reads the field.
     */
    public CheckOrderListFragment setType(int type) {
        this.type = type;
        return this;
    }

    public CheckOrderListFragment setOnShowTotalListener(OnShowTotalListener onShowTotalListener) {
        this.onShowTotalListener = onShowTotalListener;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Mode 1 replaces the adapter's items and any other value appends them. For example, onRefresh
     * passes 1 and rebuilds the list, while onLoadMore passes 2 and adds the new batch below the
     * current rows.
     */
    private void loadData(int type) {
        HttpDataManage.loadOrderList(this.type, type, new HttpDataManage.OnLoadPagingDataListener<ServerOrderBean>() {
            @Override
            public void succeed(ArrayList<ServerOrderBean> datas, String total) {
                CheckOrderListFragment.this.total = total;
                // Passes the filter along with the total so a listener shared by several list
                // fragments can tell which list updated.
                onShowTotalListener.showTotal(CheckOrderListFragment.this.type, total);

                if (type == 1) {
                    checkOrderListAdapter.notifyDataSetChanged(datas);
                } else {
                    checkOrderListAdapter.addItems(datas);
                }
                // Both outcomes stop the dialog and both swipe indicators, whichever gesture
                // started the load, so no spinner is left running.
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);
            }

            @Override
            public void file(String tip) {
                ToastUtil.showShort(activity, tip);
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        loadData(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a details screen that finishes with RESULT_OK reloads the list, behind a loading
        // dialog; other results leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DETAILS) {
            activity.showLoadingDialog();
            loadData(1);
        }
    }

    public String getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    /**
     * Lets the parent display each list's total; it is called after every successful load,
     * including a load-more.
     */
    public interface OnShowTotalListener {

        void showTotal(int type, String total);
    }
}
