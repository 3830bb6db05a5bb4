/*
 * Binds ServerDetailsActivity's annotated view fields and its click handler. The constructor looks
 * up each view by id under the given root, requiring it to exist with the expected type, and
 * assigns it to the matching activity field. It also gives the map and booking views listeners
 * that call target.onClick. unbind undoes all of this exactly once: it nulls every field and
 * detaches both listeners.
 */
package com.velmelia.eSchool.activity.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class ServerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value here marks the bindings as already released.
   */
  private ServerDetailsActivity target;

  /**
   * The map view is kept only so that unbind can detach its listener.
   */
  private View view7f090b58;

  /**
   * The booking view is kept for the same reason.
   */
  private View view7f090b54;

  @UiThread
  public ServerDetailsActivity_ViewBinding(ServerDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerDetailsActivity_ViewBinding(final ServerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch surfaces here rather than as a later null field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.vp_server_details_imgs = Utils.findRequiredViewAsType(source, R.id.vp_server_details_imgs, "field 'vp_server_details_imgs'", ViewPager.class);
    target.tv_server_details_img_tag = Utils.findRequiredViewAsType(source, R.id.tv_server_details_img_tag, "field 'tv_server_details_img_tag'", TextView.class);
    target.tv_server_details_title = Utils.findRequiredViewAsType(source, R.id.tv_server_details_title, "field 'tv_server_details_title'", TextView.class);
    target.rl_server_details_price = Utils.findRequiredViewAsType(source, R.id.rl_server_details_price, "field 'rl_server_details_price'", RelativeLayout.class);
    target.tr_server_details_price2 = Utils.findRequiredViewAsType(source, R.id.tr_server_details_price2, "field 'tr_server_details_price2'", TableRow.class);
    target.tv_server_details_price = Utils.findRequiredViewAsType(source, R.id.tv_server_details_price, "field 'tv_server_details_price'", TextView.class);
    target.tv_server_details_pref_price = Utils.findRequiredViewAsType(source, R.id.tv_server_details_pref_price, "field 'tv_server_details_pref_price'", TextView.class);
    target.tv_server_details_price2 = Utils.findRequiredViewAsType(source, R.id.tv_server_details_price2, "field 'tv_server_details_price2'", TextView.class);
    target.tv_server_details_pref_price2 = Utils.findRequiredViewAsType(source, R.id.tv_server_details_pref_price2, "field 'tv_server_details_pref_price2'", TextView.class);
    target.tv_server_details_score = Utils.findRequiredViewAsType(source, R.id.tv_server_details_score, "field 'tv_server_details_score'", TextView.class);
    target.tv_server_details_location = Utils.findRequiredViewAsType(source, R.id.tv_server_details_location, "field 'tv_server_details_location'", TextView.class);
    // Fetched as a plain View first because it serves both as a field and as a click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_server_details_map, "field 'tv_server_details_map' and method 'onClick'");
    target.tv_server_details_map = Utils.castView(view, R.id.tv_server_details_map, "field 'tv_server_details_map'", TextView.class);
    view7f090b58 = view;
    // The debouncing listener drops repeated clicks that arrive before the current one has been
    // handled. It then forwards to the activity's onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_server_details_desc = Utils.findRequiredViewAsType(source, R.id.tv_server_details_desc, "field 'tv_server_details_desc'", TextView.class);
    target.tv_server_details_comment_tag = Utils.findRequiredViewAsType(source, R.id.tv_server_details_comment_tag, "field 'tv_server_details_comment_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_server_details_confirm, "field 'tv_server_details_confirm' and method 'onClick'");
    target.tv_server_details_confirm = Utils.castView(view, R.id.tv_server_details_confirm, "field 'tv_server_details_confirm'", TextView.class);
    view7f090b54 = view;
    // Same forwarding for the booking view, so both clicks reach the one onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_server_details_comment_group = Utils.findRequiredViewAsType(source, R.id.ll_server_details_comment_group, "field 'll_server_details_comment_group'", LinearLayout.class);
    target.ll_server_details_comment_content = Utils.findRequiredViewAsType(source, R.id.ll_server_details_comment_content, "field 'll_server_details_comment_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerDetailsActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding object no longer refers to the activity.
    this.target = null;

    target.mRefresh = null;
    target.vp_server_details_imgs = null;
    target.tv_server_details_img_tag = null;
    target.tv_server_details_title = null;
    target.rl_server_details_price = null;
    target.tr_server_details_price2 = null;
    target.tv_server_details_price = null;
    target.tv_server_details_pref_price = null;
    target.tv_server_details_price2 = null;
    target.tv_server_details_pref_price2 = null;
    target.tv_server_details_score = null;
    target.tv_server_details_location = null;
    target.tv_server_details_map = null;
    target.tv_server_details_desc = null;
    target.tv_server_details_comment_tag = null;
    target.tv_server_details_confirm = null;
    target.ll_server_details_comment_group = null;
    target.ll_server_details_comment_content = null;

    // Removing the listeners breaks the views' references back to the activity through the
    // anonymous listeners.
    view7f090b58.setOnClickListener(null);
    view7f090b58 = null;
    view7f090b54.setOnClickListener(null);
    view7f090b54 = null;
  }
}
