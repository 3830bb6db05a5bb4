/*
 * Shows a list of video chapters, each row holding a numbered title, a done marker and its own
 * nested list of videos. Every chapter bind builds a fresh VideoListAdapter over that chapter's
 * children. Because VideoListAdapter is an inner class, its rows read the outer
 * currentPositionVideoId and onVideoClickListener directly. setCurrentPositionVideoId rebinds all
 * chapters, which rebuilds the nested adapters so the current-video status moves to the new row.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.VideoListChildBean;
import com.velmelia.eSchool.bean.VideoListParentBean;
import com.velmelia.eSchool.util.NumberUtils;

public class SafetyVideoDetailLvAdapter extends BaseAdapter<VideoListParentBean, SafetyVideoDetailLvAdapter.ViewHolder> {
    private OnVideoClickListener onVideoClickListener;
    /**
     * Compared with each child's video ID through TextUtils.equals to decide which row shows
     * tv_chile_status.
     */
    private String currentPositionVideoId ="0";

    public SafetyVideoDetailLvAdapter(Context context){
        super(context);
    }

    public void setCurrentPositionVideoId(String currentPositionVideoId) {
        this.currentPositionVideoId = currentPositionVideoId;
        // A full refresh is needed because the current-video status lives in the nested adapters,
        // which are only recreated when chapter rows bind.
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_safety_video_list_chapter, parent, false));
    }

    @Override
    protected void initItemView(ViewHolder holder, VideoListParentBean bean, int position) {

        // Chapters are numbered from 1 through NumberUtils.convert, while the videos below use
        // plain digits, so the first video reads "1、" followed by its title.
        holder.tv_chapter_title.setText(NumberUtils.convert(position+1) + "、" +bean.getChapterTitle());

        if (bean.getChapterIsOver()==1){
            holder.iv_parent.setVisibility(View.VISIBLE);
        }else{
            holder.iv_parent.setVisibility(View.GONE);
        }

        //子列表
        holder.rv_video_list.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter on every bind means a recycled row never keeps another chapter's children.
        VideoListAdapter videoListAdapter = new VideoListAdapter(context);
        videoListAdapter.notifyDataSetChanged(bean.getChildBeans());
        holder.rv_video_list.setAdapter(videoListAdapter);
    }

    class VideoListAdapter extends BaseAdapter<VideoListChildBean, VideoListAdapter.ViewHolder> {

        public VideoListAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_safety_video_list_child, parent));
        }

        @Override
        protected void initItemView(ViewHolder holder, final VideoListChildBean videoBean, int position) {
            holder.tv_child_title.setText((position+1)+ "、" + videoBean.getVideoTitle());

            if (videoBean.getVideoIsOver() == 1){
                holder.iv_finish.setVisibility(View.VISIBLE);
            }else{
                holder.iv_finish.setVisibility(View.GONE);
            }
            // The current video takes priority over the finished state: its status text shows and
            // the finish icon is hidden even when videoIsOver is 1.
            if (TextUtils.equals(videoBean.getVideoID(), currentPositionVideoId)){
                holder.tv_chile_status.setVisibility(View.VISIBLE);
                holder.iv_finish.setVisibility(View.GONE);
            }else{
                holder.tv_chile_status.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read when the tap happens, so a listener set after
                    // binding is still used.
                    onVideoClickListener.onVideoClick(videoBean);
                }
            });
        }

        class ViewHolder extends BaseHolder {
            TextView tv_child_title,tv_chile_status;
            ImageView iv_finish;
            public ViewHolder(View itemView) {
                super(itemView);
                tv_child_title = itemView.findViewById(R.id.tv_child_title);
                tv_chile_status = itemView.findViewById(R.id.tv_chile_status);
                iv_finish = itemView.findViewById(R.id.iv_finish);
            }
        }
    }


    class ViewHolder extends BaseHolder {
        @BindView(R.id.iv_parent)
        ImageView iv_parent;
        @BindView(R.id.tv_chapter_title)
        TextView tv_chapter_title;
        @BindView(R.id.rv_video_list)
        RecyclerView rv_video_list;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public interface OnVideoClickListener{
        void onVideoClick(VideoListChildBean videoBean);
    }
}
