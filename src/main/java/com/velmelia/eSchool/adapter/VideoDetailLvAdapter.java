/*
 * Lists the videos of a detail page, each row showing a title and a status badge. The row whose
 * video id equals currentPositionVideoId is shown as 学习中 in the completed color. Other rows show
 * 已完成 when isOver is "1", 未完成 for any other non-null value, and an empty, unstyled badge when
 * isOver is null. setCurrentPositionVideoId does not notify, so rows change only when they are
 * next bound.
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
import com.velmelia.eSchool.bean.VideoDetailBean;

public class VideoDetailLvAdapter extends BaseAdapter<VideoDetailBean.VideoDetailListBean, VideoDetailLvAdapter.ViewHolder> {

    //当前播放视频的ID
    private String currentPositionVideoId = "0";

    public VideoDetailLvAdapter(Context context) {
        super(context);
    }


    public void setCurrentPositionVideoId(String id) {
        this.currentPositionVideoId = id;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets layout params from parent.
        View view=LayoutInflater.from(context).inflate(R.layout.item_video_details,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void initItemView(ViewHolder holder, VideoDetailBean.VideoDetailListBean detailListBean, int position) {

        holder.tvVideoTitle.setText(detailListBean.getVideoTitle());

        //定位当前位置
        if(TextUtils.equals(currentPositionVideoId,detailListBean.getVideoID())){
            holder.tvVideoTitle.setTextColor(context.getResources().getColor(R.color.video_status_complate));
            holder.tvVideoStatus.setText("学习中");
            holder.tvVideoStatus.setTextColor(context.getResources().getColor(R.color.video_status_complate));
            holder.tvVideoStatus.setBackground( context.getResources().getDrawable(R.drawable.shape_bg_parent_status_complate));
        }else {
            // Holders are reused, so the title color is reset on every non-current row; otherwise
            // a row that was once current would keep the completed color.
            holder.tvVideoTitle.setTextColor(context.getResources().getColor(R.color.video_status_uncomplate));
            //根据视频完成状态 显示 标题 后面的完成状态
            if (detailListBean.getIsOver()==null) {
                // Both text and background are cleared because a reused holder may still carry
                // another row's badge.
                holder.tvVideoStatus.setText("");
                holder.tvVideoStatus.setBackground(null);
            } else {
                if ("1".equals(detailListBean.getIsOver())) {//已完成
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


    }


    /**
     * The annotated fields are assigned by VideoDetailLvAdapter$ViewHolder_ViewBinding; the
     * constructor does no lookups of its own.
     */
    class ViewHolder extends BaseHolder{

        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_video_status)
        TextView tvVideoStatus;


        public ViewHolder(View itemView) {
            super(itemView);


        }
    }
}
