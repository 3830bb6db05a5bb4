/*
 * Supplies list rows for news items, each showing an image, title, description and view count. The
 * first three rows also get a recommended tag. The whole item list is replaced through
 * notifyDataSetChanged(List), and getView then reuses rows through a ButterKnife-bound holder kept
 * in each row's tag. setShowTag can hide the tag on every row.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.HomeBean;
import com.velmelia.eSchool.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsLvAdapter extends BaseAdapter {
    Context context;
    /**
     * Owned list that the overload below fills by copying. Later changes to the caller's list do
     * not show until the next call.
     */
    List<HomeBean.NewListBean> data = new ArrayList<>();
    private boolean isShowTag = true;

    public HomeNewsLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument leaves the adapter empty rather than failing.
     */
    public void notifyDataSetChanged(List<HomeBean.NewListBean> data) {
        this.data.clear();
        if (data != null) this.data.addAll(data);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_rule, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row is read back through its tag, so every row this adapter hands out
            // must carry a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, data.get(position).getImage(),
                R.mipmap.icon_default, R.mipmap.icon_default, holder.ivHomeRuleLvItem);
        holder.tvHomeRuleLvItemTitle.setText(data.get(position).getTitle());
        holder.tvHomeRuleLvItemContent.setText(data.get(position).getDesc());
        // Concatenation turns the count into a String, so the CharSequence overload of setText is
        // used.
        holder.tvHomeRuleLvItemWatchnum.setText(data.get(position).getView() + "");
        // Example: with the tag on, positions 0, 1 and 2 show the label and position 3 onward
        // hides it. Both branches set visibility so a reused row never keeps its previous state.
        if(position < 3 && isShowTag){
            holder.tv_home_recommended.setVisibility(View.VISIBLE);
        } else {
            holder.tv_home_recommended.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * This does not refresh the list, so rows already shown keep their tag state until they are
     * bound again.
     */
    public void setShowTag(boolean isShowTag) {
        this.isShowTag = isShowTag;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind through the companion binding class.
     */
    class ViewHolder {
        @BindView(R.id.iv_home_rule_lv_item)
        ImageView ivHomeRuleLvItem;
        @BindView(R.id.tv_home_rule_lv_item_title)
        TextView tvHomeRuleLvItemTitle;
        @BindView(R.id.tv_home_rule_lv_item_content)
        TextView tvHomeRuleLvItemContent;
        @BindView(R.id.tv_home_rule_lv_item_watchnum)
        TextView tvHomeRuleLvItemWatchnum;

        @BindView(R.id.tv_home_recommended)
        TextView tv_home_recommended;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
