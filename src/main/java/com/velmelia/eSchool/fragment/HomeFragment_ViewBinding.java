/*
 * Connects HomeFragment to its inflated layout. The constructor finds each required view in source
 * by id, casts it to the field's type and stores it on target. It also wires five clickable views
 * to target.onClick through debounced listeners. References to those five views are kept here only
 * so unbind can remove their listeners later. unbind reverses all of this once: it nulls the
 * target's view fields and the listeners, and a second call throws.
 */
package com.velmelia.eSchool.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;
import com.youth.banner.Banner;

/**
 * Binds HomeFragment's fields by id and routes the listed click ids to onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null is the marker that the bindings were
   * already released.
   */
  private HomeFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners; ll_home_more_rule and
   * iv_home_msg_close have no matching field on the target.
   */
  private View viewLlHomeMoreRule;
  private View viewTvHomeLaw;
  private View viewTvHomeNew;
  private View viewTvHomeNotice;
  private View viewIvHomeMsgClose;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, with the
    // quoted description in the message; fields assigned before such a failure stay set.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.tr_home_msg = Utils.findRequiredViewAsType(source, R.id.tr_home_msg, "field 'tr_home_msg'", TableRow.class);
    target.tv_home_msg = Utils.findRequiredViewAsType(source, R.id.tv_home_msg, "field 'tv_home_msg'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    // Found untyped first because the same view is both cast into the field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_home_law, "field 'tv_home_law' and method 'onClick'");
    target.tv_home_law = Utils.castView(view, R.id.tv_home_law, "field 'tv_home_law'", TextView.class);
    viewTvHomeLaw = view;
    // All five listeners pass the clicked view to the same target.onClick, so that method must
    // tell the sources apart by p0; the debouncing base class drops repeat clicks that arrive
    // before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_new, "field 'tv_home_new' and method 'onClick'");
    target.tv_home_new = Utils.castView(view, R.id.tv_home_new, "field 'tv_home_new'", TextView.class);
    viewTvHomeNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_notice, "field 'tv_home_notice' and method 'onClick'");
    target.tv_home_notice = Utils.castView(view, R.id.tv_home_notice, "field 'tv_home_notice'", TextView.class);
    viewTvHomeNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_list_hint = Utils.findRequiredViewAsType(source, R.id.tv_list_hint, "field 'tv_list_hint'", TextView.class);
    target.lv_home_news = Utils.findRequiredViewAsType(source, R.id.lv_home_news, "field 'lv_home_news'", ListView.class);
    target.fl_ad_group = Utils.findRequiredViewAsType(source, R.id.fl_ad_group, "field 'fl_ad_group'", FrameLayout.class);
    // Click-only binding: the view must exist, but no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.ll_home_more_rule, "method 'onClick'");
    viewLlHomeMoreRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_msg_close, "method 'onClick'");
    viewIvHomeMsgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Reading and clearing this.target first makes a second unbind fail here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding on to
    // the old views.
    target.swipe_target = null;
    target.mRefresh = null;
    target.title_view = null;
    target.tr_home_msg = null;
    target.tv_home_msg = null;
    target.banner = null;
    target.rv_home = null;
    target.tv_home_law = null;
    target.tv_home_new = null;
    target.tv_home_notice = null;
    target.tv_list_hint = null;
    target.lv_home_news = null;
    target.fl_ad_group = null;

    // The listeners capture target, so detaching them breaks the link from the views back to the
    // fragment.
    viewLlHomeMoreRule.setOnClickListener(null);
    viewLlHomeMoreRule = null;
    viewTvHomeLaw.setOnClickListener(null);
    viewTvHomeLaw = null;
    viewTvHomeNew.setOnClickListener(null);
    viewTvHomeNew = null;
    viewTvHomeNotice.setOnClickListener(null);
    viewTvHomeNotice = null;
    viewIvHomeMsgClose.setOnClickListener(null);
    viewIvHomeMsgClose = null;
  }
}
