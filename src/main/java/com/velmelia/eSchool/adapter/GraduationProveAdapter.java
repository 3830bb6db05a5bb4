/*
 * Lists QualifiedBean certificates, each with an image (icon_default as placeholder and error), a
 * title and an optional bottom row of two share buttons. The bottom row and its divider show when
 * at least one of the stage or cycle share URLs is non-empty. Each button shows only when its own
 * URL is non-empty. A tap passes the bound bean to the matching listener, which callers install
 * with the two setters.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.QualifiedBean;
import com.velmelia.eSchool.util.Tool;

/**
 * Description : 毕业证、学位证的适配器
 */
public class GraduationProveAdapter extends BaseAdapter<QualifiedBean, GraduationProveAdapter.ViewHolder> {


    /**
     * Both callbacks receive the whole bean, so the receiver reads the share URL from it.
     */
    public interface OnStageClickListener{
        void onClick(QualifiedBean bean);
    }
    public interface OnCycleClickListener{
        void onClick(QualifiedBean bean);
    }
    private OnStageClickListener onStageClickListener;
    private OnCycleClickListener onCycleClickListener;


    public GraduationProveAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_graduation_prove,null));
    }

    @Override
    protected void initItemView(ViewHolder holder, final QualifiedBean bean, int position) {
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context,bean.getServerImage(),R.mipmap.icon_default,R.mipmap.icon_default,holder.iv_prove_image);
        holder.tv_prove_title.setText(bean.getServerTitle());
        // TextUtils.isEmpty treats null and "" alike. For example, with the stage URL set and the
        // cycle URL null, the divider and row become visible. The stage button then shows with a
        // listener, and the cycle button is set GONE.
        if(TextUtils.isEmpty(bean.getShareCycleUrl())&&TextUtils.isEmpty(bean.getShareStageUrl())){
            holder.v_prove_line.setVisibility(View.GONE);
            holder.tr_prove_bottom.setVisibility(View.GONE);
        }else {
            holder.v_prove_line.setVisibility(View.VISIBLE);
            holder.tr_prove_bottom.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(bean.getShareStageUrl())){
                holder.tv_prove_stage.setVisibility(View.GONE);
            }else {
                holder.tv_prove_stage.setVisibility(View.VISIBLE);
                // The listener is reassigned on every bind, so the final bean captured here is
                // always the row's current item. The matching listener must be set before the
                // button can be tapped, since the handler calls it directly.
                holder.tv_prove_stage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onStageClickListener.onClick(bean);
                    }
                });
            }
            if(TextUtils.isEmpty(bean.getShareCycleUrl())){
                holder.tv_prove_cycle.setVisibility(View.GONE);
            }else {
                holder.tv_prove_cycle.setVisibility(View.VISIBLE);
                holder.tv_prove_cycle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCycleClickListener.onClick(bean);
                    }
                });
            }
        }

    }

    /**
     * The field names start with tv_, but the two share views are Buttons, and the binding class
     * casts them as such.
     */
    class ViewHolder extends BaseHolder{
        @BindView(R.id.tv_prove_stage)
        Button tv_prove_stage;
        @BindView(R.id.tv_prove_cycle)
        Button tv_prove_cycle;
        @BindView(R.id.tv_prove_title)
        TextView tv_prove_title;
        @BindView(R.id.v_prove_line)
        View v_prove_line;
        @BindView(R.id.tr_prove_bottom)
        View tr_prove_bottom;
        @BindView(R.id.iv_prove_image)
        ImageView iv_prove_image;

        ViewHolder(View view) {
            super(view);
        }
    }

    public void setOnStageClickListener(OnStageClickListener onStageClickListener) {
        this.onStageClickListener = onStageClickListener;
    }

    public void setOnCycleClickListener(OnCycleClickListener onCycleClickListener) {
        this.onCycleClickListener = onCycleClickListener;
    }
}
