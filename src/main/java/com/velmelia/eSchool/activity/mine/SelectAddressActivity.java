/*
 * Address picker that returns a chosen city in an AddressBean through setResult. It loads the
 * province tree and uses only a province whose name matches the hard-coded one. It records that
 * province in addressBean, reorders and filters its cities according to the type extra, and shows
 * them in the single RecyclerView. That view's adapter is swapped between the province, city and
 * district lists. Tapping a city fills the city fields, returns RESULT_OK with the bean and
 * finishes; pull to refresh repeats the same load.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.AddressBean;
import com.velmelia.eSchool.bean.CityBean;
import com.velmelia.eSchool.bean.DistrictBean;
import com.velmelia.eSchool.bean.ProvinceBean;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Iterator;

//选择地址
public class SelectAddressActivity extends BaseSkipActivity {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Accumulates the selection across levels and is the object handed back to the caller; fields
     * set at one level stay set when a deeper level is picked.
     */
    private AddressBean addressBean = new AddressBean();
    private BaseAdapter<ProvinceBean, BaseAdapter.BaseHolder> provinceAdapter;
    private BaseAdapter<CityBean, BaseAdapter.BaseHolder> cityAdapter;
    private BaseAdapter<DistrictBean, BaseAdapter.BaseHolder> districtAdapter;

    /**
     * Launch type from the intent, 0 when absent; the values 8 and 11 change which cities are
     * listed.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initListener() {
        // Refresh repeats the full load; load-more is disabled because the whole tree arrives in
        // one callback.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mRefresh.setLoadMoreEnabled(false);
        // These handlers use the adapters created in initView, so that method must already have
        // run.
        provinceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                ProvinceBean bean = provinceAdapter.getItemData(i);
                addressBean.setProvinceId(bean.getId());
                addressBean.setProvinceName(bean.getName());
                // Swapping adapters keeps every level in the same list; the city adapter receives
                // the tapped province's cities.
                swipe_target.setAdapter(cityAdapter);
                cityAdapter.notifyDataSetChanged(bean.getList());
            }
        });
        cityAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                CityBean bean = cityAdapter.getItemData(i);
                addressBean.setCityId(bean.getId());
                addressBean.setCityName(bean.getName());
                // The result carries the province recorded earlier plus this city under the key
                // addressBean.
                Intent intent = new Intent();
                intent.putExtra("addressBean",addressBean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        districtAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                DistrictBean districtBean = districtAdapter.getItemData(i);
                addressBean.setDistrictId(districtBean.getId());
                addressBean.setDistrictName(districtBean.getName());
                Intent intent = new Intent();
                intent.putExtra("addressBean",addressBean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // All three adapters inflate the same row layout. City and district rows clear the row's
        // compound drawables, while province rows keep whatever the layout sets.
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        provinceAdapter = new BaseAdapter<ProvinceBean, BaseAdapter.BaseHolder>(context) {
            @Override
            protected BaseHolder getItemView(ViewGroup viewGroup, int i) {
                return new BaseHolder(inflaterView(R.layout.item_address, viewGroup));
            }

            @Override
            protected void initItemView(BaseHolder holder, ProvinceBean data, int i) {
                TextView view = (TextView) holder.getView(R.id.tv_address_item_name);
                view.setText(data.getName());
            }
        };
        cityAdapter = new BaseAdapter<CityBean, BaseAdapter.BaseHolder>(context) {
            @Override
            protected BaseHolder getItemView(ViewGroup viewGroup, int i) {
                return new BaseHolder(inflaterView(R.layout.item_address, viewGroup));
            }

            @Override
            protected void initItemView(BaseHolder holder, CityBean data, int i) {
                TextView view = (TextView) holder.getView(R.id.tv_address_item_name);
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                view.setText(data.getName());
            }
        };
        districtAdapter = new BaseAdapter<DistrictBean, BaseAdapter.BaseHolder>(context) {
            @Override
            protected BaseHolder getItemView(ViewGroup viewGroup, int i) {
                return new BaseHolder(inflaterView(R.layout.item_address, viewGroup));
            }

            @Override
            protected void initItemView(BaseHolder holder, DistrictBean data, int i) {
                TextView view = (TextView) holder.getView(R.id.tv_address_item_name);
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                view.setText(data.getName());
            }
        };
        // The city list is shown first because the load preselects the province and feeds its
        // cities straight into cityAdapter.
        swipe_target.setAdapter(cityAdapter);
    }

    @Override
    public void getData() {
        // The loading dialog is shown only for this first load; later refreshes rely on the pull
        // indicator.
        showLoadingDialog();
        loadData();
        type = getIntent().getIntExtra("type",0);
    }

    private void loadData() {
        HttpDataManage.loadAddressData(new HttpDataManage.OnLoadListDataListener<ProvinceBean>() {
            @Override
            public void succeed(ArrayList<ProvinceBean> arrayList) {
                for(ProvinceBean bean : arrayList){
                    // Every other province is skipped, so cities can come only from a province
                    // with this name.
                    if(TextUtils.equals("广东省", bean.getName())){
                        addressBean.setProvinceId(bean.getId());
                        addressBean.setProvinceName(bean.getName());

                        // move city "2355" to the top of the list
                        CityBean cityBean = null;
                        // Scans the whole list; if the id appeared twice, the last match would be
                        // the one moved.
                        for(CityBean city : bean.getList()){
                            if(TextUtils.equals(city.getId(),"2355")){
                                cityBean = city;
                            }
                        }
                        // Removing and then inserting at index 0 moves that city to the top, for
                        // example [A, X, B] with X holding the id becomes [X, A, B].
                        if(cityBean != null){
                            bean.getList().remove(cityBean);
                            bean.getList().add(0,cityBean);
                        }
                        ArrayList<CityBean> cityBeans = bean.getList();
                        // Type 8 drops the city with id 239, but only while
                        // CEApplication.isNewTwoClass is set; type 11 drops every city whose name
                        // ends with 区.
                        if(type == 8 && CEApplication.isNewTwoClass){
                            for(CityBean city : cityBeans){
                                if(TextUtils.equals(city.getId(),"239")){
                                    cityBeans.remove(city);
                                    // Leaving the for-each right after the removal keeps it from
                                    // stepping on over the changed list, which would throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                        } else if(type == 11){
                            // Removing through the iterator allows several entries to be deleted
                            // within one pass.
                            Iterator<CityBean> it = cityBeans.iterator();
                            while (it.hasNext()){
                                CityBean cityBean1 = it.next();
                                if(cityBean1.getName().endsWith("区")){
                                    it.remove();
                                }
                            }
                        }
                        cityAdapter.notifyDataSetChanged(cityBeans);
                    }
                }
                // Both callbacks stop the refresh indicator and close the dialog, so either
                // outcome ends the loading state.
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void file(String message) {
                ToastUtil.showShort(context,message);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With a city recorded, Back clears it, empties the district list and shows the cities
        // again instead of closing; with none recorded, Back leaves the screen.
        if(!TextUtils.isEmpty(addressBean.getCityId())){
            addressBean.setCityId(null);
            addressBean.setCityName(null);
            districtAdapter.notifyDataSetChanged(new ArrayList<DistrictBean>());
            swipe_target.setAdapter(cityAdapter);
        } else {
            super.onBackPressed();
        }
    }
}
