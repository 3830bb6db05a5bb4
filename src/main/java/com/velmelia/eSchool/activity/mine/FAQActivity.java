/*
 * Loads the FAQ list from the server and shows it in an expandable list. getData posts with no
 * parameters, parses the "faqList" array from the data object with Gson, and hands it to the
 * adapter. Pull-to-refresh calls getData again, and load-more is switched off. Both callbacks
 * close the loading dialog and stop the refresh indicator.
 */
package com.velmelia.eSchool.activity.mine;

import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.FAQListAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.FAQBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FAQActivity extends BaseSkipActivity implements OnRefreshListener {


    private FAQListAdapter faqListAdapter;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    ExpandableListView swipe_target;

    @Override
    public void initView() {

        // A null indicator removes the default expand arrow from the group rows.
        swipe_target.setGroupIndicator(null);
        faqListAdapter = new FAQListAdapter(this);
        swipe_target.setAdapter(faqListAdapter);
    }

    @Override
    public void getData() {
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().FAQ_LIST_DATA, null, "FAQ_LIST_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Success here is a code of exactly 200; otherwise the server's msg is shown as a
                // toast.
                if (response.optInt("code") == 200) {
                    // getJSONObject and getString throw JSONException when a key is missing, so
                    // execution then leaves this method before the dialog and refresh indicator
                    // are reset below.
                    JSONObject json = response.getJSONObject("data"); // 返回的data
                    Gson gson = new Gson();
                    ArrayList<FAQBean> faqList = gson.fromJson(json.getString("faqList"), new TypeToken<ArrayList<FAQBean>>() {
                    }.getType());
                    faqListAdapter.notifyDataSetChanged(faqList);

                } else {
                    ToastUtil.showShort(FAQActivity.this, response.optString("msg"));
                }
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String error) {
                if (error != null)
                    ToastUtil.showShort(context, error);
                else
                    ToastUtil.showShort(FAQActivity.this, "加载数据失败");
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshListener(this);
        // Load-more is off, so pull-to-refresh is the only way to reload.
        mRefresh.setLoadMoreEnabled(false);

    }

    @Override
    public void onRefresh() {
        // A refresh repeats the full load, including the loading dialog.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }
}
