/*
 * Shows one VIP service and sells it. getData reads "service_id" and loads the service info. The
 * pay button sends a logged-out user to login, or else creates an order. A paid order coming back
 * from OrderConfirmActivity closes this screen with RESULT_OK. serverInfoBean links the load to
 * the order: it stays null until a code-200 response parses, and commit refuses to run without it.
 */
package com.velmelia.eSchool.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.adapter.VipDetailsAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.bean.ServerInfoBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipDetailsActivity extends BaseSkipActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_discounts)
    TextView tv_discounts;
    @BindView(R.id.tv_original)
    TextView tv_original;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.rv_vip)
    RecyclerView rv_vip;

    /**
     * Lists the child services of the loaded service.
     */
    private VipDetailsAdapter vipDetailsAdapter;
    private String serviceId;
    private ServerInfoBean serverInfoBean;
    /**
     * Request code for OrderConfirmActivity, and the only code onActivityResult acts on.
     */
    private final int REQUEST_PAY = 12;

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(context, R.color.system_bar);
        vipDetailsAdapter = new VipDetailsAdapter(context);
        rv_vip.setLayoutManager(new LinearLayoutManager(context));
        rv_vip.setAdapter(vipDetailsAdapter);
    }

    @Override
    public void getData() {
        serviceId = getIntent().getStringExtra("service_id");
        showLoadingDialog();
        loadData();
    }

    /**
     * 请求Vip详情数据
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("server_id", serviceId);
        HttpUtils.post(HttpConfig.getInstance().SERVICE_INFO, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                // Only code 200 fills the screen; any other code shows the server msg and leaves
                // serverInfoBean as it was.
                if (object.optInt("code") == 200) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    // The service arrives as a JSON string under data.serverInfo. If parsing
                    // yields null, the views stay empty and pay reports missing service info.
                    serverInfoBean = AbJsonUtil.fromJson(jsonObject.optString("serverInfo"), ServerInfoBean.class);
                    if (serverInfoBean != null) {
                        tv_title.setText(serverInfoBean.getServerTitle());
                        tv_desc.setText(serverInfoBean.getServerDesc());
                        // Prices get a yuan sign prepended; for example, a discount of 99 shows as
                        // "￥99".
                        tv_discounts.setText("￥" + serverInfoBean.getDiscounts());
                        tv_original.setText("￥" + serverInfoBean.getOriginalPrice());
                        vipDetailsAdapter.notifyDataSetChanged(serverInfoBean.getChildServer());
                    }
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                // The dialog opened in getData is closed after every response, success or not.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorMsg) {
                // Falls back to a fixed message when the error carries no text.
                if (errorMsg != null) {
                    ToastUtil.showShort(context, errorMsg);
                } else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or absent user_id counts as logged out. onActivityResult ignores request
                // 101, so after logging in the user taps pay again.
                if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
                    startActivityForResult(LoginActivity.class, 101);
                } else {
                    commit();
                }
            }
        });
    }

    /**
     * 提交订单信息
     */
    private void commit() {
        // Covers a tap before the load finished or after it failed.
        if (serverInfoBean == null) {
            ToastUtil.showShort(context, "无法获取服务信息");
            return;
        }
        showLoadingDialog();
        Map map = new HashMap<>();
        map.put("server_id", serviceId);
        // The discounted price is sent as a string, so 99 becomes "99"; this is the price the
        // order is created for.
        map.put("price", serverInfoBean.getDiscounts() + "");
        HttpDataManage.createOrder(1, map, new HttpDataManage.OnLoadDetailsListener<OrderBean>() {
            @Override
            public void succeed(OrderBean data) {
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("orderData", data);
                // The created order travels under "orderData", and REQUEST_PAY routes the confirm
                // screen's result back here.
                startActivityForResult(bundle, OrderConfirmActivity.class, REQUEST_PAY);
            }

            @Override
            public void file(int code, String msg) {
                // A failed order creation keeps the user on this screen with the message shown.
                dismissLoadingDialog();
                ToastUtil.showShort(context, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed payment is passed on to this screen's own opener as RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PAY) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_details;
    }
}
