/*
 * Shows a PDF whose source, title and extra controls depend on the "type" intent extra. getData
 * reads the type and sets up the screen. The two bundled-document types load an asset and return
 * early; every other type goes on to load the File passed as the "file" extra. Type 2 starts a
 * background countdown that shares play_time and isTiming with onDestroy, which stops the
 * countdown and posts the study record. When order data is passed, the signature button opens
 * SignatureActivity, and its result is uploaded by orderSet before moving on to
 * OrderConfirmActivity.
 */
package com.velmelia.eSchool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.mine.OrderConfirmActivity;
import com.velmelia.eSchool.activity.more.SignatureActivity;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.bean.MaterialBean;
import com.velmelia.eSchool.bean.OrderBean;
import com.velmelia.eSchool.dialog.ShareDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.DateUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.view.TitleView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PDFViewActivity extends BaseSkipActivity {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.title_view)
    TitleView title_view;
    @BindView(R.id.tv_signature) //签名
            TextView tv_signature;

    @BindView(R.id.fl_timing)
    FrameLayout fl_timing;
    @BindView(R.id.tv_timing)
    TextView tv_timing;

    /**
     * Values of the "type" extra that getData branches on. Type 2 (timed material) has no
     * constant, and any unmatched value, CONTRACT included, takes the fallback branch.
     */
    public static final int CONTRACT = 1;
    public static final int PRIVACY = 333;

    public static final int SERVICE = 444;
    public static final int CERTIFICATE = 222;
    /**
     * Read once in getData and reused later by orderSet, which forwards it, and by onDestroy,
     * which checks for the timed type.
     */
    private int type;
    /**
     * Seconds left in the countdown. The timer thread decrements it, while the UI thread and
     * saveStudyRecord read it.
     */
    private int play_time;
    private String classID;
    /**
     * Cleared in onDestroy so the timer loop stops at its next check, which comes at most about
     * one second later.
     */
    private boolean isTiming = true;
    private MaterialBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initListener() {

        tv_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 is the one onActivityResult matches to start the order upload.
                startActivityForResult(SignatureActivity.class, 11);
            }
        });
    }

    /**
     * Set only in getData's fallback branch from the "data" extra and forwarded as "orderData". It
     * is null for every other type.
     */
    private OrderBean orderBean;

    @Override
    public void getData() {
        // A missing extra yields 0, which matches no named branch and so falls to the
        // contract/order branch.
        type = getIntent().getIntExtra("type", 0);

        if (type == PRIVACY) {
            fl_timing.setVisibility(View.GONE);
            title_view.setCenterText("隐私政策");
            pdfView.fromAsset("定邦E学堂隐私政策.pdf").load();
            // Returning here skips the file loader at the end of getData, so the asset stays as
            // the only source.
            return;
        } else if (type == SERVICE) {
            fl_timing.setVisibility(View.GONE);
            title_view.setCenterText("服务协议");
            pdfView.fromAsset("定邦E学堂平台服务协议.pdf").load();
            return;
        } else if (type == CERTIFICATE) {
            fl_timing.setVisibility(View.GONE);
            title_view.setCenterText("结业证");
            title_view.setRight_iv(R.mipmap.icon_white_share);
            title_view.setOnRightClickListener(new TitleView.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    String url = getIntent().getStringExtra("url");
                    new ShareDialog(context, url, "结业证").show();
                }
            });
        } else if (type == 2) {
            fl_timing.setVisibility(View.VISIBLE);
            classID = getIntent().getStringExtra("classID");
            bean = (MaterialBean) getIntent().getSerializableExtra("MaterialBean");
            title_view.setCenterText(bean.getMaterialTitle());

            // Remaining seconds are the total duration minus the time already studied. For
            // example, 600 total and 150 studied gives a 450-second countdown.
            play_time = bean.getAllStudyDuration() - bean.getLastStudyDuration();
            if (!bean.isOver()) {
                tv_timing.setText(DateUtils.secondToTime(play_time));
                new Thread() {
                    public void run() {
                        try {
                            // Each pass sleeps one second and then decrements. The loop ends when
                            // play_time reaches 0 or when onDestroy clears isTiming. An interrupt
                            // or other exception is printed and also ends the thread.
                            while (isTiming && play_time > 0) {
                                sleep(1000); //计时
                                play_time--;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the UI thread, so it re-reads play_time. When it
                                        // reaches 0 the label switches to the finished text
                                        // instead of a time.
                                        if (play_time > 0) {
                                            tv_timing.setText(DateUtils.secondToTime(play_time));
                                        } else {
                                            tv_timing.setText("已完成");
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else {
                tv_timing.setText("已完成");
            }
        } else {
            fl_timing.setVisibility(View.GONE);
            orderBean = (OrderBean) getIntent().getSerializableExtra("data");
            if (orderBean != null) {
                title_view.setCenterText("服务协议");
                tv_signature.setVisibility(View.VISIBLE);
            }
        }

        // Reached by every branch that did not return. Load failures are logged and shown as a
        // toast rather than closing the screen.
        File file = (File) getIntent().getSerializableExtra("file");
        pdfView.fromFile(file)
                .enableSwipe(true)//启用滑动总开关
                .enableDoubletap(true)//是否开启双击功能
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        Log.e("加载PDF", "出错", t);
                        ToastUtil.showShort(context, "加载PDF出错");
                    }
                }) //加载异常处理监听器
                .enableAnnotationRendering(false)  //是否需要渲染注解
                .enableAntialiasing(true) // 图片是否抗锯齿渲染
                .spacing(0) //页面间距
                .load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed signature continues. The returned "image_path" is sent as sign_image
        // while the loading dialog is shown.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("image_path");
            showLoadingDialog();
            orderSet(filePath);
        }

    }

    /**
     * Posts the signature path to CREATE_ORDER_SET. On success it reads data.contractPath, opens
     * OrderConfirmActivity with type, order and contractPath, then finishes. A failed result shows
     * the server's msg, and a transport error only hides the dialog.
     */
    private  void orderSet(String filePath){
        Map<String,String> params=new HashMap<>();
        params.put("sign_image",filePath);
        HttpUtils.post(HttpConfig.getInstance().CREATE_ORDER_SET, params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (isSucceed(jsonObject)) {
                    JSONObject obj = jsonObject.optJSONObject("data");
                    String contractPath = obj.optString("contractPath");
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type );
                    bundle.putSerializable("orderData", orderBean);
                    bundle.putString("contractPath", contractPath);
                    startActivity(bundle, OrderConfirmActivity.class);
                    dismissLoadingDialog();
                    finish();
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                }
            }
            @Override
            public void onError(String message) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only type 2 started a timer and has bean and classID set, so the record is saved just
        // for that type.
        if (type == 2) {
            isTiming = false;
            saveStudyRecord();
        }
        super.onDestroy();
    }

    /**
     * Posts the seconds studied for this material. If it was already over, the full duration is
     * sent. Otherwise it sends total minus remaining: for example, with 600 total, 150 studied
     * before and 150 watched now, play_time is 300 and 300 is sent.
     */
    private void saveStudyRecord() {
        Map params = new HashMap<>();
        params.put("class_id", classID);
        params.put("material_id", bean.getMaterialID());
        if (bean.isOver()) {
            params.put("play_time", bean.getAllStudyDuration() + "");
        } else {
            String time = (bean.getAllStudyDuration() - play_time) + "";
            params.put("play_time", time);
        }
        HttpUtils.post(HttpConfig.getInstance().SAVE_MATERIAL_RECORD, params, "SAVE_STUDY_RECORD", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                if (result.optInt("code") == 200) {
                    // Sent only on code 200, so screens listening for this action refresh only
                    // after the record was accepted.
                    BroadcastManager.sendBroadcast("com.android.pdf");
                }
            }

            @Override
            public void onError(String msg) {
                if (msg != null) {
                    ToastUtil.showShort(context, msg);
                }
            }
        });
    }

    /**
     * Percent-encodes as UTF-8. Null input gives an empty string, and an unsupported-encoding
     * failure is printed and also leaves the empty string.
     */
    public static String getURLEncoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes UTF-8 percent escapes, with null giving an empty string. Malformed escapes raise
     * IllegalArgumentException from URLDecoder, which is not caught here.
     */
    public static String URLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
