/*
 * Lists the user's safety classes and opens one of them. onResume fetches the history from
 * HISTORY_CLASS every time, copies the response's shared confArr onto each class and hands the
 * list to the adapter, or shows the hint text when there are none. Clicking a class whose id is
 * "0" first runs openPlan, which asks the server to open a class for that item's plan and then
 * opens the details screen with the class id it returns. Any other class opens the details screen
 * directly with its own id.
 */
package com.velmelia.eSchool.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.SafetyCourseAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.SafetyClassBean;
import com.velmelia.eSchool.bean.SafetyLearnBean;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 我的安全课程界面
 *
 */
public class SafetyHistoryActivity extends BaseSkipActivity {


    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Feeds rv_list; created in initView and filled by refreshView.
     */
    private SafetyCourseAdapter safetyCourseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_history;
    }

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        safetyCourseAdapter = new SafetyCourseAdapter(context);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(safetyCourseAdapter);
    }

    @Override
    protected void initListener() {
        safetyCourseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               SafetyClassBean classBean =  safetyCourseAdapter.getItemData(position);
               // Only a class id of exactly "0" goes through openPlan; TextUtils.equals returns
               // false for a null id, so such a class takes the direct branch.
               if(TextUtils.equals("0",classBean.getClassID())){
                   openPlan(classBean.getPlanID());
               }else {
                   Bundle bundle = new Bundle();
                   bundle.putString("id",classBean.getClassID());
                   startActivity(bundle, SafetyCourseDetailsActivity.class);
               }
            }
        });
    }

    /**
     * Posts plan_id to OPEN_CLASS; on code 200 it reads classID from the data object and opens the
     * details screen with it, otherwise it shows the server's msg. The loading dialog is dismissed
     * in every branch.
     */
    private void openPlan(String planId){
        Map<String, String> params = new HashMap<>();
        params.put("plan_id", planId);
        HttpUtils.post(HttpConfig.getInstance().OPEN_CLASS, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    Bundle bundle = new Bundle();
                    bundle.putString("id",jsonObject.optString("classID"));
                    startActivity(bundle,SafetyCourseDetailsActivity.class);
                    // getData has an empty body here, so the history list is actually refreshed by
                    // loadData in onResume when the user returns.
                    SafetyHistoryActivity.this.getData();
                } else {
                    ToastUtil.showShort(SafetyHistoryActivity.this.context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(SafetyHistoryActivity.this.context, msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up classes opened through openPlan or finished on the
        // details screen.
        loadData();
    }
    private  void loadData(){
        HttpUtils.post(HttpConfig.getInstance().HISTORY_CLASS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {

                    JSONObject object = jsonObject.optJSONObject("data");
                    // A null parse result shows the hint text as well as the server's msg, so the
                    // screen is not left blank.
                    SafetyLearnBean bean = AbJsonUtil.fromJson(object.toString(),SafetyLearnBean.class);
                    if(bean != null){
                        refreshView(bean);
                    }else {
                        tv_hint.setVisibility(View.VISIBLE);
                        ToastUtil.showShort(SafetyHistoryActivity.this.context, jsonObject.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(SafetyHistoryActivity.this.context, jsonObject.optString("msg"));
                }

                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(SafetyHistoryActivity.this.context,  msg);
                }
                dismissLoadingDialog();
            }
        });
    }
    /**
     * The hint shows only when the class list is null or empty; otherwise confArr is copied onto
     * each class so every list item carries the shared settings before the adapter gets the list.
     */
    private void refreshView(SafetyLearnBean bean){

        if(ListUtils.isNotEmpty(bean.getClassList())){
            tv_hint.setVisibility(View.GONE);
            for (SafetyClassBean classBean:bean.getClassList()) {
                classBean.setConfArr(bean.getConfArr());
            }
            safetyCourseAdapter.notifyDataSetChanged(bean.getClassList());
        }else {
            tv_hint.setVisibility(View.VISIBLE);
        }
    }

}
