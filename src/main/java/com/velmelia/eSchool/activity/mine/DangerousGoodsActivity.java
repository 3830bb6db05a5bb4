/*
 * Shows the dangerous-goods study page. Each resume reloads the learner's study statistics, fills
 * the header and a horizontal course list, then checks whether a study photo is on file. The study
 * and exam buttons branch on the loaded status: they open authentication, offer a purchase dialog,
 * or fetch exam details through goToStudy before opening the question or test screen. A missing
 * photo leads to a prompt, then the photo dialog, then onActivityResult, compressionImage,
 * uploadImage and uploadStudyImage, which reloads everything on success. The callbacks share the
 * bean and isToLoad fields, and clicks do nothing until bean is loaded.
 */
package com.velmelia.eSchool.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.StartTestActivity;
import com.velmelia.eSchool.adapter.VipCoursesAdapter;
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

/**
 * @description: 危化品
 */
public class DangerousGoodsActivity extends BaseSkipActivity {
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_home_education)
    TextView tv_home_education;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rv_vip_study)
    RecyclerView rv_vip_study;

    /**
     * Holds the study statistics from the last successful loadData response. It is null until
     * then, which makes onClick and refreshView return early. Its status picks the click branch,
     * and goToStudy forwards its study type ID.
     */
    private EducationScheduleBean bean;
    private VipCoursesAdapter vipCoursesAdapter;

    protected File imageFile;
    /**
     * Gates the photo check in loadCarHailData. It turns false when the photo prompt is shown, so
     * later resumes do not prompt again. It turns true only after uploadStudyImage gets code 200.
     */
    private boolean isToLoad = true;

    @Override
    protected void initListener() {
    }

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
    }

    /**
     * Runs on every onResume, and sends nothing when the user is not logged in. The question
     * download runs only while the "update_question" preference is true (true when absent) and no
     * progress dialog is showing. The flag is cleared only on success, so a failed download is
     * retried on the next resume. The statistics request below runs either way.
     */
    private void loadData() {
        if (!isLogin()) {
            return;
        }
        if (SharedPreferencesUtils.get("update_question", true)
                && (progressDialog == null || !progressDialog.isShowing())) {
            initProgressDialog();
            HttpDataManage.loadTwoKindsQuestion(context, new HttpDataManage.OnHttpRequestListener() {
                @Override
                public void succeed() {
                    closeDialog();
                    SharedPreferencesUtils.put("update_question", false);
                }

                @Override
                public void file(String message) {
                    ToastUtil.showShort(context, message);
                    closeDialog();
                }
            });
        }
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("category", "12");
        HttpUtils.post(HttpConfig.getInstance().EDUCATION_STUDY_STATISTICS, map, "", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    bean = AbJsonUtil.fromJson(response.optString("data"), EducationScheduleBean.class);
                    // The photo check runs only after a successful statistics load, so a failed
                    // load never prompts for a photo.
                    refreshView();
                    loadCarHailData();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (null != error) {
                    ToastUtil.showShort(context, error);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Requests the student info and shows the photo prompt when the parsed info has an empty study
     * image. A missing data object or a parse error is caught and only logged, so no prompt
     * appears in that case.
     */
    private void loadCarHailData() {
        if (!isToLoad) {
            return;
        }
        HttpUtils.post(HttpConfig.getInstance().CAR_DANGEROUS_GOODS_STUDENT_INFO, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    try {
                        CarHailInfoBean Bean = new Gson().fromJson(response.optJSONObject("data").optString("info"), CarHailInfoBean.class);
                        if (Bean != null) {
                            if (TextUtils.isEmpty(Bean.getStudyImage())) {
                                showFaceDialog();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (null != error) {
                    ToastUtil.showShort(context, error);
                } else {
                    ToastUtil.showShort(context, "获取学员信息数据失败");
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Writes the bean into the header, and an empty study type shows the unverified label. When
     * the VIP list is null or empty the method returns before touching ll_vip, so that container
     * keeps whatever visibility it had. Otherwise each call builds a new horizontal adapter. An
     * item click looks up its course by position in the current bean and calls goToStudy with list
     * type 12 and the course id as target type.
     */
    private void refreshView() {
        if (null == bean) {
            return;
        }
        //是否认证
        if (TextUtils.isEmpty(bean.getStudyType())) {
            tv_home_education.setText("学习类型：未认证");
        } else {
            tv_home_education.setText("学习类型：" + bean.getStudyType());
        }
        tv_hint.setText(bean.getQuestionStudyNotice());
        if (bean.getVipQuestion() == null || bean.getVipQuestion().isEmpty()) {
            return;
        }
        findViewById(R.id.ll_vip).setVisibility(View.VISIBLE);
        LinearLayoutManager hengLinearLayoutManager = new LinearLayoutManager(this);
        hengLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_vip_study.setLayoutManager(hengLinearLayoutManager); // 设置 recyclerview 布局方式为横向布局
        vipCoursesAdapter = new VipCoursesAdapter(bean.getVipQuestion());
        rv_vip_study.setAdapter(vipCoursesAdapter);
        vipCoursesAdapter.setItemListener(new VipCoursesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EducationScheduleBean.VipCoursesBean bean = DangerousGoodsActivity.this.bean.getVipQuestion().get(position);
                goToStudy(QuestionDetailActivity.class, 12, bean.getId());
            }
        });
    }

    @Override
    public void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dangerous_goods;
    }

    /**
     * Checks login first through the session user id, then branches on the loaded status. Status 2
     * opens student authentication with type 12, 3 offers the purchase dialog, and 4 routes by
     * button. Any other status, or a click before bean loads, does nothing. Example:
     * tv_professional_exam with status 4 calls goToStudy(StartTestActivity.class, 1, 2).
     */
    @OnClick({R.id.tv_national_study, R.id.tv_national_exam, R.id.tv_professional_study, R.id.tv_professional_exam})
    public void onClick(View v) {
        String userId = CEApplication.instance.getSession().get("user_id", "");
        if (!Tool.getInstance().isNotEmpty(userId)) {
            startActivity(LoginActivity.class);
            return;
        }

        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (bean.getStatus()) {
            case 2:
                bundle.putInt("type", 12);
                startActivity(bundle, StudentAutActivity.class);
                break;
            case 3:
                showDialog(getString(R.string.dialog_not_class), "去购买", CurriculumActivity.class, 12, 0);
                break;
            case 4:
                switch (v.getId()) {
                    case R.id.tv_national_study:
                        goToStudy(QuestionDetailActivity.class, 1, 1);
                        break;
                    case R.id.tv_national_exam:
                        goToStudy(StartTestActivity.class, 1, 1);
                        break;
                    case R.id.tv_professional_study:
                        goToStudy(QuestionDetailActivity.class, 1, 2);
                        break;
                    case R.id.tv_professional_exam:
                        goToStudy(StartTestActivity.class, 1, 2);
                        break;
                }
                break;
        }
    }

    /**
     * Fetches exam details for target_type and opens cls only after a successful response. The
     * bundle gets the parsed exam bean, list_type, type 12, areaType as target_type in string
     * form, and study_type read from bean at response time. On failure only a toast is shown.
     */
    private void goToStudy(Class cls, int list_type, int target_type) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("target_type", String.valueOf(target_type));
        HttpUtils.post(HttpConfig.getInstance().CAR_DANGEROUS_GOODS_EXAMDETAILS, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (isSucceed(response)) {
                    TwoKindsExamBean twoKindsExamBean = AbJsonUtil.fromJson(response.optString("data"), TwoKindsExamBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("list_type", list_type);
                    bundle.putSerializable("twoKindsExamBean", twoKindsExamBean);
                    bundle.putSerializable("areaType", String.valueOf(target_type));
                    bundle.putInt("type", 12);
                    bundle.putInt("study_type", bean.getStudyTypeID());
                    startActivity(bundle, cls);
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String err) {
                ToastUtil.showShort(context, err);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Confirm opens `to` with type and the current bean status as studyType. A tag of 0 uses
     * startActivity, and any other tag becomes the request code for startActivityForResult. A null
     * target starts nothing.
     */
    private void showDialog(String content, String btn_text, Class to, int type, int tag) {
        CommonDialog commonDialog = new CommonDialog(context, content);
        commonDialog.setTitle("温馨提示");
        commonDialog.setConfirmText(btn_text);
        commonDialog.showCancel();
        commonDialog.show(() -> {
            if (to == null) {
                return;
            }

            Intent intent = new Intent(context, to);
            intent.putExtra("type", type);
            intent.putExtra("studyType", bean.getStatus());
            if (tag == 0) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, tag);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private CommonDialog faceDialog;

    /**
     * Clearing isToLoad first keeps the prompt from appearing again on the next resume. Confirm
     * dismisses the prompt and opens the photo dialog. Cancel runs an empty listener, so isToLoad
     * stays false until an upload succeeds.
     */
    private void showFaceDialog() {
        isToLoad = false;
        faceDialog = new CommonDialog(context, "请先完成本人学习照片采集");
        faceDialog.showCancel();
        faceDialog.setConfirmText("确认");
        faceDialog.setOnCancelListener(() -> {

        });
        faceDialog.show(() -> {
            faceDialog.dismiss();
            showGetPhotoDialog();
            return false;
        });
    }

    /**
     * The camera callback only stores the file. Compression and upload start from
     * onActivityResult, not from this dialog.
     */
    private void showGetPhotoDialog() {
        GetPhotoDialog getPhotoDialog = new GetPhotoDialog(this);
        getPhotoDialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File imageFile) {
                DangerousGoodsActivity.this.imageFile = imageFile;
            }
        });
        getPhotoDialog.show();
    }

    /**
     * Results other than OK are ignored. Request 1001 turns the returned Uri into a file path and
     * stops if there is none. Request 1000 reads the File from the "imgfile" extra and compresses
     * it only when the read/write permission check passes; otherwise nothing happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // picked from the album
            case 1001:
                String path = ImageUtils.getRealPathFromUri(this, data.getData());
                if (path == null) {
                    break;
                }
                compressionImage(new File(path));
                break;
            // taken with the camera
            case 1000:
                File file = (File) data.getSerializableExtra("imgfile");
                if (PermissionUtils.checkReadWrite(this)) {
                    compressionImage(file);
                }
                break;
        }
    }

    /**
     * The loading dialog shown here stays up through compression and upload. A null compression
     * result dismisses it and shows the compression-failed toast.
     */
    private void compressionImage(File file) {
        showLoadingDialog();
        ImageUtils.compressionImage(context, file, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File file) {
                if (file != null) {
                    uploadImage(file);
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    /**
     * Uploads under "daily_student". On success the returned URL goes to uploadStudyImage, and the
     * loading dialog is dismissed right after that call is issued.
     */
    private void uploadImage(File file) {
        ImageUtils.uploadImage(this, file, "daily_student", new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String imageUrl, String fileName) {
                uploadStudyImage(imageUrl);
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Saves the uploaded URL as study_image. Code 200 turns the photo check back on and reruns
     * loadData, which checks again whether the image is present. The response message is shown as
     * a toast in every case.
     */
    private void uploadStudyImage(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("study_image", url);
        HttpUtils.post(HttpConfig.getInstance().CAR_DANGEROUS_GOODS_UPDATE_STUDYIMAGE, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    isToLoad = true;
                    loadData();
                }
                ToastUtil.showShort(context, response.optString("msg"));
            }

            @Override
            public void onError(String error) {
                if (null != error) {
                    ToastUtil.showShort(context, error);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A blocking dialog used only for the question download, separate from the loading dialog.
     * loadData checks whether it is showing so that a second download does not start.
     */
    private ProgressDialog progressDialog;

    /**
     * The dialog is not cancelable, so it stays up until closeDialog runs from the download
     * callback.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("E学堂提醒");
        progressDialog.setMessage("正在加载试题，请耐心等待...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void closeDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses a progress dialog that is still showing so it does not outlive the destroyed
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
