/*
 * Connects ten view fields of VideoDetailActivity to views in its layout, each found by id and
 * stored directly in the activity. No click handlers are bound here, so unbind only has to null
 * the fields, and it refuses to run a second time.
 */
package com.velmelia.eSchool.activity.home;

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

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // Searches from the window's decor view, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.tv_video_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_title, "field 'tv_video_detail_title'", TextView.class);
        target.tv_video_detail_desc = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_desc, "field 'tv_video_detail_desc'", TextView.class);
        target.tv_ask = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tv_ask'", TextView.class);
        target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
        // fl_preview and pb_loading are fetched without a type cast, so they are handled only as
        // plain views.
        target.fl_preview = Utils.findRequiredView(source, R.id.fl_preview, "field 'fl_preview'");
        target.pb_loading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
        target.fl_video_view_parent = Utils.findRequiredViewAsType(source, R.id.fl_video_view_parent, "field 'fl_video_view_parent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        // target doubles as the bound flag; once nulled, further unbind calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
        target.tv_video_detail_title = null;
        target.tv_video_detail_desc = null;
        target.tv_ask = null;
        target.rv_video_list = null;
        target.title_view = null;
        target.fl_preview = null;
        target.pb_loading = null;
        target.iv_preview = null;
        target.fl_video_view_parent = null;
    }
}
