/*
 * Fills each nested row of a VIP service with one child service's title. MoreServiceAdapter
 * creates one of these per parent row and passes it that row's ChildServer list. getItemView
 * inflates item_vip_service_child, and initItemView sets the single text view.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.VipServiceBean;

public class MoreServiceChildAdapter extends BaseAdapter<VipServiceBean.ChildServer, MoreServiceChildAdapter.ViewHolder> {

    public MoreServiceChildAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip_service_child, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, VipServiceBean.ChildServer childServer, int position) {
        holder.tv_content.setText(childServer.getTitle());
    }

    class ViewHolder extends BaseAdapter.BaseHolder {

        /**
         * Looked up once, when the holder is built, after the base constructor has run.
         */
        TextView tv_content = getView(R.id.tv_content);

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
