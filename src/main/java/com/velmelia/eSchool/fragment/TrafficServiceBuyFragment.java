/*
 * Shows the purchase page for one fixed service (server_id "1") and starts an order for it.
 * getData, and onHiddenChanged when the fragment is shown again, call loadData, which stores the
 * returned ServiceBean in bean and fills the buyer count, description and price views. commit
 * reads that same bean, creates an order at the discounted price and opens OrderConfirmActivity
 * for a result under REQUEST_PAY. When that activity returns RESULT_OK, the registered
 * OnPayListener is told the payment succeeded, so setOnPayListener must be called before paying.
 */
package com.velmelia.eSchool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.bean.ServiceBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TrafficServiceBuyFragment extends BaseSkipFragment {


    @BindView(R.id.tv_buy_people)
    TextView tv_buy_people;
    @BindView(R.id.tv_buy_explain)
    TextView tv_buy_explain;
    @BindView(R.id.tv_buy_price_tag)
    TextView tv_buy_price_tag;
    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;
    @BindView(R.id.tr_buy_cost)
    TableRow tr_buy_cost;
    @BindView(R.id.tv_buy_cost)
    TextView tv_buy_cost;
    @BindView(R.id.tv_buy_commit)
    TextView tv_buy_commit;

    private ServiceBean bean;

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_traffic_service_buy, null);
    }

    @Override
    public void initView() {
        // The original price is drawn struck through so it reads as the crossed-out cost beside
        // the offer price.
        tv_buy_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void getData() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both the first load and each re-show go through here, so the views always reflect the latest
     * server reply; bean is replaced each time.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("server_id", "1");
        HttpUtils.post(HttpConfig.getInstance().VIP_SERVER_INFO_POST, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject data) throws JSONException, ParseException {
                // Only code 200 counts as success; any other code shows the server's msg and
                // leaves the views and bean as they were.
                if (data.optInt("code") == 200) {
                    JSONObject servInfo = data.optJSONObject("data");
                    // The service comes back as a JSON string in the "server" field; if it parses
                    // to null, nothing on screen changes but the dialog is still dismissed below.
                    bean = AbJsonUtil.fromJson(servInfo.optString("server"), ServiceBean.class);
                    int vipBuyCount = servInfo.optInt("vipBuyCount");
                    boolean isBuyClass = servInfo.optBoolean("isBuyClass");
                    if (bean != null) {
                        tv_buy_people.setText("" + vipBuyCount);
                        tv_buy_explain.setText(bean.getDesc());
                        tv_buy_price.setText("" + bean.getDiscounts());
                        tv_buy_cost.setText("" + bean.getOriginalPrice());
                        // isBuyClass picks the layout: when true, the original-price row is shown
                        // and the price is labelled as a discount price; when false, that row is
                        // hidden and the label is a plain price.
                        if (isBuyClass) {
                            tr_buy_cost.setVisibility(View.VISIBLE);
                            tv_buy_price_tag.setText("优惠价 ￥");
                        } else {
                            tr_buy_cost.setVisibility(View.GONE);
                            tv_buy_price_tag.setText("价格 ￥");
                        }
                    }
                } else {
                    ToastUtil.showShort(activity, data.optString("msg"));
                }
                // Runs on both the success and failure codes, so a dialog shown by commit never
                // stays up after a reply.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                // A null error message falls back to a generic "failed to load data" toast.
                if (msg != null) {
                    ToastUtil.showShort(activity, msg);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //刷新数据
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void setData() {
        tv_buy_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // bean is only set after a successful loadData, so a commit before that stops here with a
        // toast and sends no request.
        if (bean == null) {
            ToastUtil.showShort(activity, "无法获取服务信息");
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("server_id", "1");
        // The price sent is the discounted value, not the original price, turned into a string by
        // concatenation.
        params.put("price", bean.getDiscounts() + "");
        // The 1 passed here matches the "type" of 1 handed to OrderConfirmActivity below.
        HttpDataManage.createOrder(1, params, new HttpDataManage.OnLoadDetailsListener<OrderBean>() {
            @Override
            public void succeed(OrderBean bean) {
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("orderData", bean);
                startActivityForResult(bundle, OrderConfirmActivity.class, REQUEST_PAY);
            }

            @Override
            public void file(int code, String message) {
                dismissLoadingDialog();
                ToastUtil.showShort(activity, message);
            }
        });
    }

    /**
     * Ties the request in commit to the check in onActivityResult; results with other codes are
     * ignored.
     */
    private static final int REQUEST_PAY = 11;

    private OnPayListener onPayListener;

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and the matching request code are required before the listener is
        // told of success.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PAY) {//支付成功
            onPayListener.onSucceed();
        }
    }

    /**
     * Lets the host react once a purchase has been confirmed as paid.
     */
    public interface OnPayListener {
        void onSucceed();
    }

}
