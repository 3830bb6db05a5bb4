/*
 * Binds the camera screen's twelve widget fields to views found by resource id, and releases them
 * on unbind. Either constructor fills every field before the activity uses it. With only the
 * activity given, the search starts at its window's decor view. unbind clears the stored activity
 * and then each field, and throws if called twice. This lets the activity drop its view references
 * when its screen goes away.
 */
package com.velmelia.eSchool.activity.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmelia.eSchool.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // The id decides which view is bound, while the field name in quotes is only used in the error
    // message when a view is missing. For example, id iv_back feeds the field ivBack.
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_select_image = Utils.findRequiredViewAsType(source, R.id.tv_select_image, "field 'tv_select_image'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This is the one lookup without a type check, so ll_content receives a plain View.
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.rlTwoButton = Utils.findRequiredViewAsType(source, R.id.rl_two_button, "field 'rlTwoButton'", RelativeLayout.class);
    target.retakePicButton = Utils.findRequiredViewAsType(source, R.id.retake_pic_button, "field 'retakePicButton'", Button.class);
    target.uploadPicButton = Utils.findRequiredViewAsType(source, R.id.upload_pic_button, "field 'uploadPicButton'", Button.class);
    target.takePicButton = Utils.findRequiredViewAsType(source, R.id.take_pic_button, "field 'takePicButton'", Button.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A null target means unbind already ran once, so a repeat call is rejected rather than
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_preview = null;
    target.surfaceView = null;
    target.ivBack = null;
    target.tv_count_down = null;
    target.tv_select_image = null;
    target.tv_title = null;
    target.ll_content = null;
    target.iv_switch = null;
    target.rlTwoButton = null;
    target.retakePicButton = null;
    target.uploadPicButton = null;
    target.takePicButton = null;
  }
}
