/*
 * Shows a learning centre page with the student's name, number and photo, plus a list of safety
 * classes fetched from the server. loadData runs on every onResume and passes the result to
 * refreshView, which stores the student info that gates item clicks and fills the adapter. A class
 * cannot be opened until the student has a study photo. The photo path runs from the face dialog
 * through the photo picker, onActivityResult, compression and upload, and ends by posting the
 * stored path and reloading the page. Classes whose ID is "0" are first opened on the server by
 * plan ID before the detail screen starts.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.adapter.SafetyCourseAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.ConfArr;
import com.velmelia.eSchool.bean.SafetyClassBean;
import com.velmelia.eSchool.bean.SafetyLearnBean;
import com.velmelia.eSchool.bean.StudentInfoBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.GetPhotoDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.ListUtils;
import com.velmelia.eSchool.util.PermissionUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习中心
 */
public class SafetyCourseActivity extends BaseSkipActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_archives)
    TextView tv_archives;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private SafetyCourseAdapter safetyCourseAdapter;
    /**
     * Null until the first successful load; item clicks treat null the same as a missing photo and
     * show the face dialog.
     */
    private StudentInfoBean studentBean;
    /**
     * Kept in a field so the confirm callback can dismiss the same dialog instance it was shown
     * from.
     */
    private CommonDialog faceDialog;
    /**
     * Set from the camera callback in showGetPhotoDialog, while onActivityResult takes its file
     * from the returned intent.
     */
    protected File imageFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_course;
    }

    @Override
    public void initView() {
        setStatusBarTransparent();
        // initListener attaches the click listener to this adapter, so it has to be created before
        // listeners are set.
        safetyCourseAdapter = new SafetyCourseAdapter(context);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(safetyCourseAdapter);
    }

    @Override
    protected void initListener() {
        safetyCourseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SafetyClassBean safetyClassBean = safetyCourseAdapter.getItemData(position);
                // The checks run in order: missing photo first, then whether the class may be
                // studied, so a student with no photo never sees the not-study tip.
                if(studentBean == null || TextUtils.isEmpty(studentBean.getImage())){
                    showFaceDialog();
                } else if(!safetyClassBean.isStudy()) {
                    ToastUtil.showLonger(context, safetyClassBean.getNotStudyTips());
                } else {
                    // A classID of "0" means no class exists yet; openPlan asks the server to
                    // create one from the plan ID and opens its detail screen afterwards.
                    if(TextUtils.equals("0", safetyClassBean.getClassID())){
                        openPlan(safetyClassBean.getPlanID());
                    } else {
                        // Any other classID is passed straight to the detail screen under the "id"
                        // key.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", safetyClassBean.getClassID());
                        startActivity(bundle, SafetyCourseDetailsActivity.class);
                    }
                }
            }
        });
        tv_archives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SafetyHistoryActivity.class);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void showFaceDialog() {
        faceDialog = new CommonDialog(context, "请先完成本人学习照片采集");
        faceDialog.showCancel();
        faceDialog.setConfirmText("确认");
        faceDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        // Confirming closes this dialog and opens the photo source chooser; the cancel listener
        // does nothing, so cancelling just leaves the page as it was.
        faceDialog.show(new CommonDialog.OnConfirm2Listener() {
            @Override
            public boolean onConfirm() {
                faceDialog.dismiss();
                showGetPhotoDialog();
                return false;
            }
        });
    }
    private void showGetPhotoDialog(){
        GetPhotoDialog getPhotoDialog = new GetPhotoDialog(this);
        getPhotoDialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File imageFile) {
                SafetyCourseActivity.this.imageFile = imageFile;
            }
        });
        getPhotoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera or gallery leaves the state
        // unchanged.
        if(resultCode == RESULT_OK){
            // Request 1000 delivers a File in the "imgfile" extra; it is compressed only if the
            // read/write permission check passes, otherwise the photo is dropped without a
            // message.
            if(requestCode == 1000){
                File file = (File) data.getSerializableExtra("imgfile");
                if(PermissionUtils.checkReadWrite(this)){
                    compressionImage(file);
                }
            } else if(requestCode == 1001){
                Uri uri = data.getData();
                String picturePath = ImageUtils.getRealPathFromUri(this, uri);
                if(picturePath != null){
                    compressionImage(new File(picturePath));
                }
            }
        }
    }

    private void compressionImage(File file){
        // The loading dialog opened here is closed either on a compression failure or by one of
        // the upload callbacks.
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
    private void uploadImage(File file){
        ImageUtils.uploadImage(this, file, "daily_student", new ImageUtils.UploadCallback() {
            @Override
            public void callback(File file, String filePath, String url) {
                // The returned filePath, not the url, is posted as the study image, and the
                // loading dialog is closed at once, before that post answers.
                uploadStudyImage(filePath);
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 上传用户照片
     */
    private void uploadStudyImage(String imprint) {
        Map<String, String> params = new HashMap<>();
        params.put("study_image", imprint);

        HttpUtils.post(HttpConfig.getInstance().UPDATE_STUDY_IMAGE, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // A 200 reply reloads the page so that studentBean carries the new image and
                // clicks stop showing the face dialog; the server message is toasted either way.
                if (200 == response.optInt("code")) {
                    loadData();
                }
                ToastUtil.showShort(context, response.optString("msg"));
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    private void openPlan(String planID) {
        Map<String, String> params = new HashMap<>();
        params.put("plan_id", planID);
        HttpUtils.post(HttpConfig.getInstance().OPEN_CLASS, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // On success the new class ID read from data.classID opens the detail screen, the
                // same way a non-zero classID does directly.
                if (200 == response.optInt("code")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", response.optJSONObject("data").optString("classID"));
                    startActivity(bundle, SafetyCourseDetailsActivity.class);
                    getData();
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list and photo status after returning from the
        // detail, history or photo screens.
        loadData();
    }

    /**
     * Left empty; the page loads its data through loadData from onResume.
     */
    @Override
    public void getData() {
    }

    private void loadData(){
        HttpUtils.post(HttpConfig.getInstance().LEARNING_CLASS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (200 == response.optInt("code")) {
                    // The data object is parsed into one bean that holds both the student info and
                    // the class list.
                    SafetyLearnBean safetyLearnBean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), SafetyLearnBean.class);
                    if(safetyLearnBean != null){
                        refreshView(safetyLearnBean);
                    } else {
                        tv_hint.setVisibility(View.VISIBLE);
                        ToastUtil.showShort(context, response.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                }
                dismissLoadingDialog();
            }
        });
    }

    private void refreshView(SafetyLearnBean safetyLearnBean){
        // studentBean is replaced even when it is null, which sends later clicks back to the face
        // dialog; in that case the name, number and photo views keep their old values.
        studentBean = safetyLearnBean.getStudentInfo();
        confArr = studentBean != null ? studentBean.getConfArr() : null;
        if(studentBean != null){
            tv_name.setText(studentBean.getTrueName());
            tv_number.setText("学号：" + studentBean.getStudentNo());
            Tool.getInstance().loadImage(context, studentBean.getImage(), iv_head);
        }
        if(ListUtils.isNotEmpty(safetyLearnBean.getClassList())){
            tv_hint.setVisibility(View.GONE);
            // Each class bean gets the same confArr from the student info, or null when there is
            // none, before the adapter receives the list.
            for(SafetyClassBean classBean : safetyLearnBean.getClassList()){
                classBean.setConfArr(confArr);
            }
            safetyCourseAdapter.notifyDataSetChanged(safetyLearnBean.getClassList());
        } else {
            // An empty or missing list shows the hint but leaves whatever rows the adapter already
            // holds.
            tv_hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set only in refreshView and copied into each class bean of the current list.
     */
    private ConfArr confArr;

    public static final int CAMERA_TEST_TAG = 0X67;

}
