/*
 * Binds each EvaBean to a review row with phone, content, time and a five-star rating. When the
 * adapter's type is 2 it also shows the bean's class type.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.bean.EvaBean;

import java.util.ArrayList;

public class EvaListAdapter extends BaseAdapter<EvaBean,  EvaListAdapter.ViewHolder> {

	/**
	 * Defaults to 1, so the type label is filled only after setType(2).
	 */
	private  int type = 1;	//为 2 时显示类型

	public EvaListAdapter(Context context) {
		super(context);
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected ViewHolder getItemView(ViewGroup parent, int viewType) {
		return new ViewHolder(inflaterView(R.layout.item_eva, parent));
	}

	@Override
	protected void initItemView(ViewHolder holder, EvaBean bean, int i) {
		holder.tv_title.setText(bean.getPhone());
		holder.tv_content.setText(bean.getContent());
		holder.tv_time.setText(bean.getCommentTime());

		// Star j is full when the score is at least j+1: a score of 3 fills stars 1 to 3 and
		// leaves 4 and 5 empty, and a score of 0 leaves all empty.
		for(int j = 0 ; j< holder.stars.size(); j++){
			if (bean.getScore() >= (j+1)){
				holder.stars.get(j).setImageResource(R.mipmap.icon_star_full);
			}else {
				holder.stars.get(j).setImageResource(R.mipmap.icon_star_not);
			}
		}

		if (type == 2){
			holder.tv_type.setText("类型：" + bean.getClassType());
		}

	}

	class ViewHolder extends BaseHolder {

		TextView tv_title, tv_time, tv_content, tv_type;
		/**
		 * Kept in display order, so index j matches star j+1 in the binding loop.
		 */
		ArrayList<ImageView> stars = new ArrayList<>();

		ViewHolder(View view) {
			super(view);

			tv_title = getView(R.id.tv_title);
			tv_content = getView(R.id.tv_content);
			tv_time = getView(R.id.tv_time);
			tv_type = getView(R.id.tv_type);
			stars.add((ImageView)getView(R.id.iv_server_details_star01));
			stars.add((ImageView)getView(R.id.iv_server_details_star02));
			stars.add((ImageView)getView(R.id.iv_server_details_star03));
			stars.add((ImageView)getView(R.id.iv_server_details_star04));
			stars.add((ImageView)getView(R.id.iv_server_details_star05));

		}


	}
}
