/*
 * Binds message beans to news rows, filling in the title, send time and content.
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
import com.velmelia.eSchool.bean.MessageBean;

public class NewsListAdapter extends BaseAdapter<MessageBean, NewsListAdapter.ViewHolder>{

    /**
     * Display mode set from outside. Only the value 1 changes anything: it hides the arrow.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_news, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, MessageBean object, int position) {
        holder.tv_news_title.setText(object.getTitle());
        holder.tv_news_time.setText(object.getSendTime());
        holder.tv_news_content.setText(object.getContent());
        // INVISIBLE rather than GONE keeps the arrow's space, so the text lays out the same as in
        // rows that show the arrow.
        if (type == 1) {
            holder.iv_new_arrows.setVisibility(View.INVISIBLE);
        }
    }

    public class  ViewHolder extends BaseHolder{
        @BindView(R.id.tv_news_title)
        TextView  tv_news_title;
        @BindView(R.id.tv_news_time)
        TextView  tv_news_time;
        @BindView(R.id.tv_news_content)
        TextView  tv_news_content;
        @BindView(R.id.iv_new_arrows)
        ImageView iv_new_arrows;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
