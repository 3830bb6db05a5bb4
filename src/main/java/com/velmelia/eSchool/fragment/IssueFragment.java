/*
 * Shows the FAQ list in an expandable list with pull-to-refresh. setView inflates the layout,
 * initView binds it to an adapter, and both the first load and every refresh post to FAQ_LIST_DATA
 * through loadData. A successful reply replaces the adapter's data and then opens the question
 * whose faqID matches the host activity's "id" extra; any failure shows a toast. Every path ends
 * in onComplete, which closes both the loading dialog and the refresh spinner.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.FAQListAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.FAQBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常见问题（IssueAndOpinionActivity 的第一个标签）：FAQ_LIST_DATA 的 faqList，问题可展开看答案。
 * 宿主带 "id" 时展开该问题。
 */
public class IssueFragment extends BaseSkipFragment implements OnRefreshListener {

    private View rootView;
    private SwipeToLoadLayout mRefresh;
    private ExpandableListView swipe_target;
    private FAQListAdapter faqListAdapter;

    @Override
    public View setView() {
        rootView = View.inflate(activity, R.layout.fragment_issue, null);
        return rootView;
    }

    @Override
    public void initView() {
        // rootView is assigned in setView, so setView must have run before this.
        mRefresh = rootView.findViewById(R.id.mRefresh);
        swipe_target = rootView.findViewById(R.id.swipe_target);
        // 不显示默认的展开箭头
        swipe_target.setGroupIndicator(null);
        faqListAdapter = new FAQListAdapter(activity);
        swipe_target.setAdapter(faqListAdapter);
        mRefresh.setOnRefreshListener(this);
        // 一次取全，没有下一页
        mRefresh.setLoadMoreEnabled(false);
    }

    @Override
    public void getData() {
        // Only the first load shows the dialog; onRefresh calls loadData directly and relies on
        // the swipe spinner instead.
        showLoadingDialog();
        loadData();
    }

    @Override
    public void setData() {

    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        HttpUtils.post(HttpConfig.getInstance().FAQ_LIST_DATA, null, "FAQ_LIST_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    ArrayList<FAQBean> faqList = AbJsonUtil.fromJson(response.getJSONObject("data").optString("faqList"),
                            new TypeToken<ArrayList<FAQBean>>() {
                            });
                    faqListAdapter.notifyDataSetChanged(faqList);
                    // Expansion happens after the adapter is updated, so the group indices match
                    // the new list.
                    expandRequested(faqList);
                } else {
                    ToastUtil.showShort(activity, response.optString("msg"));
                }
                onComplete();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort(activity, error != null ? error : "加载数据失败");
                onComplete();
            }
        });
    }

    // 展开宿主 "id" 指向的问题
    private void expandRequested(ArrayList<FAQBean> faqList) {
        if (faqList == null || getActivity() == null) return;
        // Without the extra, -1 is used, and a group is expanded only if some question has faqID
        // -1.
        int id = getActivity().getIntent().getIntExtra("id", -1);
        for (int i = 0; i < faqList.size(); i++) {
            // Only the first match is expanded and selected; no match leaves every group
            // collapsed.
            if (faqList.get(i).getFaqID() == id) {
                swipe_target.expandGroup(i);
                swipe_target.setSelectedGroup(i);
                break;
            }
        }
    }

    private void onComplete() {
        dismissLoadingDialog();
        // mRefresh is assigned only in initView, hence the null check.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
    }
}
