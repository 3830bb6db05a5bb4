/*
 * Edits one InvoiceBean in place and returns it to its caller with RESULT_OK. getData reads the
 * bean and prefills the form. The type and cost pickers write the chosen ids into the bean and
 * record them in selectType and selectCost. save checks those selections and the text fields in a
 * fixed order before copying the text into the bean. Choosing the first invoice type shows the
 * company name and credit code inputs, and choosing the second hides them; apply builds and posts
 * the request directly, with the same success and error handling as the caller screen.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.InvoiceBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.SelectListDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for invoice details: invoice type, cost type, company name and credit code for company
 * invoices, and email. Saving hands the details back to the caller, which submits the request.
 */
public class InvoiceInfoActivity extends BaseSkipActivity {

    @BindView(R.id.tv_info_type)
    TextView tv_info_type;
    @BindView(R.id.tv_info_cost)
    TextView tv_info_cost;
    @BindView(R.id.ll_info_company)
    LinearLayout ll_info_company;
    @BindView(R.id.et_info_company)
    EditText et_info_company;
    @BindView(R.id.ll_info_credit)
    LinearLayout ll_info_credit;
    @BindView(R.id.et_info_credit)
    EditText et_info_credit;
    @BindView(R.id.et_info_email)
    EditText et_info_email;

    private InvoiceBean invoiceBean;
    /**
     * Read from the "type" extra, 0 when absent.
     */
    private int type;
    /**
     * Option lists, built on first tap and then reused for each later dialog.
     */
    private ArrayList<TypeBean> types;
    private ArrayList<TypeBean> costs;
    /**
     * Current selections; save requires both to be non-null.
     */
    private TypeBean selectType;
    private TypeBean selectCost;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_info;
    }

    @Override
    public void getData() {
        type = getIntent().getIntExtra("type", 0);
        invoiceBean = (InvoiceBean) getIntent().getSerializableExtra("data");
        if (invoiceBean != null) {
            if (!TextUtils.isEmpty(invoiceBean.getApplyType())) {
                // Only the invoice type is prefilled from the bean. selectCost is never set here,
                // so save asks for a cost type until one is picked on this screen.
                selectType = new TypeBean(invoiceBean.getApplyType(), invoiceBean.getApplyTypeValue());
            }

            // Skipped when no bean was passed; the form then stays as laid out.
            refreshView();
        }
    }

    /**
     * 刷新视图
     */
    private void refreshView() {
        // Shows the value the bean keeps as the type's display name; getApplyType holds the id
        // that the pickers write.
        tv_info_type.setText(invoiceBean.getApplyTypeValue());

        et_info_email.setText(invoiceBean.getEmail());
        if (invoiceBean.isCompany()) {
            ll_info_company.setVisibility(View.VISIBLE);
            ll_info_credit.setVisibility(View.VISIBLE);
            et_info_company.setText(invoiceBean.getCompanyName());
            et_info_credit.setText(invoiceBean.getCreditCode());
        } else {
            ll_info_company.setVisibility(View.GONE);
            ll_info_credit.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_info_type, R.id.tv_info_cost, R.id.bt_into_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info_type:
                // Order matters: the entry with id "2" sits at position 0, which onSelect treats
                // as the company invoice.
                if (types == null) {
                    types = new ArrayList<>();
                    types.add(new TypeBean("2", "企业发票"));
                    types.add(new TypeBean("1", "个人发票"));
                }
                new SelectListDialog(context, types, selectType).show(new SelectListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position, TypeBean type) {
                        selectType = type;
                        tv_info_type.setText(type.getName());
                        // Writes the id straight into the bean; the text field shows the name.
                        invoiceBean.setApplyType(type.getId());
                        // Example: picking position 0 (id "2") shows the company rows, and picking
                        // position 1 (id "1") hides them.
                        switchView(position == 0);
                    }
                });
                break;
            case R.id.tv_info_cost:
                if (costs == null) {
                    costs = new ArrayList<>();
                    costs.add(new TypeBean("1", "网络服务费"));
                    costs.add(new TypeBean("2", "平台服务费"));
                    costs.add(new TypeBean("3", "培训费"));
                }
                new SelectListDialog(context, costs, selectCost).show(new SelectListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position, TypeBean type) {
                        selectCost = type;
                        tv_info_cost.setText(type.getName());
                        // Stores the chosen id ("1", "2" or "3") as the bean's goods type.
                        invoiceBean.setGoodsType(type.getId());
                    }
                });
                break;
            case R.id.bt_into_save:
                save();
                break;
        }
    }

    private void switchView(boolean company) {
        if (company) {
            ll_info_company.setVisibility(View.VISIBLE);
            ll_info_credit.setVisibility(View.VISIBLE);
        } else {
            ll_info_company.setVisibility(View.GONE);
            ll_info_credit.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in this order: type, cost, company fields, email. The first failure shows its own
     * toast and returns without setting a result.
     */
    private void save() {
        if (selectType == null) {
            ToastUtil.showShort(context, "请选择发票类型");
            return;
        }
        if (selectCost == null) {
            ToastUtil.showShort(context, "请选择费用类型");
            return;
        }
        // Company name and credit code are copied only for a company invoice; for a personal one
        // the bean keeps whatever values it already had.
        if (invoiceBean.isCompany()) {
            String company = et_info_company.getText().toString();
            String credit = et_info_credit.getText().toString();
            if (TextUtils.isEmpty(company)) {
                ToastUtil.showShort(context, "请输入公司名称");
                return;
            }
            if (TextUtils.isEmpty(credit)) {
                ToastUtil.showShort(context, "请输入税务登记证号");
                return;
            }
            // These are set before the email check, so an empty email still leaves both fields
            // updated on the bean.
            invoiceBean.setCompanyName(company);
            invoiceBean.setCreditCode(credit);
        }
        String email = et_info_email.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showShort(context, "请输入电子邮箱");
            return;
        }
        // The bean is updated in place and handed back with its order fields unchanged.
        invoiceBean.setEmail(email);
        setResult(RESULT_OK, new Intent().putExtra("data", invoiceBean));
        finish();
    }

    /**
     * 发票申请
     */
    private void apply() {
        Map<String, String> map = new HashMap<>();
        map.put("apply_type", invoiceBean.getApplyType());
        map.put("goods_type", invoiceBean.getGoodsType());
        // Unlike the caller screen's request, this one sends company name and credit code only for
        // a company invoice.
        if (invoiceBean.isCompany()) {
            map.put("company_name", invoiceBean.getCompanyName());
            map.put("credit_code", invoiceBean.getCreditCode());
        }
        map.put("email", invoiceBean.getEmail());
        map.put("order_id", invoiceBean.getOrderId());
        map.put("order_no", invoiceBean.getOrderNo());
        map.put("order_type", invoiceBean.getOrderType());

        HttpUtils.post(HttpConfig.getInstance().APPLY_INVOICE, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Code 200 shows the confirmation dialog, whose button returns RESULT_OK and
                // closes this screen; any other code shows "msg" as a toast.
                if (response.optInt("code") == 200) {
                    final CommonDialog dialog = new CommonDialog(context, "发票申请成功，E学堂将在10个工作日内，将电子发票发送到您的邮箱，请注意查收");
                    dialog.setTitle("申请成功");
                    dialog.setConfirmText("我知道了");
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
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
                // A null error message falls back to a fixed failure text.
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                } else {
                    ToastUtil.showShort(context, "请求数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }
}
