/*
 * Lists VehicleBean entries. Each row shows the licence number, vehicle type, contact name and
 * phone, plus an edit icon. Tapping the icon passes that row's bean to the OnEditListener set
 * through setOnEditListener; with no listener set, the tap does nothing.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.VehicleBean;

public class VehicleManageAdapter extends BaseAdapter<VehicleBean, VehicleManageAdapter.VehicleHolder> {


 /**
  * Receives the bean of the row whose edit icon was tapped; it may stay null.
  */
 private OnEditListener onEditListener;
    public VehicleManageAdapter(Context context) {
        super(context);
    }

    @Override
    protected VehicleHolder getItemView(ViewGroup parent, int position) {
        return new VehicleHolder(inflaterView(R.layout.item_vehicle, parent));
    }

    @Override
    protected void initItemView(VehicleHolder holder, VehicleBean vehicleBean, int position) {
        holder.tv_vehicle_num.setText(vehicleBean.getVehicleLicenseNum());
        holder.tv_vehicle_type.setText(vehicleBean.getVehicleTypeValue());
        holder.tv_vehicle_name.setText(vehicleBean.getLinkman());
        holder.tv_vehicle_phone.setText(vehicleBean.getPhone());
        // Each bind installs a new listener holding this bind's vehicleBean, so a recycled row
        // reports the bean it currently shows.
        holder.iv_vehicle_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The null check lets the adapter be used without ever registering a listener.
               if(onEditListener!=null){
                   onEditListener.onClick(vehicleBean);
               }
            }
        });
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnEditListener{
        void onClick(VehicleBean vehicleBean);
    }

    /**
     * Looks up the five child views once in the constructor, so initItemView only sets their
     * contents.
     */
    class VehicleHolder extends BaseHolder {
        TextView tv_vehicle_num;
        TextView tv_vehicle_type;
        TextView tv_vehicle_name;
        TextView tv_vehicle_phone;
        ImageView iv_vehicle_edit;

        public VehicleHolder(View itemView) {
            super(itemView);

            tv_vehicle_num = getView(R.id.tv_vehicle_num);
            tv_vehicle_type = getView(R.id.tv_vehicle_type);
            tv_vehicle_name = getView(R.id.tv_vehicle_name);
            tv_vehicle_phone = getView(R.id.tv_vehicle_phone);
            iv_vehicle_edit = getView(R.id.iv_vehicle_edit);
        }
    }
}
