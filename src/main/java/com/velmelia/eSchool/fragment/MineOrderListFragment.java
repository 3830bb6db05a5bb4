/*
 * Shows the user's orders in a pull-to-refresh list, filtered by the status set through setType,
 * and sends each row's tap, pay, cancel and delete actions to their own handlers. getData wires
 * the adapter's listeners, shows the loading dialog and calls loadData. loadData posts the status
 * filter and hands the parsed data.orderList to the adapter. A successful cancel, a pull to
 * refresh and a RESULT_OK from the confirm screen all call loadData again. Its callbacks close
 * both the loading dialog and the refresh indicator on success and on error alike.
 */
package com.velmelia.eSchool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.activity.mine.OrderDetailsActivity;
import com.velmelia.eSchool.adapter.MineOrderListAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineOrderListFragment extends BaseSkipFragment implements OnRefreshListener {

    /**
     * Values for setType: ALL (0) sends no status parameter, and the others are sent as their
     * number.
     */
    public static final int ALL = 0;//全部
    public static final int UNPAID = 1;//未支付
    public static final int PAID = 2;//已支付
    public static final int CANCEL = 3;//已取消

    /**
     * Status filter, 0 until setType is called; loadData reads it on every request, so it should
     * be set before the fragment loads.
     */
    private int type;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;//刷新控制器
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;//列表
    /**
     * Request code for the confirm screen; onActivityResult does not check it and reloads on any
     * RESULT_OK.
     */
    private static final int REQUEST_PAY = 1;//订单支付结果

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_mine_order_list, null);
    }

    @Override
    public void initView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(activity));//线性布局
    }

    private MineOrderListAdapter mineOrderListAdapter;//适配器

    @Override
    public void getData() {
        // The listeners below capture this adapter and look up the row by position when the click
        // happens, not when the listener is set.
        mineOrderListAdapter = new MineOrderListAdapter(activity);
        swipe_target.setAdapter(mineOrderListAdapter);//设置适配器
        mineOrderListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The whole OrderBean goes to the detail screen as a Serializable under the key
                // "orderBean".
                bundle.putSerializable("orderBean", mineOrderListAdapter.getItemData(position));
                startActivity(bundle, OrderDetailsActivity.class);
            }
        });
        mineOrderListAdapter.setOnCancelButtonListener(new MineOrderListAdapter.OnCancelButtonListener() {
            @Override
            public void onCancelClick(int position) {//取消订单的按钮点击
                // The cancel request is sent only if the user confirms in the dialog; the row is
                // read from the adapter at the moment of confirmation.
                CommonDialog dialog = new CommonDialog(activity, "您真的要取消订单吗？");
                dialog.showCancel();
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cancelOrder(mineOrderListAdapter.getItemData(position));
                    }
                });
            }
        });
        mineOrderListAdapter.setOnPayButtonListener(new MineOrderListAdapter.OnPayButtonListener() {
            @Override
            public void onPayClick(int position) {//支付
                // Only the order ID and order type are passed; orderPay fetches the full order
                // before opening the confirm screen.
                orderPay(mineOrderListAdapter.getItemData(position).getOrderID(), mineOrderListAdapter.getItemData(position).getOrderType());
            }
        });
        mineOrderListAdapter.setOnDeleteButtonListener(new MineOrderListAdapter.OnDeleteButtonListener() {
            @Override
            public void onDeleteClick(int position) {//删除订单点击
                CommonDialog dialog = new CommonDialog(activity, "您真的要删除订单吗？");
                dialog.showCancel();
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteOrder(mineOrderListAdapter.getItemData(position));
                    }
                });
            }
        });
        mRefresh.setOnRefreshListener(this);//刷新监听
        // The list comes back in a single request, so only pull to refresh is offered.
        mRefresh.setLoadMoreEnabled(false);//禁止加载更多
        // Closed by loadData's success or error callback.
        activity.showLoadingDialog();
        loadData();
    }

    private void orderPay(String orderID, int kind) {//支付请求详情
        // Loads fresh order details, then opens the confirm screen for a result; on failure the
        // server's message is shown as a toast.
        HttpDataManage.loadOrderData(kind, orderID, null, new HttpDataManage.OnLoadDetailsListener<OrderBean>() {
            @Override
            public void succeed(OrderBean data) {//加载订单详情
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                // The confirm screen receives the order's kind along with the order.
                bundle.putInt("type", kind);
                bundle.putSerializable("orderData", data);
                startActivityForResult(bundle, OrderConfirmActivity.class, REQUEST_PAY);
            }

            @Override
            public void file(int code, String message) {
                dismissLoadingDialog();
                ToastUtil.showShort(activity, message);
            }
        });
    }

    private void deleteOrder(OrderBean itemData) {
    }

    /**
     * On code 200 the loading dialog stays open and loadData's callback closes it; on any other
     * code or an error it is closed here.
     */
    private void cancelOrder(OrderBean orderBean) {//取消订单的网络
        activity.showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Appending "" turns the ID into the string value the map needs.
        map.put("order_id", orderBean.getOrderID() + "");
        HttpUtils.post(HttpConfig.getInstance().CANCEL_ORDER, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {//成功
                    ToastUtil.showShort(activity, "取消订单成功");
                    loadData();//请求数据
                } else {//错误
                    ToastUtil.showShort(activity, object.optString("msg"));
                    activity.dismissLoadingDialog();
                }
            }

            @Override
            public void onError(String message) {//失败
                if (message != null) {
                    ToastUtil.showShort(activity, message);
                } else {
                    ToastUtil.showShort(activity, "取消订单失败");
                }
                activity.dismissLoadingDialog();
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // For example, type 2 sends status=2, while type 0 sends an empty map.
        if (type != 0) {
            map.put("status", type + "");
        }
        HttpUtils.post(HttpConfig.getInstance().ORDER_LIST_DATA, map, "ORDER_LIST_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    //数据更新
                    Gson gson = new Gson();
                    // "data" is read as a string and parsed again; its "orderList" must be a JSON
                    // array that Gson turns into OrderBean objects.
                    JSONObject info = new JSONObject(object.getString("data"));
                    ArrayList<OrderBean> orderList = gson.fromJson(info.getString("orderList"), new TypeToken<ArrayList<OrderBean>>() {
                    }.getType());
                    mineOrderListAdapter.notifyDataSetChanged(orderList);//刷新数据
                } else {
                    //失败信息
                    ToastUtil.showShort(activity, object.optString("msg"));
                }
                activity.dismissLoadingDialog();
                // Stops the pull indicator even when the load started from getData or a cancel,
                // where no pull was in progress.
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String message) {
                //失败信息
                if (message != null) {
                    ToastUtil.showShort(activity, message);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void setData() {

    }

    /**
     * Returns the fragment so the call can be chained right after construction.
     */
    public MineOrderListFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list with the loading dialog, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            showLoadingDialog();
            loadData();
        }
    }
}
