/*
 * Binds each CurriculumBean to one item row. The row shows either a main course panel (image,
 * title, description, price, purchase button) or a hint panel with a notice text. The adapter's
 * type, fixed at construction, is compared with each bean's type to decide whether the purchase
 * button shows. Two cases swap the main panel for the hint panel: a bean flagged by isNotAut,
 * which shows its own hint text, and a type-1 bean that cannot be bought, whose notice is picked
 * from its isBuyClass flag and apply address.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.CurriculumBean;
import com.velmelia.eSchool.util.NumberUtils;
import com.velmelia.eSchool.util.Tool;

public class CurriculumAllAdapter extends BaseAdapter<CurriculumBean, CurriculumAllAdapter.ViewHolder> {

	/* 课程类型, -1 表示不限类型 */
	private int type = -1;

	public CurriculumAllAdapter(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected ViewHolder getItemView(ViewGroup parent, int viewType) {
		return new ViewHolder(inflaterView(R.layout.item_curriculum_all, parent));
	}

	@Override
	protected void initItemView(final ViewHolder holder, CurriculumBean bean, final int position) {
		// The tag label is hidden rather than left blank when the bean has no tag.
		holder.tv_tag.setText(bean.getTag());
		holder.tv_tag.setVisibility(TextUtils.isEmpty(bean.getTag()) ? View.GONE : View.VISIBLE);
		// Purchase clicks are reported through onItemClickListener with this row's position.
		holder.bt_curriculum_purchase_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onItemClick(position);
			}
		});
		// Each branch sets both panels' visibility explicitly, because a recycled holder may still
		// show the panel chosen for an earlier bean.
		if (bean.isNotAut()) {
			holder.rl_curriculum_main_01.setVisibility(View.GONE);
			holder.rl_curriculum_hint_01.setVisibility(View.VISIBLE);
			holder.tv_hint_01.setText(bean.getHint());

			// In the isNotAut case the aut label shows for every bean type except 2.
			if (bean.getType() == 2) {
				holder.tv_curriculum_aut_01.setVisibility(View.GONE);
			} else {
				holder.tv_curriculum_aut_01.setVisibility(View.VISIBLE);
			}
		} else {
			holder.rl_curriculum_main_01.setVisibility(View.VISIBLE);
			holder.rl_curriculum_hint_01.setVisibility(View.GONE);
			// 根据类型和是否可购买判断购买按钮是否可见, -1 表示不限类型
			Log.d("TAG", "initItemView: type=" + type + "--" + bean.getType() + "--" + bean.isCanBuy());
			// Parsed as (type != -1 && type != bean type) || !canBuy. Example: adapter type 1,
			// bean type 2, canBuy true hides the button; adapter type -1 with canBuy true shows
			// it. INVISIBLE keeps the button's space in the layout.
			if (type != -1 && type != bean.getType() || !bean.isCanBuy()) {
				holder.bt_curriculum_purchase_01.setVisibility(View.INVISIBLE);
			} else {
				holder.bt_curriculum_purchase_01.setVisibility(View.VISIBLE);
			}

			// A type-1 bean that cannot be bought overrides the panel visibility set just above,
			// so the hint replaces the course content.
			if (bean.getType() == 1 && !bean.isCanBuy()) {
				holder.rl_curriculum_main_01.setVisibility(View.GONE);
				holder.rl_curriculum_hint_01.setVisibility(View.VISIBLE);
				holder.tv_curriculum_aut_01.setVisibility(View.GONE);

				if (bean.isBuyClass()) {
					holder.tv_hint_01.setText("学完三阶段课程，考试通过后，请联系报名点确认换证事宜");
				} else {
					// With no apply address a fixed payment notice is shown; otherwise the address
					// and phone are joined into one line with append.
					if (TextUtils.isEmpty(bean.getApplyAddress())) {
						holder.tv_hint_01.setText("请到当地报名点缴费，缴费成功后将于一个工作日内为您开通课程");
					} else {
						holder.tv_hint_01.setText("报名地址：");
						holder.tv_hint_01.append(bean.getApplyAddress());
						holder.tv_hint_01.append("，电话：");
						holder.tv_hint_01.append(bean.getApplyPhone());
					}
				}


			} else {

				// Image, title, description and price are filled only when the main panel stays
				// visible.
				Tool.getInstance().loadImageWithErrorAndPlaceholder(
						context,
						bean.getImage(),
						R.mipmap.icon_default,
						R.mipmap.icon_default,
						holder.iv_curriculum_image_01);

				getTitle(holder.tv_curriculum_title_01, bean.getTitle());

				holder.tv_curriculum_content_01.setText(bean.getDesc());
				holder.tv_curriculum_price_01.setText("￥" + NumberUtils.format(Double.valueOf(bean.getPrice())));
			}
		}


	}

	// 从中文左括号起设置加粗
	private void getTitle(TextView tv, String title) {

		// Finds the first full-width left bracket; without one the title is set as plain text.
		// With one, bold runs from the bracket up to but not including the last character, e.g.
		// "AB（C）" of length 5 gets bold on indices 2 and 3.
		int b = title.indexOf("（");
		if (b == -1) {
			tv.setText(title);
		} else {
			SpannableString spannableString = new SpannableString(title);
			spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), b,
					title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(spannableString);
		}
	}

	/**
	 * Looks up each row view once by id through getView, so initItemView can reuse them on every
	 * bind.
	 */
	class ViewHolder extends BaseAdapter.BaseHolder {

		TextView tv_tag
				, tv_hint_01
				, tv_curriculum_aut_01
				, tv_curriculum_title_01, tv_curriculum_price_01, tv_curriculum_content_01;
		RelativeLayout rl_curriculum_main_01, rl_curriculum_hint_01;
		ImageView iv_curriculum_image_01;
		Button bt_curriculum_purchase_01;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_tag = getView(R.id.tv_tag);
			rl_curriculum_main_01 = getView(R.id.rl_curriculum_main_01);
			iv_curriculum_image_01 = getView(R.id.iv_curriculum_image_01);
			tv_curriculum_title_01 = getView(R.id.tv_curriculum_title_01);
			tv_curriculum_price_01 = getView(R.id.tv_curriculum_price_01);
			tv_curriculum_content_01 = getView(R.id.tv_curriculum_content_01);
			bt_curriculum_purchase_01 = getView(R.id.bt_curriculum_purchase_01);
			tv_hint_01 = getView(R.id.tv_hint_01);
			rl_curriculum_hint_01 = getView(R.id.rl_curriculum_hint_01);
			tv_curriculum_aut_01 = getView(R.id.tv_curriculum_aut_01);
		}

	}
}
