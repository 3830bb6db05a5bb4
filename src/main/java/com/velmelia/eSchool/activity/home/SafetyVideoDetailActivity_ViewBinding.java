/*
 * Binds the ten views of SafetyVideoDetailActivity by id into its fields and nulls every one of
 * them on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one any given root view. Every lookup is required, so a layout missing any of these
 * ids fails at bind time. Eight views are checked against their expected class as well; fl_preview
 * and pb_loading are not, and are assigned as plain views.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleWhiteView;

public class SafetyVideoDetailActivity_ViewBinding implements Unbinder {
  private SafetyVideoDetailActivity target;

  @UiThread
  public SafetyVideoDetailActivity_ViewBinding(SafetyVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyVideoDetailActivity_ViewBinding(SafetyVideoDetailActivity target, View source) {
    this.target = target;

    target.tv_video_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_title, "field 'tv_video_detail_title'", TextView.class);
    target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleWhiteView.class);
    // findRequiredView returns a plain View with no class check, so these two fields accept any
    // view type present under the id.
    target.fl_preview = Utils.findRequiredView(source, R.id.fl_preview, "field 'fl_preview'");
    target.pb_loading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.fl_video_view_parent = Utils.findRequiredViewAsType(source, R.id.fl_video_view_parent, "field 'fl_video_view_parent'", FrameLayout.class);
    target.tr_continue = Utils.findRequiredViewAsType(source, R.id.tr_continue, "field 'tr_continue'", TableRow.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyVideoDetailActivity target = this.target;
    // unbind is allowed only once: target is set to null on the first call, so a repeat throws;
    // nulling the ten fields after that releases the activity's references to the video views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video_detail_title = null;
    target.rv_video_list = null;
    target.title_view = null;
    target.fl_preview = null;
    target.pb_loading = null;
    target.iv_preview = null;
    target.fl_video_view_parent = null;
    target.tr_continue = null;
    target.tv_continue = null;
    target.tv_signature = null;
  }
}
