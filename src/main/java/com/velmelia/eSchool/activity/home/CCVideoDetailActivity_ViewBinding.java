/*
 * Connects the video detail activity's widget fields to views in its layout and later releases
 * them. The constructor looks each view up by resource id under a root view and stores it in the
 * matching field. unbind then drops the activity reference and clears each of those fields. Once
 * bindings are cleared, a second unbind is refused.
 */
package com.velmelia.eSchool.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class CCVideoDetailActivity_ViewBinding implements Unbinder {
    private CCVideoDetailActivity target;

    public CCVideoDetailActivity_ViewBinding(CCVideoDetailActivity target) {
        // With no root given, the window's decor view is used as the root, so any view in the
        // activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: Butter Knife throws if an id is missing, and the quoted field
     * name in each call only goes into that error message.
     */
    public CCVideoDetailActivity_ViewBinding(CCVideoDetailActivity target, View source) {
        this.target = target;

        target.tv_video_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_title, "field 'tv_video_detail_title'", TextView.class);
        target.tv_video_detail_desc = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_desc, "field 'tv_video_detail_desc'", TextView.class);
        target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
        // These two lookups skip the type check and cast, so the fields are filled with plain View
        // instances.
        target.fl_preview = Utils.findRequiredView(source, R.id.fl_preview, "field 'fl_preview'");
        target.pb_loading = Utils.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
        target.fl_video_view_parent = Utils.findRequiredViewAsType(source, R.id.fl_video_view_parent, "field 'fl_video_view_parent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CCVideoDetailActivity target = this.target;
        // Clearing target before the fields are nulled makes any later unbind call fail here
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_video_detail_title = null;
        target.tv_video_detail_desc = null;
        target.rv_video_list = null;
        target.title_view = null;
        target.fl_preview = null;
        target.pb_loading = null;
        target.iv_preview = null;
        target.fl_video_view_parent = null;
    }
}
