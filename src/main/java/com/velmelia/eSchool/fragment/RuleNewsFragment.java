/*
 * Shows a paged list of articles of one type (RULE, NEWS or NOTICE) with pull-to-refresh and
 * load-more. Refresh resets page to 1 and load-more increments it; both call getData, which posts
 * page and type to ARTICLE_LIST and, on code 200, replaces or extends the shared data list before
 * refreshing the adapter. Tapping an item opens WebViewActivity with the article's url and a title
 * chosen by type. setType must be called before the first request, and initView must create data
 * before any response arrives.
 */
package com.velmelia.eSchool.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.WebViewActivity;
import com.velmelia.eSchool.adapter.NewsRuleAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.NewsRuleBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RuleNewsFragment extends BaseSkipFragment implements OnRefreshListener, OnLoadMoreListener {
    public static final   int RULE    = 1;
    public static final   int NEWS    = 2;
    public static final   int NOTICE  = 3;
    /**
     * Page number sent with the next request, starting at 1.
     */
    private               int page    = 1;
    List<NewsRuleBean> data;
    @BindView(R.id.swipe_target)
    RecyclerView       swipeTarget;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout  mRefresh;
    @BindView(R.id.ll_not_data)
    View               ll_not_data;
    private NewsRuleAdapter adapter;
    /**
     * Compared with RULE, NEWS or NOTICE; stays 0 unless setType is called.
     */
    private int type;

    @Override
    public View setView() {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_rulenews, null);
    }

    @Override
    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("type", "" + type);
        HttpUtils.post(HttpConfig.getInstance().ARTICLE_LIST, params, "ARTICLE_LIST",
                new HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject response) throws JSONException, ParseException {
                        // Stops both spinners first, so they end whatever the response code.
                        complate();
                        if (response.optInt("code") == 200) {
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                data.clear();
                            }
                            // Expects data.articleList in the response and parses it into
                            // NewsRuleBean items.
                            List<NewsRuleBean> data1 = AbJsonUtil.fromJson(
                                    response.optJSONObject("data").optJSONArray("articleList").toString(),
                                    new TypeToken<ArrayList<NewsRuleBean>>() {
                                    });
                            data.addAll(data1);
                            adapter.setData(data);
                            adapter.notifyDataSetChanged();
                            // The empty view shows only when the first page is empty; an empty
                            // later page hides it and leaves the loaded items.
                            if (page == 1 && data.size() == 0) {
                                ll_not_data.setVisibility(View.VISIBLE);
                            } else {
                                ll_not_data.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other code shows the server's msg and leaves the list as it was.
                            ToastUtil.showShort(activity, response.optString("msg"));
                        }

                    }

                    @Override
                    public void onError(String errTips) {
                        // A null message stops the spinners without a toast.
                        if (errTips != null) {
                            ToastUtil.showShort(activity, errTips);
                        }
                        complate();
                    }
                });
    }

    public void complate() {
        // mRefresh is null once the views are unbound, so a late response skips the spinner reset.
        if (mRefresh != null) {
            mRefresh.setLoadingMore(false);
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public RuleNewsFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void initView() {
        data = new ArrayList<>();
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewsRuleAdapter(activity);
        adapter.setmNewsRuleAdapterInterface(new NewsRuleAdapter.NewsRuleAdapterInterface() {
            @Override
            public void toSkillDetail(int position) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                // Starts from the rule string and replaces it for types 3, 1 and 2, so only other
                // types, such as the default 0, keep it.
                String title = activity.getResources().getString(R.string.rule);
                if (type == 3){
                    title = "企业公告";
                } else if (type == 1){
                    title = "交通法规";
                }else if (type == 2){
                    title = "道协资讯";
                }
                intent.putExtra("type",type);
                intent.putExtra("shareTitle",data.get(position).getTitle());
                intent.putExtra("shareDesc",data.get(position).getDesc());
                intent.putExtra("title",title);
                // The article id is appended to the ARTICLE base address to form the page url.
                intent.putExtra("url", HttpConfig.getInstance().ARTICLE + data.get(position).getArtID());
                startActivity(intent);
            }
        });
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void setData() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Load-more moves to the next page before requesting it, so page 1 becomes 2.
        page++;
        getData();
    }
}
