/*
 * Finds the eight views NewPostVideoDetailsActivity uses for the surface, title, video list,
 * preview, loading indicator and video parent frame. It assigns each one to the matching activity
 * field and clears all of them in unbind. Every lookup is required, so a missing id stops binding
 * with an exception that names the field in quotes.
 */
package com.velmelia.eSchool.activity.mine;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class NewPostVideoDetailsActivity_ViewBinding implements Unbinder {
    private NewPostVideoDetailsActivity target;

    public NewPostVideoDetailsActivity_ViewBinding(NewPostVideoDetailsActivity target) {
        // The window's decor view is used as the root, so all eight ids must already be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public NewPostVideoDetailsActivity_ViewBinding(NewPostVideoDetailsActivity target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.tv_video_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_title, "field 'tv_video_detail_title'", TextView.class);
        target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
        // fl_preview and pb_loading are looked up without a class argument, so any View is
        // accepted for them. The other six lookups also check the view's type.
        target.fl_preview = Utils.findRequiredView(source, R.id.fl_preview, "field 'fl_preview'");
        target.pb_loading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
        target.fl_video_view_parent = Utils.findRequiredViewAsType(source, R.id.fl_video_view_parent, "field 'fl_video_view_parent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewPostVideoDetailsActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments mirror the constructor's lookups one for one, so a field added to or
        // removed from one list must change in the other too.
        target.surfaceView = null;
        target.tv_video_detail_title = null;
        target.rv_video_list = null;
        target.title_view = null;
        target.fl_preview = null;
        target.pb_loading = null;
        target.iv_preview = null;
        target.fl_video_view_parent = null;
    }
}
