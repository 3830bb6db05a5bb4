/*
 * Shows chapters and their videos as a two-level expandable list. allData holds the chapters, and
 * dataInfos is the flat list the RecyclerView displays, which starts as chapter rows only.
 * Clicking a chapter that has videos first collapses the open chapter, then inserts the clicked
 * chapter's videos after it; curExpandParentIndex tracks which chapter is open. Each row stores
 * its position in the view tag, and onClick uses it to find the bean and report parent and child
 * indices. After every insert or remove, all rows are rebound with the "change_position" payload
 * so tags and arrows match the new positions.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseInfo;
import com.velmelia.eSchool.bean.VideoListChildBean;
import com.velmelia.eSchool.bean.VideoListParentBean;
import com.velmelia.eSchool.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListRVAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * 一级标签
     */
    public static final int VIEW_TYPE_PARENT = 0X00000001;

    /**
     * 二级标签
     */
    public static final int VIEW_TYPE_CHILD = 0X00000002;


    List<VideoListParentBean> allData = new ArrayList<>();
    private List<BaseInfo> dataInfos = new ArrayList<>();
    private Context context;

    public VideoListRVAdapter(Context context) {
        this.context = context;
    }

    /**
     * Resets the flat list to chapter rows only, without notifying. curExpandParentIndex keeps its
     * value while it is still a chapter of the new list so restoreExpandStatus can re-insert the children.
     */
    public void setmVideListBean(List<VideoListParentBean> videListBeans) {
        // The caller's list is kept by reference; expand and narrow read chapters and their
        // children from it by index.
        this.allData = videListBeans;
        dataInfos.clear();
        for (BaseInfo info : allData) {
            dataInfos.add(info);
        }
        // For example, if chapter 5 was open and the new list has 3 chapters, the index resets to
        // -1 and restoreExpandStatus does nothing.
        if (curExpandParentIndex >= allData.size()) {
            curExpandParentIndex = -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PARENT) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list_parent, parent, false);
            return new ParenViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list_child, parent, false);
            return new ChildViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_PARENT) {
            ParenViewHolder parenViewHolder = (ParenViewHolder) holder;
            // Tag read by onClick; it goes stale when rows shift, which is why every structural
            // change rebinds all rows.
            parenViewHolder.itemView.setTag(position);
            VideoListParentBean parentBean = (VideoListParentBean) dataInfos.get(position);
            parenViewHolder.tvParentTitle.setText(parentBean.getChapterTitle());

            // -1 hides the badge; 0 and any other value show 未完成 and 已完成 respectively.
            if (parentBean.getChapterIsOver() == -1) {
                parenViewHolder.tvParentStatus.setVisibility(View.GONE);
            }else {
                parenViewHolder.tvParentStatus.setVisibility(View.VISIBLE);
                parenViewHolder.tvParentStatus.setText(parentBean.getChapterIsOver()==0?"未完成":"已完成");
                if (parentBean.getChapterIsOver() == 0) {
                    parenViewHolder.tvParentStatus.setTextColor(context.getResources().getColor(R.color.video_status_uncomplate));
                }else {
                    parenViewHolder.tvParentStatus.setTextColor(context.getResources().getColor(R.color.video_status_complate));
                }
            }


            // This block runs for every chapter, including those with a hidden badge: 1 gets the
            // completed color and background, anything else the uncompleted ones, overriding the
            // color set above.
            if (parentBean.getChapterIsOver() == 1) {
                parenViewHolder.tvParentStatus.setTextColor(context.getResources().getColor(R.color.video_status_complate));
                parenViewHolder.tvParentStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_parent_status_complate));
            }else {
                parenViewHolder.tvParentStatus.setTextColor(context.getResources().getColor(R.color.video_status_uncomplate));
                parenViewHolder.tvParentStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_parent_status_uncomplate));
            }

            // Up arrow only on the open chapter; the payload bind refreshes it after each expand
            // or collapse.
            if (curExpandParentIndex == position) {
                parenViewHolder.ivParent.setImageResource(R.mipmap.arrow_up);
            } else {
                parenViewHolder.ivParent.setImageResource(R.mipmap.arrow_down);
            }
        } else {
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            childViewHolder.itemView.setTag(position);
            VideoListChildBean childBean = (VideoListChildBean) dataInfos.get(position);
            childViewHolder.tvChildTitle.setText(childBean.getVideoTitle());
            // Child status: -1 is empty, 1 is 已完成, and any other value is text from
            // NumberUtils.persentsForInt built from play time and total time.
            if (childBean.getVideoIsOver() == -1) {
                childViewHolder.tvChileStatus.setText("");
            }else {
                if (childBean.getVideoIsOver() == 1) {
                    childViewHolder.tvChileStatus.setText("已完成");
                    childViewHolder.tvChileStatus.setTextColor(context.getResources().getColor(R.color.video_status_complate));
                }else {
                    childViewHolder.tvChileStatus.setTextColor(context.getResources().getColor(R.color.video_status_uncomplate));
                    childViewHolder.tvChileStatus.setText(NumberUtils.persentsForInt(childBean.getVideoPlayTime(),childBean.getVideoAllTime()));
                }
            }




        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // With no payload, the RecyclerView base method falls through to the full two-argument
        // bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it must be a String; only "change_position"
            // updates anything.
            Object object = payloads.get(0);
            String info = (String) object;
            if (info.equals("change_position")) {
                int viewType = getItemViewType(position);
                if (viewType == VIEW_TYPE_PARENT) {
                    ParenViewHolder parenViewHolder = (ParenViewHolder) holder;
                    parenViewHolder.itemView.setTag(position);
                    VideoListParentBean parentBean = (VideoListParentBean) dataInfos.get(position);
                    parenViewHolder.tvParentTitle.setText(parentBean.getChapterTitle());

                    // Unlike the full bind, this path updates tag, text, color and arrow but
                    // leaves badge visibility and backgrounds as the last full bind set them.
                    parenViewHolder.tvParentStatus.setText(parentBean.getChapterIsOver()==0?"未完成":"已完成");

                    if (parentBean.getChapterIsOver() == 1) {
                        parenViewHolder.tvParentStatus.setTextColor(context.getResources().getColor(R.color.video_status_complate));
                    }else {
                        parenViewHolder.tvParentStatus.setTextColor(context.getResources().getColor(R.color.video_status_uncomplate));
                    }

                    if (curExpandParentIndex == position) {
                        parenViewHolder.ivParent.setImageResource(R.mipmap.arrow_up);
                    } else {
                        parenViewHolder.ivParent.setImageResource(R.mipmap.arrow_down);
                    }
                } else {
                    ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                    childViewHolder.itemView.setTag(position);
                    VideoListChildBean childBean = (VideoListChildBean) dataInfos.get(position);
                    childViewHolder.tvChildTitle.setText(childBean.getVideoTitle());

                    if (childBean.getVideoIsOver() == -1) {
                        childViewHolder.tvChileStatus.setText("");
                    }else {
                        if (childBean.getVideoIsOver() == 1) {
                            childViewHolder.tvChileStatus.setText("已完成");
                        }else {

                            childViewHolder.tvChileStatus.setText(NumberUtils.persentsForInt(childBean.getVideoPlayTime(),childBean.getVideoAllTime()));
                        }
                    }

                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The view type is taken from the bean's class in dataInfos, not from a stored type field.
        if (dataInfos.get(position) instanceof VideoListParentBean) {// VIEW_TYPE_PARENT
            return VIEW_TYPE_PARENT;
        } else if (dataInfos.get(position) instanceof VideoListChildBean) {// VIEW_TYPE_CHILD
            return VIEW_TYPE_CHILD;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return dataInfos == null ? 0 : dataInfos.size();
    }


    public class ParenViewHolder extends RecyclerView.ViewHolder {
        public TextView tvParentTitle, tvParentStatus;
        public ImageView ivParent;


        public ParenViewHolder(View itemView) {
            super(itemView);
            tvParentTitle = itemView.findViewById(R.id.tv_parent_title);
            tvParentStatus = itemView.findViewById(R.id.tv_parent_status);
            ivParent = itemView.findViewById(R.id.iv_parent);
            // The adapter itself is the single click listener for all rows, so onClick tells rows
            // apart only through the position tag.
            itemView.setOnClickListener(VideoListRVAdapter.this);
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView tvChildTitle, tvChileStatus;

        public ChildViewHolder(View itemView) {
            super(itemView);
            tvChildTitle = itemView.findViewById(R.id.tv_child_title);
            tvChileStatus = itemView.findViewById(R.id.tv_chile_status);
            itemView.setOnClickListener(VideoListRVAdapter.this);
        }
    }


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        /**
         * For chapter rows chlidIndex is -1; for video rows both indices come from the child bean.
         */
        void onClick(View view, ViewName name, int parnetIndex, int chlidIndex);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {

        // Expanding and collapsing happen only inside this check, so with no listener set chapter
        // clicks do nothing.
        if (mOnItemClickListener != null) {
            int position = (int) v.getTag();
            ViewName viewType = ViewName.PARENT_ITEM;
            int parentIndex = -1, chlidIndex = -1;
            int elementViewType = getItemViewType(position);
            if (elementViewType == VIEW_TYPE_PARENT) {
                VideoListParentBean itemInfo = (VideoListParentBean) dataInfos.get(position);
                parentIndex = itemInfo.getParentIndex();
                viewType = ViewName.PARENT_ITEM;

                // Chapters with no videos never toggle but are still reported to the listener.
                if (itemInfo.getChildBeans().size() > 0) {
                    // Clicking the open chapter only collapses it. Otherwise narrow runs before
                    // expand, because expand indexes both allData and dataInfos by the same
                    // parentIndex, which only line up once dataInfos again holds no video rows.
                    if (parentIndex == curExpandParentIndex) {
                        narrow(curExpandParentIndex);
                    } else {
                        narrow(curExpandParentIndex);
                        expand(parentIndex);
                    }
                }

            } else if (getItemViewType(position) == VIEW_TYPE_CHILD) {
                VideoListChildBean itemInfo = (VideoListChildBean) dataInfos.get(position);
                viewType = ViewName.CHILD_ITEM;
                parentIndex = itemInfo.getParentIndex();
                chlidIndex = itemInfo.getChildIndex();
            }

            ((OnRecyclerViewItemClickListener) (mOnItemClickListener)).onClick(v, viewType, parentIndex, chlidIndex);
        }
    }

    public enum ViewName {
        PARENT_ITEM, CHILD_ITEM

    }


    /**
     * -1 means no chapter is open; otherwise it is the allData index of the open chapter.
     */
    private int curExpandParentIndex = -1;

    /**
     * 恢复父布局展开状态
     */
    public void restoreExpandStatus() {
        // Meant to follow setmVideListBean, which rebuilds dataInfos as chapters only; this
        // re-inserts the open chapter's videos.
        if (curExpandParentIndex != -1) {
            expand(curExpandParentIndex);
        }

    }


    private void expand(int parentIndex) {
        //        加入子标签
        dataInfos.addAll(parentIndex + 1, allData.get(parentIndex).getChildBeans());
        curExpandParentIndex = parentIndex;
//            树更新
        notifyItemRangeInserted(parentIndex + 1, allData.get(parentIndex).getChildBeans().size());
        // All rows are rebound because positions after the insert shifted and the arrow of the
        // opened chapter changed.
        notifyItemRangeChanged(0, getItemCount(), "change_position");

    }

    private void narrow(int parentPosition) {
        if (parentPosition != -1) {
            int startIndex = parentPosition + 1;
            int childIndex = parentPosition + 1;
            int removeChildSize = 0;
            // Counts consecutive video rows after the chapter, stopping at the next chapter or the
            // list end; for A, a0, a1, B it counts 2. This count only drives the removal notice.
            while (childIndex < dataInfos.size() && getItemViewType(childIndex) == VIEW_TYPE_CHILD) {
                childIndex++;
                removeChildSize++;
            }
            // removeAll matches by equals against this chapter's child beans.
            dataInfos.removeAll(allData.get(parentPosition).getChildBeans());
            curExpandParentIndex = -1;
            notifyItemRangeRemoved(startIndex, removeChildSize);
            notifyItemRangeChanged(0, getItemCount(), "change_position");
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows are inserted or removed above
        // it.
        return position;
    }
}
