/*
 * Binds the six views of TrafficProcessedActivity to its fields by resource id and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class TrafficProcessedActivity_ViewBinding implements Unbinder {
	private TrafficProcessedActivity target;

	public TrafficProcessedActivity_ViewBinding(TrafficProcessedActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public TrafficProcessedActivity_ViewBinding(TrafficProcessedActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing from the layout or the view is not
		// of the given class, so a layout change fails right here.
		target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
		target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
		target.tv_fine_number = Utils.findRequiredViewAsType(source, R.id.tv_fine_number, "field 'tv_fine_number'", TextView.class);
		target.tv_fine_num = Utils.findRequiredViewAsType(source, R.id.tv_fine_num, "field 'tv_fine_num'", TextView.class);
		target.tv_fine_money = Utils.findRequiredViewAsType(source, R.id.tv_fine_money, "field 'tv_fine_money'", TextView.class);
		target.tv_fine_point = Utils.findRequiredViewAsType(source, R.id.tv_fine_point, "field 'tv_fine_point'", TextView.class);
	}

	@Override
	public void unbind() {
		TrafficProcessedActivity target = this.target;
		// unbind may run only once; a second call finds target null and throws. Nulling the fields
		// stops the activity from holding its views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefresh = null;
		target.swipe_target = null;
		target.tv_fine_number = null;
		target.tv_fine_num = null;
		target.tv_fine_money = null;
		target.tv_fine_point = null;
	}
}
