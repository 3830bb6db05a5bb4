/*
 * A ButterKnife view binder for ScoreVideoDetailActivity. It looks up each @BindView field's view
 * in the layout and assigns it, and unbind sets those fields back to null. Both directions chain
 * to the base timing activity's binder for its own fields.
 */
package com.velmelia.eSchool.activity.full;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.view.TitleView;

public class ScoreVideoDetailActivity_ViewBinding extends BaseTimingActivity_ViewBinding {
  private ScoreVideoDetailActivity target;

  /**
   * With no source view given, views are looked up from the activity window's decor view.
   */
  public ScoreVideoDetailActivity_ViewBinding(ScoreVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreVideoDetailActivity_ViewBinding(ScoreVideoDetailActivity target, View source) {
    // The super call binds the inherited fields first, then this class binds its own.
    super(target, source);

    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.tv_video_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_title, "field 'tv_video_detail_title'", TextView.class);
    target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitleView.class);
    target.fl_video_view_parent = Utils.findRequiredViewAsType(source, R.id.fl_video_view_parent, "field 'fl_video_view_parent'", FrameLayout.class);
    // ll_timing is declared as a plain View, so it is looked up without a type cast.
    target.ll_timing = Utils.findRequiredView(source, R.id.ll_timing, "field 'll_timing'");
  }

  @Override
  public void unbind() {
    ScoreVideoDetailActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.tv_video_detail_title = null;
    target.rv_video_list = null;
    target.title_view = null;
    target.fl_video_view_parent = null;
    target.ll_timing = null;

    super.unbind();
  }
}
