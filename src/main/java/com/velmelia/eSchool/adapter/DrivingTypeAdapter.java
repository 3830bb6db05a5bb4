/*
 * Shows each driving type name as a checkbox and keeps the checked names in selects, which
 * getSelects hands back. Check state is rebuilt from selects on each bind. A tap toggles the name
 * in selects before the box is set to match.
 */
package com.velmelia.eSchool.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseAdapter;

import java.util.ArrayList;

public class DrivingTypeAdapter extends BaseAdapter<String, DrivingTypeAdapter.TypeHolder> {

	/**
	 * Holds the names currently checked; membership is tested by text with getSelect.
	 */
	private ArrayList<String> selects = new ArrayList<>();

	public DrivingTypeAdapter(Context context) {
		super(context);
	}

	@Override
	protected TypeHolder getItemView(ViewGroup parent, int viewType) {
		return new TypeHolder(inflaterView(R.layout.item_driving_type, parent));
	}

	@Override
	protected void initItemView(final TypeHolder holder, final String name, final int position) {
		holder.cb_driving_type_select.setText(name);
		// The listener is detached first so setting the recycled box's state does not run the
		// previous row's toggle logic.
		holder.cb_driving_type_select.setOnCheckedChangeListener(null);
		holder.cb_driving_type_select.setChecked(getSelect(name) != null);
		holder.cb_driving_type_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// Guards against re-entry: setChecked below fires this listener again, and the flag
			// makes that nested call return without toggling a second time.
			boolean isSync = true;
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isSync) {
					isSync = false;
					String type = getSelect(name);
					if (type != null) {
						selects.remove(type);
					} else {
						selects.add(name);
					}
					// Example: an unchecked name is tapped, getSelect returns null, the name is
					// added and the box is set checked.
					holder.cb_driving_type_select.setChecked(type == null);
					isSync = true;
				}
			}
		});
	}

	// 异步刷新最后一项
	private void specialUpdate(){
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				notifyItemChanged(getItemCount() - 1);
			}
		});
	}

	// 通过文本内容获取
	private String getSelect(String name){
		// Returns the stored string equal to name, or null; TextUtils.equals also treats two nulls
		// as equal.
		for (String n : selects)
			if (TextUtils.equals(n, name))
				return n;
		return null;
	}

	public class TypeHolder extends BaseHolder{
		CheckBox cb_driving_type_select;
		public TypeHolder(View view) {
			super(view);
			cb_driving_type_select = view.findViewById(R.id.cb_driving_type_select);
		}
	}

	// 添加已选中的项
	public void setSelects(ArrayList<String> selects) {
		if(selects != null){
			// Adds to, rather than replaces, the current selections; null leaves them as they are.
			this.selects.addAll(selects);
		}
	}

	// 返回已选中的项
	public ArrayList<String> getSelects(){
		return selects;
	}
}
