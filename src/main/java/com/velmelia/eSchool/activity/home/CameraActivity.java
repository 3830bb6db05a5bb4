/*
 * Runs a portrait camera screen that takes a face photo, compresses it and submits it, then hands
 * the outcome back to the caller through setResult. The SurfaceHolder callbacks open the front
 * camera when the surface appears and release it when the surface goes; previewing, which is set
 * in surfaceChanged, gates every capture. A capture goes through takePhoto, either from the
 * shutter button or at the end of a five-second countdown thread when the is_count_down extra is
 * true. The compressed file then goes to confirm, or straight to uploadPicture in countdown mode.
 * uploadPicture posts the file to an endpoint chosen by the type extra, or for type 7 runs an
 * upload-then-compare request chain. Failures go back to the preview through retake, and in
 * countdown mode wrongNum ends the screen once it reaches three.
 */
package com.velmelia.eSchool.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ImageUtils;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends BaseSkipActivity implements SurfaceHolder.Callback{

    /**
     * The open camera, or null before surfaceCreated, after surfaceDestroyed or onDestroy, and
     * briefly while the switch button swaps lenses; every use checks it or relies on the surface
     * being live.
     */
    Camera camera;

    /**
     * Holder of surfaceView, replaced on each surfaceCreated and surfaceChanged so that
     * setStartPreview and getCameraPreviewSize draw on the current surface.
     */
    SurfaceHolder surfaceHolder;

    /**
     * Set to true by surfaceChanged and retake; takePhoto does nothing until it is true, so no
     * capture can start before the surface has reported a size.
     */
    boolean previewing;



    @BindView(R.id.ll_content)
    View ll_content;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_select_image)
    TextView tv_select_image;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_count_down)
    TextView tv_count_down;

    @BindView(R.id.iv_preview)
    ImageView iv_preview;

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    private Bitmap photo;
    private byte[] photoData;

    @BindView(R.id.take_pic_button)
    Button takePicButton;
    @BindView(R.id.rl_two_button)
    RelativeLayout rlTwoButton;
    @BindView(R.id.retake_pic_button)
    Button retakePicButton;
    @BindView(R.id.upload_pic_button)
    Button uploadPicButton;

    @BindView(R.id.iv_switch)
    ImageView iv_switch;

    /**
     * True from a successful front-camera open in surfaceCreated until surfaceDestroyed; it stops
     * surfaceCreated from opening a second camera and tells onPause whether to detach the
     * callback.
     */
    private boolean hasSurface;



    /**
     * Seconds left in the countdown, written by the background thread and read inside the
     * runOnUiThread runnables that show it.
     */
    private int safetyTime;

    /**
     * Failed attempts in countdown mode; at 3 the screen closes through fallResult, and retake and
     * onResume stop restarting the countdown.
     */
    private int wrongNum;

    public static final int TAKE_PIC = 1;
    /**
     * Type value 0x0101 (257), for which getData sets the title and hides ll_content.
     */
    public static final int INTENT_AUT = 0x0101;

    /**
     * Latest compressed photo, set by the compression callbacks and read by confirm, uploadPicture
     * and the type 7 upload.
     */
    private File imgFile;
    /**
     * True while a countdown thread runs, so onResume does not start a second thread alongside it.
     */
    private boolean isTiming;
    private int type;
    /** Type 7: the address of the uploaded photo, compared by the platform. */
    private String photoUrl;

    private final int FACE_CHECK = 0;

    /**
     * Request code for the gallery pick started from tv_select_image and checked in
     * onActivityResult.
     */
    private int PHOTO_FROM_LOCAL=11;
    /**
     * From the TAKE_TAG extra; a value of 1 makes confirm return the file to the caller instead of
     * uploading it.
     */
    private int TAKE_TAG=0;

    /**
     * From the is_count_down extra; true means automatic capture after a countdown, automatic
     * upload and limited retries.
     */
    private boolean isCountDown;

    // 0 while the front camera is open, 1 while the rear camera is open
    private int cameraFacing = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
        // The preview is shown with a fixed 90-degree display rotation, which only matches a
        // portrait screen, so the orientation is locked here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Without camera permission the surface callback is never registered, so no camera is ever
        // opened and the screen closes at once.
        if (Tool.getInstance().checkCameraPermission(this)){
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }else {
            ToastUtil.showShort(context, "没有摄像头的启动权限，请开启权限再尝试使用");
            finish();
        }
        TAKE_TAG=getIntent().getIntExtra("TAKE_TAG", 0);
        surfaceView.setFocusable(true);
    }


    @Override
    public void getData() {
        // type picks the upload endpoint in uploadPicture, the type 7 chain, and whether types 2
        // and 6 report isSucceed on exit and count capture errors.
        type = getIntent().getIntExtra("type", 0);
        if (type==INTENT_AUT){
            tv_title.setText("拍照");
            ll_content.setVisibility(View.GONE);
        }
        isCountDown=getIntent().getBooleanExtra("is_count_down", false);
        if (isCountDown){
            // Countdown mode hides all manual controls and starts the timer; otherwise the shutter
            // and camera switch are shown and the review buttons are hidden.
            hideAllButton();
            startCountDown();
        }else {
            hideUpload_RetakeAndProgressBar();
        }
        // The gallery entry is hidden in both modes, so onActivityResult is reached only if
        // something else makes it visible.
        tv_select_image.setVisibility(View.GONE);
    }

    //人脸识别的倒计时
    private void startCountDown() {
        tv_count_down.setText("5");
        // Counts down from 5 on a background thread, one second per step, and updates the label
        // through runOnUiThread because views may only be changed on the UI thread. The counter
        // only moves while isShow is true, so the countdown pauses while that flag is false. At
        // zero, takePhoto runs on the UI thread. Example: the label reads 5, then 4, 3, 2, 1, 0,
        // and the capture fires after about five seconds.
        new Thread() {
            @Override
            public void run() {
                isTiming = true;
                try {
                    safetyTime = 5;
                    while (safetyTime > 0) {
                        if (isShow) {
                            safetyTime--;
                            sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_count_down.setText(safetyTime + "");
                                }
                            });
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isTiming = false;
                            takePhoto();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void initListener() {

        // Back arrow and the system back key both go through the same exit confirmation dialog.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });

        tv_select_image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent photo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photo, PHOTO_FROM_LOCAL);
            }
        });

        //前后摄像头切换
        iv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks the camera list for the first lens facing the opposite way to the one
                // cameraFacing records: when it is 1 it looks for a front camera and sets it to 0;
                // otherwise it looks for a back camera and sets it to 1. The old camera is
                // released before the new one is opened, because a camera must be released before
                // it can be reopened. If no matching lens exists, nothing changes.
                android.hardware.Camera.CameraInfo info =
                        new android.hardware.Camera.CameraInfo();
                int numbers = android.hardware.Camera.getNumberOfCameras();// 获得摄像头的个数
                Log.i("摄像头信息","摄像头个数 = " + numbers);
                for(int i = 0; i < numbers; i++) {
                    android.hardware.Camera.getCameraInfo(i, info);
                    if (cameraFacing == 1) {
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                            cameraFacing = 0;
                            releaseCamera();
                            camera = Camera.open(i);
                            setStartPreview(surfaceHolder);
                            break;
                        }
                    }else {
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK){//打开后置
                            cameraFacing = 1;
                            releaseCamera();
                            camera = android.hardware.Camera.open(i);
                            setStartPreview(surfaceHolder);
                            break;
                        }
                    }
                }
            }
        });

        //拍照按钮
        takePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
        retakePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick filters rapid repeated taps so that one retake or upload is not
                // started twice.
                if (!Tool.getInstance().isFastClick()) {
                    retake();
                }
            }
        });
        uploadPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Tool.getInstance().isFastClick()) {
                    confirm();
                }
            }
        });
    }

    /**
     * With TAKE_TAG 1 the file goes back to the caller under imgfile with RESULT_OK and nothing is
     * uploaded. Any other value disables all three buttons while uploadPicture runs, and they are
     * re-enabled by the button-state helpers that retake calls.
     */
    private void confirm() {
        if (TAKE_TAG != 1) {
            loadingDialog.setMessage("检测中...");
            takePicButton.setEnabled(false);
            retakePicButton.setEnabled(false);
            uploadPicButton.setEnabled(false);
            uploadPicture();
        }else {
            Intent intent = new Intent();
            // File is Serializable, so the putExtra overload that takes a Serializable carries it
            // in the Intent.
            intent.putExtra("imgfile", imgFile);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Used after switching lenses: applies rotation, the sizes from setCameraPara and a focus
     * mode, then binds the surface and starts the preview. Any failure, such as an unsupported
     * parameter, is only logged, which leaves the preview stopped.
     */
    private void setStartPreview(SurfaceHolder surfaceHolder) {
        try {
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = setCameraPara();
            // When cameraFacing equals CAMERA_FACING_BACK (1), the first focus mode the device
            // lists is used; otherwise continuous-picture focus is requested.
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                parameters.setFocusMode(parameters.getSupportedFocusModes().get(0));
            }else {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            camera.cancelAutoFocus();
        } catch (Exception e) {
            Log.d("A", "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Takes a JPEG asynchronously, then compresses the same bytes twice: once into a 720-sized
     * bitmap shown in iv_preview, and once into a file stored in imgFile. In countdown mode the
     * file callback uploads at once; otherwise it switches to the retake/upload review buttons.
     * The capture is skipped if the preview is not running or no camera is open.
     */
    private void takePhoto() {
        if (!Tool.getInstance().isFastClick()) {
            try {
                if (previewing && camera != null) {
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            ImageUtils.compressionShowImage(720, data, cameraFacing, new ImageUtils.CompressionShowCallback() {
                                @Override
                                public void callback(Bitmap bitmap) {
                                    iv_preview.setImageBitmap(bitmap);
                                }
                            });
                            ImageUtils.compressionImage(context, data, cameraFacing, new ImageUtils.CompressionCallback() {
                                @Override
                                public void callback(File f) {
                                    imgFile = f;
                                    if (isCountDown) {
                                        loadingDialog.setMessage("检测中...");
                                        uploadPicture();
                                    }else {
                                        hideShutterAndCloud();
                                    }
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A capture exception in countdown mode for types 2 and 6 counts as a failed
                // attempt; the third one reports failure and closes the screen.
                if ((type == 2 || type == 6) && isCountDown) {
                    retake();
                    wrongNum++;
                    if (wrongNum >= 3) {
                        //点名失败 直接跳转回上个界面
                        fallResult();
                    }
                    ToastUtil.showShort(context, "拍照出错");
                }
            }
        }
    }

    private void showFinishDialog() {
        CommonDialog cd = new CommonDialog(this, "您确定退出拍照识别吗？");
        cd.showCancel();
        cd.setTitle("温馨提示");
        cd.setConfirmText("确定退出");
        cd.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Types 2 and 6 always give the caller an explicit isSucceed of false on exit;
                // other types finish without setting a result.
                if (type == 2 || type == 6) {//2代表日常拍照点名，需要传递拍照点名是否未失败
                    Intent intent = new Intent();
                    intent.putExtra("isSucceed", false);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    /**
     * Restarts the preview after a review or a failed upload and restores the controls for the
     * current mode. All of this happens only when a camera is open. In countdown mode a new
     * countdown starts only while wrongNum is below 3, so after fallResult the screen just closes.
     * Exceptions from startPreview are ignored.
     */
    public void retake() {
        deleteImgFile(imgFile);
        if(camera!= null) {
            try {
                camera.startPreview();
            } catch (Exception e) {
            }
            previewing = true;
            dismissLoadingDialog();
            if (isCountDown) {
                hideAllButton();
                if (wrongNum < 3) {
                    startCountDown();
                }
            }else {
                hideUpload_RetakeAndProgressBar();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The camera is released here as well as in surfaceDestroyed, because a camera left open
        // blocks other apps from opening it.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        deleteImgFile(imgFile);
        LogUtil.getInstance().i("TAG", "camera_onDestroy");
        super.onDestroy();
    }

    /**
     * 清空摄像头
     */
    private void releaseCamera() {
        // Clears the preview callback before stopping and releasing, and nulls the field so later
        // null checks see that no camera is open.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();//释放照相机
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.getInstance().i("TAG", "camera_onResume");
        // Restarts the countdown when the screen comes back, unless a thread is still running or
        // the failure limit has been reached.
        if (isCountDown && wrongNum < 3 && !isTiming) {
            startCountDown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is only detached when no camera is open through it, so a live surface still
        // gets surfaceDestroyed and releases the camera.
        if (!hasSurface&& surfaceHolder!=null){
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * Countdown state: no buttons, no preview image, only the counter, with any loading dialog
     * closed.
     */
    private void hideAllButton() {
        dismissLoadingDialog();
        rlTwoButton.setVisibility(View.GONE);
        takePicButton.setVisibility(View.GONE);
        iv_preview.setVisibility(View.GONE);
        iv_switch.setVisibility(View.GONE);
        tv_count_down.setVisibility(View.VISIBLE);
        iv_preview.setImageBitmap(null);
    }

    /**
     * Ready-to-shoot state: shutter and switch visible and enabled, review buttons hidden and
     * disabled, and the old preview bitmap cleared.
     */
    private void hideUpload_RetakeAndProgressBar() {
        dismissLoadingDialog();
        takePicButton.setEnabled(true);
        retakePicButton.setEnabled(false);
        uploadPicButton.setEnabled(false);
        rlTwoButton.setVisibility(View.GONE);
        iv_switch.setVisibility(View.VISIBLE);
        takePicButton.setVisibility(View.VISIBLE);
        iv_preview.setVisibility(View.GONE);
        tv_count_down.setVisibility(View.GONE);
        iv_preview.setImageBitmap(null);
    }
    /**
     * Review state: the captured image is shown with retake and upload enabled, and the shutter
     * and switch are hidden.
     */
    private void hideShutterAndCloud() {
        takePicButton.setEnabled(false);
        retakePicButton.setEnabled(true);
        uploadPicButton.setEnabled(true);
        takePicButton.setVisibility(View.GONE);
        iv_switch.setVisibility(View.GONE);
        rlTwoButton.setVisibility(View.VISIBLE);
        iv_preview.setVisibility(View.VISIBLE);
    }

    private void uploadPicture() {
        // Type 7 takes a separate chain: platform token, then start study, then face compare
        // config, then face compare. Each step starts only after the previous one returns
        // returnCode 0. Any failure shows a toast, closes the loading dialog and stops the chain.
        // The photo is uploaded first: its address is what the platform compares.
        if (type==7){
            ImageUtils.uploadImage(context, imgFile, new ImageUtils.UploadCallback() {
                @Override
                public void callback(File file, String object, String url) {
                    photoUrl = url;
                    getPlatformToken();
                }

                @Override
                public void fail() {
                    ToastUtil.showShort(context, "人脸识别失败");
                    dismissLoadingDialog();
                    retake();
                }
            });
            return;
        }
        // Endpoint by type: 6 gives POST_SUITED_GATHER, 2 DAILY_GATHER, 1 GATHER, 4 COACH_GATHER,
        // 9 COACH_PRE_WORK_GATHER, 8 or 801 TWO_KINDS_GATHER, 11 CAR_HAIL_GATHER, and any other
        // value, for example 0 or 3, ASSESS_GATHER. The file is sent as the image field.
        HttpUtils.postFile(type == 6 ? HttpConfig.getInstance().POST_SUITED_GATHER :
                type == 2 ? HttpConfig.getInstance().DAILY_GATHER :
                        type == 1 ? HttpConfig.getInstance().GATHER :
                                type == 4 ? HttpConfig.getInstance().COACH_GATHER:
                                        type == 9 ? HttpConfig.getInstance().COACH_PRE_WORK_GATHER:
                                                type == 8 || type == 801 ? HttpConfig.getInstance().TWO_KINDS_GATHER :
                                                        type == 11 ? HttpConfig.getInstance().CAR_HAIL_GATHER :HttpConfig.getInstance().ASSESS_GATHER,
                "image", imgFile, new HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject responseJson) throws JSONException, ParseException {
                        // On code 200, gather_image and water_image from the data object are
                        // returned with isSucceed true, and the screen closes.
                        if (responseJson.optInt("code") == 200) {
                            dismissLoadingDialog();
                            Intent intent = new Intent();
                            intent.putExtra("gather_image", responseJson.optJSONObject("data").optString("gather_image"));
                            intent.putExtra("water_image", responseJson.optJSONObject("data").optString("water_image"));
                            intent.putExtra("isSucceed", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // In countdown mode every rejection counts, for any type. Example: the
                            // first failure sets wrongNum to 1 and the toast reports 3 - 1 = 2
                            // chances left; the third failure calls fallResult. Outside countdown
                            // mode the server msg is shown instead.
                            if (isCountDown) {
                                wrongNum++;
                                if (wrongNum < 3) {
                                    ToastUtil.showShort(context, "人脸识别失败，还有 " + (3 - wrongNum) + " 次机会");
                                } else {
                                    ToastUtil.showShort(context, "人脸识别失败");
                                    //点名失败 直接跳转回上个界面
                                    fallResult();
                                }
                            } else {
                                ToastUtil.showShort(context, responseJson.optString("msg"));
                            }
                            // The preview is restored after a failure, so the user can try again
                            // straight away.
                            retake();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (err != null) {
                            ToastUtil.showShort(context, err);
                        }
                        // Transport errors count as failed attempts only for types 2 and 6 in
                        // countdown mode; for other types the user can retry with no limit.
                        if ((type == 2 || type == 6) && isCountDown) {
                            wrongNum++;
                            if (wrongNum >= 3) {
                                //点名失败 直接跳转回上个界面
                                fallResult();
                            }
                        }
                        retake();
                    }
                });
    }

    /**
     * First step after the type 7 upload: the platform code it yields is passed to every later
     * request in the chain.
     */
    private void getPlatformToken(){
        HttpDataManage.getPlatformToken(new HttpDataManage.OnLoadDetailsListener<String>() {
            @Override
            public void succeed(String studyPlatformCode) {
                startStudy(studyPlatformCode);
            }

            @Override
            public void file(int code, String desc) {
                ToastUtil.showShort(context, desc);
                dismissLoadingDialog();
                retake();
            }
        });
    }

    /**
     * Second step: registers the study start using the platform code and the resCode, sectionCode,
     * courseCode, studentUserCode and classCode extras. Only returnCode 0 moves on to the compare
     * config.
     */
    private void startStudy(String studyPlatformCode) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("studyPlatformCode", studyPlatformCode);
        map.put("resCode", getIntent().getStringExtra("resCode"));
        map.put("sectionCode", getIntent().getStringExtra("sectionCode"));
        map.put("courseCode", getIntent().getStringExtra("courseCode"));
        map.put("studentUserCode", getIntent().getStringExtra("studentUserCode"));
        map.put("classCode", getIntent().getStringExtra("classCode"));
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_START_STUDY, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject responseJson) throws JSONException, ParseException {
                if (responseJson.optInt("returnCode")==0){
                    getFaceCompareConfig(studyPlatformCode);
                }else {
                    ToastUtil.showShort(context, responseJson.optString("returnMsg"));
                    dismissLoadingDialog();
                    retake();
                }
            }

            @Override
            public void onError(String err) {
                if (!TextUtils.isEmpty(err)) {
                    ToastUtil.showShort(context, err);
                }else {
                    ToastUtil.showShort(context, "人脸识别失败");
                }
                dismissLoadingDialog();
                retake();
            }
        });
    }

    /**
     * Third step: fetches the compare configuration, whose returnData bizCode is needed by the
     * final compare call.
     */
    private void getFaceCompareConfig(String studyPlatformCode) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("studyPlatformCode", studyPlatformCode);
        map.put("resCode", getIntent().getStringExtra("resCode"));
        map.put("studentUserCode", getIntent().getStringExtra("studentUserCode"));
        map.put("classCode", getIntent().getStringExtra("classCode"));
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_GET_FACE_COMPARE_CONFIG, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject responseJson) throws JSONException, ParseException {
                if (responseJson.optInt("returnCode")==0){
                    JSONObject jsonObject = responseJson.optJSONObject("returnData");
                    thirdFaceCompare(studyPlatformCode,jsonObject.optString("bizCode"));
                }else {
                    ToastUtil.showShort(context, responseJson.optString("returnMsg"));
                    dismissLoadingDialog();
                    retake();
                }
            }

            @Override
            public void onError(String err) {
                if (!TextUtils.isEmpty(err)) {
                    ToastUtil.showShort(context, err);
                }else {
                    ToastUtil.showShort(context, "人脸识别失败");
                }
                dismissLoadingDialog();
                retake();
            }
        });
    }

    /**
     * Final step: asks the platform to compare photoUrl in compareMode 1, sending the
     * videoStudyTime extra (0 when absent) as text. On returnCode 0 the returnData msg is shown
     * and isSucceed true is returned; otherwise the preview restarts. The loading dialog closes in
     * both cases.
     */
    private void thirdFaceCompare(String studyPlatformCode, String bizCode) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("compareMode", "1");
        map.put("target", photoUrl);
        map.put("videoStudyTime", ""+ getIntent().getIntExtra("videoStudyTime",0));
        map.put("bizCode", bizCode);
        map.put("studyPlatformCode", studyPlatformCode);
        map.put("resCode", getIntent().getStringExtra("resCode"));
        map.put("studentUserCode", getIntent().getStringExtra("studentUserCode"));
        map.put("classCode", getIntent().getStringExtra("classCode"));
        HttpUtils.post(HttpConfig.getInstance().NEW_POST_THIRD_FACE_COMPARE, map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject responseJson) throws JSONException, ParseException {
                if (responseJson.optInt("returnCode")==0){
                    JSONObject jsonObject = responseJson.optJSONObject("returnData");
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                    Intent intent = new Intent();
                    intent.putExtra("isSucceed", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    ToastUtil.showShort(context, responseJson.optString("returnMsg"));
                    retake();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String err) {
                if (!TextUtils.isEmpty(err)) {
                    ToastUtil.showShort(context, err);
                }else {
                    ToastUtil.showShort(context, "人脸识别失败");
                }
                dismissLoadingDialog();
                retake();
            }
        });
    }

    //2代表日常拍照点名，需要传递拍照点名是否未失败
    private void fallResult(){
        // Reports a failed check with RESULT_OK and isSucceed false, so the caller tells a failure
        // apart from a plain back-out by that flag.
        Intent intent = new Intent();
        intent.putExtra("isSucceed", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        showFinishDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A picked gallery image is resolved to a file path, compressed, shown in review state and
        // passed to confirm at once, with no retake step.
        if (resultCode == RESULT_OK && requestCode == PHOTO_FROM_LOCAL) {
            String path = ImageUtils.getRealPathFromUri(this, data.getData());
            ImageUtils.compressionImage(context, new File(path), new ImageUtils.CompressionCallback() {
                    @Override
                    public void callback(File f) {

                        imgFile = f;
                        hideShutterAndCloud();
                        confirm();
                    }
                }
            );
        }
    }

    /*****************************SurfaceView*****************************/

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Opens a front-facing camera only when none is open yet, applies the shared parameters
        // and the first listed focus mode, and starts the preview. A rejected focus setting is
        // caught on its own, and the finally block still binds the surface and starts the preview.
        // Any other failure is printed and leaves camera unset, but the holder is stored
        // regardless.
        LogUtil.getInstance().i("TAG", "camera_surfaceCreated");
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            if (!hasSurface){
                for (int i = 0; i < cameraCount; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        camera = Camera.open(i);
                        camera.setDisplayOrientation(90);
                        Camera.Parameters parameters = setCameraPara();
                        try {
                            parameters.setFocusMode(parameters.getSupportedFocusModes().get(0));
                            camera.setParameters(parameters);
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.startPreview();
                            camera.cancelAutoFocus();
                        }
                        hasSurface = true;
                        // Records CAMERA_FACING_BACK (1) even though the lens just opened is
                        // front-facing, so the next switch tap takes the cameraFacing == 1 branch.
                        cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        this.surfaceHolder = surfaceHolder;
    }

    /**
     * 根据当前尺寸定制一个合适的预览尺寸
     * **/
    private Camera.Size getCameraPreviewSize(Camera pCamera) {
        // Returns the first supported preview size that reaches the surface in at least one
        // dimension, else the first size listed. Example: for a 1080 by 1920 surface, a 1280 by
        // 720 size is returned, because its width of 1280 is not below 1080.
        List<Camera.Size> sizes = pCamera.getParameters().getSupportedPreviewSizes();
        Rect surfaceDimensions = surfaceHolder.getSurfaceFrame();
        final int surfaceWidth = surfaceDimensions.width();
        final int surfaceHeight = surfaceDimensions.height();

        for (Camera.Size s : sizes) {
            if (s.width < surfaceWidth && s.height < surfaceHeight){
                continue;
            }
            return s;
        }
        return sizes.get(0);
    }

    /**
     * 初始化相机参数
     * **/
    private Camera.Parameters setCameraPara() {
        // Requests full-quality JPEG output, then picks a preview size and a picture size. The
        // first size in each list whose width over HEIGHT_RATIO equals its height over
        // WIDTH_RATIO, and whose width is at least ScreenInfo.WIDTH, wins. Both sides use integer
        // division, so quotients that truncate to the same whole number also match. When no size
        // matches, the camera keeps its current size.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.set("jpeg-quality", 100);
        List<Camera.Size> list = parameters.getSupportedPreviewSizes(); //获取摄像机的预览范围
        for(Camera.Size size : list){
            if(size.width/ ScreenInfo.HEIGHT_RATIO ==size.height/ScreenInfo.WIDTH_RATIO
                    && size.width >= ScreenInfo.WIDTH ) {
                parameters.setPreviewSize(size.width, size.height);
                break;
            }
        }
        List<Camera.Size> cameraSizeList = parameters.getSupportedPictureSizes();
        for(Camera.Size size : cameraSizeList){
            Log.d("PictureSizes","width:"+size.width+" height "+size.height);
        }

        for(Camera.Size size : cameraSizeList){
            if((size.width/ ScreenInfo.HEIGHT_RATIO) ==(size.height/ScreenInfo.WIDTH_RATIO)
                    && size.width >= ScreenInfo.WIDTH ) {
                Log.d("选中的像素","width:"+size.width+" height "+size.height);
                parameters.setPictureSize(size.width, size.height);
                break;
            }
        }
        return parameters;
    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        LogUtil.getInstance().i("TAG", "camera_surfaceDestroyed");
        // A running preview is restarted on every size change; either way previewing ends up true,
        // which is what lets takePhoto capture.
        if (previewing){
            if (camera!= null) {
                camera.startPreview();
            }
            previewing = false;
        }
        previewing = true;
        this.surfaceHolder = surfaceHolder;
    }



    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtil.getInstance().i("TAG", "camera_surfaceDestroyed");
        // Clearing hasSurface lets the next surfaceCreated open a camera again, and the camera is
        // released here because its preview target no longer exists.
        hasSurface=false;
        if (camera != null){
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }

    public void deleteImgFile(final File imgFile) {
    }

}
