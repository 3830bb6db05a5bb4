/*
 * Lets the user pick a city and then a district within the province named 广东省, and returns the
 * filled AddressBean to the caller. getData takes the incoming AddressBean, or an empty one, and
 * calls loadData. loadData sets the province, chooses the stored city or else the first city, and
 * feeds the city and district lists into the two adapters. The shared addressBean drives the
 * highlighting in both adapters, where the entry with the matching id is drawn as selected.
 * Tapping a city updates the bean and swaps the district grid; tapping a district stores it and
 * finishes with RESULT_OK and an "addressBean" extra.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.AddressBean;
import com.velmelia.eSchool.bean.CityBean;
import com.velmelia.eSchool.bean.DistrictBean;
import com.velmelia.eSchool.bean.ProvinceBean;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

public class SelectRegionActivity extends BaseSkipActivity {

    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;

    /**
     * Current selection, read by both adapters for highlighting; it starts from the "data" extra
     * or as an empty bean.
     */
    private AddressBean addressBean;
    private BaseAdapter<CityBean, BaseAdapter.BaseHolder> cityAdapter;
    private BaseAdapter<DistrictBean, BaseAdapter.BaseHolder> districtAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_region;
    }

    @Override
    public void initView() {
        rv_city.setLayoutManager(new LinearLayoutManager(context));
        // Districts are laid out three per row.
        swipe_target.setLayoutManager(new GridLayoutManager(context, 3));
        cityAdapter = new BaseAdapter<CityBean, BaseAdapter.BaseHolder>(context) {
            @Override
            protected BaseHolder getItemView(ViewGroup parent, int viewType) {
                return new BaseHolder(inflaterView(R.layout.item_city, parent));
            }

            @Override
            protected void initItemView(BaseHolder holder, CityBean itemData, int position) {
                TextView tv_city = (TextView) holder.getView(R.id.tv_address_item_name);
                tv_city.setText(itemData.getName());
                // The city whose id equals the stored city id gets green text on white; every
                // other city gets black text on the fixed color constant.
                if (TextUtils.equals(addressBean.getCityId(), itemData.getId())) {
                    tv_city.setTextColor(getResources().getColor(R.color.text_green));
                    tv_city.setBackgroundColor(Color.WHITE);
                } else {
                    tv_city.setTextColor(getResources().getColor(R.color.text_black));
                    tv_city.setBackgroundColor(0xFFEFEFEF);
                }
            }
        };

        districtAdapter = new BaseAdapter<DistrictBean, BaseAdapter.BaseHolder>(context) {
            @Override
            protected BaseHolder getItemView(ViewGroup parent, int viewType) {
                return new BaseHolder(inflaterView(R.layout.item_district, parent));
            }

            @Override
            protected void initItemView(BaseHolder holder, DistrictBean itemData, int position) {
                TextView tv_region_name = (TextView) holder.getView(R.id.tv_address_item_name);
                tv_region_name.setText(itemData.getName());
                // The stored district gets the green frame and all others the gray frame, so
                // nothing is highlighted until a district is picked or passed in.
                if (TextUtils.equals(addressBean.getDistrictId(), itemData.getId())) {
                    tv_region_name.setBackgroundResource(R.drawable.shape_green_frame);
                } else {
                    tv_region_name.setBackgroundResource(R.drawable.shape_gray_frame);
                }
            }
        };

        rv_city.setAdapter(cityAdapter);
        swipe_target.setAdapter(districtAdapter);
    }

    @Override
    public void getData() {
        addressBean = (AddressBean) getIntent().getSerializableExtra("data");
        // Without an incoming bean an empty one is used, so the id lookups here and in the
        // adapters have an object to read.
        if (addressBean == null) {
            addressBean = new AddressBean();
        }
        showLoadingDialog();
        loadData();
    }

    private void loadData() {
        // Also rerun on each pull-down refresh; both callbacks stop the refresh spinner and hide
        // the loading dialog.
        HttpDataManage.loadAddressData(new HttpDataManage.OnLoadListDataListener<ProvinceBean>() {
            @Override
            public void succeed(ArrayList<ProvinceBean> data) {
                for (ProvinceBean provinceBean : data) {
                    // Only the province named exactly 广东省 is used; if none matches, the adapters
                    // keep their old lists and the bean is left unchanged.
                    if (TextUtils.equals("广东省", provinceBean.getName())) {
                        addressBean.setProvinceId(provinceBean.getId());
                        addressBean.setProvinceName(provinceBean.getName());
                        CityBean city = null;
                        // A stored city id is looked up in this province. If it is empty or not
                        // found, for example an id from another province, the city at index 0 is
                        // used.
                        if (!TextUtils.isEmpty(addressBean.getCityId())) {
                            for (CityBean cityBean : provinceBean.getList()) {
                                if (TextUtils.equals(cityBean.getId(), addressBean.getCityId())) {
                                    city = cityBean;
                                }
                            }
                        }

                        if (city == null) {
                            city = provinceBean.getList().get(0);
                        }
                        // Writing the chosen city back keeps the bean in step with the district
                        // grid being shown.
                        addressBean.setCityId(city.getId());
                        addressBean.setCityName(city.getName());
                        // The city list gets every city of the province, while the district grid
                        // gets only the chosen city's districts.
                        cityAdapter.notifyDataSetChanged(provinceBean.getList());
                        districtAdapter.notifyDataSetChanged(city.getList());
                    }
                }
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void file(String msg) {
                ToastUtil.showShort(context, msg);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mRefresh.setLoadMoreEnabled(false);
        cityAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Switching city replaces the district grid, but the old district id stays in the
                // bean until a district is tapped.
                CityBean cityBean = cityAdapter.getItemData(position);
                addressBean.setCityId(cityBean.getId());
                addressBean.setCityName(cityBean.getName());
                // Redraws the city list with the same data so the highlight moves to the new city.
                cityAdapter.notifyDataSetChanged();
                districtAdapter.notifyDataSetChanged(cityBean.getList());
            }
        });
        districtAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DistrictBean districtBean = districtAdapter.getItemData(position);
                // At this point the bean holds the province, city and district, and it is returned
                // under "addressBean".
                addressBean.setDistrictId(districtBean.getId());
                addressBean.setDistrictName(districtBean.getName());
                Intent intent = new Intent();
                intent.putExtra("addressBean", addressBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
