/*
 * Runs a home screen that fetches one home data object over HTTP and renders it as a banner, a
 * popup ad, reminder dialogs, a dismissible notice row and status tips for several study modules.
 * loadData is reached from getData, pull to refresh, onResume and onHiddenChanged, and skips any
 * call made within 200 ms of the previous one. On a 200 response it stores the parsed object in
 * mHomeDataBean and calls setData, which then calls toUpdateView. Every click handler reads that
 * same object to pick which activity to open, and most of them first go through isLogin. selectTab
 * records the highlighted news tab and is shared by the tab switcher, the news list click handler
 * and the "more" link.
 */
package com.velmelia.eSchool.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.R;
import com.velmelia.eSchool.activity.WebViewActivity;
import com.velmelia.eSchool.activity.full.FullGuideActivity;
import com.velmelia.eSchool.activity.full.FullMarkActivity;
import com.velmelia.eSchool.activity.home.AssessGraduationActivity;
import com.velmelia.eSchool.activity.home.AssessGuideActivity;
import com.velmelia.eSchool.activity.home.GraduationImageActivity;
import com.velmelia.eSchool.activity.home.NewsRuleActivity;
import com.velmelia.eSchool.activity.home.PostSuitedGuideActivity;
import com.velmelia.eSchool.activity.home.QuestionDetailActivity;
import com.velmelia.eSchool.activity.home.Safety2Activity;
import com.velmelia.eSchool.activity.home.SafetyGuideActivity;
import com.velmelia.eSchool.activity.home.VideoListActivity;
import com.velmelia.eSchool.activity.mine.CoachAutActivity;
import com.velmelia.eSchool.activity.mine.EducationActivity;
import com.velmelia.eSchool.activity.mine.LoginActivity;
import com.velmelia.eSchool.activity.mine.MyNewsActivity;
import com.velmelia.eSchool.activity.mine.NoviceGuidenceActivity;
import com.velmelia.eSchool.activity.mine.StudentAutActivity;
import com.velmelia.eSchool.activity.mine.StudentAutInfoActivity;
import com.velmelia.eSchool.activity.mine.WorkAutActivity;
import com.velmelia.eSchool.base.BaseSkipFragment;
import com.velmelia.eSchool.base.CEApplication;
import com.velmelia.eSchool.bean.AdBean;
import com.velmelia.eSchool.bean.HomeDataBean;
import com.velmelia.eSchool.bean.QuestionBean;
import com.velmelia.eSchool.dialog.CommonDialog;
import com.velmelia.eSchool.dialog.HomeAdDialog;
import com.velmelia.eSchool.http.HttpCallBack;
import com.velmelia.eSchool.http.HttpConfig;
import com.velmelia.eSchool.http.HttpDataManage;
import com.velmelia.eSchool.http.HttpUtils;
import com.velmelia.eSchool.util.AbJsonUtil;
import com.velmelia.eSchool.util.DateUtils;
import com.velmelia.eSchool.util.LogUtil;
import com.velmelia.eSchool.util.ToastUtil;
import com.velmelia.eSchool.util.Tool;
import com.velmelia.eSchool.view.TitleWhiteView;
import com.velmelia.eSchool.view.swipetoloadlayout.base.OnRefreshListener;
import com.velmelia.eSchool.view.swipetoloadlayout.base.SwipeToLoadLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已弃用
 * Explain 首页fragment
 */
@Deprecated
public class HomeCoachFragment extends BaseSkipFragment implements OnRefreshListener {

    /**
     * The fields below are filled by ButterKnife from the inflated layout and stay null until
     * binding has run, which is why initBanner and complete check banner and mRefresh for null
     * before using them.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.lv_home_news)
    ListView lvHomeNews;
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.ll_home_more_rule)
    LinearLayout llHomeMoreRule;
    @BindView(R.id.tv_home_new)
    TextView tv_home_new;
    @BindView(R.id.tv_home_notice)
    TextView tv_home_notice;
    @BindView(R.id.tv_home_law)
    TextView tv_home_law;
    @BindView(R.id.title_view)
    TitleWhiteView title_view;
    @BindView(R.id.tv_home_education_tips)
    TextView tv_home_education_tips;
    @BindView(R.id.tv_home_safety_tips)
    TextView tv_home_safety_tips;
    @BindView(R.id.tv_home_assess_tips)
    TextView tv_home_assess_tips;
    @BindView(R.id.tv_home_education_jieduan)
    TextView tv_home_education_jieduan;
    @BindView(R.id.tv_home_safety_jieduan)
    TextView tv_home_safety_jieduan;
    @BindView(R.id.tv_home_assess_jieduan)
    TextView tv_home_assess_jieduan;

    /**
     * Row that shows the notice tip text; setData shows or hides it, and the close button hides it
     * for 24 hours.
     */
    @BindView(R.id.tr_home_msg)
    TableRow tr_home_msg;
    @BindView(R.id.tv_home_msg)
    TextView tv_home_msg;
    /**
     * Empty-list hint, made visible only when the notice tab is chosen and there are no notice
     * items.
     */
    @BindView(R.id.tv_list_hint)
    TextView tv_list_hint;

