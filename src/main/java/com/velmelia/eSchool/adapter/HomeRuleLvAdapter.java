/*
 * Renders HomeDataBean.LawListBean items as list rows with image, title, description and view
 * count. It uses the item_home_rule layout shared with HomeNewsLvAdapter. setData stores the given
 * list without copying or refreshing, so the list updates only after a separate
 * notifyDataSetChanged call.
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
import com.velmelia.eSchool.bean.HomeDataBean;
import com.velmelia.eSchool.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class HomeRuleLvAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty so the adapter works before setData is called.
     */
    List<HomeDataBean.LawListBean> data = new ArrayList<>();

    public HomeRuleLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shares the caller's list. A null list makes getCount throw.
     */
    public void setData(List<HomeDataBean.LawListBean> data) {
        this.data = data;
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
        Viewholder viewholder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_rule, null);
            viewholder = new Viewholder(convertView);
            convertView.setTag(viewholder);
        } else {
            // Reuses the holder tagged on the recycled row instead of looking the views up again.
            viewholder = (Viewholder) convertView.getTag();
        }
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, data.get(position).getImage(),
                R.mipmap.icon_default, R.mipmap.icon_default, viewholder.ivHomeRuleLvItem);
        viewholder.tvHomeRuleLvItemTitle.setText(data.get(position).getTitle());
        viewholder.tvHomeRuleLvItemContent.setText(data.get(position).getDesc());
        // Concatenation makes text of the count, so setText's CharSequence overload is chosen.
        viewholder.tvHomeRuleLvItemWatchnum.setText(data.get(position).getView() + "");
        return convertView;
    }

    /**
     * An inner class, unlike the static holder in HomeRuleGvAdapter, so each instance keeps a
     * reference to its adapter.
     */
    class Viewholder {
        @BindView(R.id.iv_home_rule_lv_item)
        ImageView ivHomeRuleLvItem;
        @BindView(R.id.tv_home_rule_lv_item_title)
        TextView tvHomeRuleLvItemTitle;
        @BindView(R.id.tv_home_rule_lv_item_content)
        TextView tvHomeRuleLvItemContent;
        @BindView(R.id.tv_home_rule_lv_item_watchnum)
        TextView tvHomeRuleLvItemWatchnum;

        Viewholder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
