/*
 * A deprecated adapter that inflates d_item_graduation rows for GraduationBean items. Of the six
 * bound TextViews, initItemView writes only the pass-result text, taken from getIspass. The name,
 * ID card, student type, step and time views are never written here.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.GraduationBean;

/**
 * Description :毕业结果审核 数据适配
 */
@Deprecated
public class GraduationLvAdapter extends BaseAdapter<GraduationBean, GraduationLvAdapter.ViewHolder> {

    public GraduationLvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root's layout_ attributes without parent params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.d_item_graduation,null));
    }

    @Override
    protected void initItemView(ViewHolder holder, GraduationBean bean, int position) {
        holder.tvIspass.setText(bean.getIspass());
    }

    class ViewHolder extends BaseHolder{
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_idcard)
        TextView tvIdcard;
        @BindView(R.id.tv_studenttype)
        TextView tvStudenttype;
        @BindView(R.id.tv_step)
        TextView tvStep;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_ispass)
        TextView tvIspass;
        ViewHolder(View view) {
            super(view);
        }
    }
}
