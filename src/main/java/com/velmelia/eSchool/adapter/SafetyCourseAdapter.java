/*
 * Binds SafetyClassBean items to course rows. Each row shows a title, a study period, video and
 * exam percentages with matching bars, a finish icon and an action label. On the first bind,
 * initItemView waits for a layout pass to measure the full track iv_bar_01 and caches that width
 * in barWidth before calling refreshView; later binds call refreshView at once. Taps on v_exam go
 * to the inherited item-child listener with the row position.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.SafetyClassBean;
import com.velmelia.eSchool.util.NumberUtils;

public class SafetyCourseAdapter extends BaseAdapter<SafetyClassBean, SafetyCourseAdapter.ViewHolder> {
    /**
     * Full bar track width in pixels. 0 means it has not been measured yet; once set, it is shared
     * by every row.
     */
    private int barWidth;
    /**
     * Picks the tv_tag_02 label. It stays -1 with the one-argument constructor, and only 801
     * selects the first label.
     */
    private int mType = -1;

    public SafetyCourseAdapter(Context context){
        super(context);
    }
    public SafetyCourseAdapter(Context context, int type){
        super(context);
        mType = type;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_safety_course, parent, false));
    }

    @Override
    protected void initItemView(final ViewHolder holder, final SafetyClassBean bean, final int position) {
        if (barWidth == 0){
            // getWidth is 0 until the view has been laid out, so measuring waits for the global
            // layout callback. The listener removes itself first so it runs once, then fills the
            // row using the measured width.
            holder.iv_bar_01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.iv_bar_01.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    barWidth = holder.iv_bar_01.getWidth();
                    refreshView(holder, bean);
                }
            });
        }else{
            refreshView(holder, bean);
        }



        // Set outside refreshView, so the label is in place even while the bars wait to be
        // measured.
        if (mType == 801){
            holder.tv_tag_02.setText("考核");
        }else{
            holder.tv_tag_02.setText("测评");
        }

        holder.v_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at this bind; with no listener registered, the
                // tap does nothing.
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemClick(v, position);
                }
            }
        });
    }

    private void refreshView(ViewHolder holder, SafetyClassBean bean){
        holder.tv_name.setText(bean.getTitle());
        holder.tv_time.setText("学习时间：" + bean.getStartTime() + "~" + bean.getEndTime());
        holder.tv_progress_01.setText(NumberUtils.formatDecimal(bean.getVideoRate() * 100, "#,##0.0") +"%");
        ViewGroup.LayoutParams layoutParams = holder.iv_bar_02.getLayoutParams();
        // The bar length is the track width times the rate, truncated: barWidth 300 and videoRate
        // 0.456 give 136.8, so the bar is 136 px. Writing the params back applies the new width.
        layoutParams.width = (int) (barWidth * bean.getVideoRate());
        holder.iv_bar_02.setLayoutParams(layoutParams);

        holder.v_exam.setVisibility(View.VISIBLE);
        holder.tv_progress_02.setText(NumberUtils.formatDecimal(bean.getExamRate() * 100, "#,##0.0")+"%");
        ViewGroup.LayoutParams layoutParams2 = holder.iv_bar_04.getLayoutParams();
        layoutParams2.width = (int) (barWidth * bean.getExamRate());
        holder.iv_bar_04.setLayoutParams(layoutParams2);

        if (bean.isComplete()){
            holder.iv_finish.setImageResource(R.mipmap.icon_safety_finish);
            holder.tv_start.setVisibility(View.GONE);
        }else{
            holder.iv_finish.setImageResource(R.mipmap.icon_safety_unfinish);
            holder.tv_start.setVisibility(View.VISIBLE);
            // The signing label appears only when a signature is needed and any exam is done. With
            // isSignature true, isExam true and examRate 0.8 the study label still shows; examRate
            // exactly 1 switches it to signing.
            if (bean.isSignature() && (!bean.isExam() || (bean.getExamRate() == 1))){
                holder.tv_start.setText("去签名");
            }else{
                holder.tv_start.setText("立即学习");
            }
        }
    }


    class ViewHolder extends BaseHolder {
        @BindView(R.id.iv_bar_01)
        ImageView iv_bar_01;
        @BindView(R.id.iv_bar_02)
        ImageView iv_bar_02;
        @BindView(R.id.iv_bar_04)
        ImageView iv_bar_04;
        @BindView(R.id.iv_finish)
        ImageView iv_finish;
        @BindView(R.id.tv_progress_01)
        TextView tv_progress_01;
        @BindView(R.id.tv_progress_02)
        TextView tv_progress_02;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_start)
        TextView tv_start;
        @BindView(R.id.v_exam)
        View v_exam;

        @BindView(R.id.tv_tag_02)
        TextView tv_tag_02;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
