/*
 * Shows a list of video items, each with a title and a status label, and highlights the item whose
 * videoID equals currentPositionVideoId. The caller sets that id through
 * setCurrentPositionVideoId. initItemView compares it with each item as the row is bound and picks
 * the colours, text and background for one of three states: current, finished (isOver == 1) or not
 * finished.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.DCVideoItemBean;

public class CCVideoDetailLvAdapter extends BaseAdapter<DCVideoItemBean, CCVideoDetailLvAdapter.ViewHolder> {

    /**
     * Starts as "0", so before the setter is called only an item whose videoID is "0" counts as
     * current. Changing the value does not rebind any row; each row picks up the new value the
     * next time it is bound.
     */
    private String currentPositionVideoId = "0";

    public void setCurrentPositionVideoId(String currentPositionVideoId) {
        this.currentPositionVideoId = currentPositionVideoId;
    }

    public CCVideoDetailLvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_details, parent, false));
    }

    @Override
    protected void initItemView(ViewHolder holder, DCVideoItemBean item, int position) {
        holder.tvVideoTitle.setText(item.videoTitle);
        // The current-video check comes first, so a current video shows the current label even
        // when its isOver is 1. Any isOver other than 1, including 0, falls to the unfinished
        // branch.
        if (TextUtils.equals(currentPositionVideoId, item.videoID)) {
            holder.tvVideoTitle.setTextColor(context.getResources().getColor(R.color.video_status_complate));
            holder.tvVideoStatus.setText("学习中");
            holder.tvVideoStatus.setTextColor(context.getResources().getColor(R.color.video_status_complate));
            holder.tvVideoStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_parent_status_complate));
        } else {
            holder.tvVideoTitle.setTextColor(context.getResources().getColor(R.color.video_status_uncomplate));
            if (item.isOver == 1) {
                holder.tvVideoStatus.setText("已完成");
                holder.tvVideoStatus.setTextColor(context.getResources().getColor(R.color.video_status_complate));
                holder.tvVideoStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_parent_status_complate));
            } else {
                holder.tvVideoStatus.setTextColor(context.getResources().getColor(R.color.video_status_uncomplate));
                holder.tvVideoStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_parent_status_uncomplate));
                holder.tvVideoStatus.setText("未完成");
            }
        }
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_video_status)
        TextView tvVideoStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
