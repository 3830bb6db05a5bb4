package com.velmelia.eSchool.util;

/**
 * 倍孜广告需要的参数
 */
public interface ADBeiZiConstant {

    /**
     * 应用ID
     */
    String APP_ID = "YOUR_APP_ID";

    /**
     * Banner广告位 id
     */
    String BANNER_AD_POS_ID = "107700";

    /**
     * 插屏广告位 id
     */
    String INTERSTITIAL_AD_POS_ID = "107699";

    /**
     * 开屏广告位 id
     */
    String SPLASH_AD_POS_ID = "107698";

    /**
     * 全屏视频广告 id
     */
    String FULL_SCREEN_VOD_AD_POS_ID = "107717";

}
