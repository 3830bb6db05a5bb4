/*
 * Drives a grid of numbered question cells, one per QuestionBean, with each cell's background set
 * by the question's status. The caller supplies the list through setData and marks the current
 * question through setCurrentItem, which redraws the grid. getView numbers cells from 1 and picks
 * a shape for each status. If the current question is still undone, its cell gets the "doing"
 * shape instead. Cell views are recycled through a Viewholder kept in each view's tag.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.QuestionBean;

import java.util.ArrayList;

public class QuestionDetailGridViewAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts at 0, so the first cell counts as current until setCurrentItem is called.
     */
    private int currentItem;
    ArrayList<QuestionBean> data = new ArrayList<>();

    public QuestionDetailGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not redraw, so the new data appears on the next
     * notifyDataSetChanged, for example the one in setCurrentItem.
     */
    public void setData(ArrayList<QuestionBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_record, null, false);
            holder = new Viewholder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        // Labels are 1-based: position 0 shows "1", position 9 shows "10".
        holder.tv.setText((position + 1) + "");
        // 1 = undone, 2 = wrong, 3 = right
        switch (data.get(position).getStatus()) {
            case 1:
                holder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_question_record_undone));
                break;
            case 2:
                holder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_question_record_wrong));
                break;
            case 3:
                holder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_question_record_right));
                break;
            // Any status outside 1 to 3 is drawn like an undone question.
            default:
                holder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_question_record_undone));
                break;
        }
        // Runs after the switch so the doing shape replaces the undone one. A current question
        // that is already answered keeps its result colour; for example, currentItem 4 with status
        // 2 stays wrong.
        if (position == currentItem && data.get(position).getStatus()==1) {
            holder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_question_record_doing));
        }
        return convertView;
    }

    class Viewholder {
        TextView tv;

        public Viewholder(View parentView) {
            tv = parentView.findViewById(R.id.num);
        }
    }
}
