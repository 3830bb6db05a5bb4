/*
 * Binds CivilianBean items into rows of R.layout.item_civilian_member, showing each item's image
 * resource and name. The holder's fields carry @BindView, and the matching _ViewBinding class
 * assigns them, so they stay null until that binding runs against the holder.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.CivilianBean;

@Deprecated
public class CivilianMemberAdapter extends BaseAdapter<CivilianBean, CivilianMemberAdapter.ViewHolder> {
    public CivilianMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_civilian_member, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, CivilianBean item, int position) {
        // getImg is passed straight to setImageResource, so it must be a drawable resource id.
        holder.iv.setImageResource(item.getImg());
        holder.tv_member_name.setText(item.getName());
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.rl_group)
        RelativeLayout rl_group;
        @BindView(R.id.iv_home_rule_lv_item)
        ImageView iv;
        @BindView(R.id.tv_member_name)
        TextView tv_member_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
