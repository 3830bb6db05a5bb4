/*
 * Connects TrafficRemindActivity's eight text-view fields and its onClick method to views found by
 * id. The constructor looks up each view, casts it and assigns the field. It then attaches
 * debounced click listeners to the licence-number view and to three rows, and all of them call
 * target.onClick with the clicked view. The four clicked views are kept in fields so that unbind
 * can remove their listeners after nulling the activity's fields.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class TrafficRemindActivity_ViewBinding implements Unbinder {
	private TrafficRemindActivity target;

	/**
	 * Held only so that unbind can detach this view's click listener.
	 */
	private View viewRemindNumber;

	private View viewRemindViolate01;

	private View viewRemindViolate02;

	private View viewRemindViolate03;

	public TrafficRemindActivity_ViewBinding(TrafficRemindActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public TrafficRemindActivity_ViewBinding(final TrafficRemindActivity target, View source) {
		this.target = target;

		View view;
		// tv_remind_number is both a field and a click source. It is found once with
		// findRequiredView and then cast, instead of going through findRequiredViewAsType like the
		// others.
		view = Utils.findRequiredView(source, R.id.tv_remind_number, "field 'tv_remind_number' and method 'onClick'");
		target.tv_remind_number = Utils.castView(view, R.id.tv_remind_number, "field 'tv_remind_number'", TextView.class);
		viewRemindNumber = view;
		// DebouncingOnClickListener passes a click to doClick only when no other debounced click
		// was just handled, so a quick double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.tv_remind_audit_data = Utils.findRequiredViewAsType(source, R.id.tv_remind_audit_data, "field 'tv_remind_audit_data'", TextView.class);
		target.tv_remind_eliminate_data = Utils.findRequiredViewAsType(source, R.id.tv_remind_eliminate_data, "field 'tv_remind_eliminate_data'", TextView.class);
		target.tv_remind_score = Utils.findRequiredViewAsType(source, R.id.tv_remind_score, "field 'tv_remind_score'", TextView.class);
		target.tv_remind_violate = Utils.findRequiredViewAsType(source, R.id.tv_remind_violate, "field 'tv_remind_violate'", TextView.class);
		target.tv_remind_check_time = Utils.findRequiredViewAsType(source, R.id.tv_remind_check_time, "field 'tv_remind_check_time'", TextView.class);
		target.tv_remind_new_violate = Utils.findRequiredViewAsType(source, R.id.tv_remind_new_violate, "field 'tv_remind_new_violate'", TextView.class);
		target.tv_remind_total_violate = Utils.findRequiredViewAsType(source, R.id.tv_remind_total_violate, "field 'tv_remind_total_violate'", TextView.class);
		// The rows bind only the method, so each view is found but is not cast or stored in the
		// activity.
		view = Utils.findRequiredView(source, R.id.ll_remind_violate01, "method 'onClick'");
		viewRemindViolate01 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_remind_violate02, "method 'onClick'");
		viewRemindViolate02 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_remind_violate03, "method 'onClick'");
		viewRemindViolate03 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		TrafficRemindActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_remind_number = null;
		target.tv_remind_audit_data = null;
		target.tv_remind_eliminate_data = null;
		target.tv_remind_score = null;
		target.tv_remind_violate = null;
		target.tv_remind_check_time = null;
		target.tv_remind_new_violate = null;
		target.tv_remind_total_violate = null;

		// Removing the listeners drops the anonymous classes that capture target, so the views no
		// longer reference the activity. A second call to unbind throws before reaching this
		// point.
		viewRemindNumber.setOnClickListener(null);
		viewRemindNumber = null;
		viewRemindViolate01.setOnClickListener(null);
		viewRemindViolate01 = null;
		viewRemindViolate02.setOnClickListener(null);
		viewRemindViolate02 = null;
		viewRemindViolate03.setOnClickListener(null);
		viewRemindViolate03 = null;
	}
}
