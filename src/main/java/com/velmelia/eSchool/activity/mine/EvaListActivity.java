/*
 * Shows a paged list of comments from the platform or class endpoint, chosen by the "type" extra.
 * getData loads page 1 behind a loading dialog. Pull-to-refresh also reloads page 1, while
 * load-more requests the page held in page and appends the results. The request callbacks update
 * page, the empty-state view, the adapter and the swipe indicators. The tv_eva button opens
 * EvaActivity for a result, or CurriculumActivity when type is not 1. A RESULT_OK coming back for
 * request 11 reloads the list.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.EvaListAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.EvaBean;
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

public class EvaListActivity extends BaseSkipActivity {
    @BindView(R.id.ll_not_data)
    View ll_not_data;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private EvaListAdapter evaListAdapter;

    /**
     * 1 uses PLATFORM_COMMENT_LIST; any other value uses CLASS_COMMENT_LIST. It is also passed to
     * the adapter.
     */
    private int type = 1;

    /**
     * Holds the next page to request. A first load sets it to 2, and each non-empty load-more adds
     * 1; e.g. page 1 gives 2, then a load of page 2 gives 3.
     */
    private int page = 1;

    @Override
    public void initView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        evaListAdapter = new EvaListAdapter(this);
        swipe_target.setAdapter(evaListAdapter);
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
        type = getIntent().getIntExtra("type", 1);
        // The adapter is told the type before the first data arrives.
        evaListAdapter.setType(type);
        showLoadingDialog();
        loadData(true);

    }

    private void loadData(final boolean isFirst) {
        if (isFirst) {
            page = 1;
        }

        Map<String, String> params = new HashMap<>();
        // Sent as a decimal string, e.g. "3".
        params.put("page", page + "");
        String url;
        if (type == 1) {
            url = HttpConfig.getInstance().PLATFORM_COMMENT_LIST;
        } else {
            url = HttpConfig.getInstance().CLASS_COMMENT_LIST;
        }
        // The same tag string is used for both types.
        HttpUtils.post(url, params, "PLATFORM_COMMENT_LIST", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    JSONObject object = optData(response);
                    ArrayList<EvaBean> list = AbJsonUtil.fromJson(object.optString("list"), new TypeToken<ArrayList<EvaBean>>() {
                    });
                    // A refresh replaces all items and shows the empty-state view only when the
                    // page has no entries.
                    if (isFirst) {
                        if (ListUtils.isEmpty(list)) {
                            ll_not_data.setVisibility(View.VISIBLE);
                        } else {
                            ll_not_data.setVisibility(View.GONE);
                        }
                        page = 2;
                        evaListAdapter.notifyDataSetChanged(list);
                    } else {
                        // An empty load-more leaves page unchanged, so the next attempt asks for
                        // the same page again.
                        if (ListUtils.isEmpty(list)) {
                            ToastUtil.showShort(context, "没有更多数据");
                        } else {
                            page++;
                            evaListAdapter.addItems(list);
                        }
                    }
                }
                // The indicators and the dialog are cleared even when isSucceed fails, so the UI
                // never stays stuck loading.
                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);

                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_eva})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_eva:
                if (type == 1) {
                    // The EvaActivity result comes back through onActivityResult, which matches
                    // request code 11.
                    startActivityForResult(1, EvaActivity.class, 11);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", "order_id");
                    startActivity(bundle, CurriculumActivity.class);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply, which EvaActivity sends after a successful submit, triggers the
        // reload from page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    showLoadingDialog();
                    loadData(true);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eva_list;
    }
}
