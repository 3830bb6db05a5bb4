/*
 * Lists gas stations. Each row shows the station's name, address and distance. For the chosen oil
 * grade, which defaults to "92", it also shows the discounted price, the official price and the
 * saving. The base adapter creates rows through getItemView and fills them through initItemView.
 * setOilNo only stores the grade, so rows pick it up when they are next bound. Tapping the
 * distance passes that row's bean to the listener set by setOnAddressClickListener.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.OilPriceBean;
import com.velmelia.eSchool.bean.RefuelBean;
import com.velmelia.eSchool.util.NumberUtils;

import java.math.BigDecimal;

public class RefuelAdapter extends BaseAdapter<RefuelBean, RefuelAdapter.ViewHolder> {
    private OnAddressClickListener onAddressClickListener;
    /**
     * Compared with each OilPriceBean's oil number through TextUtils.equals, so the strings must
     * match exactly.
     */
    private String oilNo = "92";

    public RefuelAdapter(Context context) {
        super(context);
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_refuel, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, RefuelBean refuelBean, int position) {
        holder.tv_name.setText(refuelBean.getGasName());
        holder.tv_address.setText(refuelBean.getGasAddress());
        holder.tv_distance.setText(refuelBean.getDistance());
        // With no price list, or no entry matching oilNo, the three price views are left
        // empty.
        holder.tv_price_yfq.setText("");
        holder.tv_price_official.setText("");
        holder.tv_discounts.setText("");
        if (refuelBean.getOilPriceList() != null) {
            // Only the first price entry whose oil number equals oilNo is shown; the break skips
            // any later entries with the same number.
            for (OilPriceBean oilPriceBean : refuelBean.getOilPriceList()) {
                if (TextUtils.equals(oilPriceBean.getOilNo(), oilNo)) {
                    holder.tv_price_yfq.setText(NumberUtils.format(oilPriceBean.getPriceYfq()));
                    holder.tv_price_official.setText("国标价￥" + NumberUtils.format(oilPriceBean.getPriceOfficial()));
                    // The saving is official minus discounted price. For example, official 7.50
                    // and discounted 6.90 give a difference of 0.60 before formatting.
                    BigDecimal subtract = NumberUtils.subtract(oilPriceBean.getPriceOfficial(),oilPriceBean.getPriceYfq());
                    holder.tv_discounts.setText("已降￥" + NumberUtils.format(subtract));
                    break;
                }
            }
        }
        // A fresh listener is attached on every bind so a recycled row reports its current bean.
        // onAddressClickListener is called without a null check, so it must be set before the user
        // can tap.
        holder.tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressClickListener.onClick(refuelBean);
            }
        });
    }

    public void setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.onAddressClickListener = onAddressClickListener;
    }

    public interface OnAddressClickListener {
        void onClick(RefuelBean refuelBean);
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_price_yfq)
        TextView tv_price_yfq;
        @BindView(R.id.tv_price_official)
        TextView tv_price_official;
        @BindView(R.id.tv_discounts)
        TextView tv_discounts;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
