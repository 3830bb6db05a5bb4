/*
 * Shows a list of messages in a RecyclerView wrapped in a pull-to-refresh layout, filled by a POST
 * to one of two endpoints chosen by the type given through setType. getData builds the adapter
 * from that type and, only for MINE, attaches click navigation, so the type must be set before
 * getData runs. Each onResume shows a loading dialog and reloads, and each pull-to-refresh reloads
 * again. Both loaders parse a JSON array of MessageBean items with Gson, pass it to the shared
 * adapter, and end by dismissing the dialog and stopping the spinner on success and on error.
 */
package com.velmelia.eSchool.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.mine.CertificateActivity;
import com.velmelia.eSchool.activity.mine.CurriculumActivity;
import com.velmelia.eSchool.activity.mine.FeedbackDetailsActivity;
import com.velmelia.eSchool.activity.mine.MineCheckOrderDetailsActivity;
import com.velmelia.eSchool.activity.mine.MyNewsActivity;
import com.velmelia.eSchool.activity.mine.WorkAutActivity;
import com.velmelia.eSchool.adapter.NewsListAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.MessageBean;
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

public class NewsListFragment extends BaseSkipFragment implements OnRefreshListener {
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private NewsListAdapter newsListAdapter;
    /**
     * Selects endpoint, adapter mode and click behaviour; an int field starts at 0, which equals
     * MINE, so a fragment whose setType is never called behaves as MINE.
     */
    private int type;
    public static final int MINE = 0;
    public static final int SYSTEM = 1;

    @Override
    public void setData() {
    }

    @Override
    public View setView() {
        // The inflated layout must contain the mRefresh and swipe_target ids, because the view
        // binding looks both up and requires them.
        return View.inflate(activity, R.layout.fragment_curriculum_list, null);
    }

    @Override
    public void initView() {
        // A RecyclerView lays out no items until it has a layout manager; this one stacks rows
        // vertically.
        swipe_target.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void getData() {
        // Both loaders write into this adapter, so getData must have run before any load callback
        // arrives.
        newsListAdapter = new NewsListAdapter(activity);
        newsListAdapter.setType(type);
        swipe_target.setAdapter(newsListAdapter);
        // The literal 0 is MINE; SYSTEM lists get no click listener, so tapping their rows does
        // nothing.
        if (type == 0) {
            newsListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    MessageBean bean=(MessageBean) newsListAdapter.getItemData(position);
                    Intent intent=null;
                    // A string switch on a null jump type throws, so a null jump type returns early.
                    // Codes not listed leave intent null, and nothing is started.
                    if (bean.getJumpType()==null){
                        return;
                    }
                    switch (bean.getJumpType()){
                        case "101"://个人中心消息列表
                            intent=new Intent(activity,MyNewsActivity.class);
                            break;
                        case "102":
                            intent=new Intent(activity,WorkAutActivity.class);
                            break;
                        case "103"://证书
                            intent=new Intent(activity,CertificateActivity.class);
                            break;
                        case "104"://订单详情
                            intent=new Intent(activity,MineCheckOrderDetailsActivity.class);
                            // The jump URL field carries an id here: under "order_id" for codes
                            // 104 and 106, under "id" for 105.
                            intent.putExtra("order_id",bean.getJumpUrl());
                            break;
                        case "105"://意见反馈详情
                            intent=new Intent(activity,FeedbackDetailsActivity.class);
                            intent.putExtra("id",bean.getJumpUrl());
                            break;
                        case "106":
                            intent=new Intent(activity, CurriculumActivity.class);
                            intent.putExtra("order_id",bean.getJumpUrl());
                            break;
                        case "110"://首页毕业相册列表
                            intent=new Intent(activity, GraduationImageActivity.class);
                            intent.putExtra("studyType",8);
                            intent.putExtra("type",1);
                            break;
                    }
                    if (intent!=null){
                        // The flag is set on every intent that gets started, whichever code chose
                        // it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            });
        }
        // Only pull-down refresh is active, because load-more is switched off and each load
        // fetches the whole list in one request.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);
    }

    /**
     * Returns this so it can be chained at creation, e.g. new NewsListFragment().setType(SYSTEM).
     */
    public NewsListFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog shown here is dismissed by whichever callback the request ends in, response
        // or error.
        activity.showLoadingDialog();
        // Any value other than MINE, not only SYSTEM, takes the second endpoint.
        if (type==MINE){
            loadAllData();
        }else {
            loadHaveData();
        }
    }

    @Override
    public void onRefresh() {
        // Same branching as onResume but without showing the dialog; the callbacks still call
        // dismissLoadingDialog.
        if (type==MINE){
            loadAllData();
        }else {
            loadHaveData();
        }
    }

    private void loadAllData() {
        HttpUtils.post(HttpConfig.getInstance().MESSAGE_LIST_DATA, null, "MESSAGE_LIST_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // optInt yields 0 when "code" is absent, so such a response takes the failure
                // branch.
                if (jsonObject.optInt("code")==200){
                    // getString returns an object value as its JSON text, so "data" may arrive as
                    // an object or as an encoded string and both parse here.
                    JSONObject data=new JSONObject(jsonObject.getString("data"));
                    Gson gson=new Gson();
                    String message=data.getString("message");
                    // The anonymous TypeToken subclass keeps the generic element type, letting
                    // Gson build MessageBean items instead of plain maps.
                    ArrayList<MessageBean> commentInfos=gson.fromJson(message,new TypeToken<ArrayList<MessageBean>>(){}.getType());
                    newsListAdapter.notifyDataSetChanged(commentInfos);
                }else {
                    ToastUtil.showShort(activity,jsonObject.optString("msg"));
                }
                // Runs after both branches, so the dialog and refresh spinner end even when the
                // server reports a non-200 code.
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String errorMsg) {
                // A null error message is replaced with a fixed fallback text so a toast is still
                // shown.
                if (errorMsg!=null){
                    ToastUtil.showShort(activity,errorMsg);
                }else {
                    ToastUtil.showShort(activity,"加载数据失败");
                }
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Follows the same flow as loadAllData but posts to BUY_SERVER_DATA and reads the array under
     * "buyClass", still parsed as MessageBean items.
     */
    private void loadHaveData() {
        HttpUtils.post(HttpConfig.getInstance().BUY_SERVER_DATA, null, "BUY_SERVER_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code")==200){
                    JSONObject data=new JSONObject(jsonObject.getString("data"));
                    Gson gson=new Gson();
                    String message=data.getString("buyClass");
                    ArrayList<MessageBean> commentInfos=gson.fromJson(message,new TypeToken<ArrayList<MessageBean>>(){}.getType());
                    newsListAdapter.notifyDataSetChanged(commentInfos);
                }else {
                    ToastUtil.showShort(activity,jsonObject.optString("msg"));
                }
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String errorMsg) {
                if (errorMsg!=null){
                    ToastUtil.showShort(activity,errorMsg);
                }else {
                    ToastUtil.showShort(activity,"加载数据失败");
                }
                activity.dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }
}
