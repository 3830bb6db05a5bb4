/*
 * Lists ServerOrderBean orders with contact, licence number, vehicle type, status and creation
 * time, and shows up to three action buttons chosen by the order's numeric status. Each bind
 * attaches fresh click handlers that capture that row's item. The handlers read the four listener
 * fields only when tapped, so listeners set after binding still take effect, and a tap with no
 * listener set does nothing. The phone handler passes only the phone string, while the others pass
 * the whole bean.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.ServerOrderBean;

public class CheckOrderListAdapter extends BaseAdapter<ServerOrderBean, CheckOrderListAdapter.CheckOrderHolder> {
    private OnPhoneClickListener onPhoneClickListener;

    public CheckOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected CheckOrderHolder getItemView(ViewGroup parent, int viewType) {
        return new CheckOrderHolder(inflaterView(R.layout.item_check_order_manage, parent));
    }

    @Override
    protected void initItemView(CheckOrderHolder holder, final ServerOrderBean item, int position) {
        holder.tv_order_manage_name.setText(item.getLinkman());
        holder.tv_order_manage_phone.setText(item.getLinkPhone());
        holder.tv_order_manage_number.setText(item.getLicenseNum());
        holder.tv_order_manage_type.setText(item.getVehicleType());

        holder.tv_order_manage_status.setText(item.getOrderStatusValue());
        holder.tv_order_manage_time.setText(item.getCreateTime());

        // Status 1 shows only the confirm button with its first text, and statuses 3 and 5 show
        // only the confirm button with its second text. Status 2 hides confirm with INVISIBLE, so
        // it keeps its space, and shows complete and close. Any other status hides all three; for
        // example, status 4 leaves the row with no buttons.
        switch (item.getOrderStatus()){
            case 1:
                holder.tv_order_manage_confirm.setVisibility(View.VISIBLE);
                holder.tv_order_manage_confirm.setText("确认订单");
                holder.tv_order_manage_complete.setVisibility(View.GONE);
                holder.tv_order_manage_close.setVisibility(View.GONE);
                break;
            case 2:
                // Confirm text is not set in this case, so it keeps whatever an earlier bind of
                // this recycled holder set, though it is not visible.
                holder.tv_order_manage_confirm.setVisibility(View.INVISIBLE);
                holder.tv_order_manage_complete.setVisibility(View.VISIBLE);
                holder.tv_order_manage_close.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tv_order_manage_confirm.setVisibility(View.VISIBLE);
                holder.tv_order_manage_confirm.setText("查看详情");
                holder.tv_order_manage_complete.setVisibility(View.GONE);
                holder.tv_order_manage_close.setVisibility(View.GONE);
                break;
            case 5:
                holder.tv_order_manage_confirm.setVisibility(View.VISIBLE);
                holder.tv_order_manage_confirm.setText("查看详情");
                holder.tv_order_manage_complete.setVisibility(View.GONE);
                holder.tv_order_manage_close.setVisibility(View.GONE);
                break;
            default:
                holder.tv_order_manage_confirm.setVisibility(View.GONE);
                holder.tv_order_manage_complete.setVisibility(View.GONE);
                holder.tv_order_manage_close.setVisibility(View.GONE);
                break;
        }

        // Each bind replaces the previous listener, so a recycled row never calls back with an
        // item it showed earlier.
        holder.tv_order_manage_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPhoneClickListener != null) {
                    onPhoneClickListener.onClick(item.getLinkPhone());
                }
            }
        });

        // Both confirm texts route to onConfirmListener with the same bean, so the listener must
        // tell a confirm from a details request by the bean's status.
        holder.tv_order_manage_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(item);
                }
            }
        });

        holder.tv_order_manage_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCompleteListener != null) {
                    onCompleteListener.onClick(item);
                }
            }
        });

        holder.tv_order_manage_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseListener != null) {
                    onCloseListener.onClick(item);
                }
            }
        });
    }

    /**
     * Each view is looked up once, when the holder is built. Field initializers run after
     * super(itemView), so the item view is already set.
     */
    class CheckOrderHolder extends BaseHolder {
        private TextView tv_order_manage_name = getView(R.id.tv_order_manage_name);
        private TextView tv_order_manage_phone = getView(R.id.tv_order_manage_phone);
        private TextView tv_order_manage_number = getView(R.id.tv_order_manage_number);
        private TextView tv_order_manage_type = getView(R.id.tv_order_manage_type);
        private TextView tv_order_manage_status = getView(R.id.tv_order_manage_status);
        private TextView tv_order_manage_time = getView(R.id.tv_order_manage_time);
        private TextView tv_order_manage_confirm = getView(R.id.tv_order_manage_confirm);
        private TextView tv_order_manage_complete = getView(R.id.tv_order_manage_complete);
        private TextView tv_order_manage_close = getView(R.id.tv_order_manage_close);

        CheckOrderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Storing a listener here also affects rows that are already bound, because their handlers
     * read this field at tap time.
     */
    public void setOnPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {
        this.onPhoneClickListener = onPhoneClickListener;
    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    private OnCompleteListener onCompleteListener;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    private OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnPhoneClickListener {
        void onClick(String phone);
    }

    public interface OnConfirmListener {
        void onClick(ServerOrderBean bean);
    }

    public interface OnCompleteListener {
        void onClick(ServerOrderBean bean);
    }

    public interface OnCloseListener {
        void onClick(ServerOrderBean bean);
    }
}
