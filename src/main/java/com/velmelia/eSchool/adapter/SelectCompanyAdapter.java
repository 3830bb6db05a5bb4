/*
 * Lists WorkUnitBean entries as rows that show only the unit's name. Rows are inflated from
 * item_company through the inherited inflaterView, and tv_company_name is bound with @BindView.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.WorkUnitBean;

public class SelectCompanyAdapter extends BaseAdapter<WorkUnitBean, SelectCompanyAdapter.ViewHolder> {
    public SelectCompanyAdapter(Context context){
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_company, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, WorkUnitBean workUnitBean, int position) {
        holder.tv_company_name.setText(workUnitBean.getName());
    }

    /**
     * Public, unlike the other holders here, so code outside this adapter can name the type.
     */
    public class ViewHolder extends BaseHolder{
        @BindView(R.id.tv_company_name)
        TextView tv_company_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
