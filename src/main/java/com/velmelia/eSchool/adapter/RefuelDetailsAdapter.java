/*
 * Shows TypeBean names as selectable tiles and tracks one selection by id. The item whose id
 * equals selectId gets white text on a green shape, and every other item gets black text in a gray
 * frame. setSelectId redraws the list so the highlight moves, and getSelectId returns the current
 * choice.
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
import com.velmelia.eSchool.bean.TypeBean;

public class RefuelDetailsAdapter extends BaseAdapter<TypeBean,RefuelDetailsAdapter.ViewHolder> {
    private String selectId = "";

    public RefuelDetailsAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws every row, because both the old and the new selected rows must change colour.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }

    public String getSelectId() {
        return this.selectId;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_refuel_details, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, TypeBean typeBean, int position) {
        holder.tv_name.setText(typeBean.getName());
        // Both branches set the colour and the background, so a recycled view never keeps the
        // previous row's highlight.
        if (TextUtils.equals(selectId,typeBean.getId())){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_name.setBackgroundResource(R.drawable.shape_back_green);
        }else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.tv_name.setBackgroundResource(R.drawable.shape_gray_frame);
        }
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
