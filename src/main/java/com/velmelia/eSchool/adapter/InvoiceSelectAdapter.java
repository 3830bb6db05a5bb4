/*
 * Shows invoice entries, each with its type and email. Company entries also show a company name
 * and credit code. Each row has an icon whose tap is passed to a listener. Built on the project's
 * generic BaseAdapter: getItemView inflates item_invoice_info into a ViewHolder, and initItemView
 * fills it for each bean and position. Only the entry at the last position gets extra bottom
 * padding.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.InvoiceBean;
import com.velmelia.eSchool.util.ScreenInfo;

public class InvoiceSelectAdapter extends BaseAdapter<InvoiceBean, InvoiceSelectAdapter.ViewHolder> {

    /**
     * Optional. Taps are ignored while it is null.
     */
    private OnDeleteListener onDeleteListener;

    public InvoiceSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup root, int viewType) {
        View view = inflaterView(R.layout.item_invoice_info, root);
        return new ViewHolder(view);
    }

    @Override
    protected void initItemView(ViewHolder holder, final InvoiceBean bean, int position) {
        holder.tv_invoice_type.setText(bean.getApplyTypeValue());
        holder.tv_invoice_email.setText(bean.getEmail());

        // Both branches set visibility, so the two rows reflect only the current bean even if the
        // holder showed another entry before.
        if (bean.isCompany()) {
            holder.tr_invoice_company.setVisibility(View.VISIBLE);
            holder.tr_invoice_credit.setVisibility(View.VISIBLE);
            holder.tv_invoice_company.setText(bean.getCompanyName());
            holder.tv_invoice_credit.setText(bean.getCreditCode());
        } else {
            holder.tr_invoice_company.setVisibility(View.GONE);
            holder.tr_invoice_credit.setVisibility(View.GONE);
        }

        // A new click listener is set on each bind and captures this position's bean, hence the
        // final parameter. The field is read at click time, so a listener set after binding still
        // gets taps.
        holder.iv_invoice_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null)
                    onDeleteListener.onClick(bean);
            }
        });

        // Example: with 4 items, only position 3 gets 12 dp of bottom padding. The else branch
        // resets the padding whenever a holder binds any other position.
        if (position == getItemCount() - 1) {
            holder.ll_invoice_info.setPadding(0, 0, 0, ScreenInfo.dp2px(12));
        } else {
            holder.ll_invoice_info.setPadding(0, 0, 0, 0);
        }
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.ll_invoice_info)
        LinearLayout ll_invoice_info;
        @BindView(R.id.tv_invoice_email)
        TextView tv_invoice_email;
        @BindView(R.id.tv_invoice_type)
        TextView tv_invoice_type;
        @BindView(R.id.tr_invoice_company)
        TableRow tr_invoice_company;
        @BindView(R.id.tv_invoice_company)
        TextView tv_invoice_company;
        @BindView(R.id.tr_invoice_credit)
        TableRow tr_invoice_credit;
        @BindView(R.id.tv_invoice_credit)
        TextView tv_invoice_credit;
        @BindView(R.id.iv_invoice_edit)
        ImageView iv_invoice_edit;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the bean of the row whose icon was tapped.
     */
    public interface OnDeleteListener {
        void onClick(InvoiceBean bean);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
