/*
 * Fills the detail rows of a safety course from SafetyDetailsItemBean. Each bind chooses the row
 * kind from which ID is present, then sets a pass tag, a progress percentage, the title and a
 * progress bar. The bar's full width is fixed at 130 dp in the constructor, so no layout
 * measurement is needed.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.SafetyDetailsItemBean;
import com.velmelia.eSchool.util.NumberUtils;
import com.velmelia.eSchool.util.ScreenInfo;

public class SafetyCourseDetailsAdapter extends BaseAdapter<SafetyDetailsItemBean, SafetyCourseDetailsAdapter.ViewHolder> {
    private int barWidth;

    public SafetyCourseDetailsAdapter(Context context){
        super(context);
        barWidth = ScreenInfo.dp2px(130);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_safety_course_details, parent, false));
    }

    @Override
    protected void initItemView(ViewHolder holder, SafetyDetailsItemBean bean, int position) {
        // The IDs are checked in the order plan, company, exam, and the first non-empty one wins.
        // Only the exam kind shows tr_content with its duration and pass score. When all three IDs
        // are empty, these views keep whatever they showed before.
        if (!TextUtils.isEmpty(bean.getPlanID())){
            holder.tv_name.setText("必学");
            holder.tr_content.setVisibility(View.GONE);
            holder.tv_start.setText("学习");
        }
        else if (!TextUtils.isEmpty(bean.getClassCompanyID())){
            holder.tv_name.setText("企业附加学习");
            holder.tr_content.setVisibility(View.GONE);
            holder.tv_start.setText("学习");
        }
        else if (!TextUtils.isEmpty(bean.getClassExamID())){
            holder.tv_name.setText("测评");
            holder.tr_content.setVisibility(View.VISIBLE);
            // The exam time is divided by 60 before display, so 5400 becomes 90. Appending ""
            // hands setText a String instead of a number.
            holder.tv_time.setText(bean.getExamTime()/60+"");
            holder.tv_score.setText(bean.getPassScore());
            holder.tv_start.setText("考试");
        }

        // Only a rate exactly equal to 1 counts as passed; a rate of 0.99 gets the gray not-passed
        // tag.
        if (bean.getRate() == 1){
            holder.tv_tag2.setText("通过");
            holder.tv_tag2.setBackgroundResource(R.drawable.shape_blue_tag_tiny_back);
        }else{
            holder.tv_tag2.setText("未通过");
            holder.tv_tag2.setBackgroundResource(R.drawable.shape_type_gray_back_tiny);
        }
        holder.tv_schedule.setText("进度" + NumberUtils.formatDecimal(bean.getRate()*100, "#,##0.0") + "%");

        holder.tv_title.setText(bean.getTitle());

        ViewGroup.LayoutParams layoutParams = holder.v_bar_02.getLayoutParams();
        // The fill is the fixed width times the rate, truncated: at rate 0.5 it is half of the 130
        // dp width in pixels.
        layoutParams.width = (int) (barWidth * bean.getRate());
        holder.v_bar_02.setLayoutParams(layoutParams);

    }


    class ViewHolder extends BaseHolder {
        @BindView(R.id.v_bar_02)
        View v_bar_02;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_start)
        TextView tv_start;
        @BindView(R.id.tv_tag2)
        TextView tv_tag2;
        @BindView(R.id.tv_schedule)
        TextView tv_schedule;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tr_content)
        TableRow tr_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.tv_number)
        TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
