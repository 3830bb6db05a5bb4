/*
 * Looks up each view of Safety2VideoDetailActivity by id, assigns it to the matching field, and
 * clears those fields again in unbind. The one-argument constructor binds against the window's
 * decor view, so it must run after the content view is set. findRequiredView and
 * findRequiredViewAsType throw when an id is missing or a view has the wrong type, and they name
 * the field in the message.
 */
package com.velmelia.eSchool.activity.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

/**
 * Binds Safety2VideoDetailActivity's fields by id. Every view is required.
 */
public class Safety2VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private Safety2VideoDetailActivity target;

  public Safety2VideoDetailActivity_ViewBinding(Safety2VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Safety2VideoDetailActivity_ViewBinding(Safety2VideoDetailActivity target, View source) {
    this.target = target;

    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    // fl_preview and pb_loading are bound as plain View, with no type cast.
    target.fl_preview = Utils.findRequiredView(source, R.id.fl_preview, "field 'fl_preview'");
    target.pb_loading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.tv_video_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_title, "field 'tv_video_detail_title'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tr_continue = Utils.findRequiredViewAsType(source, R.id.tr_continue, "field 'tr_continue'", TableRow.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
    target.fl_video_view_parent = Utils.findRequiredViewAsType(source, R.id.fl_video_view_parent, "field 'fl_video_view_parent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Safety2VideoDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views after unbinding.
    target.iv_preview = null;
    target.fl_preview = null;
    target.pb_loading = null;
    target.tv_video_detail_title = null;
    target.tv_signature = null;
    target.tv_continue = null;
    target.tr_continue = null;
    target.surfaceView = null;
    target.title_view = null;
    target.rv_video_list = null;
    target.fl_video_view_parent = null;
  }
}
