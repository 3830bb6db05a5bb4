/*
 * Lists the VIP service packages that can be bought, together with a buyer count, and reloads them
 * each time the fragment becomes visible again. getData shows the loading dialog and calls
 * loadData. loadData posts an empty request and fills tv_buy_people and the adapter from "data".
 * Tapping a package opens its details for a result, and a RESULT_OK from that screen is passed on
 * to the registered OnPayListener. Inside VipBuyActivity the title also gets a back button that
 * finishes the activity.
 */
package com.velmelia.eSchool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.more.VipBuyActivity;
import com.velmelia.eSchool.activity.more.VipDetailsActivity;
import com.velmelia.eSchool.adapter.MoreServiceAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.bean.VipServiceBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends BaseSkipFragment {

    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_buy_people)
    TextView tv_buy_people;//购买人数
    @BindView(R.id.rv_service)
    RecyclerView rv_service;//商品

    /**
     * Request code for the details screen; onActivityResult reacts only to this code.
     */
    private final int REQUEST_DETAILS = 11;
    private MoreServiceAdapter moreServiceAdapter;

    @Override
    public View setView() {
        return View.inflate(activity, R.layout.fragment_more, null);
    }

    @Override
    public void initView() {
        moreServiceAdapter = new MoreServiceAdapter(getContext());
        rv_service.setLayoutManager(new LinearLayoutManager(activity));//垂直布局
        rv_service.setAdapter(moreServiceAdapter);
        // The back button is added only when the host activity is VipBuyActivity.
        if (activity instanceof VipBuyActivity) {
            title_view.showLeftLayout(true, R.mipmap.icon_black_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void getData() {
        showLoadingDialog();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadData() {
        //请求数据
        HashMap<String, String> map = new HashMap<>();
        // The request carries no parameters.
        HttpUtils.post(HttpConfig.getInstance().SERVICE_PACKAGE, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {//成功
                    JSONObject info = object.optJSONObject("data");
                    // optInt gives 0 when the count is absent; a count of 35, for example, is
                    // shown as the text "35".
                    int vipBuyCount = info.optInt("vipBuyCount");
                    tv_buy_people.setText(vipBuyCount + "");//购买人数
                    // "serverList" is parsed into VipServiceBean objects and handed to the
                    // adapter.
                    ArrayList<VipServiceBean> vipServiceBeans = AbJsonUtil.fromJson(info.optString("serverList"),
                            new TypeToken<ArrayList<VipServiceBean>>() {
                            });
                    moreServiceAdapter.notifyDataSetChanged(vipServiceBeans);
                } else {//错误
                    ToastUtil.showShort(activity, object.optString("msg"));
                }
                // The dialog is closed on both branches, success and server error.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String message) {
                if (message != null) {
                    ToastUtil.showShort(activity, message);
                } else {
                    ToastUtil.showShort(activity, "加载数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, without the loading dialog.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void setData() {
        // Set here, after initView has created the adapter.
        moreServiceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //列表点击
                VipServiceBean itemData = moreServiceAdapter.getItemData(position);
                Bundle bundle = new Bundle();
                // Only the service ID is passed; the details screen works from that ID.
                bundle.putString("service_id", itemData.getServerID());
                startActivityForResult(bundle, VipDetailsActivity.class, REQUEST_DETAILS);
            }
        });
    }

    /**
     * Set by the host through setOnPayListener, and it must be set before a details result
     * arrives, because onActivityResult calls it directly.
     */
    private OnPayListener onPayListener;

    public interface OnPayListener {

        void onSucceed();

    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_DETAILS) {
                // Tells the host that a purchase made from the details screen succeeded.
                onPayListener.onSucceed();
            }
        }
    }
}
