/*
 * Lists untreated traffic violations, lets the user select some, and turns the selection into an
 * order to pay. loadData posts to UNTREATED_VIOLATION_POST, stores the parsed result in bean,
 * fills the summary views and passes the violation list to the adapter. Pull-to-refresh and an OK
 * result from the payment screen both call it again. Each selection change reports a fine, which
 * onSelect lowers by a per-item discount capped at freeMaxNum items. confirm sends the selected
 * violation ids to HttpDataManage.createOrder and opens OrderConfirmActivity for a result.
 */
package com.velmelia.eSchool.activity.check;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.adapter.TrafficFineAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.FineBean;
import com.velmelia.eSchool.bean.FineListBean;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  交通违章列表
 */
public class TrafficFineActivity extends BaseSkipActivity {
    @BindView(R.id.title_view) TitleView title_view;

    @BindView(R.id.tv_fine_number) TextView tv_fine_number;
    @BindView(R.id.tv_fine_num) TextView tv_fine_num;
    @BindView(R.id.tv_fine_money) TextView tv_fine_money;
    @BindView(R.id.tv_fine_point) TextView tv_fine_point;
    @BindView(R.id.tv_fine_total) TextView tv_fine_total;

    @BindView(R.id.tr_fine_discounts) TableRow tr_fine_discounts;
    @BindView(R.id.tv_fine_discount) TextView tv_fine_discount;
    @BindView(R.id.cb_fine_all_select) CheckBox cb_fine_all_select;

    @BindView(R.id.mRefresh) SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target) RecyclerView swipe_target;
    private TrafficFineAdapter adapter;

    @BindView(R.id.ll_not_data) View ll_not_data;

    /**
     * Holds the latest parsed response and is replaced on every code-200 reply, by null if parsing
     * yields nothing. onSelect reads its free-item limit and charge.
     */
    public FineListBean bean;

    @Override
    public void initView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        // initListener registers a listener on this adapter, so initView has to run before it.
        adapter = new TrafficFineAdapter(this);
        swipe_target.setAdapter(adapter);
    }

    @Override
    public void getData() {
        showLoadingDialog();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(TrafficProcessedActivity.class);
            }
        });

        // With load-more off, the layout only triggers onRefresh. That path reloads without the
        // loading dialog, and loadData ends the refresh state itself.
        mRefresh.setLoadMoreEnabled(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        adapter.setOnSelectItemListener(new TrafficFineAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(double fine) {
                // A positive freeMaxNum grants freeCharge off per selected item, for at most
                // freeMaxNum items, taken from the fine the adapter reports. Example: freeMaxNum
                // 2, freeCharge 10 and three items with fine 300 give a discount of 20 and a total
                // of 280. One item with fine 100 gives 10 and 90.
                if (bean.getFreeMaxNum() > 0) {
                    int selectNum = adapter.getSelects().size();
                    double discount;
                    if (selectNum >= bean.getFreeMaxNum()) {
                        discount = (bean.getFreeMaxNum() * bean.getFreeCharge());
                    } else {
                        discount = (selectNum * bean.getFreeCharge());
                    }
                    fine = fine - discount ;
                    // Concatenation prints the double in Java's default form, so a discount of 20
                    // shows as 20.0.
                    tv_fine_discount.setText("" + discount);
                }

                tv_fine_total.setText("" + fine);
            }
        });

        cb_fine_all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.allSelect(isChecked);
            }
        });
    }

    private void loadData(){
        HttpUtils.post(HttpConfig.getInstance().UNTREATED_VIOLATION_POST, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException{

                if (json.optInt("code") == 200) {
                    // getJSONObject throws JSONException if data is absent or not an object,
                    // unlike optJSONObject.
                    JSONObject data = json.getJSONObject("data");
                    bean = AbJsonUtil.fromJson(data.toString(), FineListBean.class);
                    if (bean != null) {
                        tv_fine_number.setText(bean.getLicenceNum());
                        tv_fine_num.setText(bean.getAllCount() + "次");        // 罚单数量
                        tv_fine_money.setText(bean.getAllFine() + "元");        // 罚款
                        tv_fine_point.setText(bean.getAllPoint() + "分");       // 扣分

                        // The discount row is shown for any nonzero freeMaxNum and hidden only for
                        // zero.
                        if (bean.getFreeMaxNum() != 0) {
                            tr_fine_discounts.setVisibility(View.VISIBLE);
                        } else {
                            tr_fine_discounts.setVisibility(View.GONE);
                        }

                        // A null or empty list shows the no-data view, and tapping that view
                        // closes the screen through onClick.
                        if (bean.getViolation() == null || bean.getViolation().size() == 0) {
                            ll_not_data.setVisibility(View.VISIBLE);
                        } else {
                            ll_not_data.setVisibility(View.GONE);
                        }

                        // A reload resets the total text and the adapter's selections before the
                        // new rows go in, so nothing selected in the old list remains selected.
                        tv_fine_total.setText("0.00");
                        adapter.clearSelect();
                        adapter.notifyDataSetChanged(bean.getViolation());
                    }else {
                        ToastUtil.showShort(context, "解析数据出错");
                    }
                } else {
                    ToastUtil.showShort(context, json.optString("msg"));
                }
                // Both callbacks end the refresh state and close the dialog, whether the load came
                // from getData, pull-to-refresh or the payment result.
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "加载数据失败");
                }
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The licence number view opens the vehicle screen, the confirm view places the order, and the
     * no-data view closes this activity.
     */
    @OnClick({R.id.tv_fine_number, R.id.tv_fine_confirm, R.id.ll_not_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fine_number:
                startActivity(TrafficCarActivity.class);
                break;
            case R.id.tv_fine_confirm:
                confirm();
                break;
            case R.id.ll_not_data:
                finish();
                break;
        }
    }

    /**
     * Request code that links the OrderConfirmActivity result back to onActivityResult.
     */
    private static final int REQUEST_PAY = 11;

    private void confirm(){
        showLoadingDialog();
        ArrayList<FineBean> selects = adapter.getSelects();

        // Each selected violation becomes a key violation_id[i] holding its id, so two selections
        // give violation_id[0] and violation_id[1]. The index is in the key, so the HashMap's
        // order does not matter, and an empty selection sends an empty map.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < selects.size(); i++){
            map.put("violation_id[" + i + "]", selects.get(i).getViolationID());
        }

        showLoadingDialog();
        // The order is created with type 2, and the same 2 is passed to OrderConfirmActivity under
        // the key type, together with the returned order.
        HttpDataManage.createOrder(2, map, new HttpDataManage.OnLoadDetailsListener<OrderBean>() {
            @Override
            public void succeed(OrderBean data) {
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putSerializable("orderData", data);
                startActivityForResult(bundle, OrderConfirmActivity.class, REQUEST_PAY);
            }

            @Override
            public void file(int loadState, String error) {
                dismissLoadingDialog();
                // A loadState of 1600 shows the error text in a titled CommonDialog with a confirm
                // label; any other failure shows a short toast.
                if (loadState == 1600){
                    CommonDialog dialog = new CommonDialog(context, error);
                    dialog.setTitle("温馨提示");
                    dialog.setConfirmText("我知道了");
                    dialog.show();
                }else {
                    ToastUtil.showShort(context, error);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_PAY triggers a reload, and that reload shows the loading
        // dialog.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case REQUEST_PAY:
                    showLoadingDialog();
                    loadData();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traffic_fine;
    }

}
