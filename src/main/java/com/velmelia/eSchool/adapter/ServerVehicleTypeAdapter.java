/*
 * Shows TypeBean names as tappable labels and keeps at most one of them selected. The click
 * listener set in initItemView moves a green background between labels and records both the chosen
 * bean and the view drawn green. getSelectType gives callers the chosen bean's id, or an empty
 * string when nothing is chosen.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.TypeBean;

public class ServerVehicleTypeAdapter extends BaseAdapter<TypeBean, ServerVehicleTypeAdapter.ViewHolder> {
    private TypeBean selectData;
    /**
     * The label currently drawn green; it is compared by identity with the tapped view to spot a
     * second tap on the same label.
     */
    private View selectView;

    public ServerVehicleTypeAdapter(Context context) {
        super(context);
    }


    @Override
    protected ServerVehicleTypeAdapter.ViewHolder getItemView(ViewGroup parent, int position) {
        return new ViewHolder(inflaterView(R.layout.item_server_type, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, TypeBean data, int position) {
        holder.tv_type_name.setText(data.getName());
        holder.tv_type_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the selected label clears the selection. A tap on another label
                // grays the old one, turns the new one green and records its bean.
                if (selectView == v) {
                    selectView.setBackgroundResource(R.drawable.shape_type_gray_back);
                    selectView = null;
                    selectData = null;
                } else {
                    selectData = data;
                    if (selectView != null)
                        selectView.setBackgroundResource(R.drawable.shape_type_gray_back);
                    v.setBackgroundResource(R.drawable.shape_type_green_back);
                    selectView = v;
                }
                // Runs in both cases, so the listener also hears about a deselection.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Sets only the recorded bean; no label background changes, and selectView keeps whatever it
     * held.
     */
    public void setSelectData(TypeBean selectData) {
        this.selectData = selectData;
    }

    public String getSelectType() {
        return selectData == null ? "" : selectData.getId();
    }

    class ViewHolder extends BaseHolder {


        TextView tv_type_name;


        ViewHolder(View itemView) {
            super(itemView);
            tv_type_name = getView(R.id.tv_type_name);
        }
    }

}
