/*
 * Hosts the three-tab main screen and swaps a home, a service and a mine fragment inside the
 * container view while restyling the bottom tab bar to mark the selected tab. initView runs the
 * version check, hides the red point once the session flag "first_main" is false, opens tab 0 and
 * may load an interstitial ad. getData then requests version data and the VIP state. The VIP state
 * is reloaded when the login broadcast arrives, and also when an OK result for request code 0x0f
 * returns; only that second case can jump to tab 1. Back must be pressed twice within 2000 ms to
 * finish all activities.
 */
package com.velmelia.eSchool.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.base.AMPSADConstant;
import com.velmelia.eSchool.base.BaseSkipActivity;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.base.MyActivityManager;
import com.velmelia.eSchool.bean.VipServicesBean;
import com.velmelia.eSchool.fragment.HomeFragment;
import com.velmelia.eSchool.fragment.MineFragment;
import com.velmelia.eSchool.fragment.VipFragment;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ADManage;
import com.velmelia.eSchool.util.ADSuyiDemoConstant;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.BroadcastManager;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.util.UpdateVersionUtil;
import com.velmelia.eSchool.view.RoundImageView;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.adscope.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.adscope.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class MainActivity extends BaseSkipActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.iv_tab_home)
    ImageView ivTabHome;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.iv_tab_news)
    ImageView ivTabNews;
    @BindView(R.id.iv_main_red_point)
    RoundImageView iv_main_red_point;
    @BindView(R.id.tv_tab_news)
    TextView tvTabNews;
    @BindView(R.id.iv_tab_mine)
    ImageView ivTabMine;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.rl_tab_home)
    RelativeLayout rlTabHome;
    @BindView(R.id.rl_tab_news)
    RelativeLayout rlTabNews;
    @BindView(R.id.rl_tab_mine)
    RelativeLayout rlTabMine;


    /**
     * The fragments are created lazily on the first switch to their tab and kept afterwards, so
     * null means the tab was never opened; hideFragment and loadVipData both rely on that.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private VipFragment vipFragment;
    private FragmentManager fragmentManager;
    /**
     * Replaced by a fresh transaction on every switchTab call.
     */
    private FragmentTransaction transaction;
    /**
     * Holds the time in milliseconds of the last back press that showed the exit hint; starting at
     * 0 means the first press always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Holds the purchase flag parsed by the last successful loadVipData response.
     */
    private boolean isBuyVip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {
        checkVersion();
        // Must be assigned before switchTab, which begins its transaction from it.
        fragmentManager = getSupportFragmentManager();
        // A missing "first_main" key counts as true, so the red point stays visible until the
        // session stores false.
        if(!CEApplication.instance.getSession().getBoolean("first_main",true)){
            iv_main_red_point.setVisibility(View.GONE);
        }
        // Opens the home tab at startup, so homeFragment exists from the start.
        switchTab(0);
        showAdDialog();
    }

    private void showAdDialog() {
        // Loads the ADSuyi interstitial only when ADManage allows ads and reports type 2; any
        // other type shows nothing from here.
        if(ADManage.isShow() && ADManage.getType()==2){
            loadAdAiDi();
        }
    }

    /**
     * Builds an ADSuyi interstitial with video sound on and registers a listener; only the receive
     * callback acts, and the other callbacks just log.
     */
    private void loadAdAiDi() {


        ADSuyiInterstitialAd adSuyiInterstitialAd = new ADSuyiInterstitialAd(this); // 实例化广告对象

        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder() // 实例化拓展参数
                .setVideoWithMute(false) // 全屏视频是否静音
                .build();

        adSuyiInterstitialAd.setLocalExtraParams(params); // 设置拓展参数
        adSuyiInterstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adsuyiInterstitialAdInfo) {
                /*
                    广告获取成功回调，广告进入待准备完成状态
                 */
                Log.d("ADSuyiDemoLog", "onAdReceive----->");
                Log.d("ADSuyiDemoLog", "广告获取成功回调... ");

                // The ad is shown as soon as it is received, without waiting for onAdReady.
                ADSuyiAdUtil.showInterstitialAdConvenient(context,adsuyiInterstitialAdInfo);
            }

            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adsuyiInterstitialAdInfo) {
                /*
                    广告准备完成
                 */
                Log.d("ADSuyiDemoLog", "onAdReady----->");
                Log.d("ADSuyiDemoLog", "广告准备完毕回调... ");

            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adsuyiInterstitialAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose----->");
                Log.d("ADSuyiDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adsuyiInterstitialAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick----->");
                Log.d("ADSuyiDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adsuyiInterstitialAdInfo) {
                /*
                    广告关闭回调
                 */
                Log.d("ADSuyiDemoLog", "onAdClose----->");
                Log.d("ADSuyiDemoLog", "广告点击关闭回调");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                /*
                    广告错误失败回调
                 */
                if(adSuyiError!=null){
                    Log.d("ADSuyiDemoLog", "onAdFailed----->"+adSuyiError.toString());

                }

            }
        });


        // The listener is attached before this request so every callback of this load reaches it.
        adSuyiInterstitialAd.loadAd(ADSuyiDemoConstant.INTERSTITIAL_AD_POS_ID); // 请求插屏广告
    }
    /**
     * Kept in a field so the loaded callback can reach the same instance and show it.
     */
    private AMPSInterstitialAd mAMPSInterstitialAd;
    /**
     * Requests an AMPS interstitial for the AMPS space id with a 10000 ms timeout and shows it
     * from onAmpsAdLoaded; failures and all other events are only logged.
     */
    private void loadBeiZiAd() {

        AMPSRequestParameters requestParameters = new AMPSRequestParameters.Builder()
                .setSpaceId(AMPSADConstant.INTERSTITIAL_AD_POS_ID)
                .setTimeOut(10000)
                .build();


        mAMPSInterstitialAd = new AMPSInterstitialAd(this, requestParameters, new AMPSInterstitialLoadEventListener() {
            @Override
            public void onAmpsSkippedAd() {
                LogUtil.getInstance().i("amps_log_tag", " onAmpsSkippedAd");
            }

            @Override
            public void onAmpsAdLoaded() {
                LogUtil.getInstance().i("amps_log_tag", " onAdLoad");

                // The field is assigned when the constructor returns, which is before loadAd, so
                // it is normally set by the time this callback fires.
                if (mAMPSInterstitialAd != null) {
                    mAMPSInterstitialAd.show(context);

                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                LogUtil.getInstance().i("amps_log_tag", " onAmpsAdFailed "
                        + "code:" + ampsError.getCode() + " message:" + ampsError.getMessage());

            }

            @Override
            public void onAmpsAdShow() {
                LogUtil.getInstance().i("amps_log_tag", " onAmpsAdShow");

            }

            @Override
            public void onAmpsAdClicked() {
                LogUtil.getInstance().i("amps_log_tag", " onAmpsAdClicked");

            }

            @Override
            public void onAmpsAdDismiss() {
                LogUtil.getInstance().i("amps_log_tag", " onAmpsAdDismiss");
            }

            @Override
            public void onAmpsVideoPlayStart() {
                LogUtil.getInstance().i("amps_log_tag", " onAmpsVideoPlayStart");

            }

            @Override
            public void onAmpsVideoPlayEnd() {
                LogUtil.getInstance().i("amps_log_tag", " onAmpsVideoPlayEnd");

            }
        });

        mAMPSInterstitialAd.loadAd();


    }




    /**
     * Starts the update check; the finish callback is empty, so nothing in this activity depends
     * on its outcome.
     */
    private void checkVersion() {
        new UpdateVersionUtil(this, new UpdateVersionUtil.OnUpdateListener() {
            @Override
            public void checkUpdateFinish() {
            }
        }).checkVersion();
    }

    @Override
    public void getData() {
        HttpDataManage.loadDataVersion(null);
        // Passing false keeps the user on the current tab when the VIP data arrives.
        loadVipData(false);
    }

    @Override
    protected void initListener() {
        // Listens for "com.android.user.login" so the VIP state reloads; onDestroy removes this
        // registration.
        BroadcastManager.registerReceiver(broadcastReceiver, "com.android.user.login");
    }

    /**
     * Resets every tab to its unselected look, hides all created fragments, then adds the chosen
     * fragment on first use or shows it again, and marks its tab as checked. Tags 0, 1 and 2 map
     * to the home, service and mine tabs. Any other value leaves every fragment hidden and every
     * tab unchecked, yet still commits.
     */
    public void switchTab(int tabTag) {
        initTab();
        transaction = fragmentManager.beginTransaction();
        // Hiding everything first leaves only the chosen fragment visible after the commit.
        hideFragment(transaction);
        switch (tabTag){
            case 2:
                //我的
                Tool.getInstance().initStateBar(this, R.drawable.shape_bg_gradual_change);
                if (mineFragment == null) {
                    mineFragment = MineFragment.getInstance();
                    // The else branch later finds this fragment again by the tag "2".
                    transaction.add(R.id.container, mineFragment, "2");
                } else
                    transaction.show(fragmentManager.findFragmentByTag("2"));
                ivTabMine.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.my_enter));
                tvTabMine.setTextColor(getResources().getColor(R.color.main_tag_checked));
                break;
            case 0:
                //首页
                Tool.getInstance().initStateBar(this, R.color.system_bar);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag "0" is the key the else branch uses to show this fragment again.
                    transaction.add(R.id.container, homeFragment, "0");
                } else
                    transaction.show(fragmentManager.findFragmentByTag("0"));
                ivTabHome.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.e_enter));
                tvTabHome.setTextColor(getResources().getColor(R.color.main_tag_checked));
                break;
            case 1:
                //服务
                if (vipFragment == null) {
                    vipFragment = VipFragment.getInstance();
                    transaction.add(R.id.container, vipFragment, "1");
                } else
                    transaction.show(vipFragment);
                tvTabNews.setTextColor(getResources().getColor(R.color.main_tag_checked));
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets a switch go through even after the activity state was
        // saved, for example from the network callback in loadVipData; such a change can be lost
        // on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 加载会员数据
     */
    private void loadVipData(boolean isJump) {
        HttpUtils.post(HttpConfig.getInstance().SERVICE_CHILD_SERVER, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    VipServicesBean vipServicesBean = AbJsonUtil.fromJson(jsonObject.optString("data"), VipServicesBean.class);
                    if (vipServicesBean != null) {
                        isBuyVip = vipServicesBean.isBuyVip();
                        // A null fragment counts as not visible, because it was never added.
                        if(isJump&&(homeFragment==null||!homeFragment.isVisible())&&(mineFragment==null||!mineFragment.isVisible())){
                            switchTab(1);
                        }
                    } else
                        ToastUtil.showShort(context, "解析数据失败");
                } else
                    ToastUtil.showShort(context, jsonObject.optString("msg"));
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                // Falls back to a fixed message when the error text is null.
                if (msg != null)
                    ToastUtil.showShort(context, msg);
                else
                    ToastUtil.showShort(context, "加载数据失败");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments created so far are hidden; a null one was never added to the container.
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);
        if (vipFragment != null)
            transaction.hide(vipFragment);
    }

    /**
     * 重置Tab
     */
    private void initTab() {
        // Puts all three icons and labels back to the unselected look before switchTab highlights
        // one of them.
        ivTabHome.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.e));
        ivTabNews.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.service));
        ivTabMine.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.my));
        tvTabHome.setTextColor(getResources().getColor(R.color.main_tag_defualt));
        tvTabNews.setTextColor(getResources().getColor(R.color.main_tag_defualt));
        tvTabMine.setTextColor(getResources().getColor(R.color.main_tag_defualt));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 0x0f reloads the VIP data, and only that reload may
        // switch to tab 1.
        if (resultCode == RESULT_OK && requestCode == 0x0f) {
            loadVipData(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first press, or any press more than 2000 ms after the last hint, records the time
            // and shows the hint; a press within 2000 ms finishes every activity the manager
            // tracks. For example, presses at 10000 and 11500 ms exit the app, while presses at
            // 10000 and 12500 ms show the hint twice.
            if (System.currentTimeMillis() - exitTime > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtil.showShort(MainActivity.this, "再按一次退出程序");
            } else
                MyActivityManager.getInstance().finishAllActivity();
            // Returning true consumes the back key in both branches, so the default back behaviour
            // never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the loading dialog that loadVipData's callbacks dismiss, then reloads the VIP data
     * without switching tabs.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoadingDialog();
            loadVipData(false);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initListener, so the receiver, which as an inner class
        // holds this activity, does not stay registered.
        BroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Maps each tab container to its switchTab index; clicks arrive through the listeners set in
     * MainActivity_ViewBinding.
     */
    @OnClick({R.id.rl_tab_home, R.id.rl_tab_news, R.id.rl_tab_mine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab_home:
                switchTab(0);
                break;
            case R.id.rl_tab_news:
                switchTab(1);
                break;
            case R.id.rl_tab_mine:
                switchTab(2);
                break;
        }
    }


}
