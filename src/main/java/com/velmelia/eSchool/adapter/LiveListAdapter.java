/*
 * Displays LiveBean items as rows with a cover image and a title, built on the project's
 * BaseAdapter. getItemView creates a holder for each row view, and initItemView fills it from one
 * bean.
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
import com.velmelia.eSchool.bean.LiveBean;
import com.velmelia.eSchool.util.Tool;

public class LiveListAdapter extends BaseAdapter<LiveBean, LiveListAdapter.ViewHolder> {

    public LiveListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup root, int viewType) {
        // Passing root with attachToRoot false gives the row its layout params from the parent
        // without adding it to the parent here.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_list, root, false));
    }

    @Override
    protected void initItemView(ViewHolder holder, LiveBean bean, int position) {
        holder.tv_title.setText(bean.getTitle());
        // Uses Tool's plain loadImage, without the placeholder and error images the home adapters
        // pass.
        Tool.getInstance().loadImage(context, bean.getCoverImage(), holder.iv_cover);
    }

    class  ViewHolder extends BaseHolder{

        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
