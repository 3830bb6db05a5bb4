/*
 * Lists ServerBean items as course rows in one of two modes chosen by setType: 0 for purchase
 * records, any other value for invoice records. Every row shows an image, a title with a bolded
 * bracket part, a description and a price. Purchase mode adds a purchase button, while invoice
 * mode hides the price and button and shows an invoice status label and an invoice link. Clicks go
 * out through three optional listeners set by the owner, each checked for null at click time.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.ServerBean;
import com.velmelia.eSchool.util.NumberUtils;
import com.velmelia.eSchool.util.Tool;

public class CurriculumListAdapter extends BaseAdapter<ServerBean, CurriculumListAdapter.CurriculumListHolder>{

	/**
	 * Defaults to 0, so rows start in purchase mode until setType is called; it is read on each
	 * bind, so a change shows only on rows bound afterwards.
	 */
	private int type;	//0购买记录, 其他为发票记录
	public void setType(int type) {
		this.type = type;
	}

	public CurriculumListAdapter(Context context) {
		super(context);
	}

	@Override
	protected CurriculumListHolder getItemView(ViewGroup parent, int viewType) {
		return new CurriculumListHolder(inflaterView(R.layout.item_curriculum, parent));
	}

	@Override
	protected void initItemView(CurriculumListHolder holder, final ServerBean serverBean, final int position) {
		Tool.getInstance().loadImageWithErrorAndPlaceholder(
				context,
				serverBean.getServerImage(),
				R.mipmap.icon_default,
				R.mipmap.icon_default,
				holder.iv_curriculum_image);

		// From the first full-width left bracket, bold runs to just before the last character; a
		// title without the bracket is set as plain text.
		int b = serverBean.getServerTitle().indexOf("（");
		if(b==-1){
			holder.tv_curriculum_title.setText(serverBean.getServerTitle());
		}else {
			SpannableString spannableString = new SpannableString(serverBean.getServerTitle());
			spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), b, serverBean.getServerTitle().length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_curriculum_title.setText(spannableString);
		}

		holder.tv_curriculum_content.setText(serverBean.getServerDesc());
		// The price is formatted by NumberUtils and prefixed with a yuan sign.
		holder.tv_curriculum_price.setText("￥" + NumberUtils.format(Double.valueOf(serverBean.getServerPrice())));

		if (type == 0){
			holder.tv_curriculum_price.setVisibility(View.VISIBLE);
			holder.bt_curriculum_purchase.setVisibility(View.VISIBLE);
			holder.bt_curriculum_purchase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onPurchaseButtonListener != null) {
						onPurchaseButtonListener.onPurchaseClick(position);
					}
				}
			});
		}else{
			// INVISIBLE keeps the price's space, while GONE removes the button from the layout.
			holder.tv_curriculum_price.setVisibility(View.INVISIBLE);
			holder.bt_curriculum_purchase.setVisibility(View.GONE);
			// 未开发票的课程可申请发票
			holder.tv_curriculum_invoice_status.setVisibility(View.VISIBLE);
			// Label and click handling both follow isInvoice: an already-invoiced row gets a null
			// listener, so clicks on it do nothing.
			holder.tv_curriculum_invoice_status.setText(serverBean.isInvoice() ? "已申请发票" : "申请发票");
			holder.tv_curriculum_invoice_status.setOnClickListener(serverBean.isInvoice() ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onApplyInvoiceListener != null) {
						onApplyInvoiceListener.onClick(serverBean);
					}
				}
			});
			holder.tv_curriculum_invoice.setVisibility(View.VISIBLE);
			// This link is clickable for every invoice row, invoiced or not.
			holder.tv_curriculum_invoice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onOpenInvoiceListener != null) {
						onOpenInvoiceListener.onClick(serverBean);
					}
				}
			});
		}
	}

	/**
	 * Its view fields are filled by the matching ViewBinding class from the BindView ids.
	 */
	public class CurriculumListHolder extends BaseHolder{

		@BindView(R.id.iv_curriculum_image) ImageView iv_curriculum_image;
		@BindView(R.id.tv_curriculum_title) TextView tv_curriculum_title;
		@BindView(R.id.tv_curriculum_price) TextView tv_curriculum_price;
		@BindView(R.id.tv_curriculum_content) TextView tv_curriculum_content;
		@BindView(R.id.tv_curriculum_invoice_status) TextView tv_curriculum_invoice_status;
		@BindView(R.id.tv_curriculum_invoice) TextView tv_curriculum_invoice;
		@BindView(R.id.bt_curriculum_purchase) Button bt_curriculum_purchase;

		public CurriculumListHolder(View itemView) {
			super(itemView);
		}
	}


	// 购买事件
	private OnPurchaseButtonListener onPurchaseButtonListener;
	public interface OnPurchaseButtonListener{
		void onPurchaseClick(int position);
	}
	public void setOnPurchaseButtonListener(OnPurchaseButtonListener onPurchaseButtonListener) {
		this.onPurchaseButtonListener = onPurchaseButtonListener;
	}

	/**
	 * Shares its callback type with the apply-invoice listener below; the two differ only in which
	 * view they are attached to.
	 */
	private OnOpenInvoiceListener onOpenInvoiceListener;
	public interface OnOpenInvoiceListener{
		void onClick(ServerBean serverBean);
	}
	public void setOnOpenInvoiceListener(OnOpenInvoiceListener onOpenInvoiceListener) {
		this.onOpenInvoiceListener = onOpenInvoiceListener;
	}

	// 申请发票
	private OnOpenInvoiceListener onApplyInvoiceListener;
	public void setOnApplyInvoiceListener(OnOpenInvoiceListener onApplyInvoiceListener) {
		this.onApplyInvoiceListener = onApplyInvoiceListener;
	}
}
