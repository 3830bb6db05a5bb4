/*
 * Lists share targets. Each row has an icon and a caption taken from ShareBean: getItemView
 * inflates item_share, and initItemView sets the image resource and the text.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.ShareBean;

public class ShareDialogRvAdapter extends BaseAdapter<ShareBean, ShareDialogRvAdapter.ViewHolder> {
    public ShareDialogRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ShareDialogRvAdapter.ViewHolder getItemView(ViewGroup parent, int position) {
        // Inflates with a null root instead of going through inflaterView with the parent, as the
        // other adapters here do.
        return new ShareDialogRvAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share,null));
    }

    @Override
    protected void initItemView(ViewHolder holder, ShareBean data, int position) {
        // getImg is used directly as a drawable resource id.
        holder.ivShareItem.setImageResource(data.getImg());
        holder.tvShareItem.setText(data.getText());
    }

     /**
      * Both fields stay unset until ShareDialogRvAdapter$ViewHolder_ViewBinding fills them from
      * the item view; this class does no lookup of its own.
      */
     public class ViewHolder extends BaseHolder{
        @BindView(R.id.iv_share_item)
        ImageView ivShareItem;
        @BindView(R.id.tv_share_item)
        TextView tvShareItem;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
