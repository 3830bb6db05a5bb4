/*
 * Shows a two-level expandable list of courses and their chapters, and each opened chapter shows
 * its videos in a nested RecyclerView. notifyDataSetChanged(list) copies the courses in, and the
 * ExpandableListView then asks for group and child rows through the getters. The open or closed
 * state of a chapter lives in its ChapterBean, so it survives row recycling. Tapping a chapter
 * title flips that state and redraws everything. Tapping a video row goes through the inner
 * VideoListAdapter to the listener set with setOnVideoClickListener, together with the course id
 * of the group that row belongs to.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.PostCourseBean;
import com.velmelia.eSchool.bean.PostCourseBean.ChapterBean;
import com.velmelia.eSchool.bean.PostCourseBean.ChapterBean.VideoBean;
import com.velmelia.eSchool.util.NumberUtils;

import java.util.ArrayList;

/**
 * 视频列表的适配器
 */
public class NewPostVideoListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list of groups. It is owned by this adapter and refilled in place, so the caller's
     * list is copied rather than kept.
     */
    private ArrayList<PostCourseBean> courseBeans;

    public NewPostVideoListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        courseBeans = new ArrayList<>();
    }


    @Override
    public int getGroupCount() {
        return courseBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every course has a non-null chapter list, because the size is read straight from
        // it.
        return getGroup(groupPosition).getChapterList().size();
    }

    @Override
    public PostCourseBean getGroup(int groupPosition) {
        return courseBeans.get(groupPosition);
    }

    @Override
    public ChapterBean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getChapterList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are not used for anything, since hasStableIds reports false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Replaces the contents and then redraws. A null list leaves the adapter with zero groups
     * instead of failing.
     */
    public void notifyDataSetChanged(ArrayList<PostCourseBean> list) {
        courseBeans.clear();
        if (list != null) {
            courseBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the view's tag is reused, so the findViewById lookups happen once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_list_course, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.tv_course_title.setText(getGroup(groupPosition).getCourseName());
        // The arrow follows the expanded state that the list passes in: up when open, down when
        // closed.
        if (isExpanded) {
            holder.iv_parent.setImageResource(R.mipmap.arrow_up);
        } else {
            holder.iv_parent.setImageResource(R.mipmap.arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_list_chapter, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ChildHolder) convertView.getTag();
        }
        // Final so the click listener below can flip the open flag on this same bean.
        final ChapterBean bean = getChild(groupPosition, childPosition);
        holder.tv_chapter_title.setText(bean.getChapterTitle());
        // The listener is set again on every bind because a recycled row may have been showing a
        // different chapter.
        holder.tv_chapter_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is kept on the bean rather than the row. The full notify then rebinds
                // every row, so this row redraws with the list shown or hidden.
                bean.setOpen(!bean.isOpen());
                notifyDataSetChanged();
            }
        });
        // Each bind of an open chapter builds a fresh layout manager and a fresh video adapter
        // filled from the chapter's videos. The owning course's id is passed along so that video
        // clicks can report it.
        if (bean.isOpen()) {
            holder.iv_parent.setImageResource(R.mipmap.arrow_up);
            holder.rv_video_list.setVisibility(View.VISIBLE);
            holder.rv_video_list.setLayoutManager(new LinearLayoutManager(context));
            VideoListAdapter adapter = new VideoListAdapter(context,getGroup(groupPosition).getCourseID());
            adapter.notifyDataSetChanged(bean.getVideoList());
            holder.rv_video_list.setAdapter(adapter);
        } else {
            holder.iv_parent.setImageResource(R.mipmap.arrow_down);
            // GONE rather than INVISIBLE, so a closed chapter takes up no space below its title.
            holder.rv_video_list.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps on a chapter are handled only by the title listener
        // set in getChildView.
        return false;
    }

    /**
     * Caches the title and arrow views of a course row so that a reused view skips the lookups.
     */
    class GroupHolder {
        TextView tv_course_title;
        ImageView iv_parent;


        GroupHolder(View convertView) {
            tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            iv_parent = (ImageView) convertView.findViewById(R.id.iv_parent);
        }
    }

    /**
     * Caches the views of a chapter row, including the nested list that holds the chapter's
     * videos.
     */
    class ChildHolder {
        TextView tv_chapter_title;
        RecyclerView rv_video_list;
        ImageView iv_parent;

        ChildHolder(View convertView) {
            tv_chapter_title = (TextView) convertView.findViewById(R.id.tv_chapter_title);
            rv_video_list = (RecyclerView) convertView.findViewById(R.id.rv_video_list);
            iv_parent = (ImageView) convertView.findViewById(R.id.iv_parent);
        }
    }

    /**
     * Inner, not static, adapter for the videos of one chapter. It reads the outer
     * onVideoClickListener only when a click happens, so a listener set after the binding still
     * receives clicks.
     */
    class VideoListAdapter extends BaseAdapter<VideoBean, VideoListAdapter.ViewHolder> {

        private String courseID;

        public VideoListAdapter(Context context, String courseID) {
            super(context);
            this.courseID = courseID;
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int viewType) {
            return new ViewHolder(inflaterView(R.layout.item_video_list_child, parent));
        }

        @Override
        protected void initItemView(ViewHolder holder, final VideoBean object, int position) {
            holder.tv_child_title.setText(object.getVideoTitle());
            // Three cases: -1 leaves the status empty, 1 shows the finished label, and any other
            // value shows text built by NumberUtils from the played time and the total time.
            if (object.getVideoIsOver() == -1) {
                holder.tv_chile_status.setText("");
            } else if (object.getVideoIsOver() == 1) {
                holder.tv_chile_status.setText("已完成");
            } else {
                holder.tv_chile_status.setText(NumberUtils.persentsForInt(object.getVideoPlayTime(), object.getVideoAllTime()));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tapped video together with the course id captured when this
                    // adapter was created.
                    onVideoClickListener.onVideoClick(object,courseID);
                }
            });
        }

        class ViewHolder extends BaseHolder {

            TextView tv_child_title;
            TextView tv_chile_status;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_child_title = (TextView) itemView.findViewById(R.id.tv_child_title);
                tv_chile_status = (TextView) itemView.findViewById(R.id.tv_chile_status);
            }
        }

    }

    /**
     * Set through setOnVideoClickListener and called by every VideoListAdapter this class creates.
     */
    private OnVideoClickListener onVideoClickListener;

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoBean videoBean,String courseID);
    }
}
