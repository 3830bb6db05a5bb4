/*
 * Shows the learner's course list, fetched from the server on each resume, and sends taps on a
 * course to its video list. Before that, a tap must pass four checks: the course id, whether it is
 * complete, whether study is open, and whether a study photo is on file. A tap on an item child
 * fetches exam questions and opens the question screen. With no photo, a confirm dialog leads to
 * the photo dialog; the result is compressed, uploaded, its URL posted to the server, and the list
 * reloaded. isToLoad pauses reloads during photo capture, isToBuy limits the purchase prompt, and
 * twoKindsBean holds the last response that the click handler reads.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.CurriculumActivity;
import com.velmelia.eSchool.adapter.SafetyCourseAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.bean.SafetyClassBean;
import com.velmelia.eSchool.bean.TwoKindsBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 两类人员课程列表
 */
public class TwoKindsVideoActivity extends BaseSkipActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_archives)
    TextView tv_archives;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    /**
     * Gates the reload in onResume; it is cleared while a study photo is being captured and set
     * again only after the server accepts the uploaded image.
     */
    private boolean isToLoad = true;
    /**
     * Once cleared by showDialog, nothing shown here sets it back, so the purchase prompt appears
     * at most once per activity instance.
     */
    private boolean isToBuy = true;
    private SafetyCourseAdapter safetyCourseAdapter;
    /**
     * Last successfully parsed course response; stays null until loadData gets a 200 reply, and
     * the item click handler reads its student info to decide whether a photo is still needed.
     */
    private TwoKindsBean twoKindsBean;
    private CommonDialog faceDialog;
    protected File imageFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_kinds_video;
    }

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        // The same 801 value is sent as the type extra when opening the video list and the
        // question screen, so these uses must stay in step.
        safetyCourseAdapter = new SafetyCourseAdapter(context, 801);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(safetyCourseAdapter);
    }

    @Override
    public void getData() {

    }

    @Override
    protected void initListener() {
        //item 点击事件
        safetyCourseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SafetyClassBean item = (SafetyClassBean) safetyCourseAdapter.getItemData(position);
                //id 为 0 的课程不响应点击
                if (TextUtils.equals("0", item.getClassID())) {
                    return;
                }

                //课程已完成，提示
                if (item.isComplete()) {
                    ToastUtil.showLong(context, "该课程已完成，可到学习页面查看结业证书");
                    return;
                }

                //未到学习时间
                if (!item.isStudy()) {
                    ToastUtil.showLong(context, "未到学习时间");
                    return;
                }

                //未拍摄头像，显示提示
                if (twoKindsBean.getStudentInfo() == null
                        || TextUtils.isEmpty(twoKindsBean.getStudentInfo().getImage())) {
                    showFaceDialog();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("id", item.getClassID());
                bundle.putInt("type", 801);
                startActivity(bundle, VideoListActivity.class);
            }
        });
        //考试
        safetyCourseAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SafetyClassBean item = (SafetyClassBean) safetyCourseAdapter.getItemData(position);
                //id 为 0 的课程不响应点击
                if (TextUtils.equals("0", item.getClassID())) {
                    return;
                }
                // Unlike the item tap, the exam tap skips the completion, study-time and photo
                // checks; only an id of "0" is filtered out before the questions are fetched.
                getQuestion(item.getClassID());
            }
        });
        //查看学习档案
        tv_archives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TwoKindsHistoryActivity.class);
            }
        });
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes progress after the user returns from the video list
        // or an exam. The flag is false while the photo flow is open, so coming back from the
        // camera or gallery does not refetch before the upload finishes.
        if (isToLoad) {
            loadData();
        }
    }

    private void loadData() {
        HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_LEARNING_CLASS, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // A non-empty course list is displayed. An empty list leads to one of two prompts:
                // the photo prompt if no study image exists, otherwise the purchase prompt. In
                // both empty cases the hint text is shown.
                if (response.optInt("code") == 200) {
                    twoKindsBean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), TwoKindsBean.class);
                    //课程
                    if (ListUtils.isNotEmpty(twoKindsBean.getList())) {
                        refreshView();
                    } else {
                        //未拍摄头像，显示提示
                        if (twoKindsBean.getStudentInfo() == null
                                || TextUtils.isEmpty(twoKindsBean.getStudentInfo().getImage())) {
                            showFaceDialog();
                        } else {
                            if (twoKindsBean.getList() == null || twoKindsBean.getList().size() == 0) {
                                showDialog(getString(R.string.dialog_not_class),
                                        "去购买",
                                        CurriculumActivity.class,
                                        8,
                                        0);
                            }
                        }
                        tv_hint.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                // Runs after both the success and non-200 branches, so any loading dialog is
                // always closed once a reply arrives.
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null)
                    ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }
        });
    }

    private void refreshView() {
        tv_hint.setVisibility(View.GONE);
        safetyCourseAdapter.notifyDataSetChanged(twoKindsBean.getList());
        // 全部班级视频已学完：返回学习页后进入考试
        boolean watched = true;
        for (SafetyClassBean item : twoKindsBean.getList()) watched &= item.getVideoRate() >= 1;
        // The result is only ever set to OK here; a later refresh where some video is unfinished
        // does not clear it.
        if (watched) setResult(RESULT_OK);
    }

    /*购买提示弹窗*/
    private void showDialog(String msg, String btnMsg, Class cls, final int type, final int price) {
        if (!isToBuy) {
            return;
        }
        // The flag is cleared before the dialog is built, so a second loadData reply while this
        // prompt is open cannot stack another one.
        isToBuy = false;
        CommonDialog dialog = new CommonDialog(context, msg);
        dialog.setTitle("温馨提示");
        dialog.setConfirmText(btnMsg);
        dialog.showCancel();
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(context, cls);
                intent.putExtra("type", type);
                // The purchase screen gets the given type plus the studyType this activity was
                // started with, falling back to 0 if none was passed.
                intent.putExtra("studyType", getIntent().getIntExtra("studyType", 0));
                startActivity(intent);
            }
        });
    }

    public void getQuestion(String id) {
        String url = HttpConfig.getInstance().TWOKINDS_COACH_EXAM_QUESTION;
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("class_id", id);
        HttpUtils.post(url, params, new HttpCallBack() {

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(context, error);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    String studentID = data.optString("studentID");
                    ArrayList<QuestionBean> questions = (ArrayList<QuestionBean>) AbJsonUtil.fromJson(data.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    // If the server omits takePhotoType, the question screen receives 1.
                    int takePhotoType = data.optInt("takePhotoType", 1);
                    // A missing or empty question list stops here with a toast, so the question
                    // screen is never opened without questions.
                    if (questions != null && questions.size() > 0) {
                        initData(questions, id, studentID, takePhotoType);
                    } else {
                        ToastUtil.showShort(context, "加载考试题目失败");
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
                dismissLoadingDialog();
            }
        });
    }

    private void initData(ArrayList<QuestionBean> questions, String classID, String studentID, int takePhotoType) {
        if (questions != null && questions.size() > 0) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            for (int i = 0; i < questions.size(); i++) {
                QuestionBean item = questions.get(i);
                // Sequences are 1-based in list order (three questions become 1, 2, 3), and each
                // question starts with status 1 before the list is handed over as a parcelable
                // extra.
                item.setSequence(i + 1);
                item.setStatus(1);
            }
            intent.putExtra("type", 801);
            if (studentID != null)
                intent.putExtra("studentID", studentID);

            intent.putExtra("classID", classID);
            intent.putExtra("takePhotoType", takePhotoType);
            intent.putParcelableArrayListExtra("allQuestions", questions);
            startActivity(intent);
        }
    }

    /*人脸拍照确认*/
    private void showFaceDialog() {
        // Confirming dismisses this dialog and opens the photo dialog; cancelling does nothing, so
        // the user stays on the list without a photo.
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
                faceDialog.dismiss();
                showGetPhotoDialog();
                return false;
            }
        });
    }

    /*拍照弹窗*/
    private void showGetPhotoDialog() {
        // Cleared before the picker opens so that onResume, which runs again on return, skips
        // loadData until uploadStudyImage succeeds.
        isToLoad = false;
        GetPhotoDialog getPhotoDialog = new GetPhotoDialog(this);
        getPhotoDialog.setOnCameraClickListener(new GetPhotoDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick(File file) {
                imageFile = file;
            }
        });
        getPhotoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Code 1000 carries a File in the "imgfile"
        // extra, while 1001 carries a content Uri that is turned into a file path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    File imgFile = (File) data.getSerializableExtra("imgfile");
                    // Without read/write permission the returned image is dropped without a
                    // message, and isToLoad stays false.
                    if (PermissionUtils.checkReadWrite(this)) {
                        compressionImage(imgFile);
                    }
                    break;
                case 1001:
                    String imgPath = (data == null || data.getData() == null) ? null
                            : ImageUtils.getRealPathFromUri(this, data.getData());
                    if (imgPath != null) {
                        compressionImage(new File(imgPath));
                    }
                    break;
            }
        }
    }

    /*压缩图片*/
    private void compressionImage(File imageFile) {
        // The loading dialog stays up through compression and upload. It is closed on compression
        // failure, or by either upload callback.
        showLoadingDialog();
        ImageUtils.compressionImage(context, imageFile, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File imageFile) {
                if (imageFile != null) {
                    uploadImage(imageFile);
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "压缩图片失败");
                }
            }
        });
    }

    /*上传图片*/
    private void uploadImage(File imageFile) {
        ImageUtils.uploadImage(this, imageFile, "daily_student", new ImageUtils.UploadCallback() {

            @Override
            public void callback(File compressionFile, String imgUrl, String fileName) {
                // The hosted URL of the uploaded image is what gets recorded as the learner's
                // study image.
                uploadStudyImage(imgUrl);
                dismissLoadingDialog();
            }

            @Override
            public void fail() {
                dismissLoadingDialog();
            }
        });
    }

    //上传头像到服务器
    private void uploadStudyImage(String imgUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("study_image", imgUrl);
        HttpUtils.post(HttpConfig.getInstance().TWO_KINDS_UPDATE_STUDYIMAGE, params, new HttpCallBack() {
            @Override
            public void onError(String error) {
                if (error != null)
                    ToastUtil.showShort(context, error);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    // The list is reloaded first and isToLoad restored after, so normal resume
                    // reloads start again only once the new photo is stored.
                    loadData();
                    isToLoad = true;
                }
                // The server's message is toasted whether or not the code is 200.
                ToastUtil.showShort(context, response.optString("msg"));
            }
        });
    }
}
