/*
 * Runs the app's startup screen. The screen first checks whether the user has agreed to the
 * privacy policy, stored under "isConsent". With consent, or once the dialog is confirmed, it
 * posts message 2 with a 2 s delay. MyHandler then reads ADManage and starts the AMPS splash ad
 * (type 1) or the ADSuyi splash ad (type 2), or goes straight on. Separately, a guide-ad request
 * caches the ad JSON in the session, which getData reads back to fill iv_ad. Every exit goes
 * through skipActivity, and canJumpImmediately, onResume and jumpWhenCanClick decide when the AMPS
 * path may leave.
 */
package com.velmelia.eSchool.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.bumptech.glide.Glide;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.MainActivity;
import com.velmelia.eSchool.base.AMPSADConstant;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.base.MyActivityManager;
import com.velmelia.eSchool.bean.AdBean;
import com.velmelia.eSchool.dialog.PrivacyDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ADManage;
import com.velmelia.eSchool.util.ADSuyiDemoConstant;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.adscope.amps.ad.splash.AMPSSplashAd;
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

/**
 *  启动页
 */
public class StartUpActivity extends BaseSkipActivity {
    private TextView tv_skip_ad;
    private FrameLayout fl_ad;
    private ImageView splash_ad_pic;
    private ImageView iv_ad;
    private PrivacyDialog dialog;

    /**
     * Set by initAdView to the ad's play time in milliseconds.
     */
    private long stayTime = 2000;
    private MyHandler myHandler;

    /**
     * Countdown seconds shown on tv_skip_ad; the background thread in startAdThread lowers it and
     * MyHandler displays it.
     */
    private long adTime = 0;
    /**
     * Chosen to differ from the navigation codes 0, 1 and 2 that MyHandler also handles.
     */
    private static final int REFRESH_AD_TIME = 3;

    /**
     * True until skipActivity has once stored false under "first_app"; together with an empty
     * user_id it sends the user to registration.
     */
    private boolean isFirst;
    /**
     * Set once the guide ad page has been opened, so the next onResume moves on instead of
     * waiting.
     */
    private boolean isOpenAd;
    /**
     * Guide ad parsed in getData from the session JSON; null when nothing was cached or parsing
     * failed.
     */
    private AdBean ad;


    /**
     * 贝兹开屏广告
     */
    private AMPSSplashAd mSplashAd;
    /**
     * False only until the first onResume; after that, any jumpWhenCanClick call leaves the screen
     * at once.
     */
    public boolean canJumpImmediately = false;

    /**
     * Created in initView on the main thread, so messages posted from the countdown thread are
     * handled on the UI thread.
     */
    private class MyHandler extends Handler {
        /**
         * Time of the last accepted navigation message; starting at 0 makes the first message
         * always pass.
         */
        long time;

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_AD_TIME: // 更新倒计时数字
                    tv_skip_ad.setText("点击跳过 " + adTime);
                    break;
                case 0:
                    // Messages 0 and 1 are only accepted if more than 100 * 1000 = 100,000 ms have
                    // passed since the last accepted one, so the countdown end and a tap cannot
                    // both navigate.
                    if (System.currentTimeMillis() - time > 100 * 1000) {
                        time = System.currentTimeMillis();
                        skipActivity();
                    }
                    break;
                case 1: // 跳转广告页
                    if (System.currentTimeMillis() - time > 100 * 1000) {
                        time = System.currentTimeMillis();
                        HttpDataManage.adStatistical(ad.getAdID(), false);
                        startAdActivity(ad);
                        // Marks that the ad page was opened, so that onResume calls skipActivity
                        // when the user comes back.
                        isOpenAd = true;
                    }
                    break;
                case 2:
                    // Message 2 is posted by initData after 2000 ms; if ads are off or the type is
                    // unknown, the screen leaves without an ad.
                    if (ADManage.isShow()) {
                        int type = ADManage.getType();
                        if (type == 1) {
                            // 贝兹
                            initAdBeiZi();
                        } else if (type == 2) {
                            // 爱笛
                            initAdAiDi();
                        } else {
                            skipActivity();
                        }
                    }else {
                        skipActivity();
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_up;
    }

