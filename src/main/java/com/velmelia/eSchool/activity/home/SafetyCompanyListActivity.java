/*
 * Lists a company course's learning materials and gates them behind an identity check. getData
 * reads classID, classCompanyID and confArr from the intent and shows a dialog that leads to face
 * capture, or closes the screen if the user declines. The list is fetched from the server on every
 * resume and whenever a com.android.pdf broadcast arrives, and the result is passed to the
 * adapter. Tapping an item opens VideoDetailActivity for file type 1; any other type is downloaded
 * and opened in PDFViewActivity, with the class id and the material passed along.
 */
package com.velmelia.eSchool.activity.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.PDFViewActivity;
import com.velmelia.eSchool.activity.mine.FaceLivenessExpActivity;
import com.velmelia.eSchool.adapter.SafetyCompanyListAdapter;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.CompanyMaterialBean;
import com.velmelia.eSchool.bean.ConfArr;
import com.velmelia.eSchool.bean.MaterialBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.DownloadFileAsyncTask;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyCompanyListActivity extends BaseSkipActivity {
    /**
     * Same value as the request code 100 written literally in showFaceDialog and onActivityResult.
     */
    public static final int CAMERA_TEST_TAG = 100;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private SafetyCompanyListAdapter adapter;
    private String classID;
    private String classCompanyID;
    private ConfArr confArr;
    private CommonDialog faceDialog;
    /**
     * Refetches the list when the com.android.pdf broadcast registered in initView arrives; it is
     * unregistered in onDestroy.
     */
    BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCompanyData(classCompanyID);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_company_list;
    }

    @Override
    public void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        adapter = new SafetyCompanyListAdapter(context);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        BroadcastManager.registerReceiver(br, "com.android.pdf");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.unregisterReceiver(br);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final MaterialBean materialBean = (MaterialBean) adapter.getItemData(position);
                // File type 1 goes to the video screen; every other type is treated as a
                // downloadable document.
                if (materialBean.getFileType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("classID", classID);
                    bundle.putSerializable("data", materialBean);
                    startActivity(bundle, VideoDetailActivity.class);
                } else {
                    downloadPDF(materialBean);
                }
            }
        });
    }

    /**
     * The viewer receives the file, class id, material and type 2, the same context the video
     * screen is given apart from the file.
     */
    private void downloadPDF(final MaterialBean bean) {
        DownloadFileAsyncTask task = new DownloadFileAsyncTask(context);
        task.setOnDownloadListener(new DownloadFileAsyncTask.OnDownloadListener() {
            @Override
            public void progress(Integer integer) {
            }

            @Override
            public void succeed(File file) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("file", file);
                bundle.putString("classID", classID);
                bundle.putSerializable("MaterialBean", bean);
                bundle.putInt("type", 2);
                startActivity(bundle, PDFViewActivity.class);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(context, msg);
            }
        });
        // The material's file path is the download source.
        task.execute(bean.getFilePath());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is fetched again each time the user returns from
        // a video or document; this relies on getData having set classID and classCompanyID first.
        loadCompanyData(classCompanyID);
    }

    @Override
    public void getData() {
        classID = getIntent().getStringExtra("classID");
        classCompanyID = getIntent().getStringExtra("classCompanyID");
        confArr = (ConfArr) getIntent().getSerializableExtra("confArr");
        showFaceDialog();
    }

    /**
     * Cancelling closes the screen. Confirming does nothing until camera and read/write
     * permissions are held. After that, takePhotoMethod 2 selects FaceLivenessExpActivity and any
     * other value selects CameraActivity, both with type 2 and request code 100.
     */
    private void showFaceDialog() {
        faceDialog = new CommonDialog(context, "企业课程需要进行身份识别，请确认是否识别");
        faceDialog.showCancel();
        faceDialog.setConfirmText("去识别");
        faceDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        faceDialog.show(new CommonDialog.OnConfirm2Listener() {
            @Override
            public boolean onConfirm() {
                if (checkCameraAndRWPermission()) {
                    if (confArr.getTakePhotoMethod() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        startActivityForResult(bundle, FaceLivenessExpActivity.class, 100);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        startActivityForResult(bundle, CameraActivity.class, 100);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The dialog is dismissed here only when the capture screen returns RESULT_OK with
                // isSucceed true; a missing extra counts as false.
                boolean isSucceed = data.getBooleanExtra("isSucceed", false);
                if (isSucceed)
                    faceDialog.dismiss();
            }
        }
    }

    /**
     * Posts class_company_id and class_id. On code 200 the data object is parsed into
     * CompanyMaterialBean and its material list is passed to the adapter; a null parse result or
     * any other code shows the server's msg instead.
     */
    public void loadCompanyData(String classCompanyID) {
        String url = HttpConfig.getInstance().COMPANY_MATERIAL_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("class_company_id", classCompanyID);
        params.put("class_id", classID);
        // Only the loading dialog's text is set here; both callbacks dismiss it.
        loadingDialog.setMessage("加载中...");
        HttpUtils.post(url, params, "VIDEO_INFO", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws
                    JSONException, ParseException {
                dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    CompanyMaterialBean companyMaterialBean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), CompanyMaterialBean.class);
                    if (companyMaterialBean != null) {
                        adapter.notifyDataSetChanged(companyMaterialBean.getMaterialList());
                    } else {
                        ToastUtil.showShort(context, response.optString("msg"));
                    }
                } else {
                    ToastUtil.showShort(context, response.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                // An error hides the loading dialog and shows the message only when one is given.
                if (msg != null)
                    ToastUtil.showShort(context, msg);
                dismissLoadingDialog();
            }
        });
    }
}