    @BindView(R.id.tv_home_education_prove)
    View tv_home_education_prove;

    /**
     * Highlighted news tab. initView sets it to tv_home_new, switchNewTab replaces it, and the
     * list click handler and the "more" link switch on its id, so it must be set before either can
     * run.
     */
    private TextView selectTab;
    /**
     * Shared instance handed out by getInstance.
     */
    private static HomeCoachFragment homeFragment;
    /**
     * Image paths given to the banner, in the same order as bannerBeans, so a click position
     * indexes both lists. initBanner adds one entry before any data arrives, and setData clears
     * the list and refills it from the response.
     */
    private ArrayList<String> carouselPicUrl = new ArrayList<>();
    /**
     * Copied from the home data status in setData. It selects the education tip in toUpdateView
     * and is sent as the "studyType" extra when the dialog in showDialog is confirmed.
     */
    private int studyType = 0;//现在的学习类型
    /**
     * Banner entries from the latest response. It stays null until a response with a non-empty
     * banner list arrives, and banner clicks are ignored until then.
     */
    private List<HomeDataBean.BannerListBean> bannerBeans;

    /**
     * Exam questions and student id, both filled by loadQuestion and then handed to initData.
     */
    private ArrayList<QuestionBean> allQuestions;
    private String studentID;

    /**
     * Returns the latest parsed home data, or null if no successful response has arrived yet.
     */
    public HomeDataBean getHomeDataBean() {
        return mHomeDataBean;
    }

    /**
     * Creates the instance lazily. The second null check runs inside the class lock, so two
     * threads that both pass the first check still produce only one instance.
     */
    public static HomeCoachFragment getInstance() {
        if (homeFragment == null) {
            synchronized (HomeCoachFragment.class) {
                if (homeFragment == null) {
                    homeFragment = new HomeCoachFragment();
                }
            }
        }
        return homeFragment;
    }

    @Override
    public View setView() {
        // Inflates the layout without a parent view group.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_home_coach, null);
    }

