/*
 * Binds ServiceProviderBean items into rows of item_server_list on top of BaseAdapter. getItemView
 * inflates a row, and its ViewHolder looks up every child view once. initItemView then fills those
 * views for each position: the icon is loaded through Tool with a default image, the text fields
 * are set, five star images follow the comment number, and the price tag and value are shown or
 * hidden together. getItems hands out the data list that BaseAdapter holds.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.ServiceProviderBean;
import com.velmelia.eSchool.util.Tool;

import java.util.ArrayList;

public class ServerListAdapter extends BaseAdapter<ServiceProviderBean, ServerListAdapter.ViewHolder> {

    public ServerListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ServerListAdapter.ViewHolder getItemView(ViewGroup parent, int position) {
        return new ViewHolder(inflaterView(R.layout.item_server_list, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, ServiceProviderBean data, int position) {
        // icon_default is passed as both the placeholder and the error image, so an empty or
        // failing image address ends with the default icon rather than a blank view.
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, data.getImage(),
                R.mipmap.icon_default, R.mipmap.icon_default, holder.iv_server_list_icon);
        holder.tv_server_list_title.setText(data.getTitle());
        holder.tv_server_list_type.setText(data.getVehicleTypeValue());
        // Appending to "" turns the number into text for setText, and this same number also drives
        // the star loop below.
        holder.tv_server_list_score.setText(data.getCommentNum()+"");
        holder.tv_server_list_address.setText(data.getRegion());
        holder.tv_server_list_user_num.setText(data.getServiceNum());

        // Stars fill from the left. Star i is full when the comment number reaches i+1, half when
        // it reaches i+0.5, and empty otherwise. For 3.5 the first three are full, the fourth is
        // half and the fifth is empty; for 0 all five are empty.
        for (int i = 0; i < holder.stars.size(); i++) {
            if (data.getCommentNum() >= i + 1) {
                holder.stars.get(i).setImageResource(R.mipmap.icon_star_full);
            } else if (data.getCommentNum() >= i + 0.5) {
                holder.stars.get(i).setImageResource(R.mipmap.icon_star_half);
            } else {
                holder.stars.get(i).setImageResource(R.mipmap.icon_star_not);
            }
        }

        // The price shows only when a price string is present and parses to 10 or more. For
        // example "9.5" hides it and "10" shows "10". INVISIBLE keeps the space in the layout, and
        // both branches set visibility because holders are reused between rows.
        if (data.getPrice() != null && !(Double.valueOf(data.getPrice()) < 10)) {
            holder.tv_server_list_price_tag.setVisibility(View.VISIBLE);
            holder.tv_server_list_price.setVisibility(View.VISIBLE);
            holder.tv_server_list_price.setText(data.getPrice());
        } else {
            holder.tv_server_list_price_tag.setVisibility(View.INVISIBLE);
            holder.tv_server_list_price.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Returns the adapter's own list field, so a caller that changes it changes what the adapter
     * binds.
     */
    public ArrayList<ServiceProviderBean> getItems() {
        return data;
    }


    class ViewHolder extends BaseHolder {
        /**
         * The five star ImageViews in left-to-right order, with star01 at index 0, which is the
         * order the loop in initItemView relies on.
         */
        ArrayList<ImageView> stars;

        TextView tv_server_list_title;
        TextView tv_server_list_score;
        TextView tv_server_list_type;
        TextView tv_server_list_address;
        ImageView iv_server_list_icon;
        TextView tv_server_list_user_num;

        TextView tv_server_list_price;
        TextView tv_server_list_price_tag;

        ViewHolder(View itemView) {
            super(itemView);
            stars = new ArrayList<>();

            iv_server_list_icon = getView(R.id.iv_server_list_icon);

            tv_server_list_title = getView(R.id.tv_server_list_title);
            tv_server_list_type = getView(R.id.tv_server_list_type);
            tv_server_list_score = getView(R.id.tv_server_list_score);
            tv_server_list_address = getView(R.id.tv_server_list_address);
            tv_server_list_price = getView(R.id.tv_server_list_price);
            tv_server_list_price_tag = getView(R.id.tv_server_list_price_tag);
            tv_server_list_user_num = getView(R.id.tv_server_list_user_num);

            stars.add((ImageView) getView(R.id.iv_server_list_star01));
            stars.add((ImageView) getView(R.id.iv_server_list_star02));
            stars.add((ImageView) getView(R.id.iv_server_list_star03));
            stars.add((ImageView) getView(R.id.iv_server_list_star04));
            stars.add((ImageView) getView(R.id.iv_server_list_star05));
        }
    }
}
