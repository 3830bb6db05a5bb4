/*
 * Shows the user's orders as list rows, each holding an image loaded from a URL, a date, a title,
 * a description, a price and a status label, plus pay, cancel and delete buttons. The base adapter
 * calls getItemView to inflate item_mine_order, and the generated
 * MineOrderListAdapter$MineOrderListHolder_ViewBinding fills the holder's fields. initItemView
 * maps the order status code to a label colour, a label text and the visibility of each button,
 * with a default branch for unknown codes. Three listener fields, each set through its own setter,
 * receive taps from the delete, cancel and pay buttons. Each listener is null-checked when the tap
 * happens and receives the row position captured at bind time, not the bean, so the handler must
 * look up the order by that index.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.util.Tool;

public class MineOrderListAdapter extends BaseAdapter<OrderBean, MineOrderListAdapter.MineOrderListHolder> {

    private OnDeleteButtonListener onDeleteButtonListener;
    private OnCancelButtonListener onCancelButtonListener;
    private OnPayButtonListener onPayButtonListener;

    public MineOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected MineOrderListHolder getItemView(ViewGroup parent, int viewType) {
        View v = inflaterView(R.layout.item_mine_order, parent);
        return new MineOrderListHolder(v);
    }

    @Override
    protected void initItemView(MineOrderListHolder holder, OrderBean bean, int position) {
        // icon_default is passed as both the placeholder and the error image, so a row shows it
        // while loading and when loading fails.
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, bean.getServerImage(),
                R.mipmap.icon_default, R.mipmap.icon_default,
                holder.iv_mine_order_icon);
        holder.tv_mine_order_date.setText(bean.getOrderCreateTime());
        holder.tv_mine_order_title.setText(bean.getServerTitle());
        holder.tv_mine_order_content.setText(bean.getServerDesc());
        // Double.toString gives at least one decimal digit, so 12.5 shows as "12.5" and 10 shows
        // as "10.0".
        holder.tv_mine_order_price.setText(Double.toString(bean.getOrderPrice()));

        // Every branch sets all three buttons, so a reused holder never keeps visibility from a
        // previous order.
        switch (bean.getOrderStatus()) {
            case 1:
                // The literal is an ARGB int with alpha FF, so the colour is fully opaque.
                holder.tv_mine_order_status.setTextColor(0xFFFF6624);
                holder.tv_mine_order_status.setText("待支付");

                holder.bt_mine_order_pay.setVisibility(View.VISIBLE);
                holder.bt_mine_order_cancel.setVisibility(View.VISIBLE);
                holder.bt_mine_order_delete.setVisibility(View.INVISIBLE);
                break;

            case 2:
                holder.tv_mine_order_status.setTextColor(0xFF79CCCD);
                holder.tv_mine_order_status.setText("已支付");

                // GONE removes the pay and cancel buttons from the layout, while delete stays
                // INVISIBLE in every branch and keeps its space.
                holder.bt_mine_order_pay.setVisibility(View.GONE);
                holder.bt_mine_order_cancel.setVisibility(View.GONE);
                holder.bt_mine_order_delete.setVisibility(View.INVISIBLE);
                break;

            case 3:
                holder.tv_mine_order_status.setTextColor(0xFFA4AAB5);
                holder.tv_mine_order_status.setText("已取消");

                holder.bt_mine_order_pay.setVisibility(View.GONE);
                holder.bt_mine_order_cancel.setVisibility(View.GONE);
                holder.bt_mine_order_delete.setVisibility(View.INVISIBLE);
                break;

            case 4:
                holder.tv_mine_order_status.setTextColor(0xFFA4AAB5);
                holder.tv_mine_order_status.setText("已退款");

                holder.bt_mine_order_pay.setVisibility(View.GONE);
                holder.bt_mine_order_cancel.setVisibility(View.GONE);
                holder.bt_mine_order_delete.setVisibility(View.INVISIBLE);
                break;

            // Covers every code other than 1 to 4.
            default:
                holder.tv_mine_order_status.setTextColor(0xFFA4AAB5);
                holder.tv_mine_order_status.setText("未知状态");

                holder.bt_mine_order_pay.setVisibility(View.GONE);
                holder.bt_mine_order_cancel.setVisibility(View.GONE);
                holder.bt_mine_order_delete.setVisibility(View.INVISIBLE);
                break;
        }

        holder.bt_mine_order_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound.
                if (onDeleteButtonListener != null) onDeleteButtonListener.onDeleteClick(position);
            }
        });

        holder.bt_mine_order_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelButtonListener != null) onCancelButtonListener.onCancelClick(position);
            }
        });

        holder.bt_mine_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayButtonListener != null) onPayButtonListener.onPayClick(position);
            }
        });
    }

    /**
     * The fields are package-private so that the generated binding class can assign them.
     */
    public class MineOrderListHolder extends BaseAdapter.BaseHolder {

        @BindView(R.id.iv_mine_order_icon)
        ImageView iv_mine_order_icon;

        @BindView(R.id.tv_mine_order_date)
        TextView tv_mine_order_date;

        @BindView(R.id.tv_mine_order_status)
        TextView tv_mine_order_status;

        @BindView(R.id.tv_mine_order_title)
        TextView tv_mine_order_title;

        @BindView(R.id.tv_mine_order_content)
        TextView tv_mine_order_content;

        @BindView(R.id.tv_mine_order_price)
        TextView tv_mine_order_price;

        @BindView(R.id.bt_mine_order_delete)
        Button bt_mine_order_delete;

        @BindView(R.id.bt_mine_order_pay)
        Button bt_mine_order_pay;

        @BindView(R.id.bt_mine_order_cancel)
        Button bt_mine_order_cancel;

        public MineOrderListHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The delete button is INVISIBLE in every status, so this listener fires only if that
     * visibility is changed elsewhere.
     */
    public interface OnDeleteButtonListener {
        void onDeleteClick(int position);
    }

    public void setOnDeleteButtonListener(OnDeleteButtonListener onDeleteButtonListener) {
        this.onDeleteButtonListener = onDeleteButtonListener;
    }

    public interface OnCancelButtonListener {
        void onCancelClick(int position);
    }

    public void setOnCancelButtonListener(OnCancelButtonListener onCancelButtonListener) {
        this.onCancelButtonListener = onCancelButtonListener;
    }

    public interface OnPayButtonListener {
        void onPayClick(int position);
    }

    public void setOnPayButtonListener(OnPayButtonListener onPayButtonListener) {
        this.onPayButtonListener = onPayButtonListener;
    }
}
