/*
 * Lets the user create a vehicle record or edit one passed in, then sends it to the server and
 * returns to the caller. getData picks the mode from the "type" extra and, when editing, takes the
 * VehicleBean from the "data" extra, then loads the vehicle types into a two-column grid. On save,
 * onClick validates the form, copies it into the shared vehicle bean and calls add or update. A
 * verification code is needed when adding, or when the edited phone differs from the stored one.
 * sendCode requests that code and starts a countdown on the send button.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.VehicleTypeAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.bean.VehicleBean;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.AllCapTransformationMethod;
import com.velmelia.eSchool.util.CodeCountDownUtils;
import com.velmelia.eSchool.util.EditInputListener;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.util.ArrayList;

public class EditVehicleActivity extends BaseSkipActivity {

    @BindView(R.id.title_vehicle)
    TitleView title_vehicle;
    @BindView(R.id.et_vehicle_number)
    EditText et_vehicle_number;
    @BindView(R.id.rv_edit_vehicle_type)
    RecyclerView rv_edit_vehicle_type;
    @BindView(R.id.et_vehicle_name)
    EditText et_vehicle_name;
    @BindView(R.id.et_vehicle_phone)
    EditText et_vehicle_phone;
    @BindView(R.id.et_vehicle_code)
    EditText et_vehicle_code;
    @BindView(R.id.ll_vehicle_code)
    LinearLayout ll_vehicle_code;
    @BindView(R.id.tv_vehicle_code_send)
    TextView tv_vehicle_code_send;
   
    /**
     * True when creating a new vehicle. It comes from the "type" extra, which defaults to true
     * when absent.
     */
    private boolean isAdd;
    /**
     * The bean filled from the form on save and sent to the server. It is a fresh instance when
     * adding and the "data" extra when editing.
     */
    private VehicleBean vehicle;
    private VehicleTypeAdapter vehicleTypeAdapter;
    /**
     * The phone stored on the vehicle being edited; comparing the typed phone against it decides
     * whether a code is required. It stays null when adding.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_vehicle;
    }

    @Override
    public void initView() {
        // A transformation method changes only what is displayed, so onClick still upper-cases the
        // raw text itself before saving.
        et_vehicle_number.setTransformationMethod(new AllCapTransformationMethod(true));
        rv_edit_vehicle_type.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    public void getData() {
        vehicleTypeAdapter = new VehicleTypeAdapter(context);
        rv_edit_vehicle_type.setAdapter(vehicleTypeAdapter);

        // A missing extra counts as add mode.
        isAdd = getIntent().getBooleanExtra("type", true);
        if (isAdd) {
            vehicle = new VehicleBean();
        } else {
            // Editing starts with the code row hidden because the phone is still unchanged; the
            // phone watcher shows the row once the number differs.
            ll_vehicle_code.setVisibility(View.GONE);
            vehicle = (VehicleBean) getIntent().getSerializableExtra("data");
            if (vehicle != null) {
                phone = vehicle.getPhone();
                // Marks the stored type as selected in the adapter before the type list has
                // arrived.
                vehicleTypeAdapter.setSelectId(vehicle.getVehicleType());
                refreshView();
            }
        }

        // Runs in both modes, after the adapter is attached to the grid.
        loadTypeData();
    }

    private void loadTypeData() {
        showLoadingDialog();
        HttpDataManage.loadTypeData(new HttpDataManage.OnLoadListDataListener<TypeBean>() {
            @Override
            public void succeed(ArrayList<TypeBean> data) {
                // Fills the grid with the server list and closes the dialog opened just above.
                vehicleTypeAdapter.notifyDataSetChanged(data);
                dismissLoadingDialog();
            }

            @Override
            public void file(String error) {
                // file is the failure path; it shows the error and still closes the dialog so the
                // screen is not left blocked.
                ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }
        }, HttpDataManage.Type.VEHICLE);
    }

    private void refreshView() {
        et_vehicle_number.setText(vehicle.getVehicleLicenseNum());
        et_vehicle_name.setText(vehicle.getLinkman());
        et_vehicle_phone.setText(vehicle.getPhone());
    }

    @Override
    protected void initListener() {
        // Reads isAdd and vehicleTypeAdapter, both set in getData, so it relies on getData having
        // run first. For example, with a stored phone of 123, typing 124 shows the code row, and
        // typing 123 again hides it.
        if (!isAdd) {
            et_vehicle_phone.addTextChangedListener(new EditInputListener() {
                @Override
                public void input(String s) {
                    ll_vehicle_code.setVisibility(phone.equals(s) ? View.GONE : View.VISIBLE);
                }
            });
        }
        vehicleTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copies the clicked type's id and name into the bean straight away; save later
                // overwrites both from the adapter's selection.
                TypeBean data = (TypeBean) vehicleTypeAdapter.getItemData(position);
                vehicle.setVehicleType(data.getId());
                vehicle.setVehicleTypeValue(data.getName());

            }
        });
    }

    @OnClick({R.id.tv_vehicle_save, R.id.tv_vehicle_code_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vehicle_code_send:
                sendCode();
                break;
            case R.id.tv_vehicle_save:
                // The checks run in order, and the first empty field stops the save with a toast,
                // so nothing is sent.
                String number = et_vehicle_number.getText().toString().toUpperCase();
                String name = et_vehicle_name.getText().toString();
                String mobile = et_vehicle_phone.getText().toString();
                String code = et_vehicle_code.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.showShort(context, "请输入车牌号");
                    return;
                }
                // Validation reads the adapter's selection, which is also the type saved below.
                if (TextUtils.isEmpty(vehicleTypeAdapter.getSelectId())) {
                    ToastUtil.showShort(context, "请选择车辆类型");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(context, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort(context, "请输入电话号码");
                    return;
                }
                // Adding always needs a code. When editing, a stored phone of 123 with 123 typed
                // skips this check, while 124 typed with an empty code stops here.
                if ((isAdd || !TextUtils.equals(phone, mobile)) && TextUtils.isEmpty(code)) {
                    ToastUtil.showShort(context, "请输入验证码");
                    return;
                }
                vehicle.setVehicleLicenseNum(number);
                // 勾选框选中不经过 onItemClick，类型按适配器的选中项写入
                vehicle.setVehicleType(vehicleTypeAdapter.getSelectId());
                // Finds the display name for the selected id by scanning every loaded type; if
                // none matches, the name already on the bean is kept.
                for (int i = 0; i < vehicleTypeAdapter.getItemCount(); i++) {
                    TypeBean type = (TypeBean) vehicleTypeAdapter.getItemData(i);
                    if (TextUtils.equals(type.getId(), vehicle.getVehicleType())) vehicle.setVehicleTypeValue(type.getName());
                }
                vehicle.setLinkman(name);
                vehicle.setPhone(mobile);

                // The add and update callbacks close this dialog on both success and failure.
                showLoadingDialog();
                if (isAdd) {
                    add(code);
                } else {
                    update(code);
                }

                break;
        }
    }

    private void sendCode() {
        String mobile = et_vehicle_phone.getText().toString();
        // Only checks that the field is not empty; the typed number is sent as it is.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(context, "请输入电话号码");
            return;
        }
        showLoadingDialog();
        HttpDataManage.sendCode(mobile, "333", new HttpDataManage.OnHttpRequestListener() {
            @Override
            public void succeed() {
                ToastUtil.showShort(context, "成功发送验证码");
                // The countdown starts only after the server accepts the request.
                CodeCountDownUtils.schedule(EditVehicleActivity.this, tv_vehicle_code_send);
                dismissLoadingDialog();
            }

            @Override
            public void file(String error) {
                ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }
        });
    }

    private void add(String code) {
        // On success, returns the server's bean under "data" with RESULT_OK and closes the screen;
        // on failure the form stays open so the user can retry.
        HttpDataManage.addVehicle(vehicle, code, new HttpDataManage.OnLoadDetailsListener<VehicleBean>() {
            @Override
            public void succeed(VehicleBean data) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(RESULT_OK, intent);
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void file(int status, String error) {
                ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }
        });
    }

    private void update(String code) {
        // On success, returns RESULT_OK with no extras; on failure the form stays open for another
        // try.
        HttpDataManage.editVehicle(vehicle, code, new HttpDataManage.OnLoadDetailsListener<VehicleBean>() {
            @Override
            public void succeed(VehicleBean data) {
                setResult(RESULT_OK);
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void file(int status, String error) {
                ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }
        });
    }

}
