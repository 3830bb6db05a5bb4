/*
 * Binds AssessComplete items into rows of R.layout.item_assess_graduation by copying each item's
 * title and description into two text views. getItemView builds a holder that looks up its views
 * when it is constructed. initItemView then fills that holder for each position and sets the group
 * padding so that only the first row gets top spacing.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.AssessComplete;
import com.velmelia.eSchool.util.ScreenInfo;

public class AssessGraduationAdapter extends BaseAdapter<AssessComplete, AssessGraduationAdapter.ViewHolder> {
    public AssessGraduationAdapter(Context context) {
        super(context);
    }

    @Override
    protected AssessGraduationAdapter.ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new AssessGraduationAdapter.ViewHolder(inflaterView(R.layout.item_assess_graduation, parent));
    }

    @Override
    protected void initItemView(AssessGraduationAdapter.ViewHolder holder, AssessComplete item, int position) {
        holder.tv_title.setText(item.getTitle());
        holder.tv_desc.setText(item.getDesc());
        // Both branches set all four paddings because holders are reused. A holder first bound at
        // position 0 would keep its 12dp top padding unless a later bind reset it to 0.
        if (position == 0) {
            holder.ll_group.setPadding(ScreenInfo.dp2px(12), ScreenInfo.dp2px(12), ScreenInfo.dp2px(4), ScreenInfo.dp2px(4));
        } else {
            holder.ll_group.setPadding(ScreenInfo.dp2px(12), 0, ScreenInfo.dp2px(4), ScreenInfo.dp2px(4));
        }
    }

    /**
     * Field initializers run after super(itemView) returns, so each getView lookup already has the
     * item view to search.
     */
    class ViewHolder extends BaseHolder {
        LinearLayout ll_group = getView(R.id.ll_group);
        RelativeLayout rl_group = getView(R.id.rl_group);
        TextView tv_title = getView(R.id.tv_title);
        TextView tv_desc = getView(R.id.tv_desc);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