    @Override
    public void initView() {
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance was brought
        // forward in a running task, so it closes rather than repeating the startup flow.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        splash_ad_pic = findViewById(R.id.splash_ad_pic);
        iv_ad = findViewById(R.id.iv_ad);
        tv_skip_ad = findViewById(R.id.tv_skip_ad);
        fl_ad = findViewById(R.id.fl_ad);
        myHandler = new MyHandler();
        // Runs before the consent check; the JSON it stores in the session is what getData later
        // reads under "guideAd".
        loadAdInfo();

        // 是否已同意隐私政策
        boolean isConsent = SharedPreferencesUtils.get("isConsent", false);

        // With earlier consent, ads are set up and the delayed flow starts; otherwise nothing
        // moves until the dialog is answered.
        if (isConsent) {
            CEApplication.initAD();
            initData();
        } else {
            showPermissionDialog();
        }


    }


    private void initData(){
        myHandler.sendEmptyMessageDelayed(2, 2000);
    }

    private void showPermissionDialog() {
        // Confirming sets up the other services and ads, stores consent so the dialog is not shown
        // again, then starts the delayed flow. Cancelling closes every activity.
        dialog = new PrivacyDialog(context);
        dialog.setOnConfirmListener(new PrivacyDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                CEApplication.initOther();
                CEApplication.initAD();
                SharedPreferencesUtils.put("isConsent", true);
                StartUpActivity.this.initData();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new PrivacyDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                MyActivityManager.getInstance().finishAllActivity();
            }
        });

