/*
 * Application that holds process-wide static state (login channel, WeChat code, ad timing and the
 * remote-configuration strings) and starts SDKs on request. onCreate sets the singleton and the
 * toast library. initSetKey must run before Login or initTopOn, because both read the ids it
 * copies into Key at call time.
 */
package com.wd.topon;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用基类：远程配置、渠道与登录状态等全局字段，SDK 初始化
 */
public class BaseApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null only before the Application has been
     * created.
     */
    private static BaseApp instance;

    // 登录框 logo
    public static int ICON;
    // 渠道：1 = 微信登录，2 = 会员号登录
    public static int isQudao = 1;
    // 微信授权返回的 code，交换后清空
    public static String WxCode = "";
    /**
     * isFirst starts true and isFirst2 starts false; nothing in this class changes either, so
     * their meaning comes from the code that reads and writes them.
     */
    public static boolean isFirst = true;
    public static boolean isFirst2;
    /**
     * Default to 0 and null until they are assigned.
     */
    public static int mRdidType;
    public static String mRdidMsg;
    // 上次领取广告奖励的时间（秒）
    public static long ADTIMESAVE;

    // 远程配置 api/tj/getAppConfig
    public static String QQ_NUMBER;
    /**
     * Like QQ_NUMBER, every field down to Version has no initializer. Readers see null (0 for
     * ADTIME) until the configuration values are stored, and all screens share them because they
     * are static.
     */
    public static String QQ_NUMBER2;
    public static String promptGameNotice;
    public static long ADTIME;
    public static String GG_NOTICE;
    public static String QQ_KEY;
    public static String QQ_KEY1;
    public static String QQ_KEY2;
    public static String GUANWANG;
    public static String WANFA;
    public static String wmqImg;
    public static String wmqTitle;
    public static String wxTitle;
    public static String wxImg;
    public static String WANFAJIAOCHENG;
    public static String LIULIANGKA;
    public static String GUQUANJIESHAO;
    public static String GUQUANJIESHAOIMG;
    public static String POSTEXT;
    public static String POSIMG;
    public static String PYQGQTEXT;
    public static String ZFBTISHI;
    public static String TXCG;
    public static String meiri_red_bao_neirong;
    public static String YUEDUNotice;
    public static String wx_yuedu_id;
    public static String wx_yuedu_url;
    public static String wx_yuedu_id2;
    public static String wx_yuedu_url2;
    public static String xingkong_website;
    public static String xingkong_website1;
    public static String xin_package_name;
    public static String ruanjian_package_name;
    public static String pyq_shilitu_game_img;
    public static String yingyong_pinglun_neirong;
    public static String baozhuan_kanguang_neirong;
    public static String meirizhuandian_kanguang_neirong;
    public static String xiaoyouxi_tishi;
    public static String guanggao_tishi;
    public static String zhibian_yuedu_tishi;
    public static String Version;

    // 退出登录时置 true，页面据此刷新
    public MutableLiveData<Boolean> isCheckUser = new MutableLiveData<>();

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so static helpers such as TToastNew.show can use the
        // application context.
        instance = this;
        ToastUtils.init(this);
    }

    /**
     * Copies the arguments into Key purely by position. All of them are Strings, so two swapped
     * arguments still compile. The xs_mg_* pair fills Key.SW_MG_*. Call it before initTopOn and
     * Login, which read these values.
     */
    public void initSetKey(String spure_name,
                           String openinstall_key,
                           String ad_xinxiliu,
                           String num,
                           String httpurl,
                           String wx_appid,
                           String app_id,
                           String appkey,
                           String ad_jl,
                           String ad_cp,
                           String ad_splash,
                           String ad_banner,
                           String hb_app_id,
                           String hb_appkey,
                           String hb_zyid,
                           String sw_app_id,
                           String sw_appkey,
                           String xs_app_id,
                           String xs_appkey,
                           String xs_mg_app_id,
                           String xs_mg_appkey,
                           String dl_app_id,
                           String dl_appkey,
                           String xw_app_id,
                           String xw_appkey,
                           String bbt_app_id,
                           String bbt_appkey,
                           String xzb_app_id,
                           String xzb_appkey,
                           String ayl_app_id,
                           String ayl_appkey,
                           String aylsw_app_id,
                           String aylsw_appkey,
                           String xwsw_app_id,
                           String xwsw_appkey,
                           String sy_app_id,
                           String sy_appkey,
                           String ww_app_id,
                           String ww_appkey,
                           String jhl_app_id,
                           String jhl_appkey,
                           String yyz_app_id,
                           String yyz_appkey) {
        Key.NAME = spure_name;
        Key.SHARE = openinstall_key;
        Key.AD_XINXILIU = ad_xinxiliu;
        Key.NUM = num;
        Key.HttpUrl = httpurl;
        Key.WX_APPID = wx_appid;
        Key.APP_ID = app_id;
        Key.APPKEY = appkey;
        Key.AD_JL = ad_jl;
        Key.AD_CP = ad_cp;
        Key.AD_SPLASH = ad_splash;
        Key.AD_BANNER = ad_banner;
        Key.HB_APP_ID = hb_app_id;
        Key.HB_APPKEY = hb_appkey;
        Key.HB_ZYID = hb_zyid;
        Key.SW_APP_ID = sw_app_id;
        Key.SW_APPKEY = sw_appkey;
        Key.XS_APP_ID = xs_app_id;
        Key.XS_APPKEY = xs_appkey;
        Key.SW_MG_APP_ID = xs_mg_app_id;
        Key.SW_MG_APPKEY = xs_mg_appkey;
        Key.DL_APP_ID = dl_app_id;
        Key.DL_APPKEY = dl_appkey;
        Key.XW_APP_ID = xw_app_id;
        Key.XW_APPKEY = xw_appkey;
        Key.BBT_APP_ID = bbt_app_id;
        Key.BBT_APPKEY = bbt_appkey;
        Key.XZB_APP_ID = xzb_app_id;
        Key.XZB_APPKEY = xzb_appkey;
        Key.AYL_APP_ID = ayl_app_id;
        Key.AYL_APPKEY = ayl_appkey;
        Key.AYLSW_APP_ID = aylsw_app_id;
        Key.AYLSW_APPKEY = aylsw_appkey;
        Key.XWSW_APP_ID = xwsw_app_id;
        Key.XWSW_APPKEY = xwsw_appkey;
        Key.SY_APP_ID = sy_app_id;
        Key.SY_APPKEY = sy_appkey;
        Key.WW_APP_ID = ww_app_id;
        Key.WW_APPKEY = ww_appkey;
        Key.JHL_APP_ID = jhl_app_id;
        Key.JHL_APPKEY = jhl_appkey;
        Key.YYZ_APP_ID = yyz_app_id;
        Key.YYZ_APPKEY = yyz_appkey;
    }

    public static void initYJ() {
        // 本构建没有需要在首页初始化的 SDK
    }

    /**
     * TopOn 广告
     */
    public void initTopOn() {
        // ATSDK.init reads Key.APP_ID and Key.APPKEY at the moment of the call, so values set
        // later are not picked up.
        TopOnAdUtils.init(this);
    }

    /**
     * 微信登录：向微信注册应用
     */
    public void Login() {
        // Signature checking is on here, while WXEntryActivity creates its api with it off.
        // Registration uses the same Key.WX_APPID that the callback activity reads later.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Key.WX_APPID, true);
        api.registerApp(Key.WX_APPID);
    }

    /**
     * 语音红包：由 TopOnAdUtils.hbLoad 按需加载，无需预先初始化
     */
    public void initHb() {
    }
}
