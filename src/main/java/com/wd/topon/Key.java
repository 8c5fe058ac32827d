/*
 * Static holder of server and SDK settings. Every field stays null until BaseApp.initSetKey
 * assigns it, and the WeChat and TopOn code reads the fields at call time.
 */
package com.wd.topon;

/**
 * 接口地址与各 SDK 的 id/key，由 BaseApp.initSetKey 填入
 */
public class Key {
    // 应用名称（登录框）
    public static String NAME;
    // 安装参数 key
    public static String SHARE;
    public static String AD_XINXILIU;
    // 应用编号，接口参数 appid
    public static String NUM;
    // 接口地址，以 / 结尾
    public static String HttpUrl;
    /**
     * Read by BaseApp.Login and by WXEntryActivity, so both use the same app id.
     */
    public static String WX_APPID;
    /**
     * APP_ID and APPKEY are the pair passed to ATSDK.init.
     */
    public static String APP_ID;
    public static String APPKEY;
    /**
     * Placement ids read by TopOnAdUtils: AD_JL for rewarded video, AD_CP for interstitial,
     * AD_SPLASH for splash and AD_BANNER for banner. AD_XINXILIU above is the native placement.
     */
    public static String AD_JL;
    public static String AD_CP;
    public static String AD_SPLASH;
    public static String AD_BANNER;
    public static String HB_APP_ID;
    public static String HB_APPKEY;
    /**
     * HB_ZYID is the rewarded-video placement that hbLoad uses.
     */
    public static String HB_ZYID;
    public static String SW_APP_ID;
    public static String SW_APPKEY;
    public static String XS_APP_ID;
    public static String XS_APPKEY;
    // 蘑菇
    public static String SW_MG_APP_ID;
    public static String SW_MG_APPKEY;
    public static String DL_APP_ID;
    public static String DL_APPKEY;
    public static String XW_APP_ID;
    public static String XW_APPKEY;
    public static String BBT_APP_ID;
    public static String BBT_APPKEY;
    public static String XZB_APP_ID;
    public static String XZB_APPKEY;
    public static String AYL_APP_ID;
    public static String AYL_APPKEY;
    public static String AYLSW_APP_ID;
    public static String AYLSW_APPKEY;
    public static String XWSW_APP_ID;
    public static String XWSW_APPKEY;
    public static String SY_APP_ID;
    public static String SY_APPKEY;
    public static String WW_APP_ID;
    public static String WW_APPKEY;
    public static String JHL_APP_ID;
    public static String JHL_APPKEY;
    public static String YYZ_APP_ID;
    public static String YYZ_APPKEY;
}
