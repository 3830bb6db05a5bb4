/*
 * Collects a vehicle's plate number, type, engine number and driving-licence details and registers
 * them with the server. The type list is fetched on each tap of the type field and picked in a
 * dialog. confirmBind checks the fields in order, stops at the first problem with a toast and then
 * posts them. finish is overridden to ask before discarding typed text, so code that must close
 * without that prompt calls the superclass finish directly.
 */
package com.velmelia.eSchool.activity.check;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.SelectListDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AllCapTransformationMethod;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficBindActivity extends BaseSkipActivity {

    @BindView(R.id.et_bind_number)
    EditText et_bind_number;
    @BindView(R.id.tv_bind_type)
    TextView tv_bind_type;
    @BindView(R.id.et_bind_vin)
    EditText et_bind_vin;
    @BindView(R.id.et_bind_engine)
    EditText et_bind_engine;
    @BindView(R.id.et_bind_driving)
    EditText et_bind_driving;
    @BindView(R.id.et_bind_coding)
    EditText et_bind_coding;
    /**
     * Stays null until the user picks a type in the dialog, and confirmBind refuses to submit
     * while it is null.
     */
    private TypeBean selectType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traffic_bind;
    }

    @Override
    public void initView() {
        // A transformation method changes only what is displayed, so confirmBind and finish
        // upper-case the real text themselves.
        et_bind_number.setTransformationMethod(new AllCapTransformationMethod(true));
    }

    @Override
    public void getData() {

    }

    @Override
    protected void initListener() {
        tv_bind_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is requested again on every tap, and the dialog receives the current
                // choice along with it.
                HttpDataManage.loadTypeData(new HttpDataManage.OnLoadListDataListener<TypeBean>() {
                    @Override
                    public void succeed(ArrayList<TypeBean> list) {
                        new SelectListDialog(context, list, selectType).show(new SelectListDialog.OnSelectListener() {
                            @Override
                            public void onSelect(int position, TypeBean date) {
                                selectType = date;
                                tv_bind_type.setText(date.getName());
                            }
                        });
                    }

                    @Override
                    public void file(String message) {

                    }
                }, HttpDataManage.Type.VIOLATION);
            }
        });
        findViewById(R.id.tv_vehicle_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmBind();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void confirmBind() {
        // Checks run in screen order and return at the first failure, so only one message shows at
        // a time.
        String number = et_bind_number.getText().toString().toUpperCase();
        String engine = et_bind_engine.getText().toString();
        String driving = et_bind_driving.getText().toString();
        String coding = et_bind_coding.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(context, "车牌号不能为空");
            return;
        }
        if (selectType == null) {
            ToastUtil.showShort(context, "请选择车辆类型");
            return;
        }
        if (TextUtils.isEmpty(engine)) {
            ToastUtil.showShort(context, "发动机号不能为空");
            return;
        }
        // Only the length is checked: exactly 6 characters passes and any other length, such as 5
        // or 7, is rejected.
        if (engine.length() != 6) {
            ToastUtil.showShort(context, "请输入正确的后6位发动机号");
            return;
        }
        if (TextUtils.isEmpty(driving)) {
            ToastUtil.showShort(context, "驾驶证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(coding)) {
            ToastUtil.showShort(context, "驾驶证档案编号不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The fixed character 粤 is put in front of the upper-cased plate, so typing ab123 sends
        // 粤AB123.
        map.put("licence_num", "粤" + number);
        map.put("vehicle_type", selectType.getId());
        map.put("engine", engine);
        map.put("driving_num", driving);
        map.put("driving_file_no", coding);
        showLoadingDialog();
        // Both callbacks dismiss the loading dialog after their own UI work.
        HttpUtils.post(HttpConfig.getInstance().ENTER_VEHICLE_POST, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                // Only a code of 200 counts as success; any other code shows the server's msg and
                // leaves the form as it is.
                if (result.optInt("code") == 200) {
                    startActivity(TrafficFineActivity.class);
                    // Sends this action string through BroadcastManager so that any receiver
                    // registered for it can react.
                    BroadcastManager.sendBroadcast("com.android.user.login");
                    // The superclass finish is used because the form is still filled in at this
                    // point, and this class's own finish would otherwise show the discard prompt.
                    TrafficBindActivity.super.finish();
                } else {
                    ToastUtil.showShort(context, result.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorReason) {
                // A null reason falls back to a generic load-failure message.
                if (errorReason != null) {
                    ToastUtil.showShort(context, errorReason);
                } else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Every finish() call while any of the five text fields holds text asks before closing; the
     * selected type alone does not trigger the prompt. Confirming closes through the superclass,
     * and otherwise the screen stays open.
     */
    @Override
    public void finish() {
        String number = et_bind_number.getText().toString().toUpperCase();
        String vin = et_bind_vin.getText().toString();
        String engine = et_bind_engine.getText().toString();
        String driving = et_bind_driving.getText().toString();
        String coding = et_bind_coding.getText().toString();
        if (!TextUtils.isEmpty(number) || !TextUtils.isEmpty(vin) || !TextUtils.isEmpty(engine) ||
                !TextUtils.isEmpty(driving) || !TextUtils.isEmpty(coding)) {
            CommonDialog dialog = new CommonDialog(context, "是否放弃正在编辑的内容");
            dialog.setTitle("温馨提醒");
            dialog.showCancel();
            dialog.show(new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    TrafficBindActivity.super.finish();
                }
            });
        } else {
            super.finish();
        }
    }
}
