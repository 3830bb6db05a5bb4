/*
 * Fetches one vehicle's details from VIOLATION_VEHICLE_POST and shows four of them in text views.
 * getData opens the loading dialog and calls loadData. On success the response callback parses the
 * vehicleInfo value into a CarInfoBean and passes it to refreshView. A non-200 code or a request
 * error is shown as a toast, and both callbacks close the dialog after reporting.
 */
package com.velmelia.eSchool.activity.check;

import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.CarInfoBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  车辆信息
 */
public class TrafficCarActivity extends BaseSkipActivity {

    /**
     * Each of these fields is filled by TrafficCarActivity_ViewBinding, which throws if its id is
     * missing from the layout.
     */
    @BindView(R.id.tv_car_number) TextView tv_car_number;
    @BindView(R.id.tv_car_type) TextView tv_car_type;
    @BindView(R.id.tv_car_engine) TextView tv_car_engine;
    @BindView(R.id.tv_car_driving) TextView tv_car_driving;

    @Override
    public void initView() {

    }

    @Override
    public void getData() {
        // The dialog stays up for the whole request, since only the callbacks in loadData dismiss
        // it.
        showLoadingDialog();
        loadData();
    }

    @Override
    protected void initListener() {

    }

    private void loadData(){
        HttpUtils.post(HttpConfig.getInstance().VIOLATION_VEHICLE_POST, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException{
                // optInt gives 0 when code is absent, so such a body is not treated as success and
                // falls to the msg toast.
                if (json.optInt("code") == 200) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // vehicleInfo is read with optString and parsed on its own, so it may
                        // arrive as a nested object or as a JSON string.
                        CarInfoBean bean = AbJsonUtil.fromJson(data.optString("vehicleInfo"), CarInfoBean.class);
                        refreshView(bean);
                    }else {
                        ToastUtil.showShort(context, "解析数据出错");
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Copies four string fields of the bean into the four bound text views; bean has to be
     * non-null here.
     */
    private void refreshView(CarInfoBean bean){
        tv_car_number.setText(bean.getVehicleLicenseNum());
        tv_car_type.setText(bean.getVehicleType());
        tv_car_engine.setText(bean.getEngine());
        tv_car_driving.setText(bean.getDrivingNum());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traffic_car;
    }
}
