/*
 * Bottom-anchored dialog offering to take a photo, pick one from the gallery or cancel. Both photo
 * actions start another activity for a result through the hosting context, using TAKE_PHOTO or
 * CHOOSE_PHOTO as the request code, so the image arrives in that activity's onActivityResult, not
 * in this dialog. The context must be a BaseSkipActivity for the camera path and an Activity for
 * the gallery path, since it is cast on click.
 */
package com.velmelia.eSchool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.util.PermissionUtils;

import java.io.File;

/**
 * 拍照或者从相册选择弹出
 */
public class GetPhotoDialog extends Dialog implements View.OnClickListener {
  TextView tvTakepic;
  TextView tvChoicepic;
  TextView tvCancel;
  public static final int TAKE_PHOTO = 1000;
  public static final int CHOOSE_PHOTO = 1001;

  Context context;

  private OnCameraClickListener onCameraClickListener;

  public GetPhotoDialog(Context context) {
    super(context, R.style.getPhotoDialogStyle);
    this.context = context;
    // Window attributes are set here in the constructor: zero decor padding and MATCH_PARENT width
    // let the sheet span the screen edge to edge at the bottom.
    Window win = getWindow();
    win.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    win.setAttributes(lp);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_get_photo);

    tvTakepic = (TextView) findViewById(R.id.tv_takepic);
    tvChoicepic = (TextView) findViewById(R.id.tv_choicepic);
    tvCancel = (TextView) findViewById(R.id.tv_cancel);
    // Runs after the content view is set and the three views are found, so the click listeners
    // attach to real views.
    initView();
    initData();
  }

  private void initView() {
    tvTakepic.setOnClickListener(this);
    tvChoicepic.setOnClickListener(this);
    tvCancel.setOnClickListener(this);
  }

  private void initData() {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_takepic:
        // If the camera and storage permission check fails the dialog stays open; it is dismissed
        // only after the camera activity is launched.
        if (((BaseSkipActivity) context).checkCameraAndRWPermission()) {
          Bundle bundle = new Bundle();
          bundle.putInt("TAKE_TAG", 1);
          // These extras go to CameraActivity in the bundle together with the request code
          // TAKE_PHOTO.
          bundle.putInt("type", 257);
          ((BaseSkipActivity) context).startActivityForResult(bundle, CameraActivity.class, TAKE_PHOTO);
          dismiss();
        }
        break;
      case R.id.tv_choicepic:
        // Same pattern as the camera path: without read/write permission nothing starts and the
        // dialog stays visible.
        if (PermissionUtils.checkReadWrite((Activity) context)) {
          Intent intent = new Intent(Intent.ACTION_PICK,
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          ((Activity) context).startActivityForResult(intent, CHOOSE_PHOTO);
          dismiss();
        }
        break;
      case R.id.tv_cancel:
        dismiss();
        break;
    }
  }

  public void setOnCameraClickListener(OnCameraClickListener onCameraClickListener) {
    this.onCameraClickListener = onCameraClickListener;
  }

  public interface OnCameraClickListener {
    void onCameraClick(File file);
  }
}
