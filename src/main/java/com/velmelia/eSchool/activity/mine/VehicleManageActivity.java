/*
 * Lists the user's vehicles and lets the user add or edit them, or pick one when the screen is
 * opened with "type" true. initView builds the adapter, getData fills it through loadData, and
 * initListener attaches its click listeners. Adding and editing both open EditVehicleActivity for
 * a result. The list reloads only when that screen returns RESULT_OK with one of the two request
 * codes.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.VehicleManageAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.VehicleBean;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.util.ArrayList;

/**
 * 我的车辆（VEHICLE_LIST）。"type" 为 true 时是选车：点一辆车把它放在 "data" 里以 RESULT_OK 返回。
 * 右上角添加车辆，行内编辑按钮修改车辆，都进入 EditVehicleActivity，返回后刷新列表。
 */
public class VehicleManageActivity extends BaseSkipActivity {
    /**
     * Request codes for EditVehicleActivity; both lead to the same reload and only keep these
     * results apart from any others.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    private RecyclerView rv_vehicle_list;
    private View tv_vehicle_not_data;
    private VehicleManageAdapter adapter;
    /**
     * Read once from the launching intent; when false, tapping a row does nothing and only the
     * edit button responds.
     */
    private boolean isSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_manage;
    }

    @Override
    public void initView() {
        isSelect = getIntent().getBooleanExtra("type", false);
        TitleView title_view = findViewById(R.id.title_view);
        title_view.setCenterText(isSelect ? "选择车辆" : "我的车辆");
        title_view.setRightText("添加");
        title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                // Adding sends "type" true with no vehicle, while the edit path below sends false
                // together with the vehicle under "data".
                bundle.putBoolean("type", true);
                startActivityForResult(bundle, EditVehicleActivity.class, REQUEST_ADD);
            }
        });
        rv_vehicle_list = findViewById(R.id.rv_vehicle_list);
        tv_vehicle_not_data = findViewById(R.id.tv_vehicle_not_data);
        rv_vehicle_list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VehicleManageAdapter(context);
        rv_vehicle_list.setAdapter(adapter);
    }

    @Override
    public void getData() {
        loadData();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("data", adapter.getItemData(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setOnEditListener(new VehicleManageAdapter.OnEditListener() {
            @Override
            public void onClick(VehicleBean vehicleBean) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", false);
                bundle.putSerializable("data", vehicleBean);
                startActivityForResult(bundle, EditVehicleActivity.class, REQUEST_EDIT);
            }
        });
    }

    private void loadData() {
        showLoadingDialog();
        // 不用缓存，新加或修改的车辆要显示出来
        HttpDataManage.loadVehicles(new HttpDataManage.OnLoadListDataListener<VehicleBean>() {
            @Override
            public void succeed(ArrayList<VehicleBean> list) {
                adapter.notifyDataSetChanged(list);
                // The adapter always gets the list first, and then a null or empty list shows the
                // empty-state view instead of hiding it.
                tv_vehicle_not_data.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                dismissLoadingDialog();
            }

            @Override
            public void file(String msg) {
                ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add or edit leaves the list as it was, with no extra request.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_ADD || requestCode == REQUEST_EDIT)) {
            loadData();
        }
    }
}
