package com.pelmezo.mylibrary;

/**
 * Ad unit ids and Adjust event tokens. Interface fields are implicitly public static final, even
 * where final isn't written, so none of these can be reassigned.
 */
public interface KernelId {
    //===================================bellow id is adid=========================================
    public static String INTERSTITIAL_AD =                  "3a76824ea1f54dfea0ad41f68aa281f9";//插页广告
    public static String REWARDED_VIDEOS_AD =               "7a92009f9ff84638b72f391ff6dc1cdc";//激励广告
    public static String BANNER_AD =                        "ba8b18a63b83461a81f057aaf1bcc4bf";//轮播广告
    public static String NATIVE_AD =                        "b07241ae9aa1443caeffd5545f8d2a3a";//原生广告

    //===================================bellow is the feedback mail and google play key=========================
    public static final String FEED_BACKE_MAIL =            "feedback@mail.example";//反馈邮箱

    public static final String GOOGLE_PAY_KEY  =            "";

    //===================================bellow id is adjust custom event token to track string==========
    public static final String APP_BASE_LAUNCH =            "8i6wlw";//应用启动

    /**
     * The tokens from here on are passed to trackingAdjustEvent, which skips empty values.
     */
    public static String REWARDED_VIDEOS_SHOULD_SHOW =      "1vjzlw";//激励广告默认触发

    public static String REWARDED_VIDEOS_IM =               "okc6fy";//激励广告展示曝光

    public static String INTERSTITIAL_SHOULDSHOW   =        "q9zhmp";//插页广告默认触发

    public static String IM_INTERSTITIAL  =                 "ufb90u";//插页广告展示曝光

    public static String NATIVE_SHOULD_SHOW           =     "j0f12k";//原生广告默认触发

    public static String NATIVE_IM                    =     "u4rh9l";//原生广告展示曝光

    public static String C_PURCHASE_SUCCESS =               "imc759";//付费成功

    public static String C_EVENT_INLIKE_FAILED =            "e5eldc";//喜欢失败

    public static String C_EVENT_INFOLLOW_FAILED =          "5nxh3t";//关注失败

    public static final String INS_LOGIN_START =            "ch2jm1";

    public static final String INS_LOGIN_SUCCESS =          "62h84i";

    public static final String INS_LOGIN_FAILED =           "4i83xs";

    public static final String INS_LOGIN_2AUTH =            "y3va2d";

    public static final String ADJUST_TOKEN =               "yaodqidtst8g";
}
