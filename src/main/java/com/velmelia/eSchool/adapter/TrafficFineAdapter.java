/*
 * Shows traffic fines. Each row has a detail section that expands and collapses, and, outside
 * history mode, rows can be multi-selected with the total reported to a listener. Expansion state
 * lives on each FineBean through isOpen and setOpen, so it survives rebinding. Selection lives in
 * selects, which the row click handler, findSelect, getSelectMoney and allSelect all share.
 * HISTORY hides the select icon and total and shows the deal status; any other type, including the
 * default 0 before setType is called, enables selection. setOnSelectItemListener must be called
 * before a selectable row is tapped or allSelect runs, because both call the listener directly.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.FineBean;
import com.velmelia.eSchool.util.ScreenInfo;

import java.util.ArrayList;

public class TrafficFineAdapter extends BaseAdapter<FineBean, TrafficFineAdapter.ViewHolder> {
    /**
     * The only type value handled specially; initItemView compares type against it.
     */
    public static final int HISTORY = 1;

    /**
     * Beans currently ticked. Membership is tested with equals through contains and remove.
     */
    private ArrayList<FineBean> selects;
    private OnSelectItemListener onSelectItemListener;
    private int type;

    public TrafficFineAdapter(Context context) {
        super(context);
        selects = new ArrayList<>();
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    protected TrafficFineAdapter.ViewHolder getItemView(ViewGroup parent, int position) {
        return new TrafficFineAdapter.ViewHolder(inflaterView(R.layout.item_traffic_fine, parent));
    }

    /**
     * Empties selects without calling the listener or redrawing rows.
     */
    public void clearSelect() {
        selects.clear();
    }

    @Override
    protected void initItemView(ViewHolder holder, FineBean fineBean, int position) {
        holder.tv_fine_time.setText(fineBean.getViolationTime());
        holder.tv_fine_total.setText(getTotalMoney(fineBean));
        holder.tv_fine_place.setText(fineBean.getLocation());
        holder.tv_fine_behavior.setText(fineBean.getBehavior());
        holder.tv_fine_score.setText(fineBean.getPoint() + "");
        holder.tv_fine_money.setText("￥" + fineBean.getFine());
        holder.tv_fine_overdue.setText("￥" + fineBean.getOverdue());
        holder.tv_fine_service.setText("￥" + fineBean.getServerCharge());

        // Arrow and detail visibility are set from the bean's flag on every bind, because a reused
        // holder keeps whatever state the last row left it in.
        if (fineBean.isOpen()) {
            holder.iv_fine_arrows.setImageResource(R.mipmap.icon_arrows_green_up);
            holder.ll_fine_info.setVisibility(View.VISIBLE);
        } else {
            holder.iv_fine_arrows.setImageResource(R.mipmap.icon_arrows_green_down);
            holder.ll_fine_info.setVisibility(View.GONE);
        }
        holder.iv_fine_arrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the bean and updates this holder at once, without notifying
                // the adapter.
                fineBean.setOpen(!fineBean.isOpen());
                if (fineBean.isOpen()) {
                    holder.iv_fine_arrows.setImageResource(R.mipmap.icon_arrows_green_up);
                    holder.ll_fine_info.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_fine_arrows.setImageResource(R.mipmap.icon_arrows_green_down);
                    holder.ll_fine_info.setVisibility(View.GONE);
                }
            }
        });
        if (type == HISTORY) {
            holder.iv_fine_select.setVisibility(View.GONE);
            holder.tv_fine_total_tag.setVisibility(View.GONE);
            holder.tv_fine_total.setVisibility(View.GONE);
            holder.tv_fine_status.setVisibility(View.VISIBLE);
            holder.tv_fine_status.setText(fineBean.getDealStatus());
        } else {
            // The tick icon is restored from selects on each bind, so ticks stay correct while
            // scrolling.
            if (findSelect(fineBean) != null) {
                holder.iv_fine_select.setImageResource(R.mipmap.icon_fine_choose);
            } else {
                holder.iv_fine_select.setImageResource(R.mipmap.icon_fine_select);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row toggles that bean in selects and reports the new
                    // total. For example, ticking fines of 200+0+10 and 100+5+10 reports 325.
                    FineBean find = findSelect(fineBean);
                    if (find == null) {
                        holder.iv_fine_select.setImageResource(R.mipmap.icon_fine_choose);
                        selects.add(fineBean);
                    } else {
                        holder.iv_fine_select.setImageResource(R.mipmap.icon_fine_select);
                        selects.remove(find);
                    }
                    double money = getSelectMoney();
                    onSelectItemListener.onSelect(money);
                }
            });
        }

        // Only the last row gets 8 dp of bottom padding. Every other row is reset to 0, so a
        // holder reused from the last position loses the extra padding.
        if (position == getItemCount() - 1) {
            holder.ll_fine_group.setPadding(0, 0, 0, ScreenInfo.dp2px(8));
        } else {
            holder.ll_fine_group.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sum of service charge, overdue and fine, turned into text by concatenating it with "".
     */
    private String getTotalMoney(FineBean fineBean) {
        return "" + (fineBean.getServerCharge() + fineBean.getOverdue() + fineBean.getFine());
    }

    /**
     * Adds fine, overdue and service charge over every ticked bean; an empty selection gives 0.
     */
    private double getSelectMoney() {
        double money = 0;
        for (FineBean fineBean : selects) {
            money += fineBean.getFine() + fineBean.getOverdue() + fineBean.getServerCharge();
        }
        return money;
    }

    /**
     * Returns the argument itself when an equal bean is in selects, otherwise null; the later
     * remove(find) drops the first equal entry.
     */
    private FineBean findSelect(FineBean fineBean) {
        if (!selects.isEmpty()) {
            return selects.contains(fineBean)?fineBean:null;
        }
        return null;
    }

    /**
     * Replaces the selection with either nothing or every loaded bean, reports the new total, and
     * redraws every row so the icons match.
     */
    public void allSelect(boolean isAll) {
        selects.clear();
        if (isAll) {
            selects.addAll(data);
        }
        double money = getSelectMoney();
        onSelectItemListener.onSelect(money);
        notifyDataSetChanged();
    }


    class ViewHolder extends BaseHolder {

        @BindView(R.id.ll_fine_group)
        LinearLayout ll_fine_group;
        @BindView(R.id.iv_fine_select)
        ImageView iv_fine_select;
        @BindView(R.id.iv_fine_arrows)
        ImageView iv_fine_arrows;
        @BindView(R.id.tv_fine_time)
        TextView tv_fine_time;
        @BindView(R.id.tv_fine_status)
        TextView tv_fine_status;
        @BindView(R.id.tv_fine_total_tag)
        TextView tv_fine_total_tag;
        @BindView(R.id.tv_fine_total)
        TextView tv_fine_total;

        @BindView(R.id.ll_fine_info)
        LinearLayout ll_fine_info;
        @BindView(R.id.tv_fine_place)
        TextView tv_fine_place;
        @BindView(R.id.tv_fine_behavior)
        TextView tv_fine_behavior;
        @BindView(R.id.tv_fine_score)
        TextView tv_fine_score;
        @BindView(R.id.tv_fine_money)
        TextView tv_fine_money;
        @BindView(R.id.tv_fine_overdue)
        TextView tv_fine_overdue;
        @BindView(R.id.tv_fine_service)
        TextView tv_fine_service;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public interface OnSelectItemListener {
        void onSelect(double money);
    }

    /**
     * Returns the live selection list rather than a copy.
     */
    public ArrayList<FineBean> getSelects() {
        return selects;
    }
}
