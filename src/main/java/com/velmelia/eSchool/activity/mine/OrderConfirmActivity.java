/*
 * Runs the checkout screen for one order. It hosts OrderPayFragment, pays through Alipay or WeChat
 * once the pay-notice box is ticked, and swaps in OrderResultFragment when payment succeeds. The
 * order and its kind (type) come from the intent; type decides which server endpoint creates the
 * payment for each provider. An Alipay result comes back through mHandler after the SDK call runs
 * on a worker thread. A WeChat success arrives as a local broadcast, registered in initView and
 * unregistered in onDestroy. Both paths end in switchView, which sets isPay so finish() stops
 * asking for confirmation.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.fragment.OrderPayFragment;
import com.velmelia.eSchool.fragment.OrderResultFragment;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.PayResult;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  创建类代表： 支付订单
 */
public class OrderConfirmActivity extends BaseSkipActivity {
	/**
	 * Order kinds read from the "type" extra; each selects one endpoint family in alipayRequest
	 * and wechatRequest, and DEFAULT also enables the details link after payment.
	 */
	public static final int DEFAULT = 0;
	public static final int VIP = 1;
	public static final int FINE = 2;
	public static final int SAFETY = 3;
	/**
	 * The what-code of the Alipay result message; it is compared only in mHandler and is unrelated
	 * to VIP, despite sharing the value 1.
	 */
	public static final int SDK_PAY_FLAG = 1;

	@BindView(R.id.title_order_confirm)
	TitleView title_order_confirm;

	private OrderPayFragment orderPayFragment;
	private FragmentManager fragmentManager;
	private OrderBean orderBean;
	private String price;

