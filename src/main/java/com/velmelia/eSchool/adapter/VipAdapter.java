/*
 * Shows service entries in a list, each row with an icon loaded from the bean's image through
 * Tool's image loader and the bean's title as its name.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.ChildServiceBean;
import com.velmelia.eSchool.util.Tool;

public class VipAdapter extends BaseAdapter<ChildServiceBean, VipAdapter.ViewHolder> {

    public VipAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, ChildServiceBean childServiceBean, int position) {
        // Called on every bind, so a reused holder's icon is replaced by this bean's image.
        Tool.getInstance().loadImage(context, childServiceBean.getImage(), holder.iv_icon);
        holder.tv_name.setText(childServiceBean.getTitle());
    }

    /**
     * The annotated fields are assigned by VipAdapter$ViewHolder_ViewBinding; the constructor does
     * no lookups itself.
     */
    class ViewHolder extends BaseAdapter.BaseHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
