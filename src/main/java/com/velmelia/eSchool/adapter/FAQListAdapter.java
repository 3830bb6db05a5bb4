/*
 * Feeds an expandable list where each FAQBean is a group row showing its serial number and
 * question. Each group has exactly one child row, which shows the answer. Data is replaced through
 * notifyDataSetChanged(ArrayList), and both row types reuse convertViews through a ViewHolder
 * stored in the view's tag.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.bean.FAQBean;

import java.util.ArrayList;

public class FAQListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<FAQBean> faqs;

	public FAQListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		faqs = new ArrayList<>();
	}

	/**
	 * Copies the given items into the adapter's own list, and null leaves it empty; the
	 * no-argument refresh then redraws the list.
	 */
	public void notifyDataSetChanged(ArrayList<FAQBean> faqs) {
		this.faqs.clear();
		if(faqs != null)
			this.faqs.addAll(faqs);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return faqs.size();
	}

	@Override
	public int getChildrenCount(int i) {
		// Each group has a single child, the answer of the same FAQ.
		return 1;
	}

	@Override
	public FAQBean getGroup(int i) {
		return faqs.get(i);
	}

	@Override
	public FAQBean getChild(int i, int i1) {
		// The child index is ignored, since the only child is the group's own item.
		return faqs.get(i);
	}

	@Override
	public long getGroupId(int i) {
		// All group and child ids are 0; with hasStableIds false the list does not rely on them.
		return 0;
	}

	@Override
	public long getChildId(int i, int i1) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean b, View view, final ViewGroup viewGroup) {
		ViewHolder holder;
		if(view == null){
			view = inflater.inflate(R.layout.item_faq_group, viewGroup, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}

		// The int sum runs before the string join, so position 0 shows "1".
		holder.tv_faq_serial.setText(groupPosition + 1 + "");
		// b is the expanded flag: expanded groups get an up arrow and underline background,
		// collapsed ones a down arrow and no background.
		if (b){
			holder.tv_faq_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrows_up, 0);
			view.setBackgroundResource(R.drawable.shape_underline);
		}else {
			holder.tv_faq_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrows_down, 0);
			view.setBackground(null);
		}

		FAQBean bean = getGroup(groupPosition);
		holder.tv_faq_content.setText(bean.getFaqContent());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int i1, boolean b, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view == null){
			view = inflater.inflate(R.layout.item_faq_child, viewGroup, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}

		FAQBean bean = getGroup(groupPosition);
		holder.tv_faq_answer.setText(bean.getFaqAnswer());
		return view;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		return false;
	}

	/**
	 * Shared by both layouts; findViewById returns null for ids absent from a layout, so each
	 * holder uses only the fields its layout has.
	 */
	class ViewHolder{
		TextView tv_faq_serial;
		TextView tv_faq_content;
		TextView tv_faq_answer;
		ViewHolder(View view) {
			tv_faq_serial = view.findViewById(R.id.tv_faq_serial);
			tv_faq_content = view.findViewById(R.id.tv_faq_content);
			tv_faq_answer = view.findViewById(R.id.tv_faq_answer);
		}
	}

}
