/*
 * Runs a feedback form: the user types a description with a live character counter out of 300 and
 * sensitive-word checks, attaches pictures from the gallery or camera, and submits everything in
 * one POST. Each picture goes from the picker result to compression to upload, and only the server
 * path returned by the upload is kept in imagePaths, which commit later sends as indexed form
 * fields. The static imageFile carries the file being processed from the picker launch through the
 * activity result to compression and upload, and each step reads or replaces that one field. The
 * loading dialog opened for compression stays up until the upload or the submit request answers.
 */
package com.velmelia.eSchool.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.FeedbackActivity;
import com.velmelia.eSchool.base.BaseSkipFragment;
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

public class OpinionFragment extends BaseSkipFragment {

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
     * Server-side paths returned by successful uploads, in upload order; a path is removed when
     * its thumbnail is deleted.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private final static int PHOTO_FROM_LOCAL = 11;
    private final static int PHOTO_FROM_CAMERA = 12;
    /**
     * Static, so shared by every instance: set when the camera is launched or a gallery path
     * resolves, then replaced by the compressed file before upload.
     */
    private static File imageFile;

    public OpinionFragment() {

    }

    @Override
    public View setView() {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_opinion, null);
    }

    @Override
    public void initView() {
        et_opinion_describe.addTextChangedListener(new EditInputListener() {
            @Override
            public void input(String s) {
                // The counter shows the length of s, so 42 typed characters display as 42/300.
                WordManage.wordCheck(et_opinion_describe, s);
                tv_opinion_word_num.setText(Integer.toString(s.length()) + "/300");
            }
        });

    }

    @Override
    public void getData() {
        WordManage.loadData();
    }

    @Override
    public void setData() {

    }

    @OnClick({R.id.tv_opinion_commit, R.id.tv_opinion_feedback, R.id.tv_opinion_add_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_opinion_add_image:
                openPictureSelectDialog();
                break;
            case R.id.tv_opinion_commit:
                commit();
                break;
            case R.id.tv_opinion_feedback:
                startActivity(FeedbackActivity.class);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and request codes 1 and 2 both end up showing
        // the picture-source dialog, since openPictureSelectDialog only delegates to
        // showPictureSelectDialog; a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    showPictureSelectDialog();
                    break;
                case 2:
                    openPictureSelectDialog();
                    break;
            }
        }
    }

    private void openPictureSelectDialog() {
        showPictureSelectDialog();
    }

    private void showPictureSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择图片");
        // Item 0 opens the gallery and item 1 the camera; each starts only when its permission
        // check returns true, otherwise the dialog closes without launching anything.
        builder.setItems(new String[]{"本地相册", "相机拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (PermissionUtils.checkReadWrite(activity)) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PHOTO_FROM_LOCAL);
                        }
                        break;
                    case 1:
                        if (activity.checkCameraAndRWPermission()) {
                            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera is told to write to this file through EXTRA_OUTPUT, so
                            // its result is read back from imageFile rather than from the result
                            // intent.
                            String filePath = String.valueOf(Environment.getExternalStorageDirectory()) + "/continuingEducation/images_cache";
                            String value = Tool.getInstance().getPicName();
                            imageFile = new File(filePath, value);
                            // The new file name is not a directory, so mkdirs runs on the parent
                            // folder and does nothing when that folder already exists.
                            if (!imageFile.isDirectory()) {
                                imageFile.getParentFile().mkdirs();
                            }
                            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Tool.getInstance().getUriFromFile(activity, imageFile));
                            startActivityForResult(intentCamera, PHOTO_FROM_CAMERA);
                        }
                        break;
                }

            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored; gallery results need both an intent and a URI,
        // and a URI whose path ImageUtils cannot resolve is dropped without a message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_FROM_LOCAL://相册选择
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        //获取文件路径。
                        String imagePath = ImageUtils.getRealPathFromUri(getActivity(), uri);
                        if (imagePath != null) {
                            imageFile = new File(imagePath);
                            compressionImage();
                        }
                    }
                    break;
                case PHOTO_FROM_CAMERA:
                    // Relies on imageFile still pointing at the file set just before the camera
                    // was launched.
                    compressionImage();
                    break;
            }
        }
    }

    private void compressionImage() {
        // The dialog opened here is closed by the compression failure branch or later by either
        // upload callback, so every path ends with it dismissed.
        showLoadingDialog();
        ImageUtils.compressionImage(activity, imageFile, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File file) {
                if (file != null) {
                    imageFile = file;
                    uploadImage();
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(getContext(), "压缩图片失败");
                }
            }
        });

    }

    private void uploadImage() {
        ImageUtils.uploadImage(activity, imageFile, "feedback", new ImageUtils.UploadCallback() {
            @Override
            public void callback(File imageFile, String image_path, String downPath) {
                imagePaths.add(image_path);
                // The add-image control is hidden once three uploads are held, e.g. the third
                // successful upload brings the size to 3 and hides it; deleting any thumbnail
                // shows it again.
                if (imagePaths.size() == 3) {
                    tv_opinion_add_image.setVisibility(View.GONE);
                }
                // The thumbnail is built from the static imageFile, which compressionImage set to
                // the compressed file before starting this upload.
                AddImageView addImageView = new AddImageView(activity, ll_opinion_image_group, OpinionFragment.imageFile);
                addImageView.setOnDeleteListener(new AddImageView.OnDeleteListener() {
                    @Override
                    public void onDelete(AddImageView addImageView) {
                        tv_opinion_add_image.setVisibility(View.VISIBLE);
                        // remove(Object) takes out the first entry equal to this thumbnail's path.
                        imagePaths.remove(image_path);
                        ll_opinion_image_group.removeView(addImageView.getRootView());
                    }
                });
                // Inserts before the current last child, keeping that child at the end of the row;
                // after a successful submit the add-image text is the only child, so new
                // thumbnails land in front of it.
                ll_opinion_image_group.addView(addImageView.getRootView(), ll_opinion_image_group.getChildCount() - 1);
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                ToastUtil.showShort(activity, "上传图片失败");
                dismissLoadingDialog();
            }
        });
    }


    private void commit() {
        String describe = et_opinion_describe.getText().toString();
        // The sensitive-word test runs before the empty check; either failure shows a toast and
        // sends nothing.
        if (WordManage.isWrong(describe)) {
            ToastUtil.showShort(activity, "您提交的内容包含敏感词汇，请修改后再提交。");
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            ToastUtil.showShort(getContext(), "请输入反馈内容");
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put("content", describe);
        // Each uploaded path becomes an indexed form field, e.g. two uploads give image[0] and
        // image[1] next to content.
        for (int i = 0; i < imagePaths.size(); i++) {
            map.put("image[" + i + "]", imagePaths.get(i));
        }

        showLoadingDialog();
        HttpUtils.post(HttpConfig.getInstance().USER_FRREBACK, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                dismissLoadingDialog();
                int code = json.optInt("code");
                // On code 200 both text fields are emptied and the image row is rebuilt with only
                // the add-image text, shown again; any other code shows the server's msg text.
                if (code == 200) {
                    et_opinion_contact.setText("");
                    et_opinion_describe.setText("");
                    tv_opinion_add_image.setVisibility(View.VISIBLE);
                    ll_opinion_image_group.removeAllViews();
                    ll_opinion_image_group.addView(tv_opinion_add_image);
                    // 已提交的图片不再随下一条反馈发送
                    imagePaths.clear();
                    CommonDialog commonDialog = new CommonDialog(activity, "提交成功，感谢您的反馈");
                    commonDialog.setTitle("温馨提示");
                    commonDialog.setConfirmText("我知道了");
                    commonDialog.show();
                } else {
                    ToastUtil.showShort(getContext(), json.optString("msg"));
                }


            }

            @Override
            public void onError(String exception) {
                // A null error text falls back to a generic failure message, and the loading
                // dialog is closed either way.
                if (exception != null) {
                    ToastUtil.showShort(activity, exception);
                } else {
                    ToastUtil.showShort(activity, "发送失败");
                }
                dismissLoadingDialog();
            }
        });
    }
}
