/*
 * Shows VIP courses as rows with an icon and the part of the course name after its first '-'. A
 * row click refreshes the whole list and then passes the position to the listener set through
 * setItemListener. The list given to the constructor is used as is, and each position gets its own
 * view type.
 */
package com.velmelia.eSchool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.EducationScheduleBean;
import com.velmelia.eSchool.util.Tool;

import java.util.List;

public class VipCoursesAdapter extends RecyclerView.Adapter<VipCoursesAdapter.ViewHolder> {
    private List<EducationScheduleBean.VipCoursesBean> mData;
    private OnItemClickListener mListener;

    public VipCoursesAdapter(List<EducationScheduleBean.VipCoursesBean> datas){
        this.mData = datas;
    }

    public  interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * 设置点击监听
     * */
    public void setItemListener(OnItemClickListener mListener){
        this.mListener = mListener;
    }

    @Override
    public VipCoursesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_dangerous_goods, parent,false);
        return new VipCoursesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VipCoursesAdapter.ViewHolder holder, final int position) {
        EducationScheduleBean.VipCoursesBean vipCoursesBean = mData.get(position);
        Tool.getInstance().loadImage(holder.itemView.getContext(),vipCoursesBean.getIcon(),holder.tv_ico);
        // Example: "VIP-Road-1" shows "Road". A name with no '-' splits into one element, and
        // index 1 then throws ArrayIndexOutOfBoundsException.
        holder.tv_name.setText(vipCoursesBean.getName().split("-")[1]);
        holder.itemView.setOnClickListener(v -> {
            // Without a listener, the click neither refreshes nor reports.
            if(mListener != null){
                notifyDataSetChanged();
                // position is the value captured when this row was bound.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // 每个位置使用独立的视图类型
    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, a holder created for position n is only reused for
        // position n, so every position inflates its own row.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tv_ico;
        TextView tv_name ;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_ico = itemView.findViewById(R.id.tv_ico);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
