/*
 * Shows one fuel station and lets the user pick a fuel category, then an oil number in it, then a
 * gun number, and finally requests a payment link and opens it in a web view. getData reads the
 * station id, the preferred oil number and a distance string from the launching intent, and
 * loadData posts the id and keeps the parsed RefuelBean in bean, which refreshView turns into
 * three linked grids. The grids are chained through selectOilPrice: a category click rebuilds the
 * oil and gun grids, and an oil click rebuilds only the gun grid. The pay button works only once a
 * gun is selected, which needs loaded data first.
 */
package com.velmelia.eSchool.activity.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.WebViewActivity;
import com.velmelia.eSchool.adapter.RefuelDetailsAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.GunBean;
import com.velmelia.eSchool.bean.OilBean;
import com.velmelia.eSchool.bean.OilPriceBean;
import com.velmelia.eSchool.bean.RefuelBean;
import com.velmelia.eSchool.bean.TypeBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.MapDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.NumberUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefuelDetailsActivity extends BaseSkipActivity {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_price_yfq)
    TextView tv_price_yfq;
    @BindView(R.id.tv_discounts_01)
    TextView tv_discounts_01;
    @BindView(R.id.tv_discounts_02)
    TextView tv_discounts_02;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Category grid; each item uses the category name as both id and label.
     */
    @BindView(R.id.rv_gasoline)
    RecyclerView rv_gasoline;
    /**
     * Its selection id is an OilPriceBean name.
     */
    private RefuelDetailsAdapter gasolineAdapter;

    @BindView(R.id.rv_oil)
    RecyclerView rv_oil;
    /**
     * Its selection id is an oil number; items come only from the currently selected category.
     */
    private RefuelDetailsAdapter oilAdapter;

    @BindView(R.id.rv_gun)
    RecyclerView rv_gun;
    /**
     * Its selection id is a gun number; an empty id means no gun is chosen, which blocks the pay
     * button.
     */
    private RefuelDetailsAdapter gunAdapter;


    /**
     * Oil number to preselect; getData replaces this default with the intent's oilNo extra, and
     * refreshView compares it with TextUtils.equals, so a null extra matches nothing with a
     * non-null oil number.
     */
    private String oilNo = "92";

    private String gasId;
    /**
     * Shown as received, and read again by the pay button after stripping its "km" suffix.
     */
    private String distance;
    /**
     * Last successfully parsed station; a refresh that yields no RefuelBean leaves the previous
     * one in place.
     */
    private RefuelBean bean;
    //当前选择的油品类别
    private OilPriceBean selectOilPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuel_details;
    }

    @Override
    public void initView() {
        // Colours the status bar, then gives each of the three selectors its own adapter in a
        // four-column grid.
        Tool.getInstance().initStateBar(context, R.color.system_bar);
        gasolineAdapter = new RefuelDetailsAdapter(context);
        rv_gasoline.setLayoutManager(new GridLayoutManager(context, 4));
        rv_gasoline.setAdapter(gasolineAdapter);

        oilAdapter = new RefuelDetailsAdapter(context);
        rv_oil.setLayoutManager(new GridLayoutManager(context, 4));
        rv_oil.setAdapter(oilAdapter);

        gunAdapter = new RefuelDetailsAdapter(context);
        rv_gun.setLayoutManager(new GridLayoutManager(context, 4));
        rv_gun.setAdapter(gunAdapter);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads without the blocking dialog that getData shows on first load.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gun selection is reset to "" each time the gun list is rebuilt, so this also
                // catches a stale choice after changing category or oil.
                if (TextUtils.isEmpty(gunAdapter.getSelectId())) {
                    ToastUtil.showShort(context, "请选择枪号");
                    return;
                }
                // Removes the unit so BigDecimal can parse it: "2.8km" gives 2.8 and goes straight
                // to payment, while "5km" gives 5, which exceeds 3.0 and asks for confirmation
                // first.
                String distance1 = distance.replace("km", "");
                //距离油站
                BigDecimal bigDecimal = new BigDecimal(distance1);

                //如果比阈值还大 提示用户是否选择下一步
                if (bigDecimal.doubleValue() > 3.0) {
                    // Confirm pays anyway; cancel closes this screen so the user can go back and
                    // choose another station.
                    CommonDialog dialog = new CommonDialog(context, "您当前位置距离油站过远，请确认是否支付");
                    dialog.setTitle(bean.getGasName());
                    dialog.setConfirmText("继续支付");
                    dialog.setCancelText("重选油站");
                    dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            loadPayUrl();
                        }
                    });
                    // Stops here so payment starts only from the dialog's confirm button.
                    return;
                }
                //获取支付链接
                loadPayUrl();
            }
        });
        tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map needs the station's coordinates, so taps before the first successful
                // load do nothing.
                if (bean != null) {
                    MapDialog mapDialog = new MapDialog(context, bean.getLat(), bean.getLon(), bean.getGasAddress());
                    mapDialog.show();
                }
            }
        });

        gasolineAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes the bean's category list directly, which matches because
                // refreshView builds this grid from the same list in the same order.
                selectOilPrice = bean.getOilPriceList().get(position);
                gasolineAdapter.setSelectId(selectOilPrice.getName());

                ArrayList<TypeBean> oilNoList = new ArrayList<>();
                for (OilBean bean : selectOilPrice.getList()) {
                    oilNoList.add(new TypeBean(bean.getOilNo(), bean.getOilName()));
                }
                oilAdapter.notifyDataSetChanged(oilNoList);

                // The first oil of the new category becomes selected, so the category must hold at
                // least one oil; its guns are listed next.
                oilAdapter.setSelectId(oilNoList.get(0).getId());

                ArrayList<TypeBean> gunList = new ArrayList<>();
                for (GunBean gunBean : selectOilPrice.getList().get(0).getGunNos()) {
                    gunList.add(new TypeBean(gunBean.getGunNo(), gunBean.getGunNo() + "号"));
                }
                // Clears the gun choice so a gun from the previous list cannot be sent with the
                // new category.
                gunAdapter.setSelectId("");
                gunAdapter.notifyDataSetChanged(gunList);
            }
        });

        oilAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position matches selectOilPrice's list because the oil grid was built from that
                // list in order.
                OilBean oilBean = selectOilPrice.getList().get(position);
                oilAdapter.setSelectId(oilBean.getOilNo());

                ArrayList<TypeBean> gunList = new ArrayList<>();
                for (GunBean gunBean : oilBean.getGunNos()) {
                    gunList.add(new TypeBean(gunBean.getGunNo(), gunBean.getGunNo() + "号"));
                }
                gunAdapter.setSelectId("");
                gunAdapter.notifyDataSetChanged(gunList);
            }
        });

        gunAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only records the choice; the request uses it when the pay button is pressed.
                TypeBean typeBean = gunAdapter.getItemData(position);
                gunAdapter.setSelectId(typeBean.getId());

            }
        });
    }

    /**
     * Posts the station id and the selected gun number to PAY_URL. When the response succeeds and
     * carries data, its payUrl opens in WebViewActivity; succeeding without data shows a toast.
     * The loading dialog is dismissed on every outcome, including errors.
     */
    private void loadPayUrl() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("gas_id", bean.getGasId());
        map.put("gun_no", gunAdapter.getSelectId());

        HttpUtils.post(HttpConfig.getInstance().PAY_URL, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    JSONObject data = optData(response);
                    if (data != null) {
                        //获取到订单支付链接
                        Intent webActivityIntent = new Intent(context, WebViewActivity.class);
                        // optString yields "" when payUrl is absent, so the web view still opens.
                        webActivityIntent.putExtra("url", data.optString("payUrl"));
                        webActivityIntent.putExtra("title", "一键加油");
                        startActivity(webActivityIntent);
                    } else {
                        ToastUtil.showShort(context, "获取数据失败");
                    }
                }
                dismissLoadingDialog();

            }

            @Override
            public void onError(String tips) {
                if (tips != null) {
                    ToastUtil.showShort(context, tips);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Extras must be read before loadData, which sends gasId; the first load shows the blocking
     * dialog.
     */
    @Override
    public void getData() {
        //获取传递的值
        gasId = getIntent().getStringExtra("id");
        //获取油品号
        oilNo = getIntent().getStringExtra("oilNo");
        //获取距离
        distance = getIntent().getStringExtra("distance");

        showLoadingDialog();
        loadData();
    }

    /**
     * Posts gas_id to GET_PETROL_PRICE and parses the petrolInfo string inside data into a
     * RefuelBean. Both the response path and the error path stop the loading dialog and the
     * refresh spinner, so either can end a pull-to-refresh.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("gas_id", gasId);

        HttpUtils.post(HttpConfig.getInstance().GET_PETROL_PRICE, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    JSONObject data = optData(response);
                    // A missing data object or a null parse result leaves bean and the views
                    // unchanged.
                    RefuelBean refuelBean = data == null ? null : AbJsonUtil.fromJson(data.optString("petrolInfo"), RefuelBean.class);
                    if (refuelBean != null) {
                        bean = refuelBean;
                        refreshView(bean);
                    }
                }
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String tips) {
                if (tips != null) {
                    ToastUtil.showShort(context, tips);
                } else {
                    // Used when the error carries no message of its own.
                    ToastUtil.showShort(context, "网络异常，请稍后再试");
                }
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Fills the header, then walks every category: each one goes into the category grid, and a
     * category containing the oil number from oilNo becomes selected, fills the price and discount
     * texts, and replaces the oil and gun grids. If no category matches, the oil and gun grids and
     * the price texts are not updated.
     */
    private void refreshView(RefuelBean refuelBean) {
        Tool.getInstance().loadImage(context, refuelBean.getGasLogoSmall(), iv_icon);
        tv_name.setText(refuelBean.getGasName());
        tv_distance.setText(calculateDistance(refuelBean));
        tv_address.setText(refuelBean.getGasAddress());

        ArrayList<TypeBean> gasList;
        ArrayList<TypeBean> oilNoList;
        ArrayList<TypeBean> gunList;
        // Any exception while walking the lists shows a parse-error toast; the category grid is
        // then not refreshed, since that happens after the loop.
        try {
            gasList = new ArrayList<>();
            for (int i = 0; i < refuelBean.getOilPriceList().size(); i++) {
                OilPriceBean oilPriceBean = refuelBean.getOilPriceList().get(i);
                gasList.add(new TypeBean(oilPriceBean.getName(), oilPriceBean.getName()));

                OilBean currOilBean = null;
                // Rebuilt per category, but pushed to the oil grid only for the category that
                // holds the match.
                oilNoList = new ArrayList<>();
                for (OilBean oilBean : oilPriceBean.getList()) {
                    oilNoList.add(new TypeBean(oilBean.getOilNo(), oilBean.getOilName()));
                    //判断是不是可以匹配上的
                    if (TextUtils.equals(oilNo, oilBean.getOilNo())) {
                        currOilBean = oilBean;
                        selectOilPrice = oilPriceBean;
                        gasolineAdapter.setSelectId(oilPriceBean.getName());

                        oilAdapter.setSelectId(oilBean.getOilNo());
                        //油品价格
                        tv_price_yfq.setText(NumberUtils.format(oilBean.getPriceYfq()));

                        // Discount against the official price, e.g. 7.50 official minus 6.90 app
                        // price gives 0.60 before formatting.
                        BigDecimal bigDecimal1 = NumberUtils.subtract(oilBean.getPriceOfficial(), oilBean.getPriceYfq());
                        tv_discounts_01.setText("比国标价降" + NumberUtils.format(bigDecimal1));

                        // Same subtraction against the pump price.
                        BigDecimal bigDecimal2 = NumberUtils.subtract(oilBean.getPriceGun(), oilBean.getPriceYfq());
                        tv_discounts_02.setText("比油站降" + NumberUtils.format(bigDecimal2));

                    }
                }
                // If several oils in one category match, the last one found supplies the guns.
                if (currOilBean != null) {
                    gunList = new ArrayList<>();
                    oilAdapter.notifyDataSetChanged(oilNoList);
                    for (GunBean gunBean : currOilBean.getGunNos()) {
                        gunList.add(new TypeBean(gunBean.getGunNo(), gunBean.getGunNo() + "号"));
                    }
                    // A fresh gun list starts with nothing chosen.
                    gunAdapter.setSelectId("");
                    gunAdapter.notifyDataSetChanged(gunList);
                }
            }
            // Filled after the loop, so every category appears, including those without a match.
            gasolineAdapter.notifyDataSetChanged(gasList);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(context, "解析数据出错");
        }

    }

    /**
     * Returns the distance string from the launching intent as is.
     */
    private String calculateDistance(RefuelBean bean) {
        return distance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
