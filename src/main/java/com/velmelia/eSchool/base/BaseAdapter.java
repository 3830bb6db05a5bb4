/*
 * Generic RecyclerView adapter that owns its own list of T, lets subclasses create and fill rows
 * through two abstract hooks, and routes row clicks to an optional OnItemClickListener. Data
 * changes go through notifyDataSetChanged(List) to replace everything or addItems to append, and
 * both refresh the whole list.
 */
package com.velmelia.eSchool.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView 适配器基类：持有数据列表，子类只需创建条目和填充条目。
 */
public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * Never null; the elements of a caller's list are copied into it, so later changes to the
     * passed list do not reach the adapter.
     */
    protected ArrayList<T> data = new ArrayList<>();

    protected OnItemClickListener onItemClickListener;
    /**
     * Stored for subclasses; nothing in this class calls it.
     */
    protected OnItemChildClickListener onItemChildClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    protected abstract VH getItemView(ViewGroup parent, int viewType);

    protected abstract void initItemView(VH holder, T itemData, int position);

    protected View inflaterView(int layoutId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return getItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Set before initItemView, so an adapter that handles the row click itself wins.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time instead of the bound position because rows can move after
                // binding; NO_POSITION means the row is being removed or the layout is pending.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        // data.get(position) stays in range because RecyclerView binds only positions below
        // getItemCount.
        initItemView(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItemData(int position) {
        return data.get(position);
    }

    /**
     * 替换全部数据；null 清空列表。
     */
    public void notifyDataSetChanged(List<T> list) {
        data.clear();
        // A null list leaves the adapter empty, and the refresh still runs so the view clears.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据（加载更多）。
     */
    public void addItems(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Refreshes the whole list even when nothing was appended; with 10 rows and 5 added, all
        // 15 are rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemChildClickListener {
        void onItemClick(View view, int position);
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
            // Holders with @BindView fields get them from their generated binding.
            ButterKnife.bind(this, itemView);
        }

        public <V extends View> V getView(int id) {
            // Searches the row on every call and returns null for an id not in it; the result is
            // cast to whatever V the caller expects.
            return itemView.findViewById(id);
        }
    }
}
