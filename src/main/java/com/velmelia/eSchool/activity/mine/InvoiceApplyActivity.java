/*
 * Lets the user attach invoice details to an order and submit an invoice request for it. The order
 * arrives as a ServerBean extra. Tapping the prompt or the details panel fetches the saved invoice
 * list, then opens either a blank details form (no saved entries) or a picker (some entries), both
 * for a result. onActivityResult stores the returned InvoiceBean in bean and displays it. The
 * commit button posts that bean to the invoice endpoint only once bean is set, and a successful
 * post shows a confirmation dialog whose button returns RESULT_OK to this screen's caller and
 * closes it.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.InvoiceBean;
import com.velmelia.eSchool.bean.ServerBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceApplyActivity extends BaseSkipActivity {

    @BindView(R.id.tv_invoice_select_info)
    TextView tv_invoice_select_info;
    @BindView(R.id.ll_invoice_info)
    LinearLayout ll_invoice_info;
    @BindView(R.id.tv_invoice_mobile)
    TextView tv_invoice_mobile;
    @BindView(R.id.tv_invoice_email)
    TextView tv_invoice_email;
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;
    @BindView(R.id.tr_invoice_company)
    TableRow tr_invoice_company;
    @BindView(R.id.tv_invoice_company)
    TextView tv_invoice_company;
    @BindView(R.id.tr_invoice_credit)
    TableRow tr_invoice_credit;
    @BindView(R.id.tv_invoice_credit)
    TextView tv_invoice_credit;
    @BindView(R.id.tv_invoice_cost_type)
    TextView tv_invoice_cost_type;

    /**
     * Order passed in under the "data" extra; its id, number and business type seed a new invoice
     * when no saved invoices exist.
     */
    private ServerBean serverBean;
    /**
     * Invoice chosen or filled in by a child screen; it is null until one returns RESULT_OK, and
     * commit is refused while it is null.
     */
    private InvoiceBean bean;

    /**
     * Request codes only tell the two child screens apart in onActivityResult, where both are
     * handled the same way.
     */
    private final static int REQUEST_INVOICE_INFO = 11;
    private final static int REQUEST_INVOICE_SELECT = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_apply;
    }

    @Override
    public void getData() {
        serverBean = (ServerBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        // The details panel stays hidden until refreshView fills it, so at first only the select
        // prompt is visible.
        ll_invoice_info.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ll_invoice_info, R.id.tv_invoice_select_info, R.id.tv_invoice_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_invoice_info:
            case R.id.tv_invoice_select_info:
                loadInvoiceInfo();
                break;
            case R.id.tv_invoice_commit:
                // Nothing has been chosen yet, so there is no bean to build the request from.
                if (bean == null) {
                    ToastUtil.showShort(context, "请先选择发票信息");
                    return;
                }
                apply();
                break;
        }
    }

    /**
     * 获取发票信息
     */
    private void loadInvoiceInfo() {
        showLoadingDialog();
        // The list content itself is not forwarded; only its size decides which screen opens next.
        HttpDataManage.loadInvoiceList(new HttpDataManage.OnLoadListDataListener<InvoiceBean>() {
            @Override
            public void succeed(ArrayList<InvoiceBean> list) {
                Bundle bundle = new Bundle();
                // Both branches start with the order under "data"; the empty-list branch then
                // overwrites that key with the new invoice.
                bundle.putSerializable("data", serverBean);
                if (list.size() == 0) {
                    // The form takes the details to fill in, tied to this order.
                    InvoiceBean invoice = new InvoiceBean();
                    invoice.setOrderId(serverBean.getOrderID());
                    invoice.setOrderNo(serverBean.getOrderNo());
                    invoice.setOrderType(serverBean.getBusinessType());
                    bundle.putSerializable("data", invoice);
                    // Passed to the form as its "type" extra.
                    bundle.putInt("type", 1);
                    startActivityForResult(bundle, InvoiceInfoActivity.class, REQUEST_INVOICE_INFO);
                } else {
                    startActivityForResult(bundle, InvoiceSelectActivity.class, REQUEST_INVOICE_SELECT);
                }
                // Dismissed after the child screen is launched; the failure callback dismisses it
                // as well.
                dismissLoadingDialog();
            }

            @Override
            public void file(String msg) {
                ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 发票申请
     */
    private void apply() {
        Map<String, String> map = new HashMap<>();
        // All eight fields are put whatever the invoice type, so a personal invoice still sends
        // whatever company name and credit code the bean holds.
        map.put("apply_type", bean.getApplyType());
        map.put("goods_type", bean.getGoodsType());
        map.put("company_name", bean.getCompanyName());
        map.put("credit_code", bean.getCreditCode());
        map.put("email", bean.getEmail());
        map.put("order_id", bean.getOrderId());
        map.put("order_no", bean.getOrderNo());
        map.put("order_type", bean.getOrderType());

        HttpUtils.post(HttpConfig.getInstance().APPLY_INVOICE, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Only code 200 counts as success; any other code shows the response's "msg" as a
                // toast and keeps the screen open.
                if (response.optInt("code") == 200) {
                    final CommonDialog dialog = new CommonDialog(context, "发票申请成功，E学堂将在10个工作日内，将电子发票发送到您的邮箱，请注意查收");
                    dialog.setTitle("申请成功");
                    dialog.setConfirmText("我知道了");
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // RESULT_OK tells the screen that opened this one that the request
                            // went through.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                // A null message falls back to a fixed failure text.
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                } else {
                    ToastUtil.showShort(context, "请求数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child result leaves any earlier bean and its display as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_INVOICE_INFO || requestCode == REQUEST_INVOICE_SELECT) {
                // Replaces the field with the returned bean, so choosing again overwrites the
                // previous choice.
                bean = (InvoiceBean) data.getSerializableExtra("data");
                refreshView(bean);
            }
        }
    }

    /**
     * 刷新页面
     */
    private void refreshView(InvoiceBean bean) {
        tv_invoice_select_info.setVisibility(View.GONE);
        ll_invoice_info.setVisibility(View.VISIBLE);

        // The mobile number comes from the session's "username" entry, defaulting to an empty
        // string, not from the invoice.
        tv_invoice_mobile.setText(CEApplication.instance.getSession().get("username", ""));
        tv_invoice_type.setText(bean.getApplyType());
        tv_invoice_email.setText(bean.getEmail());
        tv_invoice_cost_type.setText(bean.getGoodsType());
        // The company name and credit code rows appear only for company invoices; a bean whose
        // isCompany is false hides both rows even if it holds a company name.
        if (bean.isCompany()) {
            tr_invoice_company.setVisibility(View.VISIBLE);
            tr_invoice_credit.setVisibility(View.VISIBLE);
            tv_invoice_company.setText(bean.getCompanyName());
            tv_invoice_credit.setText(bean.getCreditCode());
        } else {
            tr_invoice_company.setVisibility(View.GONE);
            tr_invoice_credit.setVisibility(View.GONE);
        }
    }

}
