/*
 * Shows SpecialExerciseBean entries as numbered rows with a name and a count. The number badge
 * alternates between blue and orange backgrounds by position. The holder looks up its three
 * TextViews once, and initItemView only sets their contents.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.SpecialExerciseBean;

public class SpecialExerciseAdapter extends BaseAdapter<SpecialExerciseBean, SpecialExerciseAdapter.ViewHolder> {
    public SpecialExerciseAdapter(Context context) {
        super(context);
    }

    @Override
    protected SpecialExerciseAdapter.ViewHolder getItemView(ViewGroup parent, int position) {
        return new SpecialExerciseAdapter.ViewHolder(inflaterView(R.layout.item_special_exercise, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, SpecialExerciseBean data, int position) {
        // Even positions get the blue badge and odd positions the orange one, so positions 0, 1
        // and 2 come out blue, orange and blue.
        if (position % 2 == 0) {
            holder.tv_special_exercise_sequence.setBackgroundResource(R.mipmap.icon_serial_blue);
        } else {
            holder.tv_special_exercise_sequence.setBackgroundResource(R.mipmap.icon_serial_orange);
        }
        // The badge number is one-based: position 0 reads "1" and position 9 reads "10".
        // Integer.toString is needed here and on the count because TextView.setText with an int
        // looks up a string resource instead of showing the number.
        holder.tv_special_exercise_sequence.setText(Integer.toString(position + 1));
        holder.tv_special_exercise_name.setText(data.getName());
        holder.tv_special_exercise_num.setText(Integer.toString(data.getCount()));
    }


    class ViewHolder extends BaseHolder {

        TextView tv_special_exercise_sequence;
        TextView tv_special_exercise_name;
        TextView tv_special_exercise_num;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_special_exercise_sequence = getView(R.id.tv_special_exercise_sequence);
            tv_special_exercise_name = getView(R.id.tv_special_exercise_name);
            tv_special_exercise_num = getView(R.id.tv_special_exercise_num);
        }
    }

}
