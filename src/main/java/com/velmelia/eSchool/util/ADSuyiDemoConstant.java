package com.velmelia.eSchool.util;

/**
 * 艾迪（ADSuyi）广告需要的参数
 */
public interface ADSuyiDemoConstant {

    /**
     * 开屏广告位 id
     */
    String SPLASH_AD_POS_ID = "YOUR_ADSUYI_SPLASH_POS_ID";

    /**
     * 插屏广告位 id
     */
    String INTERSTITIAL_AD_POS_ID = "YOUR_ADSUYI_INTERSTITIAL_POS_ID";

    /**
     * Banner广告位 id
     */
    String BANNER_AD_POS_ID = "YOUR_ADSUYI_BANNER_POS_ID";

    /**
     * Banner 自动刷新间隔
     */
    long BANNER_AD_AUTO_REFRESH_INTERVAL = 30000L;
}
