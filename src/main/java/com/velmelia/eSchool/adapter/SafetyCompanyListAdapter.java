/*
 * Lists study materials, each row showing title, file type, a percentage and a progress bar. The
 * filled bar iv_bar_02 is sized as a share of the track iv_bar_01's width. That width is measured
 * once, after layout, and cached in barWidth for all later rows. Until it is known, binding waits
 * on a global layout listener. Progress is lastStudyDuration divided by allStudyDuration through
 * NumberUtils.divide.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.MaterialBean;
import com.velmelia.eSchool.util.NumberUtils;

import java.math.BigDecimal;

public class SafetyCompanyListAdapter extends BaseAdapter<MaterialBean, SafetyCompanyListAdapter.ViewHolder> {
    /**
     * Zero means not yet measured. Once set, the value is reused for every row, so all rows are
     * assumed to share one track width.
     */
    private int barWidth;

    public SafetyCompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {

        return new ViewHolder(inflaterView(R.layout.item_company_material, parent));
    }

    @Override
    protected void initItemView(final ViewHolder holder, final MaterialBean materialBean, int position) {
        // Each row bound while barWidth is still 0 registers its own one-shot listener, so rows
        // bound before the first layout are all drawn once the width is known.
        if (barWidth == 0) {
            // The full bar width is only known once the layout has been measured
            ViewTreeObserver vto = holder.iv_bar_01.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so it fires only once; the width change in refreshView would
                    // otherwise trigger further layout passes and calls.
                    holder.iv_bar_01.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    barWidth = holder.iv_bar_01.getWidth();
                    refreshView(holder, materialBean);
                }
            });
        }else {
            refreshView(holder, materialBean);
        }
    }

    private void refreshView(ViewHolder holder, MaterialBean materialBean) {
        holder.tv_title.setText(materialBean.getMaterialTitle());
        holder.tv_type.setText(materialBean.getFileTypeValue());
        // The ratio is scaled by 100 and truncated by intValue; for example, a ratio of 0.256
        // shows "25%".
        holder.tv_progress_01.setText((NumberUtils.divide(materialBean.getLastStudyDuration(),materialBean.getAllStudyDuration()).multiply(new BigDecimal(100)).intValue() + "%"));
        ViewGroup.LayoutParams params = holder.iv_bar_02.getLayoutParams();

        // Finished materials fill the whole bar whatever the ratio, while the text still shows the
        // computed percentage.
        if (materialBean.isOver()){
            params.width = barWidth;
        }else {
            // For example, a barWidth of 400 and a ratio of 0.25 give 100 px; the cast drops any
            // fraction.
            params.width = (int) (barWidth * NumberUtils.divide(materialBean.getLastStudyDuration(),materialBean.getAllStudyDuration()).doubleValue());
        }
        // The params object was changed in place, and setting it again makes the view take the new
        // width.
        holder.iv_bar_02.setLayoutParams(params);
    }

    class ViewHolder extends BaseHolder {
        ImageView iv_bar_01;
        ImageView iv_bar_02;
        TextView tv_title;
        TextView tv_type;
        TextView tv_progress_01;

        ViewHolder(View itemView) {
            super(itemView);
            iv_bar_01 = (ImageView) getView(R.id.iv_bar_01);
            iv_bar_02 = (ImageView) getView(R.id.iv_bar_02);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_type = (TextView) getView(R.id.tv_type);
            tv_progress_01 = (TextView) getView(R.id.tv_progress_01);


        }
    }


}
