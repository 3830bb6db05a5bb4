/*
 * Binds ServerOrderBean records into list rows: it fills the text fields, then uses the order
 * status code to decide whether the action button shows, what it says and how it looks, and
 * whether the remark row is open. The base adapter calls getItemView to inflate a row and
 * initItemView to fill it, and initItemView hands remark sizing to setupRemarkView. Two listener
 * fields are set from outside and are read only when a tap happens, so a listener set after rows
 * are bound still receives taps from those rows.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.ServerOrderBean;
import com.velmelia.eSchool.util.ScreenInfo;

public class MineCheckOrderAdapter extends BaseAdapter<ServerOrderBean, MineCheckOrderAdapter.ViewHolder> {

    /**
     * Read inside the click handler rather than at bind time, so it may be null or be replaced at
     * any moment.
     */
    private OnPhoneClickListener onPhoneClickListener;
    private OnCancelListener onCancelListener;

    public MineCheckOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        View view = inflaterView(R.layout.item_check_order, parent);
        return new ViewHolder(view);
    }

    @Override
    protected void initItemView(ViewHolder holder, ServerOrderBean bean, int position) {
        holder.tv_check_order_title.setText(bean.getServerTitle());
        holder.tv_check_order_time.setText(bean.getCreateTime());
        holder.tv_check_order_server.setText(bean.getFacilitatorName());
        holder.tv_check_order_region.setText(bean.getRegion());
        holder.tv_check_order_phone.setText(bean.getFacilitatorPhone());
        holder.tv_check_order_number.setText(bean.getLicenseNum());
        holder.tv_check_order_price.setText(bean.getPrice());
        holder.tv_check_order_status.setText(bean.getOrderStatusValue());

        // Codes other than 1 to 5 match no case, and then none of the button or remark views are
        // changed here.
        switch (bean.getOrderStatus()) {
            case 1:
                holder.tv_check_order_cancel.setVisibility(View.VISIBLE);
                // Text, colour and background are all set again because a reused holder may still
                // carry the green evaluate styling from case 3.
                holder.tv_check_order_cancel.setText("取消订单");
                holder.tv_check_order_cancel.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_check_order_cancel.setBackgroundResource(R.drawable.selector_button_gray_tiny);

                holder.tv_check_order_remark.setText("");
                setupRemarkView(holder, 0, 0);
                break;

            case 2:
                // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
                holder.tv_check_order_cancel.setVisibility(View.INVISIBLE);

                setupRemarkView(holder, 0, 0);
                break;

            case 3:
                // TextUtils.equals accepts null, so a null or any value other than "0" hides the
                // button, and only "0" offers an evaluation.
                if (TextUtils.equals(bean.getIsComment(), "0")) {
                    holder.tv_check_order_cancel.setVisibility(View.VISIBLE);
                    holder.tv_check_order_cancel.setText("去评价");
                    holder.tv_check_order_cancel.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_check_order_cancel.setBackgroundResource(R.drawable.selector_button_green_tiny);

                } else {
                    holder.tv_check_order_cancel.setVisibility(View.INVISIBLE);
                }

                setupRemarkView(holder, 0, 0);
                break;

            case 4:
                // Cases 4 and 5 differ only in this label, and both open the remark row with
                // WRAP_CONTENT height and a 6 dp top margin.
                holder.tv_check_order_remark_tag.setText("取消原因");
                holder.tv_check_order_cancel.setVisibility(View.INVISIBLE);

                holder.tv_check_order_remark.setText(bean.getOrderRemark());
                setupRemarkView(holder, RelativeLayout.LayoutParams.WRAP_CONTENT, 6);
                break;

            case 5:
                holder.tv_check_order_remark_tag.setText("关闭原因");
                holder.tv_check_order_cancel.setVisibility(View.INVISIBLE);

                holder.tv_check_order_remark.setText(bean.getOrderRemark());
                setupRemarkView(holder, RelativeLayout.LayoutParams.WRAP_CONTENT, 6);
                break;
        }

        // The handler captures this binding's bean, and setOnClickListener replaces the one from
        // any earlier binding, so a tap always reports the row's current phone.
        holder.tv_check_order_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhoneClickListener != null) {
                    onPhoneClickListener.onClick(bean.getFacilitatorPhone());
                }
            }
        });

        holder.tv_check_order_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onClick(bean);
                }
            }
        });
    }

    /**
     * Sets the remark tag's height and margins from dp values converted by ScreenInfo.dp2px, for
     * example (0, 0) collapses the tag and (WRAP_CONTENT, 6) opens it with margins of 16, 6, 8 and
     * 0 dp. The tag's layout params must be RelativeLayout.LayoutParams or the cast throws.
     */
    private void setupRemarkView(ViewHolder holder, int height, int topPadding) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_check_order_remark_tag.getLayoutParams();
        layoutParams.height = height;
        layoutParams.setMargins(ScreenInfo.dp2px(16), ScreenInfo.dp2px(topPadding), ScreenInfo.dp2px(8), 0);
        holder.tv_check_order_remark_tag.setLayoutParams(layoutParams);

        // WRAP_CONTENT is -2, not 0, so only the collapse case clears the remark text, and the
        // open cases keep the text set just before the call.
        if (height == 0) {
            holder.tv_check_order_remark.setText("");
        }
    }

    /**
     * Field initializers run after super(itemView) returns, so each getView lookup happens once
     * per holder.
     */
    class ViewHolder extends BaseAdapter.BaseHolder {

        private TextView tv_check_order_title = getView(R.id.tv_check_order_title);
        private TextView tv_check_order_status = getView(R.id.tv_check_order_status);
        private TextView tv_check_order_time = getView(R.id.tv_check_order_time);
        private TextView tv_check_order_server = getView(R.id.tv_check_order_server);
        private TextView tv_check_order_phone = getView(R.id.tv_check_order_phone);
        private TextView tv_check_order_region = getView(R.id.tv_check_order_region);
        private TextView tv_check_order_number = getView(R.id.tv_check_order_number);
        private TextView tv_check_order_price = getView(R.id.tv_check_order_price);
        private TextView tv_check_order_cancel = getView(R.id.tv_check_order_cancel);
        private TextView tv_check_order_remark_tag = getView(R.id.tv_check_order_remark_tag);
        private TextView tv_check_order_remark = getView(R.id.tv_check_order_remark);

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the whole bean because the same button acts as cancel in status 1 and as evaluate
     * in status 3, and the handler can read the status to tell which.
     */
    public interface OnCancelListener {

        void onClick(ServerOrderBean bean);
    }

    public interface OnPhoneClickListener {

        void onClick(String phone);
    }

    public void setOnPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {
        this.onPhoneClickListener = onPhoneClickListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }
}
