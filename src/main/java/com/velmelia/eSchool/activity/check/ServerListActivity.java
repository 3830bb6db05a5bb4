/*
 * Shows a searchable, filterable list of service providers, with a vehicle-type grid above it and
 * pull-to-refresh and load-more on the list. getData creates both adapters and then fetches the
 * type grid and the first page. Each later filter change (keyword, region, sort column or type
 * cell) updates a field and calls loadData(1). loadData reads keyword, sort, addressBean and the
 * adapter's selected type at the moment of the call and replaces the list, while loadData(2)
 * appends to it. A RESULT_OK from the details screen closes this screen with RESULT_OK too.
 */
package com.velmelia.eSchool.activity.check;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.SelectRegionActivity;
import com.velmelia.eSchool.adapter.ServerListAdapter;
import com.velmelia.eSchool.adapter.ServerVehicleTypeAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.AddressBean;
import com.velmelia.eSchool.bean.ServiceProviderBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * 服务商列表页面
 */
public class ServerListActivity extends BaseSkipActivity {
    /**
     * Request codes let onActivityResult tell which child screen is answering.
     */
    private static final int REQUEST_DETAILS = 11;
    private static final int REQUEST_ADDRESS = 22;
    private static final int REQUEST_MAP = 33;

    @BindView(R.id.title_server_list)
    TitleView title_server_list;
    @BindView(R.id.et_server_search)
    EditText et_server_search;
    @BindView(R.id.tv_server_search)
    TextView tv_server_search;
    @BindView(R.id.tv_server_screen_region)
    TextView tv_server_screen_region;
    @BindView(R.id.tv_server_screen_price)
    TextView tv_server_screen_price;
    @BindView(R.id.tv_server_screen_user_num)
    TextView tv_server_screen_user_num;
    @BindView(R.id.tv_server_screen_evaluate)
    TextView tv_server_screen_evaluate;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.rv_server_vehicle_type)
    RecyclerView rv_server_vehicle_type;
    @BindView(R.id.v_server_not_data)
    View v_server_not_data;

    //搜索关键字
    private String keyword = "";
    //排序方式
    private int sort = 0;

    /**
     * Region filter chosen in SelectRegionActivity; null means no region, which is both the start
     * state and what a search resets it to.
     */
    private AddressBean addressBean;
    /**
     * Direction toggles, one per column. Each click uses the current value and then flips it, so a
     * column keeps alternating between its two sort codes even after another column was picked in
     * between.
     */
    private boolean isPriceAsc;
    private boolean isUserNumAsc;
    private boolean isEvaluateAsc;

    /**
     * Created in getData. initListener and loadData both dereference these adapters, so getData
     * has to run before either of them.
     */
    private ServerVehicleTypeAdapter serverVehicleTypeAdapter;
    private ServerListAdapter serverListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData() {
        serverVehicleTypeAdapter = new ServerVehicleTypeAdapter(this);
        // Four vehicle-type cells per row.
        rv_server_vehicle_type.setLayoutManager(new GridLayoutManager(context, 4));
        rv_server_vehicle_type.setAdapter(serverVehicleTypeAdapter);

        serverListAdapter = new ServerListAdapter(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(serverListAdapter);

        // One dialog covers both requests, but only the provider-list callbacks dismiss it.
        showLoadingDialog();
        loadTypeData();
        loadData(1);
    }

    private void loadTypeData() {
        HttpDataManage.loadTypeData(new HttpDataManage.OnLoadListDataListener<TypeBean>() {
            @Override
            public void succeed(ArrayList<TypeBean> data) {
                serverVehicleTypeAdapter.notifyDataSetChanged(data);
            }

            @Override
            public void file(String message) {

            }
        }, HttpDataManage.Type.VEHICLE);
    }

    /**
     * A pageType of 1 replaces the list and updates the empty-state view; any other value appends,
     * and load-more passes 2. The request takes the filter fields as they are right now, so
     * callers must set them before calling.
     */
    private void loadData(final int pageType) {
        HttpDataManage.loadServiceProviders(keyword, sort, addressBean,
                serverVehicleTypeAdapter.getSelectType(), pageType, new HttpDataManage.OnLoadListDataListener<ServiceProviderBean>() {
                    @Override
                    public void succeed(ArrayList<ServiceProviderBean> list) {
                        if (pageType == 1) {
                            // The empty view is decided only on a first-page load, so an empty
                            // append leaves it as it was.
                            if (list.size() == 0) {
                                v_server_not_data.setVisibility(View.VISIBLE);
                            } else {
                                v_server_not_data.setVisibility(View.GONE);
                            }
                            serverListAdapter.notifyDataSetChanged(list);
                        } else {
                            serverListAdapter.addItems(list);
                        }
                        // Both spinners are stopped no matter which gesture started the request,
                        // because the callback cannot tell which one did.
                        mRefresh.setRefreshing(false);
                        mRefresh.setLoadingMore(false);
                        dismissLoadingDialog();
                    }

                    // On failure the server message is toasted and the list already shown is left
                    // unchanged.
                    @Override
                    public void file(String message) {
                        ToastUtil.showShort(context, message);
                        mRefresh.setRefreshing(false);
                        mRefresh.setLoadingMore(false);
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void initListener() {
        title_server_list.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                // The map screen casts this extra back to ArrayList<ServiceProviderBean>.
                bundle.putSerializable("data", serverListAdapter.getItems());
                startActivityForResult(bundle, ServerMapActivity.class, REQUEST_MAP);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(2);
            }
        });
        // Tapping a type cell only reloads page 1; loadData picks up the new selection through
        // getSelectType.
        serverVehicleTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showLoadingDialog();
                loadData(1);
            }
        });
        serverListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both server_id and the whole bean are passed to the details screen; a RESULT_OK
                // from it closes this list as well.
                ServiceProviderBean bean = (ServiceProviderBean) serverListAdapter.getItemData(position);
                Bundle bundle = new Bundle();
                bundle.putString("server_id", bean.getServerID());
                bundle.putSerializable("data", bean);
                startActivityForResult(bundle, ServerDetailsActivity.class, REQUEST_DETAILS);
            }
        });
    }

    @OnClick({R.id.tv_server_search, R.id.tv_server_screen_region,
            R.id.tv_server_screen_price, R.id.tv_server_screen_user_num, R.id.tv_server_screen_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            // Search sets sort back to 0 and clears the region label and addressBean. Passing null
            // to switchSort then removes every column highlight and reloads. The three direction
            // toggles keep their values.
            case R.id.tv_server_search://搜索
                keyword = et_server_search.getText().toString();
                sort = 0;
                tv_server_screen_region.setText("地区");
                tv_server_screen_region.setTextColor(getResources().getColor(R.color.text_green));
                addressBean = null;
                switchSort(null, false);
                break;
            case R.id.tv_server_screen_region://地区
                // The current region, or null after a search or before any pick, is handed to the
                // picker; the choice comes back in onActivityResult.
                startActivityForResult(addressBean, SelectRegionActivity.class, REQUEST_ADDRESS);
                break;
            case R.id.tv_server_screen_price://价格降升序
                // When isPriceAsc is false, the first tap sends sort 1 with the descending icon
                // and then flips the flag. The next tap sends 2 with the ascending icon, and the
                // one after that sends 1 again. User count uses 3 and 4, and evaluation uses 5 and
                // 6, in the same way.
                sort = isPriceAsc ? 2 : 1;
                switchSort(view, isPriceAsc);
                isPriceAsc = !isPriceAsc;
                break;
            case R.id.tv_server_screen_user_num://人数多少序
                sort = isUserNumAsc ? 4 : 3;
                switchSort(view, isUserNumAsc);
                isUserNumAsc = !isUserNumAsc;
                break;
            case R.id.tv_server_screen_evaluate://评价降升序
                sort = isEvaluateAsc ? 6 : 5;
                switchSort(view, isEvaluateAsc);
                isEvaluateAsc = !isEvaluateAsc;
                break;
        }
    }

    /**
     * Resets all three sort columns to the default icon, black text and no underline. When view is
     * not null, it then marks that column green with the icon chosen by isAsc. Finally it reloads
     * page 1, so every search and sort path ends in a reload from here.
     */
    private void switchSort(View view, boolean isAsc) {
        tv_server_screen_price.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.icon_sort_default, 0);
        tv_server_screen_user_num.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.icon_sort_default, 0);
        tv_server_screen_evaluate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.icon_sort_default, 0);
        tv_server_screen_price.setTextColor(getResources().getColor(R.color.text_black));
        tv_server_screen_user_num.setTextColor(getResources().getColor(R.color.text_black));
        tv_server_screen_evaluate.setTextColor(getResources().getColor(R.color.text_black));
        tv_server_screen_price.setBackground(null);
        tv_server_screen_user_num.setBackground(null);
        tv_server_screen_evaluate.setBackground(null);
        if (view != null) {
            TextView textView = (TextView) view;
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    isAsc ? R.mipmap.icon_sort_asc : R.mipmap.icon_sort_desc, 0);
            textView.setTextColor(getResources().getColor(R.color.text_green));
            view.setBackgroundResource(R.drawable.shape_green_underline);
        }
        showLoadingDialog();
        loadData(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // An OK answer from details is passed up with RESULT_OK and this screen closes, so
                // the screen that opened the list sees the same outcome.
                case REQUEST_DETAILS:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_ADDRESS://选择地区结果
                    // The picker returns its choice under the key addressBean. Its district name
                    // replaces the label, and the list is reloaded from page 1 with the new
                    // region.
                    addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    tv_server_screen_region.setText(addressBean.getDistrictName());
                    tv_server_screen_region.setTextColor(getResources().getColor(R.color.text_green));
                    showLoadingDialog();
                    loadData(1);
                    break;
            }
        }
    }

}
