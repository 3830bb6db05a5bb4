/*
 * Builds grid cells for HomeDataBean.LawListBean items, each with an image, a title and a
 * description. The image height is computed from a screen measurement. setData stores the caller's
 * list itself. getView reuses cells through a ButterKnife holder kept in the cell's tag and reads
 * items from that list by position.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.HomeDataBean;
import com.velmelia.eSchool.util.Tool;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeRuleGvAdapter extends BaseAdapter {
    Context context;
    List<HomeDataBean.LawListBean> data = new ArrayList<>();

    public HomeRuleGvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeDataBean.LawListBean> data) {
        // Keeps the caller's reference without copying or notifying. The list must not be null,
        // since getCount calls size on it.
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_news, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This cast requires the image's parent in item_home_news to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ivHomeNewsGvItem.getLayoutParams();
        // One third of the first value from getScreenDispaly after subtracting 64 dp, using
        // integer division. Example: if that value is 1080 and 64 dp converts to 192 px, the
        // height is (1080 - 192) / 3 = 296 px.
        params.height = (Tool.getInstance().getScreenDispaly(context)[0] - Tool.getInstance().dip2px(context, 64)) / 3;
        viewHolder.ivHomeNewsGvItem.setLayoutParams(params);
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, data.get(position).getImage(),
                R.mipmap.icon_default, R.mipmap.icon_default, viewHolder.ivHomeNewsGvItem);
        viewHolder.tvHomeNewsGvItemTitle.setText(data.get(position).getTitle());
        viewHolder.tvHomeNewsGvItemContent.setText(data.get(position).getDesc());
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter. Their fields are filled by
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_home_news_gv_item)
        ImageView ivHomeNewsGvItem;
        @BindView(R.id.tv_home_news_gv_item_title)
        TextView tvHomeNewsGvItemTitle;
        @BindView(R.id.tv_home_news_gv_item_content)
        TextView tvHomeNewsGvItemContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
