/*
 * Shows refuel orders, one row each with station name, oil grade with litres, order time and
 * amount paid. Its holder looks up its TextViews through the base holder's getView in the
 * constructor, not through @BindView fields.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.RefuelOrderBean;

public class RefuelOrderAdapter extends BaseAdapter<RefuelOrderBean,RefuelOrderAdapter.ViewHolder> {

    public RefuelOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_refuel_order, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, RefuelOrderBean refuelOrderBean, int position) {
        holder.tv_title.setText(refuelOrderBean.getGasName());
        // Grade and litres are joined by four spaces and followed by 升; for example, grade 92 and
        // 30 litres show as "92    30升".
        holder.tv_content.setText(refuelOrderBean.getOilNo()+ "    " +  refuelOrderBean.getLitre() + "升");
        holder.tv_time.setText(refuelOrderBean.getOrderTime());
        // The amount is shown as it comes, only prefixed with ￥, so 200.5 shows as "￥200.5".
        holder.tv_price.setText("￥" +  refuelOrderBean.getAmountPay());
    }

    class ViewHolder extends BaseHolder{
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        TextView tv_price;

        /**
         * Each result is cast to TextView, so a view under one of these ids in item_refuel_order
         * that is not a TextView fails here with ClassCastException.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_content = (TextView) getView(R.id.tv_content);
            tv_time = (TextView) getView(R.id.tv_time);
            tv_price = (TextView) getView(R.id.tv_price);


        }
    }
}
