/*
 * Shows the home screen: a three-column grid of study modules, an image carousel, a third-party ad
 * slot and a tabbed list of law, news and notice articles, all filled from one HOME request.
 * initView wires the adapters and listeners once, and getData, onResume, onHiddenChanged and
 * pull-to-refresh all reach the network through loadData. loadData parses the reply into homeData
 * and calls setData, which pushes it into every view. selectTab holds the highlighted tab and
 * decides which of homeData's three lists the list view shows and which URL an item click opens.
 * Session keys record when the notice bar was closed and when the certificate reminder last ran,
 * so those two prompts are throttled across refreshes.
 */
package com.velmelia.eSchool.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.WebViewActivity;
import com.velmelia.eSchool.activity.home.NewsRuleActivity;
import com.velmelia.eSchool.activity.mine.AssessorActivity;
import com.velmelia.eSchool.activity.mine.CarHailActivity;
import com.velmelia.eSchool.activity.mine.DangerousGoodsActivity;
import com.velmelia.eSchool.activity.mine.EducationActivity;
import com.velmelia.eSchool.activity.mine.EnterTwoClassActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.MyNewsActivity;
import com.velmelia.eSchool.activity.mine.OptimumActivity;
import com.velmelia.eSchool.activity.mine.PublicBenefitActivity;
import com.velmelia.eSchool.activity.mine.SafetyStudyActivity;
import com.velmelia.eSchool.activity.mine.ScoreAndTrialActivity;
import com.velmelia.eSchool.adapter.HomeBodyAdapter;
import com.velmelia.eSchool.adapter.HomeNewsLvAdapter;
import com.velmelia.eSchool.base.AMPSADConstant;
import com.velmelia.eSchool.base.BaseAdapter;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.AdBean;
import com.velmelia.eSchool.bean.HomeBean;
import com.velmelia.eSchool.bean.HomeModuleBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.HomeAdDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.ADManage;
import com.velmelia.eSchool.util.ADSuyiDemoConstant;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.DateUtils;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.ScreenInfo;
import com.velmelia.eSchool.util.SharedPreferencesUtils;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;
import xyz.adscope.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseSkipFragment implements com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener {
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    /**
     * Load-more is turned off in initView, so in practice only the refreshing state ever needs
     * clearing in complete().
     */
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tr_home_msg)
    TableRow tr_home_msg;
    @BindView(R.id.tv_home_msg)
    TextView tv_home_msg;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_home)
    RecyclerView rv_home;

    @BindView(R.id.tv_home_law)
    TextView tv_home_law;
    @BindView(R.id.tv_home_new)
    TextView tv_home_new;
    @BindView(R.id.tv_home_notice)
    TextView tv_home_notice;
    @BindView(R.id.tv_list_hint)
    TextView tv_list_hint;
    @BindView(R.id.lv_home_news)
    ListView lv_home_news;

    /**
     * Feeds the module grid; setData pads its list with blank cells before handing it over.
     */
    private HomeBodyAdapter homeBodyAdapter;
    private HomeNewsLvAdapter homeNewsLvAdapter;
    /**
     * Tab TextView currently highlighted. It is set to tv_home_new at the end of initView and
     * changed only by switchNewTab. Item clicks, the More link and setData all switch on its id,
     * so it must be assigned before any of them run.
     */
    private TextView selectTab;

    /**
     * Shared instance handed out by getInstance.
     */
    private static HomeFragment homeFragment;
    /**
     * Last parsed HOME response. It is replaced whole on each code-200 reply and stays null until
     * the first one, which is why setData and the tab clicks check it.
     */
    private HomeBean homeData;
    @BindView(R.id.fl_ad_group)
    FrameLayout fl_ad_group;

    /**
     * Banner entries from the latest response, index-aligned with carouselPicUrl so a carousel
     * click position maps to the matching entry.
     */
    private List<HomeBean.BannerListBean> bannerBeans;
    /**
     * Image URLs given to the carousel. initBanner seeds it with one empty entry, and setData
     * clears and refills it.
     */
    private ArrayList<String> carouselPicUrl = new ArrayList<>();

    /**
     * Creates the instance lazily with a null check, a lock on the class and a second null check,
     * so two callers racing past the first test still build only one fragment.
     */
    public static HomeFragment getInstance() {
        if (homeFragment == null) {
            // 保证异步处理安全操作
            synchronized (HomeFragment.class) {
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
            }
        }
        return homeFragment;
    }

    @Override
    public View setView() {
        // Inflated with no parent view, so no container layout parameters are applied to the root
        // at this point.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_home, null);
    }

    @Override
    public void initView() {
        // Right title button: with no user_id in the session it starts LoginActivity for a result
        // with request code 1; otherwise it hides the unread dot and then opens the message list.
        title_view.setOnRightClickListener(new TitleWhiteView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                String userId = CEApplication.instance.getSession().get("user_id", "");
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(LoginActivity.class, 1);
                } else {
                    title_view.setRightHintShow(false);
                    startActivity(MyNewsActivity.class);
                }
            }
        });

        // The carousel is configured once here; later, setData only swaps in new images and
        // restarts it.
        initBanner();
        loadBannerAd();
        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);

        homeBodyAdapter = new HomeBodyAdapter(activity);
        // Three columns, matching the padding to a multiple of three in setData.
        rv_home.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_home.setAdapter(homeBodyAdapter);
        // Dispatches on the module's type code. Type 0 is the blank filler cell added in setData
        // and does nothing. Types 4 and 9 share one handler that passes the code on. Any code not
        // listed asks the user to update the app.
        homeBodyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeModuleBean bean = homeBodyAdapter.getItemData(position);
                switch (bean.getType()) {
                    case 0:
                        break;
                    case 1://重新接受教育
                        startEducationAgain(bean);
                        break;
                    case 2://道路安全教育
                        startSafetyStudy(bean.getLink());
                        break;
                    case 3://满分学习
                        startFullStudy(bean);
                        break;
                    case 4://教练员再提升
                    case 9:// 经营户管理人员再提升
                        startEducationCoach(bean);
                        break;
                    case 5://考评员考前学习
                        startAssessStudy(bean);
                        break;
                    case 6://最适合工种的选择
                        startPostSuitedStudy(bean);
                        break;
                    case 7://两类企业负责人
                        startActivity(EnterTwoClassActivity.class);
                        break;
                    case 8://优质公益值得看
                        startActivity(PublicBenefitActivity.class);
                        break;
                    case 11://网络约车驾驶员
                        startActivity(CarHailActivity.class);
                        break;
                    case 12:// 危险品驾驶员再提升
                        startActivity(DangerousGoodsActivity.class);
                        break;
                    default:
                        ToastUtil.showShort(activity, "请更新到最新版本");
                        break;
                }
            }
        });

        homeNewsLvAdapter = new HomeNewsLvAdapter(activity);
        lv_home_news.setAdapter(homeNewsLvAdapter);
        // Builds the article URL by appending the clicked item's artID to the ARTICLE base,
        // reading from the list selected by selectTab so that position indexes the same list the
        // adapter shows. Only the news tab adds type 2 plus a share title and description.
        lv_home_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                switch (selectTab.getId()) {
                    case R.id.tv_home_law:
                        intent.putExtra("title", "交通法规");
                        intent.putExtra("url", HttpConfig.getInstance().ARTICLE + homeData.getLawList().get(position).getArtID());
                        break;
                    case R.id.tv_home_new:
                        intent.putExtra("type", 2);
                        intent.putExtra("shareTitle", homeData.getNewList().get(position).getTitle());
                        intent.putExtra("shareDesc", homeData.getNewList().get(position).getDesc());
                        intent.putExtra("title", "道协资讯");
                        intent.putExtra("url", HttpConfig.getInstance().ARTICLE + homeData.getNewList().get(position).getArtID());
                        break;
                    case R.id.tv_home_notice:
                        intent.putExtra("title", "企业公告");
                        intent.putExtra("url", HttpConfig.getInstance().ARTICLE + homeData.getNoticeList().get(position).getArtID());
                        break;
                }
                startActivity(intent);
            }
        });

        // News is the default tab; the assignment has to happen here because setData and the click
        // handlers read selectTab.getId().
        selectTab = tv_home_new;
    }

    /**
     * 加载横幅广告
     */
    private void loadBannerAd() {
        // Runs only when ADManage allows ads. Type 1 loads the AMPS native ad, type 2 the ADSuyi
        // banner, and any other type loads nothing.
        if (ADManage.isShow()) {
            switch (ADManage.getType()) {
                case 1:
                    loadAdBeiZi();
                    break;
                case 2:
                    loadAdAiDi();
                    break;
            }
        }
    }

    /**
     * 满分学习
     * 教练员再提升
     * 考评员考前学习
     * 最适合工种的选择
     * 道路安全教育
     * 两类企业负责人
     * 优质公益值得看
     */
    private void startFullStudy(HomeModuleBean bean) {
        // Opens ScoreAndTrialActivity with no extras; the bean is not read.
        startActivity(ScoreAndTrialActivity.class);
    }

    private void startPostSuitedStudy(HomeModuleBean bean) {
        // Unlike its neighbours, this hands the whole module bean to the base class's
        // startActivity together with the target screen.
        startActivity(bean, OptimumActivity.class);
    }

    private void startAssessStudy(HomeModuleBean bean) {
        startActivity(AssessorActivity.class);
    }

    /**
     * The module's link travels to SafetyStudyActivity in the bundle under key url.
     */
    private void startSafetyStudy(String link) {
        Bundle bundle = new Bundle();
        bundle.putString("url", link);
        startActivity(bundle, SafetyStudyActivity.class);
    }

    private void startEducationAgain(HomeModuleBean bean) {
        startEducationActivity(1);
    }

    private void startEducationCoach(HomeModuleBean bean) {
        // Keeps the two shared-branch codes apart: 9 stays 9 and anything else becomes 4, so
        // EducationActivity receives the variant that was tapped.
        startEducationActivity(bean.getType() == 9 ? 9 : 4);
    }

    private void startEducationActivity(int type) {
        // EducationActivity gets the variant as the int extra type; the re-education entry passes
        // 1.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivity(bundle, EducationActivity.class);
    }

    @Override
    public void getData() {
        // The loading dialog is dismissed by both the success and the error callback of loadData's
        // request.
        showLoadingDialog();
        loadData();
    }

    @Override
    public void setData() {
        if (homeData != null) {

            // Pads the module list to a multiple of three with blank type-0 cells so the last grid
            // row is full. For example, 7 modules give 7 % 3 = 1, so num = 2 and the grid has 9
            // cells. It edits homeData's own list; a second call on the same homeData finds the
            // size already divisible by three and adds nothing.
            if (homeData.getHomeModule().size() % 3 != 0) {
                int num = 3 - homeData.getHomeModule().size() % 3;
                for (int i = 0; i < num; i++) {
                    HomeModuleBean bean = new HomeModuleBean();
                    bean.setType(0);
                    bean.setName("");
                    homeData.getHomeModule().add(bean);
                }
            }

            homeBodyAdapter.notifyDataSetChanged(homeData.getHomeModule());

            // IS_SHOW_HOME_AD is cleared right after this check, whether or not a dialog was
            // shown. Later refreshes therefore skip the popup unless other code sets the flag
            // again. The ad also needs a non-null image URL.
            if (CEApplication.IS_SHOW_HOME_AD && homeData.getDialogAd() != null && homeData.getDialogAd().getImageUrl()!=null) {
                new HomeAdDialog(getActivity()).show(homeData.getDialogAd());
            }
            CEApplication.IS_SHOW_HOME_AD = false;

            // Only turns the unread dot on; it is turned off when the title button opens the
            // message list.
            if (homeData.getUnreadMsg() > 0) {
                title_view.setRightHintShow(true);
            }

            // isCertificateExpiredRemind writes the current time when it returns true, so the
            // order of this && matters. With empty tips it is never called, and the stored time is
            // left as it was.
            if (!TextUtils.isEmpty(homeData.getDueCardTips()) && isCertificateExpiredRemind()) {// 今天是否需要提示证件过期
                CommonDialog build = new CommonDialog(getContext(), homeData.getDueCardTips());
                build.setTitle("温馨提示");
                build.setConfirmText("我知道了");
                build.show();
            }

            // A missing or empty banner list leaves the previous images, or the initial blank
            // page, in place. Otherwise the URL list is rebuilt in the same order as bannerBeans.
            if (homeData.getBannerList() != null && homeData.getBannerList().size() > 0) {
                carouselPicUrl.clear();
                bannerBeans = homeData.getBannerList();
                for (int i = 0; i < bannerBeans.size(); i++) {
                    carouselPicUrl.add(bannerBeans.get(i).getImageUrl());
                }
                banner.setImages(carouselPicUrl);
                banner.start();
            }

            // notice_tip holds the millisecond time the user last closed the notice bar, or "0" if
            // never. The bar returns once more than 86,400,000 ms (24 hours) have passed. For
            // example, after a close at time T, a refresh at T plus 23 hours keeps it hidden and
            // one at T plus 25 hours shows it.
            long lastTime = Long.valueOf(CEApplication.instance.getSession().get("notice_tip", "0"));
            if (!TextUtils.isEmpty(homeData.getNoticeTips()) && System.currentTimeMillis() - lastTime > 1000 * 60 * 60 * 24) {
                tr_home_msg.setVisibility(View.VISIBLE);
                tv_home_msg.setText(homeData.getNoticeTips());
            } else {
                tr_home_msg.setVisibility(View.GONE);
            }

            // Refreshes the list for the selected tab. All three lists use the same NewListBean
            // item type, so one adapter serves them.
            List<HomeBean.NewListBean> listBeans = null;
            switch (selectTab.getId()) {
                case R.id.tv_home_law:
                    listBeans = homeData.getLawList();
                    break;
                case R.id.tv_home_new:
                    listBeans = homeData.getNewList();
                    break;
                case R.id.tv_home_notice:
                    listBeans = homeData.getNoticeList();
                    break;
            }
            homeNewsLvAdapter.notifyDataSetChanged(listBeans);
        }
    }

    /**
     * Reads the last reminder time from certificate_expired, which defaults to "0". If
     * DateUtils.isGreaterThan judges the current time greater than it, the method stores the
     * current time and returns true. The exact comparison rule lives in DateUtils.
     */
    public static boolean isCertificateExpiredRemind() {
        String time = CEApplication.instance.getSession().get("certificate_expired", "0");
        if (DateUtils.isGreaterThan(System.currentTimeMillis(), Long.valueOf(time))) {
            CEApplication.instance.getSession().set("certificate_expired", System.currentTimeMillis() + "");
            return true;
        }
        return false;
    }

    private void initBanner() {
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The path is cast to String, so carouselPicUrl may hold only strings. banner1 is
                // both the placeholder and the error image, and it is what the initial empty URL
                // ends up showing.
                LogUtil.getInstance().i("TAG", "图片地址：" + path);
                Tool.getInstance().loadImageWithErrorAndPlaceholder(activity, (String) path, R.mipmap.banner1, R.mipmap.banner1, imageView);
            }
        });
        // One blank entry gives the carousel a single placeholder page before the first response
        // arrives.
        carouselPicUrl.add("");
        banner.setImages(carouselPicUrl);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // bannerBeans stays null until a response with banners arrives, so clicks on the
                // placeholder page do nothing. Jump type 1 opens no screen, but every click on a
                // real entry is still reported through adStatistical.
                if (bannerBeans != null && bannerBeans.get(position) != null) {
                    if (bannerBeans.get(position).getJumpType() != 1) {
                        AdBean adBean = new AdBean();
                        adBean.setLinkUrl(bannerBeans.get(position).getLinkUrl());
                        adBean.setJumpType(bannerBeans.get(position).getJumpType());
                        activity.startAdActivity(adBean);
                    }
                    HttpDataManage.adStatistical(bannerBeans.get(position).getAdId(), false);
                }
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);//设置轮播时间
        banner.setIndicatorGravity(6);//设置指示器位置（当banner模式中有指示器时）
        banner.start();//banner设置方法全部调用完毕时最后调用
    }

    private void loadAdAiDi() {
        // 第一步创建横幅广告
        ADSuyiBannerAd bannerAd = new ADSuyiBannerAd(this, fl_ad_group);

        bannerAd.setAutoRefreshInterval(ADSuyiDemoConstant.BANNER_AD_AUTO_REFRESH_INTERVAL);

        bannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo iNativeExpressAd) {

                Log.d("ADSuyiDemoLog", "广告获取成功回调... ");
                // When an ad arrives, the container is stretched to the full screen width from
                // ScreenInfo.WIDTH and its height wraps the ad.
                ViewGroup.LayoutParams layoutParams = fl_ad_group.getLayoutParams();
                layoutParams.width = (int) ScreenInfo.WIDTH;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                fl_ad_group.setLayoutParams(layoutParams);
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo iNativeExpressAd) {
                Log.d("ADSuyiDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");

            }

            @Override
            public void onAdClick(ADSuyiAdInfo iNativeExpressAd) {
                Log.d("ADSuyiDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");

            }

            @Override
            public void onAdClose(ADSuyiAdInfo iNativeExpressAd) {
                Log.d("ADSuyiDemoLog", "广告关闭回调");
                // Closing hides the whole container, so the slot stays gone until its visibility
                // is set again.
                fl_ad_group.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(ADSuyiError adError) {
                if (adError != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed----->" + adError.toString());
                }
            }
        });

        // 第二步加载横幅广告
        bannerAd.loadAd(ADSuyiDemoConstant.BANNER_AD_POS_ID);

    }

    /**
     * Time of the last request sent by loadData, used for its 200 ms debounce.
     */
    private long loadTime;
    /**
     * Current AMPS native ad, kept so that a reload can destroy the previous one first.
     */
    private AMPSNativeAd mNativeAd;

    private void loadAdBeiZi() {
        // Destroys any earlier ad before building a new request, so repeated calls hold at most
        // one instance in this field.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        int width = AMPSScreenUtil.getScreenWidth(getActivity());
        // Requests a single ad at full screen width and 120 dp height, with a 5000 ms timeout.
        AMPSRequestParameters nativeParameters = new AMPSRequestParameters.Builder()
                .setSpaceId(AMPSADConstant.EXPRESS_AD_POS_ID)
                .setTimeOut(5000)
                .setWidth(width)
                .setHeight(ScreenInfo.dp2px(120))
                .setAdCount(1)
                .build();

        mNativeAd = new AMPSNativeAd(getActivity(), nativeParameters, new AMPSNativeLoadEventListener() {
            @Override
            public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> nativeAdInfos) {
                Log.e("amps_log_tag", " onAmpsAdLoad");
                // Only the first returned ad is used; it produces its view through onRenderSuccess
                // after render() is called below.
                AMPSNativeAdExpressInfo nativeAdExpressInfo = nativeAdInfos.get(0);
                nativeAdExpressInfo.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e("amps_log_tag", " onRenderSuccess");
                        // Clears the slot before adding, so a second render never stacks two ad
                        // views.
                        fl_ad_group.removeAllViews();
                        fl_ad_group.addView(view);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("amps_log_tag", " onRenderFail");
                    }

                    @Override
                    public void onAdShow() {
                        Log.e("amps_log_tag", " onAdShow");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.e("amps_log_tag", " onAdClicked");
                    }

                    @Override
                    public void onAdClosed(View view) {
                        Log.e("amps_log_tag", " onAdClosed");
                        // Unlike the ADSuyi path, closing empties the slot but leaves the
                        // container visible.
                        fl_ad_group.removeAllViews();
                    }
                });
                nativeAdExpressInfo.render();
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsAdError) {
                Log.e("amps_log_tag", " onAdError" + " code:" + ampsAdError.getCode() + " message:" + ampsAdError.getMessage());
            }
        });
        mNativeAd.loadAd();

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same debounced path; complete() in the callbacks stops the
        // spinner.
        loadData();
    }

    /**
     * =========================================================
     * 首页列表数据接口：
     * =========================================================
     */
    public void loadData() {
        // Drops any call within 200 ms of the previous request. For example, a call at t=1000 sets
        // loadTime; a call at t=1150 returns early because 150 < 200, while one at t=1250 goes
        // ahead. Triggers that fire together, such as onResume and onHiddenChanged, thus collapse
        // into one request.
        if (System.currentTimeMillis() - loadTime < 200) return;
        loadTime = System.currentTimeMillis();
        HttpUtils.get(HttpConfig.getInstance().HOME, "HOME_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // The spinner and dialog are cleared before the code check. A non-200 reply
                // therefore ends loading without a message and keeps the previous homeData.
                complete();
                dismissLoadingDialog();//隐藏加载提示
                if (response.optInt("code") == 200) {
                    homeData = AbJsonUtil.fromJson(response.optString("data"), HomeBean.class);
                    // Stores the third-party ad switch as text in shared preferences before the
                    // views are filled.
                    SharedPreferencesUtils.put("thirdAdSwitch", homeData.getThirdAdSwitch().toString());
                    setData();
                }
            }

            @Override
            public void onError(String errorStr) {
                if (errorStr != null) ToastUtil.showShort(activity, errorStr);
                complete();
                dismissLoadingDialog();//隐藏加载提示
            }
        });
    }

    /**
     * Guarded against mRefresh being null; it clears both the load-more and refreshing states.
     */
    public void complete() {
        if (mRefresh != null) {
            mRefresh.setLoadingMore(false);//设置为不是加载更多中
            mRefresh.setRefreshing(false);//设置为不是刷新中
        }
    }

    /**
     * A tab switches only when homeData and that tab's list exist, so the tabs do nothing before
     * the first response. Only the news tab shows item tags, and only the notice tab can show the
     * empty-list hint.
     */
    @OnClick({R.id.ll_home_more_rule, R.id.tv_home_law, R.id.tv_home_new, R.id.tv_home_notice, R.id.iv_home_msg_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the selected tab to NewsRuleActivity as type 1 for law, 2 for news and 3 for
            // notices.
            case R.id.ll_home_more_rule://更多
                Intent intent = new Intent(activity, NewsRuleActivity.class);
                switch (selectTab.getId()) {
                    case R.id.tv_home_law:
                        intent.putExtra("type", 1);
                        break;
                    case R.id.tv_home_new:
                        intent.putExtra("type", 2);
                        break;
                    case R.id.tv_home_notice:
                        intent.putExtra("type", 3);
                        break;
                }
                startActivity(intent);
                break;
            case R.id.tv_home_notice:
                if (homeData != null && homeData.getNoticeList() != null) {
                    switchNewTab((TextView) view);
                    homeNewsLvAdapter.setShowTag(false);
                    homeNewsLvAdapter.notifyDataSetChanged(homeData.getNoticeList());
                    if (homeData.getNoticeList() != null && homeData.getNoticeList().size() > 0) {
                        tv_list_hint.setVisibility(View.GONE);
                    } else {
                        tv_list_hint.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_home_law:
                if (homeData != null && homeData.getLawList() != null) {
                    switchNewTab((TextView) view);
                    homeNewsLvAdapter.setShowTag(false);
                    homeNewsLvAdapter.notifyDataSetChanged(homeData.getLawList());
                    tv_list_hint.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_home_new:
                if (homeData != null && homeData.getNewList() != null) {
                    switchNewTab((TextView) view);
                    homeNewsLvAdapter.setShowTag(true);
                    homeNewsLvAdapter.notifyDataSetChanged(homeData.getNewList());
                    tv_list_hint.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_home_msg_close:
                // Records the close time in notice_tip, which setData uses to keep the bar hidden
                // for 24 hours.
                CEApplication.instance.getSession().set("notice_tip", System.currentTimeMillis() + "");
                tr_home_msg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns false and opens LoginActivity when the session has no user_id. It also returns
     * false, with a toast, when homeData is still null. Otherwise it returns true.
     */
    private boolean isLogin() {
        /**
         * 1. 从Session中获取用户ID
         * 2. 判断是否为空
         * 3. 为空：跳转LoginActivity
         */
        String user_id = CEApplication.instance.getSession().get("user_id", "");
        if (!Tool.getInstance().isNotEmpty(user_id)) {
            startActivity(LoginActivity.class);
            return false;
        }
        if (homeData == null) {
            ToastUtil.showShort(activity, "数据为空，请重新加载");
            return false;
        }
        return true;
    }

    /**
     * Resets the old tab to 16sp, no background and normal weight, then gives the new one 18sp,
     * the underline shape and bold before storing it. Clicking the tab that is already selected
     * ends with it styled as selected.
     */
    private void switchNewTab(TextView view) {
        selectTab.setTextSize(16);
        selectTab.setBackgroundResource(0);
        selectTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        view.setTextSize(18);
        view.setBackgroundResource(R.drawable.shape_home_info_underline);
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        selectTab = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, subject to loadData's debounce.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment is shown again after being hidden; the 200 ms debounce absorbs
        // an onResume that arrives at the same moment.
        if (!hidden) {
            loadData();
        }
    }
}