    @Override
    public void initView() {
        // The right title button opens login for a result with request code 1 when no user id is
        // stored. Otherwise it clears the unread-message hint and opens the message list.
        title_view.setOnRightClickListener(new TitleWhiteView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                if (TextUtils.isEmpty(CEApplication.instance.getSession().get("user_id", ""))) {
                    startActivityForResult(LoginActivity.class,1);
                } else {
                    title_view.setRightHintShow(false);
                    startActivity(MyNewsActivity.class);
                }
            }
        });

        initBanner();

        mRefresh.setOnRefreshListener(this);
        // Only pull to refresh is used; load more is turned off.
        mRefresh.setLoadMoreEnabled(false);

        // Builds the WebView intent from the tab in selectTab and uses the clicked index i in that
        // tab's list. For example, on the notice tab with i = 0 the url is ARTICLE followed by the
        // first notice's artID. Only the latest-news tab adds type 2 and the share title and
        // description.
        lvHomeNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //打开所选标签下的文章
                Intent intent = new Intent(activity, WebViewActivity.class);
                switch (selectTab.getId()) {
                    case R.id.tv_home_new://最新资讯
                        intent.putExtra("type", 2);
                        intent.putExtra("shareTitle", mHomeDataBean.getNewList().get(i).getTitle());
                        intent.putExtra("shareDesc", mHomeDataBean.getNewList().get(i).getDesc());
                        intent.putExtra("title", "道协资讯");
                        intent.putExtra("url", HttpConfig.getInstance().ARTICLE + mHomeDataBean.getNewList().get(i).getArtID());
                        break;
                    case R.id.tv_home_notice://企业公告
                        intent.putExtra("title", "企业公告");
                        intent.putExtra("url", HttpConfig.getInstance().ARTICLE + mHomeDataBean.getNoticeList().get(i).getArtID());
                        break;
                    case R.id.tv_home_law://交通法规
                        intent.putExtra("title", "交通法规");
                        intent.putExtra("url", HttpConfig.getInstance().ARTICLE + mHomeDataBean.getLawList().get(i).getArtID());
                        break;
                }
                startActivity(intent);
            }
        });
        // Latest news is the starting tab.
        selectTab = tv_home_new;
    }

    @Override
    public void getData() {
        // Shows the loading dialog; the callbacks in loadData dismiss it.
        showLoadingDialog();
        loadData();
    }

    /**
     * 首页数据
     */
    private HomeDataBean mHomeDataBean;

    @Override
    public void setData() {
        // Nothing is rendered until data has been loaded.
        if (mHomeDataBean != null) {
            // The popup ad shows only while the application-wide flag is set and the ad has an
            // image url. The flag is cleared on the next line whether or not the ad was shown, so
            // later refreshes skip the ad.
            if (CEApplication.IS_SHOW_HOME_AD && mHomeDataBean.getDialogAd() != null && mHomeDataBean.getDialogAd().getImageUrl() != null)
            {
                HomeAdDialog homeAdDialog = new HomeAdDialog(getActivity());
                homeAdDialog.show(mHomeDataBean.getDialogAd());
            }
            CEApplication.IS_SHOW_HOME_AD = false;

            // The unread hint is only switched on here; the title button click switches it off.
            if (mHomeDataBean.getUnreadMsg() > 0) {
                title_view.setRightHintShow(true);
            }

            // Because && short-circuits, isCertificateExpiredRemind runs only when there is tip
            // text. That matters because the call also stores a new reminder timestamp as a side
            // effect.
            if (!TextUtils.isEmpty(mHomeDataBean.getDueCardTips()) && isCertificateExpiredRemind()) {
                CommonDialog certificateDialog = new CommonDialog(getContext(), mHomeDataBean.getDueCardTips());
                certificateDialog.setTitle("温馨提示");
                certificateDialog.setConfirmText("我知道了");
                certificateDialog.show();
            }

            // The banner images are rebuilt only when the response has at least one banner.
            // Otherwise the previous images stay.
            if (mHomeDataBean.getBannerList() != null && mHomeDataBean.getBannerList().size() > 0) {
                carouselPicUrl.clear();
                bannerBeans = mHomeDataBean.getBannerList();
                for (int i = 0; i < bannerBeans.size(); i++) {
                    carouselPicUrl.add(bannerBeans.get(i).getImageUrl());
                }
                banner.setImages(carouselPicUrl);
                banner.start();
            }

            // "notice_tip" holds the millisecond time the notice row was last closed, and 86400000
            // ms is 24 hours. If the row was closed at T and data reloads at T + 1 h, the gap is
            // 3,600,000, which is not greater than 86,400,000, so the row stays hidden. The
            // default "0" lets the row show the first time. A stored value that is not a number
            // would make Long.valueOf throw.
            long cacheTime = Long.valueOf(CEApplication.instance.getSession().get("notice_tip", "0"));
            if (!TextUtils.isEmpty(mHomeDataBean.getNoticeTips()) && System.currentTimeMillis() - cacheTime > 86400000) {
                tr_home_msg.setVisibility(View.VISIBLE);
                tv_home_msg.setText(mHomeDataBean.getNoticeTips());
            } else {
                tr_home_msg.setVisibility(View.GONE);
            }

            switch (selectTab.getId()) {
                case R.id.tv_home_new:
                    List<HomeDataBean.NewListBean> homeBeanList = mHomeDataBean.getNewList();
                    break;
                case R.id.tv_home_notice:
                    List<HomeDataBean.NewListBean> noticeNewList = mHomeDataBean.getNoticeList();
                    break;
                case R.id.tv_home_law:
                    List<HomeDataBean.NewListBean> lawBeanList = mHomeDataBean.getLawList();
                    break;
            }
            // studyType must be set before toUpdateView, which reads it.
            studyType = mHomeDataBean.getStatus();

            toUpdateView();
        }
    }

    /**
     * Reads the last reminder time, defaulting to "0". When DateUtils.isGreaterThan(now, stored)
     * is true, it stores the current time and returns true. Each later call therefore compares
     * against that new timestamp, and the session is written only when the method returns true.
     */
    public static boolean isCertificateExpiredRemind() {
        String certificateCacheTime = CEApplication.instance.getSession().get("certificate_expired", "0");
        if (DateUtils.isGreaterThan(System.currentTimeMillis(), Long.valueOf(certificateCacheTime))) {
            CEApplication.instance.getSession().set("certificate_expired", String.valueOf(System.currentTimeMillis()));
            return true;
        }
        return false;
    }

    /**
     * 更新各学习模块的状态提示
     */
    public void toUpdateView() {
        // When logged in, this reads mHomeDataBean for the daily and assessment codes, so it needs
        // loaded data. setData calls it only after its null check.
        String userId = CEApplication.instance.getSession().get("user_id", "");
        if (Tool.getInstance().isNotEmpty(userId)) {
            // For education, code 1 leaves the current text alone, codes 5 to 7 show the tip plus
            // a stage label, and any code not listed falls to the default text.
            switch (studyType) {
                case 1: {//待审核
                    break;
                }
                case 2: {//去报名
                    tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_nostudent));
                    tv_home_education_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 3: {//无课程
                    tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_noclass));
                    tv_home_education_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 4: {//去考试
                    tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_donttest));
                    tv_home_education_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 5: {//教育学习"第一阶段"
                    tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_normal));
                    tv_home_education_jieduan.setVisibility(View.VISIBLE);
                    tv_home_education_jieduan.setText("第一阶段");
                    break;
                }
                case 6: {//教育学习"第二阶段"
                    tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_normal));
                    tv_home_education_jieduan.setVisibility(View.VISIBLE);
                    tv_home_education_jieduan.setText("第二阶段");
                    break;
                }
                case 7: {//教育学习"第三阶段"
                    tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_normal));
                    tv_home_education_jieduan.setVisibility(View.VISIBLE);
                    tv_home_education_jieduan.setText("第三阶段");
                    break;
                }
                case 8: {//去换证
                    tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_tohuanzheng));
                    tv_home_education_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 9: {//待审核
                    tv_home_education_tips.setText("您的资料还未通过审核，详情请前往学员信息查看");
                    tv_home_education_jieduan.setVisibility(View.GONE);
                    break;
                }
                default: {
                    tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_default));
                    tv_home_education_jieduan.setVisibility(View.GONE);
                    break;
                }
            }
            // There is no default branch here, so a daily status outside 2 to 7 leaves the
            // previous safety text and label visibility unchanged.
            switch (mHomeDataBean.getDailyStatus()) {
                case 2: {//去报名
                    tv_home_safety_tips.setText(activity.getResources().getString(R.string.home_tips_nostudent));
                    tv_home_safety_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 3: {//未开课
                    tv_home_safety_tips.setText(activity.getResources().getString(R.string.home_tips_noclass));
                    tv_home_safety_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 4: {//未学完，继续学习
                    tv_home_safety_tips.setText("本月课程未学完，学习需持之以恒哦！");
                    tv_home_safety_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 5: {//开始考试
                    tv_home_safety_tips.setText("恭喜学完本周期课程内容，快去考试吧~");
                    tv_home_safety_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 6: {//去结业
                    tv_home_safety_tips.setText("恭喜通过本周期课程考试，快去结业认证页面查看吧~");
                    tv_home_safety_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 7: {//开课异常
                    tv_home_safety_tips.setText("开通课程异常，请联系客服开通课程！");
                    tv_home_safety_jieduan.setVisibility(View.GONE);
                    break;
                }
            }
            // As with the daily status, a code with no case (for example 1 or 4) keeps the
            // assessment tip as it was.
            int ismbStatus = mHomeDataBean.getIsmbStatus();
            switch (ismbStatus){
                case 2: {//去报名
                    tv_home_assess_tips.setText(activity.getResources().getString(R.string.home_tips_nostudent));
                    tv_home_assess_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 3: {//无课程
                    tv_home_assess_tips.setText(activity.getResources().getString(R.string.home_tips_noclass));
                    tv_home_assess_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 5: {//未学完
                    tv_home_assess_tips.setText("课程未学完，学习需持之以恒哦！");
                    tv_home_assess_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 6: {//去结业
                    tv_home_assess_tips.setText("恭喜通过本周期课程学习~");
                    tv_home_assess_jieduan.setVisibility(View.GONE);
                    break;
                }
                case 7: {//开课异常
                    tv_home_assess_tips.setText("开通课程异常，请联系客服开通课程！");
                    tv_home_assess_jieduan.setVisibility(View.GONE);
                    break;
                }
            }

        } else {//未登录
            // Logged out: all three modules show the not-logged-in text and hide their stage
            // labels.
            tv_home_education_tips.setText(activity.getResources().getString(R.string.home_tips_nologin));
            tv_home_education_jieduan.setVisibility(View.GONE);

            tv_home_safety_tips.setText(activity.getResources().getString(R.string.home_tips_nologin));
            tv_home_safety_jieduan.setVisibility(View.GONE);

            tv_home_assess_tips.setText(activity.getResources().getString(R.string.home_tips_nologin));
            tv_home_assess_jieduan.setVisibility(View.GONE);
        }
    }

    /**
     * 加载轮播图
     */
    private void initBanner() {
        // The banner is set up in order and start is called last, after every setter.
        if (banner != null) {
            //设置banner样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each path is one of the strings from carouselPicUrl, which is why the cast
                    // to String holds. banner1 serves as both the placeholder and the error image.
                    LogUtil.getInstance().i("TAG", "图片地址：" + path);
                    Tool.getInstance().loadImageWithErrorAndPlaceholder(activity, (String) path, R.mipmap.banner1, R.mipmap.banner1, imageView);
                }
            });
            // Gives the banner one entry before any home data has arrived.
            carouselPicUrl.add("");
            //设置图片集合
            banner.setImages(carouselPicUrl);
            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Clicks before any banner data has loaded are ignored.
                    if (bannerBeans == null || null == bannerBeans.get(position)) {
                        return;
                    }
                    // Jump type 1 opens nothing; any other type is wrapped in an AdBean and passed
                    // to the activity's ad launcher.
                    if (bannerBeans.get(position).getJumpType() != 1) {
                        AdBean adBean = new AdBean();
                        adBean.setLinkUrl(bannerBeans.get(position).getLinkUrl());
                        adBean.setJumpType(bannerBeans.get(position).getJumpType());
                        activity.startAdActivity(adBean);
                    }

                    // Runs for every click that passes the null check, including jump type 1, so
                    // statistics count clicks that did not navigate.
                    HttpDataManage.adStatistical(bannerBeans.get(position).getAdId(), false);//首页轮播图统计
                }
            });
            //设置Banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }


    @Override
    public void onRefresh() {
        // The throttle in loadData also applies to pull to refresh.
        loadData();
    }

    /**
     * Time when the last request was started, used by the 200 ms throttle.
     */
    private long loadTime;

    public void loadData() {
        // For example, if onResume and onHiddenChanged call this 50 ms apart, only the first sends
        // a request.
        if (System.currentTimeMillis() - loadTime < 200) {
            return;
        }
        loadTime = System.currentTimeMillis();
        HttpUtils.get(HttpConfig.getInstance().HOME_DATA, "HOME_DATA", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // The refresh spinner and loading dialog stop for every response. Only code 200
                // replaces the data; other codes keep the old data and show no message.
                complete();
                dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    mHomeDataBean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), HomeDataBean.class);
                    setData();
                }
            }

            @Override
            public void onError(String error) {
                // The toast appears only when an error text is supplied, but the loading state is
                // cleared either way.
                if (error != null) {
                    ToastUtil.showShort(activity, error);
                }
                complete();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Resets both loading flags of the refresh layout; mRefresh can be null if the views are not
     * bound.
     */
    public void complete() {
        if (mRefresh != null) {
            mRefresh.setLoadingMore(false);
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * One handler for all bound ids, dispatched on the view id.
     */
    @OnClick({R.id.iv_home_msg_close, R.id.tv_home_new, R.id.tv_home_notice, R.id.tv_home_law, R.id.ll_home_more_rule, R.id.tv_home_education_prove,
                    R.id.tv_home_education_study, R.id.tv_home_education_complete, R.id.tv_home_education_guide, R.id.tv_list_hint,
                    R.id.tv_home_optimum_study, R.id.tv_home_optimum_exam, R.id.tv_home_optimum_guide, R.id.tv_home_trial_study,
                    R.id.tv_home_score_study, R.id.tv_home_score_trial_guide, R.id.tv_home_safety_study, R.id.tv_home_safety_complete,
                    R.id.tv_home_safety_guide, R.id.tv_home_assess_study, R.id.tv_home_assess_complete, R.id.tv_home_assess_guide,
            R.id.tv_home_education_exam,
    })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //教育学习
            case R.id.tv_home_education_prove://教练员证认证
                startEducationCoach();
                break;
            case R.id.tv_home_education_study:
                // The study, exam and complete buttons pass course types 1, 2 and 3.
                // startEducationAgain compares these with the type the user enrolled in.
                startEducationAgain(1);
                break;
            case R.id.tv_home_education_complete:
                startEducationAgain(3);
                break;
            case R.id.tv_home_education_exam:
                startEducationAgain(2);
                break;
            case R.id.tv_home_education_guide:
                startActivity(NoviceGuidenceActivity.class);
                break;
            //最佳适任
            case R.id.tv_home_optimum_study:
                startPostSuitedStudy();
                break;
            case R.id.tv_home_optimum_exam:
                startPostSuitedExam();
                break;
            case R.id.tv_home_optimum_guide:
                startActivity(PostSuitedGuideActivity.class);
                break;
            //满分教育
            case R.id.tv_home_trial_study:
                // The trial button passes 2 and the score button passes 1, the two values
                // startScoreStudy documents.
                startScoreStudy(2);
                break;
            case R.id.tv_home_score_study:
                startScoreStudy(1);
                break;
            case R.id.tv_home_score_trial_guide:
                startActivity(FullGuideActivity.class);
                break;
            //安全教育
            case R.id.tv_home_safety_study:
                startSafetyStudy();
                break;
            // The complete button opens the completion flow.
            case R.id.tv_home_safety_complete:
                startSafetyComplete();
                break;
            case R.id.tv_home_safety_guide:
                startActivity(SafetyGuideActivity.class);
                break;
            //考评
            case R.id.tv_home_assess_study:
                startAssessStudy();
                break;
            case R.id.tv_home_assess_complete:
                startAssessComplete();
                break;
            case R.id.tv_home_assess_guide:
                startActivity(AssessGuideActivity.class);
                break;
            //新闻资讯
            case R.id.ll_home_more_rule://更多新闻
                // The type sent for each tab differs from the tab order: news is 2, notices are 3
                // and laws are 1.
                intent = new Intent(activity, NewsRuleActivity.class);
                switch (selectTab.getId()) {
                    case R.id.tv_home_new:
                        intent.putExtra("type", 2);
                        break;
                    case R.id.tv_home_notice:
                        intent.putExtra("type", 3);
                        break;
                    case R.id.tv_home_law:
                        intent.putExtra("type", 1);
                        break;
                }
                startActivity(intent);
                break;
            // The notice tab shows the empty hint when data is missing or the notice list is
            // empty; the other two tabs always hide it.
            case R.id.tv_home_new://道协资讯
                switchNewTab(tv_home_new);
                tv_list_hint.setVisibility(View.GONE);
                break;
            case R.id.tv_home_notice://企业公告
                switchNewTab(tv_home_notice);
                if (mHomeDataBean != null && mHomeDataBean.getNoticeList() != null && mHomeDataBean.getNoticeList().size() > 0) {
                    tv_list_hint.setVisibility(View.GONE);
                } else {
                    tv_list_hint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_home_law:// 交通法规
                switchNewTab(tv_home_law);
                tv_list_hint.setVisibility(View.GONE);
                break;
            case R.id.iv_home_msg_close:
                // Records the close time that setData compares against, so the row stays hidden
                // for 24 hours.
                CEApplication.instance.getSession().set("notice_tip", String.valueOf(System.currentTimeMillis()));
                tr_home_msg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 安全教育完成
     */
    private void startSafetyComplete() {
        // Any daily status except 2 opens the graduation screen with type 2 and the current
        // status. Status 2 opens enrollment with type 2 instead.
        if (!isLogin()) {
            return;
        }
        if (mHomeDataBean.getDailyStatus() != 2) {//剩下的除了去报名
            Intent intent = new Intent(activity, GraduationImageActivity.class);
            intent.putExtra("type", 2);//安全教育
            intent.putExtra("studyType", mHomeDataBean.getDailyStatus());
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            startActivity(bundle, StudentAutActivity.class);
        }
    }

    /**
     * 考评完成
     */
    private void startAssessComplete() {
        // Any assessment status except 2 opens the assessment graduation screen; status 2 opens
        // enrollment with type 3.
        if (!isLogin()) {
            return;
        }
        if (mHomeDataBean.getIsmbStatus() != 2) {//剩下的除了去报名
            Intent intent = new Intent(activity, AssessGraduationActivity.class);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            startActivity(bundle, StudentAutActivity.class);
        }
    }

    /**
     * 最佳适任考试
     */
    private void startPostSuitedExam() {
        if (!isLogin()) {
            return;
        }
        // Statuses with no case, such as 1 or 5, fall to default and fetch the exam questions.
        switch (mHomeDataBean.getPostSuitedStatus()) {
            case 3://暂无课程
                ToastUtil.showShort(activity, "尚未开通课程，请联系企业开通课程");
                break;
            case 2://去报名
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                startActivity(bundle, StudentAutActivity.class);
                break;
            case 4://去学习
                // A requestCode of 0 makes showDialog use startActivity rather than
                // startActivityForResult.
                showDialog("课程未学完，暂无法考试！", "去学习", VideoListActivity.class, 6, 0);
                break;
            case 6://结业
                ToastUtil.showShort(activity, "您已通过考试");
                break;
            case 7://开课异常
                ToastUtil.showShort(activity, "开通课程异常，请联系客服开通课程");
                break;
            default:
                loadQuestion();
                break;
        }
    }

    /**
     * 最佳适任学习
     */
    private void startPostSuitedStudy() {
        if (!isLogin()) {
            return;
        }
        // Statuses with no case open the video list with type 6. Status 3 and status 7 only show a
        // toast.
        Bundle bundle = new Bundle();
        switch (mHomeDataBean.getPostSuitedStatus()) {
            case 3://暂无课程
                ToastUtil.showShort(activity, "尚未开通课程，请联系企业开通课程");
                break;
            case 2://去报名
                bundle.putInt("type", 6);
                startActivity(bundle, StudentAutActivity.class);
                break;
            case 7://开课异常
                ToastUtil.showShort(activity, "开通课程异常，请联系客服开通课程");
                break;
            default:
                bundle.putInt("type", 6);
                startActivity(bundle, VideoListActivity.class);
                break;
        }
    }

    /**
     * 安全教育学习
     */
    private void startSafetyStudy() {
        if (!isLogin()) {
            return;
        }
        // If the home data has a non-empty safety url, it opens in Safety2Activity; otherwise
        // login opens.
        if (Tool.getInstance().isNotEmpty(mHomeDataBean.getTongAnHtmlUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", mHomeDataBean.getTongAnHtmlUrl());
            startActivity(bundle, Safety2Activity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * 考评学习
     */
    private void startAssessStudy() {
        if (!isLogin()) {
            return;
        }
        Bundle bundle = new Bundle();

        // Status 1 opens login and status 2 opens enrollment with type 3. Every other status opens
        // the video list with type 3.
        switch (mHomeDataBean.getIsmbStatus()) {
            case 1://待审核：去实名认证
                startActivity(LoginActivity.class);
                break;
            case 2://去报名
                bundle.putInt("type", 3);
                startActivity(bundle, StudentAutActivity.class);
                break;
            default:
                bundle.putInt("type", 3);
                startActivity(bundle, VideoListActivity.class);
                break;
        }
    }

    /**
     * 教练员认证
     */
    private void startEducationCoach() {
        if (!isLogin()) {
            return;
        }
        // Coach status 1 opens login and 2 opens coach certification. Anything else opens the
        // education screen with type 4.
        switch (mHomeDataBean.getCoachStatus()) {
            case 1:
                startActivity(LoginActivity.class);
                break;
            case 2:
                startActivity(CoachAutActivity.class);
                break;
            default:
                startEducationActivity(4);
                break;
        }
    }

    /**
     * 教育学习 再次报名
     *
     * @param type 课程类型：1客运，2货运，3危货
     */
    private void startEducationAgain(int type) {
        if (!isLogin()) {
            return;
        }
        // Statuses 2 and 9 go to work certification before the course type is checked.
        if (mHomeDataBean.getStatus() == 2 || mHomeDataBean.getStatus() == 9) {
            startActivity(WorkAutActivity.class);
            return;
        }
        // A matching course type opens the education screen. A mismatch shows which course is
        // enrolled; for example, enrolled type 2 and button type 1 shows the freight message. An
        // enrolled type outside 1 to 3 does nothing.
        if (mHomeDataBean.getEduStudyType() == type) {
            startEducationActivity(1);
        } else if (mHomeDataBean.getEduStudyType() == 1) {
            ToastUtil.showShort(activity, "您当前报考的是客运课程，请点击客运进入。");
        } else if (mHomeDataBean.getEduStudyType() == 2) {
            ToastUtil.showShort(activity, "您当前报考的是货运课程，请点击货运进入。");
        } else if (mHomeDataBean.getEduStudyType() == 3) {
            ToastUtil.showShort(activity, "您当前报考的是危货课程，请点击危货进入。");
        }
    }

    /**
     * Returns true only when a user id is stored and home data is loaded, so callers can use
     * mHomeDataBean right after it. With no user id it also opens login; with no data it shows a
     * toast.
     */
    private boolean isLogin() {
        String userId = CEApplication.instance.getSession().get("user_id", "");
        if (!Tool.getInstance().isNotEmpty(userId)) {
            startActivity(LoginActivity.class);
            return false;
        } else {
            if (mHomeDataBean == null) {
                ToastUtil.showShort(activity, "数据为空，请重新加载");
                return false;
            }
            return true;
        }
    }

    /**
     * 教育学习
     *
     * @param type 跳转类型
     */
    private void startEducationActivity(int type) {
        // Opens the education screen with the given type as the "type" extra.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivity(bundle, EducationActivity.class);
    }

    /**
     * 满分教育学习
     *
     * @param type 1满分教育，2审验教育
     */
    private void startScoreStudy(int type) {
        // Unlike the other study handlers, this one skips isLogin and checks only for missing
        // data.
        if (mHomeDataBean == null) {
            ToastUtil.showShort(getContext(), "数据为空，请重新加载");
            return;
        }
        //判断学习状态是否已报名未开课
        switch (mHomeDataBean.getScoreStatus()) {
            // Score status 1 opens login, 2 opens enrollment with full_type taken from the button,
            // 3 opens student info only for a matching type, and 5 and 6 go to the full-mark
            // screen. Statuses with no case do nothing.
            case 1:
                startActivity(LoginActivity.class);
                break;
            case 2:
                Bundle bundle = new Bundle();
                // full_type is 1 for the score button and 2 for any other type.
                if (type == 1) {
                    bundle.putInt("full_type", 1);
                } else {
                    bundle.putInt("full_type", 2);
                }
                bundle.putInt("type", 5);
                startActivity(bundle, StudentAutActivity.class);
                break;
            case 3://未开课
                if (type == mHomeDataBean.getScoreStudyType()) {
                    Intent intent = new Intent(activity, StudentAutInfoActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                } else if (mHomeDataBean.getScoreStudyType() == 1) {
                    ToastUtil.showShort(getContext(), "请先完成满分教育学习");
                } else if (mHomeDataBean.getScoreStudyType() == 2) {
                    ToastUtil.showShort(getContext(), "请先完成审验教育学习");
                }
                break;
            case 5://学习
                startFullMarkActivity(type);
                break;
            case 6://结业
                startFullMarkActivity(type);
                break;
        }
    }

    /**
     * Opens the full-mark screen only when the button type matches the enrolled score type.
     * Otherwise it names the course to finish first, or does nothing if the enrolled type is
     * neither 1 nor 2.
     */
    private void startFullMarkActivity(int type) {
        if (type == mHomeDataBean.getScoreStudyType()) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            startActivity(bundle, FullMarkActivity.class);
        } else if (mHomeDataBean.getScoreStudyType() == 1) {
            ToastUtil.showShort(getContext(), "请先完成满分教育学习");
        } else if (mHomeDataBean.getScoreStudyType() == 2) {
            ToastUtil.showShort(getContext(), "请先完成审验教育学习");
        }
    }

    /**
     * 切换新闻标签
     */
    private void switchNewTab(TextView textView) {
        // The old tab is reset before the new one is styled, so choosing the tab that is already
        // selected leaves it highlighted.
        selectTab.setTextSize(16);
        selectTab.setBackgroundResource(0);
        selectTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        textView.setTextSize(18);
        textView.setBackgroundResource(R.drawable.shape_home_info_underline);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        selectTab = textView;
    }

    /**
     * 弹出提示框
     *
     * @param message    提示内容
     * @param confirmMsg 确认按钮
     * @param clazz      跳转的Class
     * @param type       跳转对应Type
     * @param requestCode 是否需要回调
     */
    private void showDialog(String message, String confirmMsg, final Class clazz, final int type, final int requestCode) {
        // The confirm button opens clazz with the given type. Type 1 also adds isProve, and
        // studyType is read when the user confirms, not when the dialog is built.
        CommonDialog studyDialog = new CommonDialog(activity, message);
        studyDialog.setTitle("温馨提示");
        studyDialog.setConfirmText(confirmMsg);
        studyDialog.showCancel();
        studyDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(activity, clazz);
                intent.putExtra("type", type);
                if (type == 1) {//证件验证
                    intent.putExtra("isProve", true);
                }
                intent.putExtra("studyType", studyType);
                // A requestCode of 0 means the caller wants no result back.
                if (requestCode == 0) {
                    startActivity(intent);
                } else {
                    startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    public void loadQuestion() {
        showLoadingDialog();
        // On code 200 the student id and question list are stored. A non-empty list opens the
        // exam; an empty or unparsable one shows a failure toast, and any other code shows the
        // server message. The loading dialog is closed in every path.
        HttpUtils.post(HttpConfig.getInstance().POST_SUITED_EXAM_QUESTION, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    JSONObject objData = response.optJSONObject("data");
                    studentID = objData.optString("studentID");
                    allQuestions = AbJsonUtil.fromJson(objData.optString("questionList"), new TypeToken<ArrayList<QuestionBean>>() {
                    });
                    if (allQuestions != null && allQuestions.size() > 0) {
                        initData(allQuestions);
                    } else {
                        ToastUtil.showShort(activity, "获取考试题目失败");
                    }
                } else {
                    ToastUtil.showShort(activity, response.optString("msg"));
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(String error) {
                if (error != null) {
                    ToastUtil.showShort(activity, error);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, subject to the 200 ms throttle.
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again.
        if (!hidden)
            loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Numbers the questions from 1 and sets each status to 1 in place before sending the list. For
     * example, three questions get sequences 1, 2 and 3. The exam screen also receives study type
     * 6 and the student id when it is present.
     */
    private void initData(ArrayList<QuestionBean> allQuestions) {
        if (allQuestions == null || allQuestions.size() <= 0) {
            return;
        }
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        for (int i = 0; i < allQuestions.size(); i++) {
            allQuestions.get(i).setSequence((i + 1));
            allQuestions.get(i).setStatus(1);
        }
        if (studentID != null) intent.putExtra("studentID", studentID);
        intent.putParcelableArrayListExtra("allQuestions", allQuestions);
        intent.putExtra("study_type", 6);
        startActivity(intent);
    }
}
