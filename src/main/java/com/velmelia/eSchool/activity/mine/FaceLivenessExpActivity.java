/*
 * Runs the face liveness check on top of the library's FaceLivenessActivity and uploads the best
 * captured face image. When detection completes with OK, getBestImage ranks the source images by
 * the score carried in their keys, compresses the top one and hands the file to uploadPicture.
 * uploadPicture posts it to an endpoint chosen by the "type" intent extra and returns the server's
 * image fields to the caller as an activity result. On a timeout status the inherited background
 * view is shown, with a non-cancelable TimeoutDialog whose recollect choice resumes detection and
 * whose return choice finishes. The activity registers with MyActivityManager in onCreate and
 * unregisters in onDestroy.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.velmelia.eSchool.base.MyActivityManager;
import com.velmelia.eSchool.dialog.TimeoutDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.LoadingDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体检测页面
 *
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity implements TimeoutDialog.OnTimeoutDialogClickListener{
    /**
     * Held so the HTTP callbacks can show toasts against this activity.
     */
    private Context context;
    /**
     * Selects the upload endpoint in uploadPicture; read from the "type" intent extra, and 1 when
     * the extra is absent.
     */
    private int type;
    public LoadingDialog loadingDialog;//加载Dialog
    /**
     * Compressed best image, set in the compression callback and read by uploadPicture.
     */
    private File imgFile;
    private TimeoutDialog mTimeoutDialog; // 检测超时弹出提示框


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        MyActivityManager.getInstance().addActivity(this);
        loadingDialog = new LoadingDialog(this);
        type=getIntent().getIntExtra("type",1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        MyActivityManager.getInstance().removeActivity(this);
    }


    /**
     * 活体检测完成回调函数
     *
     * @param status     状态码
     * @param msg        提示信息
     * @param base64ImageCropMap 采集最优图截取人脸base64编码
     * @param base64ImageSrcMap  采集最优图的原图base64编码
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String msg,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLiveness) {
        super.onLivenessCompletion(status, msg, base64ImageCropMap, base64ImageSrcMap, currentLiveness);
        // Only an OK status with the inherited completion flag set leads to picking and uploading
        // an image; statuses other than OK and timeout are left to the superclass call above.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            getBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // On timeout the background view is shown behind the dialog, and onRecollect hides it
            // again.
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
        }

    }
    /**
     * Takes the base64 string of the highest-scoring source image, compresses it and uploads the
     * resulting file from the compression callback; if the source map is null or empty, img stays
     * null when passed to compression.
     */
    private void  getBestImage(HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap){
        String img=null;
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            //使用集合框架对人脸图片进行分数排序
            List<Map.Entry<String, ImageInfo>> base64ImagemapList = new ArrayList<>(base64ImageCropMap.entrySet());
            Collections.sort(base64ImagemapList, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // Keys carry a score as their third underscore-separated segment, and
                    // comparing o2 to o1 sorts descending: keys ending _0.92 and _0.75 put the
                    // 0.92 entry first. A key with fewer than three segments throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric segment throws
                    // NumberFormatException.
                    String oomvalue1 = o1.getKey();
                    oomvalue1 = oomvalue1.split("_")[2];
                    String oomvalue2 = o2.getKey();
                    oomvalue2 = oomvalue2.split("_")[2];
                    return Float.valueOf(oomvalue2).compareTo(Float.valueOf(oomvalue1));
                }
            });
        }
        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            //使用集合框架对人脸图片进行分数排序
            List<Map.Entry<String, ImageInfo>> base64ImagemapList = new ArrayList<>(base64ImageSrcMap.entrySet());
            Collections.sort(base64ImagemapList, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String oomvalue1 = o1.getKey();
                    oomvalue1 = oomvalue1.split("_")[2];
                    String oomvalue2 = o2.getKey();
                    oomvalue2 = oomvalue2.split("_")[2];
                    return Float.valueOf(oomvalue2).compareTo(Float.valueOf(oomvalue1));
                }
            });
            // After the descending sort, index 0 holds the highest-scoring source image, and its
            // base64 string is what gets compressed.
            img = base64ImagemapList.get(0).getValue().getBase64();
        }
        //压缩成功后回调
        ImageUtils.compressionImage(FaceLivenessExpActivity.this, img, 3, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File file) {
                    // Stored in the field because uploadPicture takes no arguments and reads
                    // imgFile.
                    imgFile=file;
                    loadingDialog.setMessage("检测中...");
                    uploadPicture();
            }
        });

    }
    private void uploadPicture() {
        // type 1 maps to GATHER, 8 to TWO_KINDS_GATHER, 11 to CAR_HAIL_GATHER, 2 to DAILY_GATHER,
        // and any other value to POST_SUITED_GATHER; the file is sent under the form field name
        // "image".
        HttpUtils.postFile(type==1? HttpConfig.getInstance().GATHER:
                type==8? HttpConfig.getInstance().TWO_KINDS_GATHER:
                        type==11?HttpConfig.getInstance().CAR_HAIL_GATHER:
                                type==2? HttpConfig.getInstance().DAILY_GATHER:HttpConfig.getInstance().POST_SUITED_GATHER, "image", imgFile, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // On code 200 the caller receives gather_image and water_image from the data
                // object, plus isSucceed=true, with RESULT_OK. On any other code only the server
                // msg is toasted and no result is set, yet the activity finishes in both cases.
                if(jsonObject.optInt("code")==200){
                    Intent intent=new Intent();
                    intent.putExtra("gather_image",jsonObject.optJSONObject("data").optString("gather_image"));
                    intent.putExtra("water_image",jsonObject.optJSONObject("data").optString("water_image"));
                    intent.putExtra("isSucceed",true);
                    setResult(RESULT_OK,intent);
                }else{
                    ToastUtil.showShort(context,jsonObject.optString("msg"));
                }
                finish();
            }

            @Override
            public void onError(String message) {
                // A transport error only toasts the message when it is non-null; the activity
                // stays open and no result is set.
                if(message!=null){
                    ToastUtil.showShort(context, message);
                }
            }
        });
    }
    private void showMessageDialog() {
        // Not cancelable by back press or outside touch, so the user must pick recollect or return
        // from the dialog.
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();

        // Calls the activity's own onPause to halt detection while the dialog is up; onRecollect
        // balances it with onResume.
        onPause();
    }
    @Override
    public void finish() {
        super.finish();
    }
    @Override
    public void onRecollect() {
        // Recollect dismisses the dialog, hides the background view and calls onResume so
        // detection starts again.
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        onResume();
    }

    @Override
    public void onReturn() {
        // Return finishes without calling setResult, so the caller gets no success result.
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        finish();
    }
}
