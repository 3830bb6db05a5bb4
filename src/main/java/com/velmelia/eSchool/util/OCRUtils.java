/*
 * Wraps the OCR SDK for ID cards, general text and driving licenses. init requests an access token
 * asynchronously. Each rec method starts a new thread that builds request parameters for an image
 * file and submits them to the OCR singleton. The SDK listener then switches to the Activity's UI
 * thread and passes the caller's ServiceListener the parsed JSON response, or null on failure, so
 * callers get results on the main thread and must handle null.
 */
package com.velmelia.eSchool.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class OCRUtils {
    public static void init(Context ctx) {
        // The token is read but not stored and errors are dropped, so nothing tells callers
        // whether init succeeded; later requests use the same OCR instance.
        OCR.getInstance(ctx).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        }, ctx);


    }

    public static void recIDCard(Activity act, String idCardSide, String filePath, ServiceListener listener) {
        // The request is built and submitted off the calling thread, so this method returns at
        // once.
        new Thread(){
            @Override
            public void run() {
                IDCardParams param = new IDCardParams();
                param.setImageFile(new File(filePath));
                // 设置身份证正反面
                param.setIdCardSide(idCardSide);
                // 设置方向检测
                param.setDetectDirection(true);
                // 设置图像参数压缩质量0-100
                param.setImageQuality(100);
                // Both callbacks switch to the Activity's UI thread before touching the listener.
                OCR.getInstance(act).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If the response is not valid JSON the exception is only
                                    // printed and the listener is not called for this request.
                                    listener.onResult(new JSONObject(result.getJsonRes()));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(OCRError error) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Errors reach the listener as a null result; the OCRError
                                    // itself is not passed on.
                                    listener.onResult(null);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }.start();
    }

    public static void recGeneralBasic(Activity ctx, String filePath, ServiceListener listener) {
        new Thread() {
            @Override
            public void run() {
                GeneralBasicParams param = new GeneralBasicParams();
                param.setDetectDirection(true);
                param.setImageFile(new File(filePath));
                // Same flow as recIDCard, with direction detection on and no card side or image
                // quality set.
                OCR.getInstance(ctx).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                    @Override
                    public void onResult(GeneralResult result) {
                        ctx.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A JSON parse failure is only printed, so the listener gets
                                    // no call; recDriving reports null in that case instead.
                                    listener.onResult(new JSONObject(result.getJsonRes()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(OCRError error) {
                        ctx.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //输出失败原因
                                Log.i("驾驶证识别错误原因", error.getMessage());
                                listener.onResult(null);
                            }
                        });
                    }
                });
            }
        }.start();
    }

    public static void recDriving(Activity ctx, String filePath, ServiceListener listener) {
        new Thread() {
            @Override
            public void run() {
                OcrRequestParams param = new OcrRequestParams();
                param.setImageFile(new File(filePath));
                // Uses generic request parameters with only the image file set.
                OCR.getInstance(ctx).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
                    @Override
                    public void onResult(OcrResponseResult result) {
                        ctx.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onResult(new JSONObject(result.getJsonRes()));
                                } catch (JSONException e) {
                                    // Unlike the other two methods, a malformed response still
                                    // reaches the listener, as null.
                                    listener.onResult(null);
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(OCRError error) {
                        ctx.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //输出失败原因
                                Log.i("文字识别错误原因", error.getMessage());
                                listener.onResult(null);
                            }
                        });
                    }
                });
            }
        }.start();
    }

    /**
     * Single callback shared by all three rec methods; it runs on the UI thread and gets the full
     * JSON response or null.
     */
    public interface ServiceListener{
        void onResult(JSONObject result);
    }
}
