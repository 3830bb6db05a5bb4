/*
 * Adds a photo picker to a page: showGetPhoto opens a two-item dialog, the camera branch checks
 * the camera permission and starts CameraActivity, the gallery branch starts a system pick, and
 * onActivityResult turns either reply into a File. Only replies to its own request codes are
 * handled; a usable file is stored in imageFile and then handed to the subclass through
 * cameraResult.
 */
package com.velmelia.eSchool.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velmelia.eSchool.activity.home.CameraActivity;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.ToastUtil;

import java.io.File;

/**
 * 需要拍照或从相册选图的页面：showGetPhoto 让用户选择，得到的图片只通过 cameraResult 交给子类。
 * 请求码与子类自己处理的 1000/1001 不同，同一张图不会处理两次。
 */
public abstract class BaseCameraActivity extends BaseSkipActivity {

    /**
     * These three codes are the only ones the result and permission callbacks below act on.
     */
    private static final int REQUEST_TAKE_PHOTO = 2000;
    private static final int REQUEST_CHOOSE_PHOTO = 2001;
    private static final int REQUEST_PHOTO_PERMISSION = 2002;

    /**
     * The last photo handed to cameraResult, kept so a later permission grant can resume with it.
     */
    protected File imageFile;

    protected abstract void cameraResult(File file);

    protected void showGetPhoto() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera item; any other index, which can only be 1 here,
                        // opens the gallery.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            choosePhoto();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void takePhoto() {
        // On denial the answer comes back in onRequestPermissionsResult, which calls this method
        // again once the permission is granted.
        if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_PHOTO_PERMISSION);
            return;
        }
        // TAKE_TAG 1: CameraActivity only takes the picture and returns it under "imgfile".
        Bundle bundle = new Bundle();
        bundle.putInt("TAKE_TAG", 1);
        bundle.putInt("type", 257);
        startActivityForResult(bundle, CameraActivity.class, REQUEST_TAKE_PHOTO);
    }

    private void choosePhoto() {
        // The picker replies with a content URI, which onActivityResult converts to a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHOTO_PERMISSION) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ToastUtil.showShort(this, "没有摄像头的启动权限，请开启权限再尝试使用");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or an empty reply ends here silently, without the failure toast.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        File file = null;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // Read as a serialized File under the extra imgfile; if the extra is absent the result
            // is null and the toast below shows.
            file = (File) data.getSerializableExtra("imgfile");
        } else if (requestCode == REQUEST_CHOOSE_PHOTO && data.getData() != null) {
            // The gallery URI is resolved to a file path; an empty or null path leaves file null.
            String path = ImageUtils.getRealPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                file = new File(path);
            }
        } else {
            // Any other request code, such as a subclass's own, is left to the subclass; a gallery
            // reply with no URI also lands here and returns without a toast.
            return;
        }
        if (file == null) {
            ToastUtil.showShort(this, "获取图片失败");
            return;
        }
        // Stored before the callback so cameraResult can already read imageFile.
        imageFile = file;
        cameraResult(file);
    }
}
