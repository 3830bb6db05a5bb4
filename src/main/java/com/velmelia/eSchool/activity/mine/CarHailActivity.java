/*
 * Shows a learner's study status and, on every onResume, reloads the study statistics, fills the
 * header and hint, and then checks whether a study photo is on file. While the shared-preference
 * flag update_question is true, it also downloads questions behind a non-cancelable progress
 * dialog. The four study and exam buttons act on the statistics' status: authentication, a
 * purchase prompt, or, for status 4, a fetch of exam details that opens the question or test
 * screen. A missing photo brings up a prompt and photo chooser. The chosen image is compressed,
 * uploaded and saved, and then loadData runs again. The fields bean and isToLoad carry state
 * between these asynchronous steps.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.StartTestActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.CarHailInfoBean;
import com.velmelia.eSchool.bean.EducationScheduleBean;
import com.velmelia.eSchool.bean.TwoKindsExamBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarHailActivity extends BaseSkipActivity {
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_home_education)
    TextView tv_home_education;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * This holds the latest statistics reply; it is null until the first successful load, and
     * while it is null, taps from a logged-in user do nothing.
     */
    private EducationScheduleBean bean;
    /**
     * The reference is kept so that loadData, closeDialog and onDestroy can check whether the
     * download dialog is still showing.
     */
    private ProgressDialog progressDialog;
    private CommonDialog faceDialog;
    protected File imageFile;
    /**
     * The flag is set to false once the photo prompt appears, so later resumes don't prompt again,
     * and back to true after the photo is saved successfully.
     */
    private boolean isToLoad = true;//是否查询是否上传照片了。

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
    }

    @Override
    public void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_hail;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Nothing happens when the user is not logged in. The question download and the statistics
     * request run side by side, and the photo check is chained only after the statistics succeed.
     */
    private void loadData() {
        if (isLogin()) {
            // Because the flag defaults to true, a first run always downloads. The isShowing test
            // keeps a second onResume from starting a download while one is still running.
            if (SharedPreferencesUtils.get("update_question", true) && (progressDialog == null || !progressDialog.isShowing())) {
                initProgressDialog();
                HttpDataManage.loadTwoKindsQuestion(context, new HttpDataManage.OnHttpRequestListener() {
                    @Override
                    public void succeed() {
                        closeDialog();
                        // The flag is cleared only on success, so a failed download is tried again
                        // on the next resume.
                        SharedPreferencesUtils.put("update_question", false);
                    }

                    @Override
                    public void file(String msg) {
                        ToastUtil.showShort(context, msg);
                        closeDialog();
                    }
                });
            }
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put("category", "11");
            HttpUtils.post(HttpConfig.getInstance().EDUCATION_STUDY_STATISTICS, map, "", new HttpCallBack() {
                @Override
                public void onResponse(JSONObject object) throws JSONException, ParseException {
                    if (isSucceed(object)) {
                        // bean is replaced before refreshView and the photo check run, so both see
                        // the new statistics.
                        bean = AbJsonUtil.fromJson(object.optString("data"), EducationScheduleBean.class);
                        refreshView();
                        loadCarHailData();
                    } else {
                        ToastUtil.showShort(context, object.optString("msg"));
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onError(String errorMsg) {
                    if (errorMsg != null) {
                        ToastUtil.showShort(context, errorMsg);
                    }
                    dismissLoadingDialog();
                }
            });

        }
    }

    /**
     * 是否上传照片
     */
    private void loadCarHailData() {
        // The check is skipped after the prompt has been shown, until a successful upload sets the
        // flag again.
        if(!isToLoad){
            return;
        }
        HttpUtils.post(HttpConfig.getInstance().CAR_HAIL_STUDENT_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    try {
                        // optJSONObject returns null when data is absent; the optString call then
                        // throws, and the catch below absorbs it, along with malformed info JSON.
                        String info = object.optJSONObject("data").optString("info");
                        // This local bean is separate from the statistics field of the same name.
                        CarHailInfoBean bean = new Gson().fromJson(info, CarHailInfoBean.class);
                        // The prompt appears only when the info parsed and its study image is
                        // empty. Gson returns null for empty info, so an empty info shows no
                        // prompt.
                        if (bean!=null&&TextUtils.isEmpty(bean.getStudyImage())) {
                            showFaceDialog();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorMsg) {
                if (errorMsg != null) {
                    ToastUtil.showShort(context, errorMsg);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    private void refreshView() {
        if (bean != null) {
            // An empty study type shows the not-certified label instead of an empty value.
            if (TextUtils.isEmpty(bean.getStudyType())) {
                tv_home_education.setText("学习类型：未认证");
            } else {
                tv_home_education.setText("学习类型：" + bean.getStudyType());
            }
            tv_hint.setText(bean.getQuestionStudyNotice());
        }
    }

    @OnClick({R.id.tv_national_study, R.id.tv_national_exam, R.id.tv_local_study, R.id.tv_local_exam})
    public void onClick(View v) {
        // An empty session user id opens LoginActivity, whichever of the four buttons was tapped.
        String uid = CEApplication.instance.getSession().get("user_id", "");
        if (!Tool.getInstance().isNotEmpty(uid)) {
            startActivity(LoginActivity.class);
        } else if (bean != null) {
            Bundle bundle = new Bundle();
            // Only statuses 2, 3 and 4 act; any other status makes the tap do nothing.
            switch (bean.getStatus()) {
                case 2:
                    bundle.putInt("type", 11);
                    startActivity(bundle, StudentAutActivity.class);
                    break;
                case 3:
                    // A tag of 0 makes showDialog start CurriculumActivity with plain
                    // startActivity instead of for a result.
                    showDialog(getString(R.string.dialog_not_class), "去购买", CurriculumActivity.class, 11, 0);
                    break;
                case 4:
                    // Study buttons open QuestionDetailActivity and exam buttons open
                    // StartTestActivity; the national buttons pass area type 1 and the local
                    // buttons pass 2.
                    switch (v.getId()) {
                        case R.id.tv_national_study:
                            goToStudy(QuestionDetailActivity.class, 1);
                            break;
                        case R.id.tv_local_study:
                            goToStudy(QuestionDetailActivity.class, 2);
                            break;
                        case R.id.tv_national_exam:
                            goToStudy(StartTestActivity.class, 1);
                            break;
                        case R.id.tv_local_exam:
                            goToStudy(StartTestActivity.class, 2);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * @param cls       跳转到的activity
     * @param area_type 区域类型 1-全国，2-本地
     */
    private void goToStudy(final Class cls, final int area_type) {
        // The loading dialog shown here is dismissed in both callbacks, whatever the outcome.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("area_type", String.valueOf(area_type));
        HttpUtils.post(HttpConfig.getInstance().CAR_HAIL_EXAM_DETAILS, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (isSucceed(object)) {
                    TwoKindsExamBean twoKindsExamBean = AbJsonUtil.fromJson(object.optString("data"), TwoKindsExamBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("list_type", 1);
                    bundle.putSerializable("twoKindsExamBean", twoKindsExamBean);
                    // areaType is sent as a String ("1" or "2") through putSerializable, not as an
                    // int, so the receiving screen has to read it that way.
                    bundle.putSerializable("areaType", String.valueOf(area_type));
                    bundle.putInt("type", 11);
                    // bean is non-null here, because goToStudy is reached only from onClick's bean
                    // != null branch.
                    bundle.putInt("study_type", bean.getStudyTypeID());  // 传学习类型
                    startActivity(bundle, cls);
                } else {
                    ToastUtil.showShort(context, object.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShort(context, errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * tag doubles as the request code: 0 starts cls normally, and any other value starts it for a
     * result with that code. The extras carry type and the current status.
     */
    private void showDialog(String msg, String btn, final Class cls, final int type, final int tag) {
        CommonDialog commonDialog = new CommonDialog(context, msg);
        commonDialog.setTitle("温馨提示");
        commonDialog.setConfirmText(btn);
        commonDialog.showCancel();
        commonDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // With a null class, confirming starts nothing.
                if (cls == null) {
                    return;
                }
                Intent intent = new Intent(context, cls);
                intent.putExtra("type", type);
                intent.putExtra("studyType", bean.getStatus());
                if (tag == 0) {
                    startActivity(intent);
                } else {
                    startActivityForResult(intent, tag);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from any screen opened here fetches the
        // status and photo state again.
        loadData();
    }

    public void initProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("E学堂提醒");
        progressDialog.setMessage("正在加载试题，请耐心等待...");
        // Because the dialog can't be canceled, the user waits until succeed or file closes it.
        progressDialog.setCancelable(false);
        //设置进度条是明确的还是不明确的
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download may still be running at this point; dismissing here keeps its dialog from
        // staying attached to the destroyed activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示人脸提示弹框
     */
    private void showFaceDialog() {
        // The flag is cleared before the prompt shows, so loadData running again during the photo
        // flow won't open a second prompt.
        isToLoad = false;
        faceDialog = new CommonDialog(context, "请先完成本人学习照片采集");
        faceDialog.showCancel();
        faceDialog.setConfirmText("确认");
        faceDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        faceDialog.show(new CommonDialog.OnConfirm2Listener() {
            @Override
            public boolean onConfirm() {
                // Confirming closes this prompt and opens the photo chooser; the cancel listener
                // does nothing.
                faceDialog.dismiss();
                showGetPhotoDialog();
                return false;
            }
        });
    }

    /**
     * 添加照片选择
     */
    private void showGetPhotoDialog() {
        GetPhotoDialog dialog = new GetPhotoDialog(this);
        dialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File imageFile) {
                // Only the camera choice reports a file here. The image that gets compressed
                // arrives through onActivityResult.
                CarHailActivity.this.imageFile = imageFile;
            }
        });
        dialog.show();
    }

    /**
     * 获取相册照片,拍照回传照片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers are ignored, so the photo stays missing until the next prompt.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001://相册
                    // If the URI can't be turned into a file path, the album branch ends without
                    // any message.
                    String path = ImageUtils.getRealPathFromUri(this, data.getData());
                    if (path == null) {
                        break;
                    }
                    compressionImage(new File(path));
                    break;
                case 1000://拍照
                    File file = (File) data.getSerializableExtra("imgfile");
                    // The camera file is compressed only when checkReadWrite passes; otherwise the
                    // result is dropped.
                    if (PermissionUtils.checkReadWrite(this)) {
                        compressionImage(file);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void compressionImage(File imageFile) {
        // The loading dialog opened here stays up through compression and upload, and whichever
        // step ends the chain closes it.
        showLoadingDialog();
        ImageUtils.compressionImage(context, imageFile, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File file) {
                // A null file means compression failed; the chain stops here with a toast.
                if (file != null) {
                    uploadImage(file);
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    private void uploadImage(File file) {
        ImageUtils.uploadImage(this, file, "daily_student", new ImageUtils.UploadCallback() {
            @Override
            public void callback(final File file, String fileUrl, String attachmentKey) {
                // The save request is posted and the loading dialog is closed right away, without
                // waiting for the server's reply.
                uploadStudyImage(fileUrl);
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                // An upload failure only closes the dialog and shows no message.
                dismissLoadingDialog();
            }
        });
    }

    private void uploadStudyImage(String fileUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("study_image", fileUrl);
        HttpUtils.post(HttpConfig.getInstance().CAR_HAIL_UPDATE_IMAGE, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                // A saved photo turns the check back on and reloads, so loadCarHailData confirms
                // that the image is now set.
                if (object.optInt("code") == 200) {
                    isToLoad = true;
                    loadData();
                }
                // The server's msg is shown for success and failure alike.
                ToastUtil.showShort(context, object.optString("msg"));
            }

            @Override
            public void onError(String errorMsg) {
                if (errorMsg != null) {
                    ToastUtil.showShort(context, errorMsg);
                }
                dismissLoadingDialog();
            }
        });
    }
}
