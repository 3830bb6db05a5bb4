/*
 * Shows the invoice records loaded from the server in a pull-to-refresh list, and lets the user
 * edit one or add a new one for the order passed in the launching intent. getData reads that order
 * as a ServerBean and starts the first load behind a loading dialog. Pull-to-refresh calls the
 * same loadData, and both its success and failure callbacks stop the spinner and close the dialog.
 * Item taps and the add button both copy the order's id, number and business type into an
 * InvoiceBean and open InvoiceInfoActivity with a type flag: 2 for editing, 1 for applying. A
 * RESULT_OK from that screen is passed back to this screen's caller and this screen closes.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.InvoiceSelectAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.InvoiceBean;
import com.velmelia.eSchool.bean.ServerBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * describe:选择/修改-发票信息
 */

public class InvoiceSelectActivity extends BaseSkipActivity {

    /**
     * Shared by both the edit and add launches; onActivityResult checks only the result code, not
     * this value.
     */
    private static final int REQUEST_INVOICE_INFO = 11;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private InvoiceSelectAdapter adapter;
    /**
     * Read from the "data" extra in getData; item taps and the add button call its getters, so
     * both rely on that extra being present.
     */
    private ServerBean serverBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_select;
    }

    @Override
    public void initView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceSelectAdapter(this);
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // A delete tap on a row only opens a confirmation dialog; nothing changes in the list at
        // this point.
        adapter.setOnDeleteListener(new InvoiceSelectAdapter.OnDeleteListener() {
            @Override
            public void onClick(InvoiceBean bean) {//确认是否删除该发票信息
                showDeleteDialog(bean);
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped invoice gets the current order's id, number and business type, then
                // goes to InvoiceInfoActivity with type 2.
                InvoiceBean itemData = adapter.getItemData(position);
                itemData.setOrderId(serverBean.getOrderID());
                itemData.setOrderNo(serverBean.getOrderNo());
                itemData.setOrderType(serverBean.getBusinessType());
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",itemData);
                bundle.putInt("type",2);//修改
                startActivityForResult(bundle,InvoiceInfoActivity.class,REQUEST_INVOICE_INFO);
            }
        });
    }

    /**
     * 显示-删除发票信息的提示框
     */
    private void showDeleteDialog(InvoiceBean bean) {
        CommonDialog dialog = new CommonDialog(context,"您确认删除本发票信息？");
        dialog.setTitle("删除提醒");
        dialog.showCancel();
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                ToastUtil.showShort(context,"暂无接口"); //TODO 接口暂无
                delete(bean);
            }
        });
    }

    /**
     * TODO 要修改网络接口
     */
    private void delete(InvoiceBean bean) {
        Map<String,String> map = new HashMap<String,String>();

    }

    @Override
    public void getData() {
        // The cast expects a ServerBean; without the extra this is null and later taps fail when
        // reading it.
        serverBean = (ServerBean) getIntent().getSerializableExtra("data");


        // The dialog covers only the first load; later loads come from pull-to-refresh and show
        // its spinner instead.
        showLoadingDialog();
        loadData();
    }

    /**
     * 加载发票信息列表数据
     */
    private void loadData() {
        // No order value is passed here, so the list this screen shows is whatever loadInvoiceList
        // returns.
        HttpDataManage.loadInvoiceList(new HttpDataManage.OnLoadListDataListener<InvoiceBean>() {
            @Override
            public void succeed(ArrayList<InvoiceBean> list) {
                // Hands the whole new list to the adapter, then ends both loading indicators.
                adapter.notifyDataSetChanged(list);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void file(String message) {
                // Failure path: the server message is shown, and both indicators are cleared so
                // the screen does not stay blocked.
                ToastUtil.showShort(context,message);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });

    }

    @OnClick({ R.id.fl_invoice_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_invoice_add:
                // A fresh invoice gets only the order fields; the remaining fields are filled in
                // on InvoiceInfoActivity, opened with type 1.
                InvoiceBean bean =new InvoiceBean();
                bean.setOrderId(serverBean.getOrderID());
                bean.setOrderNo(serverBean.getOrderNo());
                bean.setOrderType(serverBean.getBusinessType());
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",bean);
                bundle.putInt("type",1);//申请
                startActivityForResult(bundle,InvoiceInfoActivity.class,REQUEST_INVOICE_INFO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, such as the user backing out, leaves this list open; on success the
        // returned intent is forwarded unchanged.
        if(resultCode ==RESULT_OK){
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
