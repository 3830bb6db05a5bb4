/*
 * Shows a purchasable service with its buyer count, description and price, and lets the user order
 * it. getData loads server id 1 into the shared bean field. commit reads that bean, creates an
 * order with its discounted price and opens OrderConfirmActivity for a result. When that screen
 * returns RESULT_OK under REQUEST_PAY, this activity finishes too.
 */
package com.velmelia.eSchool.activity.check;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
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

public class TrafficServiceBuyActivity extends BaseSkipActivity {

	@BindView(R.id.tv_buy_people)
	TextView tv_buy_people;
	@BindView(R.id.tv_buy_explain)
	TextView tv_buy_explain;
	@BindView(R.id.tv_buy_price)
	TextView tv_buy_price;
	@BindView(R.id.tr_buy_cost)
	TableRow tr_buy_cost;
	@BindView(R.id.tv_buy_cost)
	TextView tv_buy_cost;
	@BindView(R.id.tv_buy_commit)
	TextView tv_buy_commit;
	@BindView(R.id.tv_buy_price_tag)
	TextView tv_buy_price_tag;
	/**
	 * Request code that ties the order-confirm result back to onActivityResult.
	 */
	private static final int REQUEST_PAY = 11;
	/**
	 * Filled by the load callback and read by commit. It stays null until a successful load, and
	 * commit checks for that.
	 */
	private ServiceBean bean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_traffic_service_buy;
	}

	@Override
	public void initView() {
		// The original price is drawn struck through, next to the price actually charged.
		tv_buy_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	public void getData() {
		showLoadingDialog();
		loadData();
	}

	private void loadData() {
		Map<String,String> map = new HashMap<>();
		map.put("server_id","1");
		HttpUtils.post(HttpConfig.getInstance().VIP_SERVER_INFO_POST, map, new HttpCallBack() {
			@Override
			public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
				if (jsonObject.optInt("code") == 200) {
					JSONObject data = jsonObject.optJSONObject("data");

					bean = AbJsonUtil.fromJson(
							data.optString("server"),
							ServiceBean.class);

					int buyCount = data.optInt("vipBuyCount");
					boolean isBuyClass = data.optBoolean("isBuyClass");

					if (bean != null) {
						tv_buy_people.setText(buyCount + "");
						tv_buy_explain.setText(bean.getDesc());
						tv_buy_price.setText(bean.getDiscounts() + "");
						tv_buy_cost.setText(bean.getOriginalPrice() + "");
						
						// When isBuyClass is true, both prices are shown and the label reads as a
						// discounted price. Otherwise the original-price row is hidden and the
						// label just says price.
						if(isBuyClass){
							tr_buy_cost.setVisibility(View.VISIBLE);
							tv_buy_price_tag.setText("优惠价 ￥");
						}else {
							tr_buy_cost.setVisibility(View.GONE);
							tv_buy_price_tag.setText("价格 ￥");
						}
					}
				} else {
					ToastUtil.showShort(context, jsonObject.optString("msg"));
				}
				dismissLoadingDialog();
			}

			@Override
			public void onError(String message) {
				if (message != null) {
					ToastUtil.showShort(context, message);
				} else {
					ToastUtil.showShort(context, "加载数据失败");
				}
				dismissLoadingDialog();
			}
		});
	}

	@Override
	protected void initListener() {
		tv_buy_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commit();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void commit() {
		// Without loaded service data there is no price to send, so the screen reports it and
		// closes instead of ordering.
		if (bean == null) {
			ToastUtil.showShort(context, "无法获取服务信息");
			finish();
			return;
		}
		showLoadingDialog();
		Map<String, String> map = new HashMap<>();
		map.put("server_id", "1");
		// The price sent is the same discounts value shown in tv_buy_price, so the order matches
		// what the user saw.
		map.put("price", bean.getDiscounts() + "");
		HttpDataManage.createOrder(1, map, new HttpDataManage.OnLoadDetailsListener<OrderBean>() {
			@Override
			public void succeed(OrderBean bean) {
				dismissLoadingDialog();
				// The confirm screen receives type 1, and the created order as a Serializable
				// under orderData.
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putSerializable("orderData", bean);
				startActivityForResult(bundle, OrderConfirmActivity.class, REQUEST_PAY);
			}

			@Override
			public void file(int code, String message) {
				dismissLoadingDialog();
				ToastUtil.showShort(context, message);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for this request closes the screen. A cancelled payment returns
		// the user here to try again.
		if (resultCode == RESULT_OK && requestCode == REQUEST_PAY) {
			finish();
		}
	}
}
