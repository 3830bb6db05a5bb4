/*
 * Lists a VIP package's child services in a RecyclerView: BaseAdapter keeps the items and calls
 * getItemView to inflate each row, then initItemView to fill it with the item's image and title.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.ChildServiceBean;
import com.velmelia.eSchool.util.Tool;

/**
 * VIP 套餐包含的子服务，每行一个图标和名称。
 */
public class VipDetailsAdapter extends BaseAdapter<ChildServiceBean, VipDetailsAdapter.ViewHolder> {

    public VipDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip_details_child, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, ChildServiceBean bean, int position) {
        // Runs on every bind, recycled rows included, so each row gets this item's image request
        // and title rather than keeping the previous item's.
        Tool.getInstance().loadImage(context, bean.getImage(), holder.iv_vip_child_icon);
        holder.tv_vip_child_name.setText(bean.getTitle());
    }

    class ViewHolder extends BaseAdapter.BaseHolder {
        ImageView iv_vip_child_icon;
        TextView tv_vip_child_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up by id here because these fields carry no binding annotations, so the
            // ButterKnife bind in BaseHolder sets nothing for them.
            iv_vip_child_icon = itemView.findViewById(R.id.iv_vip_child_icon);
            tv_vip_child_name = itemView.findViewById(R.id.tv_vip_child_name);
        }
    }
}
