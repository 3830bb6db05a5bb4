/*
 * Shows one order's details and lets the user cancel it, comment on it, or phone customer service
 * or the provider. getData takes the order, or only its id, from the launching intent and always
 * refetches it with loadData. The response replaces serverOrder, and refreshView then fills the
 * text fields and picks which time and cause rows show from the order status. The single action
 * button either cancels a pending order or opens CommentServerActivity, and both outcomes are
 * reported to the caller through setResult(RESULT_OK). The number to dial is kept in selectPhone
 * so the permission callback can still dial it after a grant.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ServerOrderBean;
import com.velmelia.eSchool.dialog.CheckOrderCancelDialog;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.DateUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineCheckOrderDetailsActivity extends BaseSkipActivity implements View.OnClickListener {

    @BindView(R.id.tv_details_title) TextView tv_details_title;
    @BindView(R.id.tv_details_status) TextView tv_details_status;
    @BindView(R.id.tv_details_server) TextView tv_details_server;
    @BindView(R.id.tv_details_address) TextView tv_details_address;
    @BindView(R.id.tv_details_number) TextView tv_details_number;
    @BindView(R.id.tv_details_type) TextView tv_details_type;
    @BindView(R.id.tv_details_date) TextView tv_details_date;
    @BindView(R.id.tv_details_name) TextView tv_details_name;
    @BindView(R.id.tv_details_phone) TextView tv_details_phone;
    @BindView(R.id.tv_details_price) TextView tv_details_price; //服务费用
    @BindView(R.id.tv_details_discounts) TextView tv_details_discounts; //服务优惠
    @BindView(R.id.tv_details_subscription) TextView tv_details_subscription;
    @BindView(R.id.tv_details_create_time) TextView tv_details_create_time;

    @BindView(R.id.tr_details_confirm_time) TableRow tr_details_confirm_time;
    @BindView(R.id.tv_details_confirm_time) TextView tv_details_confirm_time;
    @BindView(R.id.tr_details_finish_time) TableRow tr_details_finish_time;
    @BindView(R.id.tv_details_finish_time) TextView tv_details_finish_time;
    @BindView(R.id.tr_details_cancel_time) TableRow tr_details_cancel_time;
    @BindView(R.id.tv_details_cancel_time) TextView tv_details_cancel_time;
    @BindView(R.id.tr_details_cancel_cause) TableRow tr_details_cancel_cause;
    @BindView(R.id.tv_details_cancel_cause) TextView tv_details_cancel_cause;
    @BindView(R.id.tr_details_close_time) TableRow tr_details_close_time;
    @BindView(R.id.tv_details_close_time) TextView tv_details_close_time;
    @BindView(R.id.tr_details_close_cause) TableRow tr_details_close_cause;
    @BindView(R.id.tv_details_close_cause) TextView tv_details_close_cause;

    @BindView(R.id.tv_details_cancel_order) TextView tv_details_cancel_order;
    @BindView(R.id.tv_details_call_service) TextView tv_details_call_service;
    @BindView(R.id.tv_details_call_server) TextView tv_details_call_server;
    @BindView(R.id.mRefresh) SwipeToLoadLayout mRefresh;

    /**
     * Request code for CommentServerActivity; onActivityResult matches on it to hide the action
     * button once a comment is posted.
     */
    private final static int REQUEST_COMMENT = 11;

    /**
     * Id sent with the details request; it comes from the intent's order bean when there is one,
     * otherwise from the "order_id" string extra.
     */
    private String orderId;
    /**
     * Order currently on screen. It starts as the intent's bean and is replaced by each successful
     * load, so it can stay null when only an id was passed and no load has succeeded; that is why
     * the click handlers check it.
     */
    private ServerOrderBean serverOrder;
    /**
     * Number picked by the last call click, kept in a field so onRequestPermissionsResult can dial
     * it once the call permission is granted.
     */
    private String selectPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_check_order_details;
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData() {
        // The intent's bean only supplies the id here; its fields are not displayed until loadData
        // replaces it with the server copy.
        serverOrder = (ServerOrderBean) getIntent().getSerializableExtra("data");
        if (serverOrder != null){
            orderId = serverOrder.getOrderID();
        }else {
            orderId = getIntent().getStringExtra("order_id");
        }
        // The loading dialog is closed by loadData's callbacks, on success and on error alike.
        showLoadingDialog();
        loadData();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reruns the same request, and the callbacks stop the refresh indicator
        // whichever way the request ends.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        tv_details_cancel_order.setOnClickListener(this);
        tv_details_call_service.setOnClickListener(this);
        tv_details_call_server.setOnClickListener(this);
    }

    private void loadData(){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // Posts {"order_id": orderId}. On code 200 the "orderInfo" string inside "data" is parsed
        // into a new ServerOrderBean; any other code shows the server's "msg" and keeps the old
        // order.
        HttpUtils.post(HttpConfig.getInstance().SERVER_ORDER_INFO, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject info) throws JSONException, ParseException {
                if (info.getInt("code") == 200){
                    JSONObject data = info.getJSONObject("data");
                    serverOrder = AbJsonUtil.fromJson(data.getString("orderInfo"), ServerOrderBean.class);
                    refreshView();
                }else {
                    ToastUtil.showShort(context, info.getString("msg"));
                }
                // Runs after either branch, so the spinner and dialog also close when the server
                // reports an error code.
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                // A null error text falls back to a generic load-failure message.
                if (error != null){
                    ToastUtil.showShort(context, error);
                }else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Writes every text field unconditionally, then uses the status code to show or hide the time
     * and cause rows and the action button. A status outside 1 to 5 matches no case and leaves
     * visibility as it was.
     */
    private void refreshView(){
        if (serverOrder != null){
            tv_details_title.setText(serverOrder.getServerTitle());
            tv_details_status.setText(serverOrder.getOrderStatusValue());
            tv_details_server.setText(serverOrder.getFruName());
            tv_details_address.setText(serverOrder.getServerAddress());
            tv_details_number.setText(serverOrder.getLicenseNum());
            tv_details_type.setText(serverOrder.getVehicleType());
            tv_details_date.setText(serverOrder.getAppointTime());
            tv_details_name.setText(serverOrder.getLinkman());
            tv_details_phone.setText(serverOrder.getLinkPhone());
            tv_details_price.setText(serverOrder.getPrice());
            tv_details_discounts.setText(serverOrder.getPrefPrice());
            tv_details_subscription.setText(serverOrder.getPreferentialPrice());
            tv_details_create_time.setText(serverOrder.getCreateTime());

            tv_details_confirm_time.setText(serverOrder.getConfirmTime());
            tv_details_finish_time.setText(serverOrder.getCompleteTime());
            tv_details_cancel_time.setText(serverOrder.getCancelTime());
            tv_details_close_time.setText(serverOrder.getCloseTime());
            tv_details_cancel_cause.setText(serverOrder.getCancelRemark());
            tv_details_close_cause.setText(serverOrder.getCloseRemark());

            // For example, status 3 with isComment "0" shows the confirm and finish rows and turns
            // the action button into a comment entry. Status 4 shows only the cancel time and
            // cancel cause rows.
            switch (serverOrder.getOrderStatus()){
                case 2: //确认订单
                    tr_details_confirm_time.setVisibility(View.VISIBLE);
                    tr_details_finish_time.setVisibility(View.GONE);
                    tr_details_cancel_time.setVisibility(View.GONE);
                    tr_details_close_time.setVisibility(View.GONE);
                    tv_details_cancel_order.setVisibility(View.GONE);
                    tr_details_cancel_cause.setVisibility(View.GONE);
                    tr_details_close_cause.setVisibility(View.GONE);
                    break;
                case 3: //已完成
                    tr_details_confirm_time.setVisibility(View.VISIBLE);
                    tr_details_finish_time.setVisibility(View.VISIBLE);
                    tr_details_close_time.setVisibility(View.GONE);
                    tr_details_cancel_time.setVisibility(View.GONE);
                    tr_details_cancel_cause.setVisibility(View.GONE);
                    tr_details_close_cause.setVisibility(View.GONE);
                    // Only the value "0" keeps the button; any other value, including null, hides
                    // it.
                    if (TextUtils.equals(serverOrder.getIsComment(), "0")){
                        tv_details_cancel_order.setVisibility(View.VISIBLE);
                        // The same button that cancels in status 1 becomes the comment entry here;
                        // onClick tells the two uses apart by status, not by label.
                        tv_details_cancel_order.setText("去评价");
                        tv_details_cancel_order.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        tv_details_cancel_order.setVisibility(View.GONE);
                    }
                    break;
                case 4: //已取消
                    tr_details_confirm_time.setVisibility(View.GONE);
                    tr_details_finish_time.setVisibility(View.GONE);
                    tr_details_close_time.setVisibility(View.GONE);
                    tr_details_cancel_cause.setVisibility(View.VISIBLE);
                    tr_details_cancel_time.setVisibility(View.VISIBLE);
                    tv_details_cancel_order.setVisibility(View.GONE);
                    tr_details_close_cause.setVisibility(View.GONE);
                    break;
                case 5: //已关闭
                    tr_details_confirm_time.setVisibility(View.VISIBLE);
                    tr_details_finish_time.setVisibility(View.GONE);
                    tr_details_cancel_time.setVisibility(View.GONE);
                    tr_details_close_time.setVisibility(View.VISIBLE);
                    tr_details_close_cause.setVisibility(View.VISIBLE);
                    tv_details_cancel_order.setVisibility(View.GONE);
                    tr_details_cancel_cause.setVisibility(View.GONE);
                    break;
                case 1: //待确认
                    tr_details_confirm_time.setVisibility(View.GONE);
                    tr_details_finish_time.setVisibility(View.GONE);
                    tr_details_cancel_time.setVisibility(View.GONE);
                    tr_details_close_time.setVisibility(View.GONE);
                    tv_details_cancel_order.setVisibility(View.VISIBLE);
                    tr_details_cancel_cause.setVisibility(View.GONE);
                    tr_details_close_cause.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()){
            case R.id.tv_details_call_service:
                // Stored before the dialog opens, so a permission grant that arrives later still
                // knows which number to dial.
                selectPhone = "000-00000000";
                final CommonDialog serverWorkTime = new CommonDialog(context, R.string.server_work_time);
                serverWorkTime.setTitle("温馨提示");
                serverWorkTime.setConfirmText("拨打电话");
                serverWorkTime.showCancel();
                serverWorkTime.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Dials only when the call permission check passes; otherwise dialling is
                        // left to onRequestPermissionsResult, which reads the stored selectPhone.
                        if (PermissionUtils.checkCallPhone(context)){
                            callPhone(selectPhone);
                        }
                    }
                });
                break;
            case R.id.tv_details_call_server:
                // Without a loaded order there is no provider number, so the click is ignored.
                if (serverOrder == null) break;
                selectPhone = serverOrder.getFacilitatorPhone();
                if (PermissionUtils.checkCallPhone(this)){
                    callPhone(selectPhone);
                }
                break;
            case R.id.tv_details_cancel_order:
                if (serverOrder == null) break;
                // Status 1 opens the cancel dialog; any other status sends the click to the
                // comment screen instead.
                if (serverOrder.getOrderStatus() == 1){
                    new CheckOrderCancelDialog(context).show(new CheckOrderCancelDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String reason) {
                            // The reason chosen in the dialog goes straight to the cancel request,
                            // and cancelOrder's callbacks close the loading dialog.
                            showLoadingDialog();
                            cancelOrder(reason);
                        }
                    });
                }else {
                    bundle = new Bundle();
                    bundle.putString("order_id", serverOrder.getOrderID());
                    // Started for a result so that a successful comment can hide the button in
                    // onActivityResult.
                    startActivityForResult(bundle, CommentServerActivity.class, REQUEST_COMMENT);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only for request code 3 with the first permission granted; a denied or empty result
        // does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 3){
            callPhone(selectPhone);
        }
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, so it needs the call
     * permission that the callers check first. The number is appended to "tel:" as given.
     */
    public void callPhone(String phone){
        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

    private void cancelOrder(String reason){
        // The time is read on the device before the request and shown as the cancel time on
        // success, instead of reloading the order from the server.
        final String cancelTime = DateUtils.getCurrentDateTime();
        HttpDataManage.cancelCheckOrder(serverOrder.getOrderID(), reason, new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                // Only these views change; serverOrder keeps its loaded values until the next
                // refresh.
                tv_details_status.setText("已取消");
                tv_details_cancel_order.setVisibility(View.GONE);
                tr_details_cancel_time.setVisibility(View.VISIBLE);
                tv_details_cancel_time.setText(cancelTime);
                ToastUtil.showShort(MineCheckOrderDetailsActivity.this.context, "取消订单成功");
                // Tells the launching screen that the order changed; the result is delivered when
                // this activity finishes.
                setResult(RESULT_OK);
                dismissLoadingDialog();
            }

            @Override
            public void file(String message) {
                // On failure the message from HttpDataManage is shown and the dialog closed,
                // leaving the screen unchanged.
                ToastUtil.showShort(MineCheckOrderDetailsActivity.this.context, message);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment request is handled. If the comment screen returns without RESULT_OK,
        // the button stays visible.
        switch (requestCode){
            case REQUEST_COMMENT: //评论成功
                if (resultCode == RESULT_OK){
                    tv_details_cancel_order.setVisibility(View.GONE);
                    // Passes RESULT_OK on to this screen's own caller.
                    setResult(RESULT_OK);
                }
                break;
        }
    }
}