        dialog.show();
    }

    /**
     * 获取引导页广告资源
     */
    private void loadAdInfo() {
        HttpUtils.get(HttpConfig.getInstance().GUIDE_AD, "引导页广告", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                int code = response.optInt("code");
                // Only code 200 updates the cache; other codes and errors leave the previous
                // "guideAd" value unchanged.
                if (code == 200) {
                    JSONObject data = response.getJSONObject("data");
                    AdBean ad = AbJsonUtil.fromJson(data.optString("guideAd"), AdBean.class);
                    if (ad != null) {
                        Glide.with(CEApplication.instance).load(ad.getImageUrl());
                        // Stores the raw JSON string rather than the bean. An unparsable ad stores
                        // "" instead, so getData skips it.
                        CEApplication.instance.getSession().set("guideAd", data.optString("guideAd"));
                    } else CEApplication.instance.getSession().set("guideAd", "");
                }
            }

            @Override
            public void onError(String error) {
                if (error != null) ToastUtil.showShort(context, error);
            }
        });
    }

    @Override
    public void getData() {
        // An empty or absent value leaves ad null, which initAdView treats as having no ad.
        String adJson = CEApplication.instance.getSession().get("guideAd", "");
        if (!TextUtils.isEmpty(adJson)) {
            ad = AbJsonUtil.fromJson(adJson, AdBean.class);
            if (ad != null) {
                Log.e("引导页图片", "存储的地址：" + ad.getImageUrl());
                Tool.getInstance().loadImage(context, ad.getImageUrl(), iv_ad);
            }
        }
        isFirst = CEApplication.instance.getSession().getBoolean("first_app", true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 5 starts the delayed ad flow whatever grantResults contains.
        if (requestCode == 5) {
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
        protected void onResume() {
        super.onResume();
        // While the privacy dialog is open, nothing navigates; only the flag is set so later
        // callbacks can leave.
        if (dialog != null && dialog.isShow()) {
            canJumpImmediately = true;
            return;
        }

        // A resume after the guide ad page, or any resume after the first, leaves the screen; the
        // first resume only sets the flag.
        if (isOpenAd) {
            skipActivity();
        } else if (canJumpImmediately) {
            // 贝兹广告
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }


    /**
     * 贝兹广告：第二次调用时才跳转
     */
    private void jumpWhenCanClick() {
        LogUtil.getInstance().i("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        // Called on AMPS failure or dismissal. It leaves only after the first onResume; before
        // that it just sets the flag.
        if (canJumpImmediately) {
           skipActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * 贝兹开屏广告
     */
    private void initAdBeiZi() {
        Log.i("BeiZis", "initAdBeiZi 调用开屏广告请求代码");
        // Requests the ad for the whole screen size with a 5000 ms timeout.
        AMPSRequestParameters adRequest = new AMPSRequestParameters.Builder()
                .setSpaceId(AMPSADConstant.SPLASH_AD_POS_ID)
                .setTimeOut(5000).setWidth(getResources().getDisplayMetrics().widthPixels).setHeight(getResources().getDisplayMetrics().heightPixels).build();

        mSplashAd = new AMPSSplashAd(StartUpActivity.this, adRequest, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                Log.e("amps_log_tag", " onAdLoad");

                // The ad is shown in fl_ad and the placeholder image is hidden so it does not
                // cover the ad.
                if (null != mSplashAd) {
                    mSplashAd.show(fl_ad);
                    splash_ad_pic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                Log.e("amps_log_tag", " onAdError code:" + error.getCode() + " message:" + error.getMessage());
                // A failed load still exits, but through jumpWhenCanClick, so it follows the same
                // foreground rule as dismissal.
                jumpWhenCanClick();
            }


            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", " onAmpsAdShow");
            }

            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", " onAmpsAdClicked");
            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", " onAmpsAdDismiss");
                jumpWhenCanClick();
            }
        });

        mSplashAd.loadAd();
    }

    /**
     * 爱笛开屏广告
     */
    private void initAdAiDi() {
        // The ADSuyi splash renders into the same fl_ad container, sized to the full display.
        ADSuyiSplashAd splash = new ADSuyiSplashAd(this, fl_ad);
        int adWidth = getResources().getDisplayMetrics().widthPixels;
        int adHeight = getResources().getDisplayMetrics().heightPixels - 0;
        splash.setLocalExtraParams(new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(adWidth, adHeight))
                .build());

        splash.setImmersive(false);

        //设置广告事件监听
        splash.setListener(new ADSuyiSplashAdListener() {
            //广告被关闭
            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog","广告关闭回调，需要在此进行页面跳转");
                // Unlike the AMPS path, closing this ad calls skipActivity directly, without the
                // canJumpImmediately check.
                skipActivity();
            }

            //广告倒计时
            @Override
            public void onADTick(long time) {
                LogUtil.getInstance().i("ADSuyiDemoLog","倒计时剩余时长（单位秒）"+time);
            }

            //广告跳过
            @Override
            public void onAdSkip(ADSuyiAdInfo adInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog","广告跳过回调，不一定准确，埋点数据仅供参考... ");
            }

            //广告奖励
            @Override
            public void onReward(ADSuyiAdInfo adInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog","广告奖励回调... ");
            }

            //广告加载失败
            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error!=null){
                    String errorMessage = error.toString();
                    LogUtil.getInstance().i("ADSuyiDemoLog","onAdFailed----->"+errorMessage);
                }
                // Leaves even when error is null, so a failed load never keeps the user on this
                // screen.
                skipActivity();
            }

            //广告加载成功
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog","广告获取成功回调... ");
                // loadOnly only fetches the ad, so it must be shown here once received.
                splash.showSplash();
                splash_ad_pic.setVisibility(View.GONE);
            }

            //广告曝光
            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog","广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            //广告点击
            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog","广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

        });

        //加载广告
        splash.loadOnly(ADSuyiDemoConstant.SPLASH_AD_POS_ID);

    }


    /**
     * With an ad, it swaps the placeholder for the skip label and starts the countdown; without
     * one, it posts message 0 to leave at once.
     */
    private void initAdView() {
        if (ad != null) {
            splash_ad_pic.setVisibility(View.GONE);
            // For example, a play time of 5 gives stayTime 5000 and a label reading "点击跳过 5".
            stayTime = ad.getPlayTime() * 1000;
            adTime = ad.getPlayTime();
            tv_skip_ad.setVisibility(View.VISIBLE);
            tv_skip_ad.setText("点击跳过 " + adTime);
            tv_skip_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myHandler.sendEmptyMessage(0);
                }
            });
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the ad image opens the ad page through message 1 unless the jump
                    // type is 1.
                    if (ad.getJumpType() != 1) {
                        myHandler.sendEmptyMessage(1);
                    }
                }
            });

            startAdThread();
        } else {
            myHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Each second it lowers adTime and posts a refresh; when adTime reaches 0 it posts message 0.
     * From 3, the label shows 2, 1, 0 and the screen leaves about 3 s later.
     */
    private void startAdThread() {
        new Thread() {
            public void run() {
                while (adTime > 0) {
                    try {
                        Thread.sleep(1000);
                        --adTime;
                        myHandler.sendEmptyMessage(REFRESH_AD_TIME);
                        if (adTime == 0) {
                            myHandler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * First launch with no stored user_id goes to RegisterActivity with first_app=true; any other
     * case goes to MainActivity. Then first_app is cleared and this screen finishes.
     */
    private void skipActivity() {
        Intent intent;
        String userId = CEApplication.instance.getSession().get("user_id", "");
        if (isFirst && TextUtils.isEmpty(userId)) {
            intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("first_app", true);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        CEApplication.instance.getSession().putBoolean("first_app", false);
        finish();
    }


}
