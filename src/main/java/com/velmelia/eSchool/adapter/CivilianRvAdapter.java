/*
 * Shows CivilianBean items as image tiles whose look depends on position. The first tile gets 8dp
 * left padding and a visible tag image, and every tile after the third gets a visible shade view.
 * Each bind also logs the position.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.CivilianBean;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.ScreenInfo;

@Deprecated
public class CivilianRvAdapter extends BaseAdapter<CivilianBean, CivilianRvAdapter.ViewHolder> {
    public CivilianRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_civilian_hot, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, CivilianBean item, int position) {
        if (holder instanceof ViewHolder) {
            holder.iv.setImageResource(item.getImg());

            LogUtil.getInstance().i("TAG", "CivilianRvAdapter--" + position);
            // Each branch sets both the padding and the tag visibility because recycled holders
            // keep whatever the last bind set.
            if (position == 0) {
                holder.rl_group.setPadding(ScreenInfo.dp2px(8), 0, 0, 0);
                holder.iv_civilian_new_tag.setVisibility(View.VISIBLE);
            } else {
                holder.rl_group.setPadding(0, 0, 0, 0);
                holder.iv_civilian_new_tag.setVisibility(View.GONE);
            }

            // Positions 1 and 2 get neither the tag nor the shade. Position 0 is tagged but
            // unshaded, and position 3 is the first shaded tile.
            if (position > 2) {
                holder.v_shade.setVisibility(View.VISIBLE);
            } else {
                holder.v_shade.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These fields stay null until the matching _ViewBinding class assigns them.
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.rl_group)
        RelativeLayout rl_group;
        @BindView(R.id.iv_home_rule_lv_item)
        ImageView iv;
        @BindView(R.id.iv_civilian_new_tag)
        ImageView iv_civilian_new_tag;
        @BindView(R.id.v_shade)
        View v_shade;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
