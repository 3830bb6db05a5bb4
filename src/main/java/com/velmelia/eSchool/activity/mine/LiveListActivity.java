/*
 * Shows the rooms returned by the room-list endpoint in a two-column grid with pull-to-refresh,
 * and opens LiveActivity for the tapped room. getData shows a loading dialog and calls loadData,
 * while a pull refresh calls loadData directly. On each success loadData replaces the adapter's
 * whole list and toggles the no-data view. Both of its callbacks end the dialog and the refresh
 * spinner.
 */
package com.velmelia.eSchool.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.LiveListAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.LiveBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:直播列表
 */
public class LiveListActivity extends BaseSkipActivity {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.ll_not_data)
    View ll_not_data;

    /**
     * Created in initView, and initListener registers its click listener on it, so initView has to
     * run first.
     */
    private LiveListAdapter liveListAdapter;

    @Override
    public void initView() {
        liveListAdapter=new LiveListAdapter(context);
        swipe_target.setLayoutManager(new GridLayoutManager(this,2));
        swipe_target.setAdapter(liveListAdapter);
        mRefresh.setLoadMoreEnabled(false);//不需要触底加载更多功能
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        liveListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item's room id goes under the "id" extra, the key that LiveActivity.getData
                // reads.
                LiveBean liveBean  =(LiveBean)liveListAdapter.getItemData(position);
                Bundle extras = new Bundle();
                extras.putString("id",liveBean.getRoomID());
                startActivity(extras,LiveActivity.class);
            }
        });
    }

    @Override
    public void getData() {
        showLoadingDialog();
        loadData();
    }

    /**
     * 获取直播间列表数据
     * */
    public void loadData() {
        // No parameters are posted; the rooms come under data.list and are parsed as a JSON array
        // with a TypeToken.
        HttpUtils.post(HttpConfig.getInstance().LIVE_ROOM_LIST, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jObject) throws JSONException, ParseException {
                if(isSucceed(jObject)){
                    ArrayList<LiveBean> liveList = AbJsonUtil.fromJson(jObject.optJSONObject("data").optString("list"),new TypeToken<ArrayList<LiveBean>>(){});
                    // An empty or null list shows the no-data view, and the adapter is
                    // cleared.
                    if(ListUtils.isNotEmpty(liveList)){
                        ll_not_data.setVisibility(View.GONE);
                        liveListAdapter.notifyDataSetChanged(liveList);
                    }else{
                        ll_not_data.setVisibility(View.VISIBLE);
                        liveListAdapter.notifyDataSetChanged(new ArrayList<LiveBean>());
                    }
                }else{
                    // On a failed result only the message is shown, and the adapter keeps its
                    // previous items.
                    ToastUtil.showShort(context,jObject.optString("msg"));
                }
                // The dialog and the spinner are ended whether the call came from getData or from
                // a pull refresh.
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShort(context,e);
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }
}
