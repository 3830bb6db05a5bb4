/*
 * Loads one vehicle-reminder record from the server and writes its licence number, validity dates,
 * remaining points and violation counts into text views. getData shows the loading dialog and
 * calls loadData, whose callback parses data.vehicleInfo into a RemindBean and hands it to
 * refreshView. Both the success and error paths close the dialog. Clicking the licence number
 * opens TrafficCarActivity.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.RemindBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficRemindActivity extends BaseSkipActivity {

	@BindView(R.id.tv_remind_number)
	TextView tv_remind_number;
	@BindView(R.id.tv_remind_audit_data)
	TextView tv_remind_audit_data;
	@BindView(R.id.tv_remind_eliminate_data)
	TextView tv_remind_eliminate_data;
	@BindView(R.id.tv_remind_score)
	TextView tv_remind_score;
	@BindView(R.id.tv_remind_violate)
	TextView tv_remind_violate;
	@BindView(R.id.tv_remind_check_time)
	TextView tv_remind_check_time;
	@BindView(R.id.tv_remind_new_violate)
	TextView tv_remind_new_violate;
	@BindView(R.id.tv_remind_total_violate)
	TextView tv_remind_total_violate;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_traffic_remind;
	}

	@Override
	public void initView() {

	}

	@Override
	public void getData() {
		showLoadingDialog();
		loadData();
	}

	private void loadData() {
		// No request parameters are sent; this overload of post takes only the URL and the
		// callback.
		HttpUtils.post(HttpConfig.getInstance().VIOLATION_REMIND_POST, new HttpCallBack() {
			@Override
			public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
				if (jsonObject.optInt("code") == 200) {
					JSONObject data = jsonObject.optJSONObject("data");
					if (data != null) {
						// optString turns the vehicleInfo value into JSON text, which AbJsonUtil
						// then parses into the bean.
						RemindBean bean = AbJsonUtil.fromJson(data.optString("vehicleInfo"), RemindBean.class);
						refreshView(bean);
					} else {
						ToastUtil.showShort(context, "解析数据出错");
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

	private void refreshView(RemindBean bean) {
		tv_remind_number.setText(bean.getVehicleLicenseNum());
		tv_remind_audit_data.setText(bean.getDrivingValid());
		tv_remind_eliminate_data.setText(bean.getPointReset());
		tv_remind_score.setText(bean.getRemainPoint() + "分");
		// A count above zero shows the number with a prefix; zero or a negative value shows the
		// no-record text instead. Example: 3 gives the prefix, then 3, then the unit.
		if (bean.getDrivingViolation() > 0) {
			tv_remind_violate.setText("最新违章数量：" + bean.getDrivingViolation() + "条");
		} else {
			tv_remind_violate.setText("暂无违章记录");
		}
		tv_remind_check_time.setText(bean.getInspectionValid());
		if (bean.getVehicleViolation() > 0) {
			tv_remind_new_violate.setText("最新违章：" + bean.getVehicleViolation() + "条");
		} else {
			tv_remind_new_violate.setText("暂无违章记录");
		}
	}

	@Override
	protected void initListener() {

	}

	/**
	 * The switch picks the action by the clicked view's id, because the binding class routes
	 * clicks from all four listed views into this one method.
	 */
	@OnClick({R.id.tv_remind_number, R.id.ll_remind_violate01, R.id.ll_remind_violate02,R.id.ll_remind_violate03})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_remind_number:
				//选择车辆
				startActivity(TrafficCarActivity.class);
				break;
		}
	}
}
