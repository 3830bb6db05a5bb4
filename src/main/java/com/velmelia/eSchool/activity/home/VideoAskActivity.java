/*
 * Lets the user write a question about a video, attach photos and submit both to the server.
 * getData reads the video id and loads WordManage data, and initView wires the live character
 * counter. Tapping add-image opens a gallery-or-camera chooser, whose result flows through
 * onActivityResult, compressionImage and uploadImage, each step handing the next one the static
 * imageFile. A successful upload stores the server path in imagePaths and adds a removable
 * thumbnail. commit checks the text, then posts the video id, the content and every stored image
 * path together.
 */
package com.velmelia.eSchool.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.http.WordManage;
import com.velmelia.eSchool.util.EditInputListener;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.AddImageView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAskActivity extends BaseSkipActivity {

    @BindView(R.id.et_opinion_contact)
    EditText et_opinion_contact;
    @BindView(R.id.et_opinion_describe)
    EditText et_opinion_describe;
    @BindView(R.id.tv_opinion_word_num)
    TextView tv_opinion_word_num;
    @BindView(R.id.ll_opinion_image_group)
    LinearLayout ll_opinion_image_group;
    @BindView(R.id.tv_opinion_add_image)
    TextView tv_opinion_add_image;
    /**
     * Server paths of uploaded images, in upload order; commit sends them and deleting a thumbnail
     * removes its entry.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private static final int PHOTO_FROM_LOCAL = 11;
    private static final int PHOTO_FROM_CAMERA = 12;
    /**
     * Static, so the photo target survives while the process lives even if this activity is
     * recreated during the camera round trip; every pick, capture and compression step overwrites
     * it.
     */
    private static File imageFile;
    private String id;

    @Override
    public void initView() {
        et_opinion_describe.addTextChangedListener(new EditInputListener() {
            @Override
            public void input(String string) {
                WordManage.wordCheck(et_opinion_describe, string);
                // The counter is the raw string length over a fixed 300, e.g. 12 characters show
                // "12/300".
                tv_opinion_word_num.setText(Integer.toString(string.length()) + "/300");
            }
        });
    }

    /**
     * Only forwards to the dialog; kept as the entry point used by onClick.
     */
    private void openPictureSelectDialog() {
        showPictureSelectDialog();
    }

    // 打开弹窗选择 本地相册 和 相机拍照
    private void showPictureSelectDialog() {
        new AlertDialog.Builder(context)
                .setTitle("选择图片")
                .setItems(new String[]{"本地相册", "相机拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The gallery picker opens only when the read/write check returns
                                // true; otherwise nothing further happens in this handler.
                                if (PermissionUtils.checkReadWrite(context)) {
                                    Uri mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    Intent fromLocalIntent = new Intent(Intent.ACTION_PICK, mediaStoreUri);
                                    startActivityForResult(fromLocalIntent, PHOTO_FROM_LOCAL);
                                }
                                break;
                            case 1:
                                // Capture needs both camera and storage permission because the
                                // photo is written to a file under external storage.
                                if (context.checkCameraAndRWPermission()) {
                                    Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    String IMG_DIR_PATH = Environment.getExternalStorageDirectory() + "/continuingEducation/images_cache";
                                    String PIC_NAME = Tool.getInstance().getPicName();
                                    imageFile = new File(IMG_DIR_PATH, PIC_NAME);
                                    // The target file does not exist yet, so this creates its
                                    // parent cache folder before the camera app tries to write
                                    // there.
                                    if (!imageFile.isDirectory()) {
                                        imageFile.getParentFile().mkdirs();
                                    }
                                    // With EXTRA_OUTPUT the camera writes the full image to this
                                    // URI, so the result intent carries no image and
                                    // PHOTO_FROM_CAMERA relies on imageFile set above.
                                    intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, Tool.getInstance().getUriFromFile(context, imageFile));
                                    startActivityForResult(intentCapture, PHOTO_FROM_CAMERA);
                                }
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and no loading dialog has been shown yet, so
        // nothing needs undoing.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = null;
            switch (requestCode) {
                case PHOTO_FROM_LOCAL:
                    if (data == null || data.getData() == null)
                        return;
                    // A content URI is resolved to a file path; if that fails the pick is dropped
                    // silently.
                    imagePath = ImageUtils.getRealPathFromUri(this, data.getData());
                    if (imagePath == null)
                        return;
                    imageFile = new File(imagePath);
                    compressionImage();
                    break;
                case PHOTO_FROM_CAMERA:
                    compressionImage();
                    break;
            }
        }
    }

    //压缩图片
    private void compressionImage() {
        // Shown here and dismissed on every outcome: compression failure, upload success or upload
        // failure.
        showLoadingDialog();
        ImageUtils.compressionImage(context, imageFile, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File compressionFile) {
                if (compressionFile != null) {
                    // The compressed copy replaces the original so uploadImage and the thumbnail
                    // both use it.
                    imageFile = compressionFile;
                    uploadImage();
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    //上传图片
    private void uploadImage() {
        ImageUtils.uploadImage(context, imageFile, "feedback", new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, final String image_path, String sign) {
                imagePaths.add(image_path);
                // Hides the add button when the third path arrives; onDelete shows it again,
                // keeping three as the usual limit.
                if (imagePaths.size() == 3) {
                    tv_opinion_add_image.setVisibility(View.GONE);
                }
                AddImageView addImageView = new AddImageView(context, ll_opinion_image_group, imageFile);
                addImageView.setOnDeleteListener(new AddImageView.OnDeleteListener() {
                    @Override
                    public void onDelete(AddImageView addImageView) {
                        tv_opinion_add_image.setVisibility(View.VISIBLE);
                        // Removes the first entry equal to this upload's path, which the callback
                        // captured as final for this purpose.
                        imagePaths.remove(image_path);
                        ll_opinion_image_group.removeView(addImageView.getRootView());
                    }
                });
                // Inserts at childCount - 1, just before the group's current last child, so that
                // child stays last; e.g. with two children the thumbnail goes to index 1.
                ll_opinion_image_group.addView(addImageView.getRootView(), ll_opinion_image_group.getChildCount() - 1);
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                ToastUtil.showShort(context, "上传图片失败");
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_opinion_add_image, R.id.tv_opinion_commit})
    public void onClick(View view) {
        // Both annotated views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.tv_opinion_add_image:
                openPictureSelectDialog();
                break;
            case R.id.tv_opinion_commit:
                commit();
                break;
        }

    }

    private void commit() {
        String content = et_opinion_describe.getText().toString();
        // The sensitive-word check runs before the empty check and blocks submission with a
        // warning toast.
        if (WordManage.isWrong(content)) {
            ToastUtil.showShort(context, "您提交的内容包含敏感词汇，请修改后再提交。");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(context, "请输入提问内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // id comes from getData and may be null when the starting intent had no "id" extra; it is
        // sent as is.
        params.put("video_id", id);
        params.put("content", content);
        // Images become indexed keys in list order, e.g. two uploads give image[0] and image[1].
        for (int i = 0; i < imagePaths.size(); i++) {
            params.put("image[" + i + "]", imagePaths.get(i));
        }
        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().SUBMIT_VIDEO_FEEDBACK, params, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                dismissLoadingDialog();
                // Only code 200 counts as success; the confirm button of the success dialog closes
                // this screen, while any other code shows the server's msg text.
                if (object.optInt("code") == 200) {
                    CommonDialog dialog = new CommonDialog(context, "提交成功，感谢您的提问");
                    dialog.setTitle("温馨提示");
                    dialog.setConfirmText("我知道了");
                    dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                // A null error message falls back to a generic send-failure toast.
                if (error != null) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "发送失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_ask;
    }

    /**
     * Intentionally empty: listeners are attached in initView and through the click annotation.
     */
    @Override
    protected void initListener() {

    }

    @Override
    public void getData() {
        // getStringExtra yields null when the extra is absent.
        id = getIntent().getStringExtra("id");
        WordManage.loadData();
    }

}
