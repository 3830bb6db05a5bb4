/*
 * Lists the user's fuel orders with pull-to-refresh and load-more paging. loadData(true) restarts
 * at page 1 and replaces the list, while loadData(false) requests the current page value and
 * appends. page always holds the next page to request. After every response or error the loading
 * dialog and both swipe indicators are turned off.
 */
package com.velmelia.eSchool.activity.more;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.RefuelOrderAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.RefuelOrderBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefuelOrderActivity extends BaseSkipActivity {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * Empty-state view, toggled only by first-page loads.
     */
    @BindView(R.id.ll_not_data)
    View ll_not_data;
    /**
     * Next page to request: 2 after a first load, then 3, 4 and so on for each non-empty
     * load-more; an empty load-more leaves it unchanged, so the next try asks for the same page.
     */
    private int page = 1;
    private RefuelOrderAdapter refuelOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuel_order;
    }

    @Override
    public void initView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        refuelOrderAdapter = new RefuelOrderAdapter(this);
        swipe_target.setAdapter(refuelOrderAdapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
    }

    @Override
    public void getData() {
        // The first load shows the blocking dialog; later refreshes rely on the swipe indicator.
        showLoadingDialog();
        loadData(true);
    }


    private void loadData(final boolean isFirst) {
        // A refresh forgets previous paging and starts again from page 1.
        if (isFirst) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();

        map.put("page", page + "");

        HttpUtils.post(HttpConfig.getInstance().PETROL_ORDER_LIST, map, "",
                new HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject response) throws JSONException, ParseException {
                        if (isSucceed(response)) {
                            JSONObject data = optData(response);
                            ArrayList<RefuelOrderBean> orderList =
                                    AbJsonUtil.fromJson(data.optString("orderList"), new TypeToken<ArrayList<RefuelOrderBean>>() {
                                    });
                            // A first load replaces the adapter's items and decides whether the
                            // empty view shows; a load-more only appends.
                            if (isFirst) {
                                if (ListUtils.isEmpty(orderList)) {
                                    ll_not_data.setVisibility(View.VISIBLE);
                                } else {
                                    ll_not_data.setVisibility(View.GONE);
                                }
                                // Page 1 has just been loaded, so the next load-more asks for page
                                // 2.
                                page = 2;
                                refuelOrderAdapter.notifyDataSetChanged(orderList);
                            }
                            else {
                                if (ListUtils.isEmpty(orderList)) {
                                    // An empty later page means the end of the list; items and
                                    // page stay as they were.
                                    ToastUtil.showShort(context, "没有更多数据");
                                } else {
                                    page++;
                                    refuelOrderAdapter.addItems(orderList);
                                }
                            }
                        }
                        // Stops both indicators whichever gesture started the request, and also
                        // after a failed response.
                        mRefresh.setRefreshing(false);
                        mRefresh.setLoadingMore(false);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(String tips) {
                        if (tips != null) {
                            ToastUtil.showShort(context, tips);
                        }

                        mRefresh.setRefreshing(false);
                        mRefresh.setLoadingMore(false);
                        dismissLoadingDialog();
                    }
                });
    }


}
