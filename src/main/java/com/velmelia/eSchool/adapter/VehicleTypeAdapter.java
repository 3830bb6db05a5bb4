/*
 * Renders each type bean as a check box and makes the boxes behave as one choice. The id of the
 * last box the user touched is kept in selectId and that box in cb, so touching another box
 * unchecks the previous one. setSelectId presets the choice before rows are bound, and getSelectId
 * reads it back.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.TypeBean;

public class VehicleTypeAdapter extends BaseAdapter<TypeBean, VehicleTypeAdapter.ViewHolder> {

    /**
     * Box that currently holds the choice, which the listener unchecks when another box is
     * touched; binding sets it to the row whose id equals selectId.
     */
    private CompoundButton cb;
    /**
     * Set false while the listener unchecks cb, so the nested onCheckedChanged fired by that
     * setChecked call returns without changing selectId or cb.
     */
    private boolean sync = true;
    private String selectId;

    public VehicleTypeAdapter(Context context){
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vehicle_type, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, final TypeBean typeBean, int position) {
        holder.cb_vehicle_type.setText(typeBean.getName());
        // The listener is cleared before setChecked so restoring the state of a reused view cannot
        // run the previous row's listener and overwrite selectId.
        holder.cb_vehicle_type.setOnCheckedChangeListener(null);
        holder.cb_vehicle_type.setChecked(TextUtils.equals(selectId, typeBean.getId()));
        if (TextUtils.equals(selectId, typeBean.getId())){
            cb = holder.cb_vehicle_type;
        }
        holder.cb_vehicle_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (sync) {
                    sync = false;
                    selectId = typeBean.getId();
                    if (cb != null) {
                        cb.setChecked(false);
                    }
                    // Touching the box that is already cb clears cb; otherwise the touched box
                    // becomes the one to uncheck next time.
                    if (cb == buttonView) {
                        cb = null;
                    } else {
                        cb = buttonView;
                    }

                    sync = true;
                }
            }
        });
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    class ViewHolder extends BaseAdapter.BaseHolder{
        CheckBox cb_vehicle_type;
        public ViewHolder(View itemView) {
            super(itemView);
            cb_vehicle_type = (CheckBox) getView(R.id.cb_vehicle_type);
        }
    }

    public String getSelectId(){
        return selectId;
    }
}