	private int type;
	/**
	 * Stays false until switchView; finish() reads it to decide between closing and showing the
	 * leave dialog.
	 */
	private boolean isPay = false;
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * safely touch fragments and toasts; msg.obj is the map returned by payV2.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SDK_PAY_FLAG:

				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					switchView();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					if (TextUtils.equals(resultStatus, "6001")) {
						ToastUtil.showShort(context, "您已经取消了订单");
					} else {
						ToastUtil.showShort(context, "支付失败");
					}
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Treats every broadcast with the "com.android.wechat.pay" action as a completed payment and
	 * switches to the result page.
	 */
	private BroadcastReceiver payBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switchView();
		}
	};

	/**
	 * Updated by the fragment's checkbox callback; pay clicks are refused with a warning toast
	 * until it is true.
	 */
	private boolean isPayNoticeChecked = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_confirm;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(context).unregisterReceiver(payBroadcast);
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void initView() {
		// Kept in a field because switchView needs it to start its own transaction.
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		orderPayFragment = new OrderPayFragment();
		orderPayFragment.setOnPayNoticeListener(new OrderPayFragment.OnPayNoticeListener() {
			@Override
			public void onCheckBox(boolean isCheck) {
				isPayNoticeChecked = isCheck;
			}
		});
		orderPayFragment.setOnPayButtonListener(new OrderPayFragment.OnPayButtonListener() {
			@Override
			public void onPayClick(int payType) {
				if (isPayNoticeChecked) {
					// payType 1 selects Alipay; any other value goes to WeChat.
					if (payType == 1) {
						alipayRequest();
					} else {
						wechatRequest();
					}
				} else {
					ToastUtil.showShort(OrderConfirmActivity.this, getString(R.string.paynotice_check_warning));
				}
			}
		});
		// Later, the result fragment is added to this same container while this one is hidden.
		fragmentTransaction.add(R.id.fl_order_confirm_content, orderPayFragment);
		fragmentTransaction.commit();

		IntentFilter payFilter = new IntentFilter();
		payFilter.addAction("com.android.wechat.pay");
		LocalBroadcastManager.getInstance(context).registerReceiver(payBroadcast, payFilter);
	}

	@Override
	public void getData() {
		// Reads orderPayFragment, so it relies on initView having created the fragment first; the
		// type defaults to DEFAULT when the extra is absent.
		type = getIntent().getIntExtra("type", DEFAULT);
		orderBean = (OrderBean) getIntent().getSerializableExtra("orderData");
		orderPayFragment.setOrderBean(orderBean);
	}

	/**
	 * 功能描述：调取阿里支付接口
	 */
	private void alipayRequest() {
		Map<String, String> params = new HashMap<>();
		params.put("order_id", orderBean.getOrderID());
		// Stays empty if type matches none of the four kinds.
		String url = "";
		if (type == DEFAULT) {
			url = HttpConfig.getInstance().ALIPAY_ORDER;
		} else if (type == VIP) {
			url = HttpConfig.getInstance().VIP_ALIPAY_ORDER_POST;
		} else if (type == FINE) {
			url = HttpConfig.getInstance().VIOLATION_ALIPAY_ORDER_POST;
		} else if (type == SAFETY) {
			url = HttpConfig.getInstance().SAFETY_ORDER_ALIPAY;
		}
		HttpUtils.post(url, params, "", new HttpCallBack() {

			@Override
			public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
				// On code 200, "data" is the order string passed straight to the Alipay SDK;
				// otherwise the server's msg is shown.
				if (jsonObject.optInt("code") == 200) {
					String data = jsonObject.optString("data");
					action_Ali(data);
				} else {
					ToastUtil.showShort(context, jsonObject.optString("msg"));
				}
			}

			@Override
			public void onError(String s) {
				// A null error text falls back to the fixed failure message.
				if (s != null) {
					ToastUtil.showShort(context, s);
				} else {
					ToastUtil.showShort(context, "提交订单失败");
				}
			}
		});
	}

	/**
	 * 功能描述：判断是否安装支付宝
	 */
	public boolean checkAliPayInstalled() {
		// Returns true only if some installed activity can open the alipays scheme URI.
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		return componentName != null;
	}

	/**
	 * 功能描述：支付宝支付
	 */
	private void action_Ali(final String orderInfo) {
		// payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
		// map to mHandler for the main thread.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(OrderConfirmActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private void wechatRequest() {
		// Checks that WeChat is installed before any server call, so no order request is sent
		// without it.
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		boolean isInstall = api.isWXAppInstalled();
		if (!isInstall) {
			ToastUtil.showShort(context, "请先安装微信APP");
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("order_id", orderBean.getOrderID());
		String url = "";
		if (type == DEFAULT) {
			url = HttpConfig.getInstance().WECHAT_ORDER;
		} else if (type == VIP) {
			url = HttpConfig.getInstance().VIP_WXPAY_ORDER_POST;
		} else if (type == FINE) {
			url = HttpConfig.getInstance().VIOLATION_WXPAY_ORDER_POST;
		} else if (type == SAFETY) {
			url = HttpConfig.getInstance().SAFETY_ORDER_WXPAY;
		}
		HttpUtils.post(url, params, "", new HttpCallBack() {

			@Override
			public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
				if (jsonObject.optInt("code") == 200) {
					// getJSONObject throws JSONException when "data" is missing or is not an
					// object; onResponse declares that exception instead of catching it.
					JSONObject data = jsonObject.getJSONObject("data");
					action_WX(data);

				} else {
					ToastUtil.showShort(context, jsonObject.optString("msg"));
				}

			}

			@Override
			public void onError(String s) {
				if (s != null) {
					ToastUtil.showShort(context, s);
				} else {
					ToastUtil.showShort(context, "提交订单失败");
				}

			}
		});
	}

	/**
	 * 功能描述：微信支付
	 */
	private void action_WX(JSONObject data) {
		// Builds the PayReq from the server's fields and launches WeChat; the outcome is not
		// returned here but arrives later through payBroadcast.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		// 将该app注册到微信
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		PayReq request = new PayReq();
		// 微信appid
		request.appId = data.optString("appid");
		// 商户号
		request.partnerId = data.optString("partnerid");
		// 预支付交易会话ID
		request.prepayId = data.optString("prepayid");
		// 扩展字段
		request.packageValue = data.optString("package");
		// 随机字符串
		request.nonceStr = data.optString("noncestr");
		// 时间戳
		request.timeStamp = data.optString("timestamp");
		// 签名
		request.sign = data.optString("sign");
		msgApi.sendReq(request);

	}

	/**
	 * Scans every installed package for WeChat's package name; it returns false when the list is
	 * null or has no match.
	 */
	public static boolean isWxInstall(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				String pn = packages.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Marks the order paid, stops the countdown, hides the pay fragment and adds the result
	 * fragment under tag "1". commitNowAllowingStateLoss applies the change at once, even after
	 * state is saved, as can happen when a result arrives in the background. RESULT_OK then tells
	 * the caller that payment completed.
	 */
	private void switchView() {
		isPay = true;
		orderPayFragment.shopCountDown();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (orderPayFragment != null) {
			fragmentTransaction.hide(orderPayFragment);
		}
		OrderResultFragment orderResultFragment = new OrderResultFragment();
		orderResultFragment.setType(type);
		orderResultFragment.setOnDetailsListener(new OrderResultFragment.OnDetailsListener() {
			@Override
			public void onClick() {
				// For DEFAULT orders this opens OrderDetailsActivity with the order under
				// "orderBean", the key that screen reads; other kinds just close, and because
				// isPay is true, finish() closes at once.
				if (type == DEFAULT) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderBean", orderBean);

					startActivity(bundle, OrderDetailsActivity.class);
				} else {
					OrderConfirmActivity.this.finish();
				}
			}
		});
		fragmentTransaction.add(R.id.fl_order_confirm_content, orderResultFragment, "1");
		fragmentTransaction.commitNowAllowingStateLoss();

		setResult(RESULT_OK);
	}

	/**
	 * Before payment, every finish request, including Back, goes to the leave dialog instead;
	 * after payment it closes and stops the countdown.
	 */
	@Override
	public void finish() {
		if (!isPay) {
			showBackDialog();
		} else {
			super.finish();
			orderPayFragment.shopCountDown();
		}
	}

	/**
	 * The dialog shows the fragment's remaining time. Confirming calls super.finish() directly,
	 * because this class's finish() would only reopen the dialog.
	 */
	private void showBackDialog() {
		String timeString = orderPayFragment.getTimeString();
		final CommonDialog dialog = new CommonDialog(context, "您的订单在" + timeString + "内不支付将被取消，请尽快支付");
		dialog.showCancel();
		dialog.setTitle("确认要离开收银台？");
		dialog.show(new CommonDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
				// 订单未支付
				OrderConfirmActivity.super.finish();
				orderPayFragment.shopCountDown();
			}
		});
	}
}
