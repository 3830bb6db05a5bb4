/*
 * Shows one order's details. getData takes the order id from a serialized OrderBean or, failing
 * that, from a plain order_id extra, then shows a loading dialog and posts to the info endpoint
 * for the order's kind. On a 200 reply, Gson parses "data" into a new orderBean, whose fields fill
 * the bound views; getStatusText turns its status code into a label. The loading dialog is
 * dismissed on every reply and on error.
 */
package com.velmelia.eSchool.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  创建类代表： 订单详情
 */
public class OrderDetailsActivity extends BaseSkipActivity {

	@BindView(R.id.iv_details_icon)
	ImageView iv_details_icon;
	@BindView(R.id.iv_details_title)
	TextView iv_details_title;
	@BindView(R.id.iv_details_content)
	TextView iv_details_content;
	@BindView(R.id.tv_details_price)
	TextView tv_details_price;
	@BindView(R.id.tv_details_number)
	TextView tv_details_number;
	@BindView(R.id.tv_details_time)
	TextView tv_details_time;
	@BindView(R.id.tv_details_pay_type)
	TextView tv_details_pay_type;
	@BindView(R.id.tv_details_status)
	TextView tv_details_status;

	private OrderBean orderBean;
	private String orderId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_details;
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void getData() {
		orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
		if (orderBean != null) {
			// Concatenating with "" turns the id into a String whatever type getOrderID returns.
			orderId = orderBean.getOrderID() + "";
		} else {
			// Used when no bean was passed; if this extra is also absent, orderId is null and is
			// posted as it is.
			orderId = getIntent().getStringExtra("order_id");
		}
		showLoadingDialog();
		loadOrderData();
	}

	private void loadOrderData() {
		Map<String, String> params = new HashMap<>();
		params.put("order_id", orderId);

		// The info endpoint of the order's kind, as HttpDataManage.loadOrderData picks it.
		int kind = orderBean != null ? orderBean.getOrderType() : OrderConfirmActivity.DEFAULT;
		// Without a bean there is no kind, so the plain ORDER_DETAILS endpoint is used; for
		// example, a bean whose type is 2 (FINE) posts to VIOLATION_ORDER_INFO_POST.
		String url = kind == OrderConfirmActivity.VIP ? HttpConfig.getInstance().VIP_ORDER_INFO_POST
				: kind == OrderConfirmActivity.FINE ? HttpConfig.getInstance().VIOLATION_ORDER_INFO_POST
				: kind == OrderConfirmActivity.SAFETY ? HttpConfig.getInstance().SAFETY_ORDER_INFO
				: HttpConfig.getInstance().ORDER_DETAILS;
		HttpUtils.post(url, params, "", new HttpCallBack() {
			@Override
			public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
				if (jsonObject.optInt("code") == 200) {
					String data = jsonObject.optString("data");
					Gson gson = new Gson();
					// Replaces the intent's bean with the server copy, which supplies every
					// displayed field.
					orderBean = gson.fromJson(data, OrderBean.class);
					Tool.getInstance().loadImageWithErrorAndPlaceholder(context, orderBean.getServerImage(), R.mipmap.icon_default, R.mipmap.icon_default, iv_details_icon);
					iv_details_title.setText(orderBean.getServerTitle());
					iv_details_content.setText(orderBean.getServerDesc());
					// The price is turned into text before display.
					tv_details_price.setText("" + orderBean.getOrderPrice());
					tv_details_number.setText(orderBean.getOrderNo());
					tv_details_time.setText(orderBean.getOrderCreateTime());
					tv_details_pay_type.setText(orderBean.getOrderPlatform());
					tv_details_status.setText(getStatusText(orderBean.getOrderStatus()));
				} else {
					ToastUtil.showShort(context, jsonObject.optString("msg"));
				}
				// Called after both branches, so the dialog closes even when the server reports a
				// failure.
				dismissLoadingDialog();
			}

			@Override
			public void onError(String s) {
				if (s != null) {
					ToastUtil.showShort(context, s);
				} else {
					ToastUtil.showShort(context, "加载数据失败");
				}
				dismissLoadingDialog();
			}
		});
	}

	/**
	 * Maps codes 1 to 4 to labels and anything else to "未知状态"; for example, status 2 gives "已支付"
	 * and 0 gives "未知状态".
	 */
	private String getStatusText(int status) {
		String statusText = "未知状态";
		switch (status) {
		case 1:
			statusText = "待支付";
			break;
		case 2:
			statusText = "已支付";
			break;
		case 3:
			statusText = "已取消";
			break;
		case 4:
			statusText = "已退款";
			break;
		}
		return statusText;
	}
}
