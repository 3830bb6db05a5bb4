/*
 * Connects VideoListFragment to its inflated layout: the constructor finds the refresh layout, the
 * three lists, the three titles and the empty-data view by id and stores them in the fragment's
 * fields. unbind clears all eight fields again and can run only once per binding.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or the view is not of the given
    // class.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.rv_company = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rv_company'", RecyclerView.class);
    target.rv_agency = Utils.findRequiredViewAsType(source, R.id.rv_agency, "field 'rv_agency'", RecyclerView.class);
    target.rv_public = Utils.findRequiredViewAsType(source, R.id.rv_public, "field 'rv_public'", RecyclerView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_agency = Utils.findRequiredViewAsType(source, R.id.tv_agency, "field 'tv_agency'", TextView.class);
    target.tv_public = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tv_public'", TextView.class);
    // ll_not_data is a plain View field, so it is found without a type check.
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment before clearing the fields.
    this.target = null;

    target.mRefresh = null;
    target.rv_company = null;
    target.rv_agency = null;
    target.rv_public = null;
    target.tv_company = null;
    target.tv_agency = null;
    target.tv_public = null;
    target.ll_not_data = null;
  }
}
