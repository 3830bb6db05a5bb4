package com.velmelia.eSchool.base;

/**
 * 聚屏（AMPS）广告需要的参数
 */
public interface AMPSADConstant {

    /**
     * 应用ID
     */
    String AD_APP_ID = "YOUR_AMPS_APP_ID";

    /**
     * 开屏广告位 id
     */
    String SPLASH_AD_POS_ID = "YOUR_AMPS_SPLASH_POS_ID";

    /**
     * 插屏广告位 id
     */
    String INTERSTITIAL_AD_POS_ID = "YOUR_AMPS_INTERSTITIAL_POS_ID";

    /**
     * 信息流广告位 id
     */
    String EXPRESS_AD_POS_ID = "YOUR_AMPS_EXPRESS_POS_ID";
}
