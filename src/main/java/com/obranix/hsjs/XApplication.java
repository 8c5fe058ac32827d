/*
 * Application entry point that keeps a static singleton, passes a set of string resources to
 * BaseApp.initSetKey, and then starts the networking, ad and task SDKs. Several SDK set-ups first
 * request the device OAID asynchronously and fall back to an empty string on error, so their init
 * happens later, inside IGetter callbacks. Every user-dependent value comes from userinfo(), which
 * reads the stored UserBean again on each call and yields null unless both openId and unionId are
 * present. initSW does nothing until that user exists.
 */
package com.obranix.hsjs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.duoyou.task.openapi.DyAdApi;
import com.fc.tjcpl.sdk.TJSDK;
import com.fendasz.moku.planet.entity.MokuOptions;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.flashgame.xswsdk.XSWManager;
import com.flashgame.xswsdk.XswConfig;
import com.jhl.wall.helper.JhlAdSdk;
import com.lingku.xuanshang.XSSDK;
import com.lk.oaid.ErrorCode;
import com.lk.oaid.IGetter;
import com.lk.oaid.OAIDHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.mdad.sdk.mduisdk.AdManager;
import com.mdad.sdk.mduisdk.CommonCallBack;
import com.qlkj.xiaozhuanbang.XZBConfig;
import com.qlkj.xiaozhuanbang.XZBSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.wd.topon.BaseApp;
import com.wd.topon.Key;
import com.wd.topon.http.HttpLoggingInterceptor;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.xianwan.sdklibrary.helper.XWAdSdk;
import com.yj.zbsdk.SDKManager;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import jfq.wowan.com.myapplication.PlayMeUtil;

import okhttp3.OkHttpClient;

public class XApplication extends BaseApp {

    /**
     * Assigned in onCreate. The static helpers below read it directly, so they must not run before
     * Application.onCreate.
     */
    static private XApplication instance;

    public static XApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initSetKey, because its arguments are read through
        // instance.getString.
        instance = this;
        ICON = R.mipmap.icon;

        initSetKey(instance.getString(R.string.spure_name)
                , instance.getString(R.string.openinstall_key)
                , instance.getString(R.string.AD_XINXILIU)
                , instance.getString(R.string.NUM)
                , instance.getString(R.string.HttpUrl)
                , instance.getString(R.string.WX_APPID)
                , instance.getString(R.string.APP_ID)
                , instance.getString(R.string.APPKEY)
                , instance.getString(R.string.AD_JL)
                , instance.getString(R.string.AD_CP)
                , instance.getString(R.string.AD_SPLASH)
                , instance.getString(R.string.AD_BANNER)
                , instance.getString(R.string.HB_APP_ID)
                , instance.getString(R.string.HB_APPKEY)
                , instance.getString(R.string.HB_ZYID)
                , instance.getString(R.string.SW_APP_ID)
                , instance.getString(R.string.SW_APPKEY),
                instance.getString(R.string.XS_APP_ID),
                instance.getString(R.string.XS_APPKEY),
                instance.getString(R.string.XS_MG_APP_ID),
                instance.getString(R.string.XS_MG_APPKEY),
                instance.getString(R.string.DL_APP_ID),
                instance.getString(R.string.DL_APPKEY),
                instance.getString(R.string.XW_APP_ID),
                instance.getString(R.string.XW_APPKEY),
                instance.getString(R.string.BBT_APP_ID),
                instance.getString(R.string.BBT_APPKEY),
                instance.getString(R.string.XZB_APP_ID),
                instance.getString(R.string.XZB_APPKEY),
                instance.getString(R.string.AYL_APP_ID),
                instance.getString(R.string.AYL_APPKEY),
                instance.getString(R.string.AYLSW_APP_ID),
                instance.getString(R.string.AYLSW_APPKEY),
                instance.getString(R.string.XWSW_APP_ID),
                instance.getString(R.string.XWSW_APPKEY),
                instance.getString(R.string.SY_APP_ID),
                instance.getString(R.string.SY_APPKEY),
                instance.getString(R.string.WW_APP_ID),
                instance.getString(R.string.WW_APPKEY),
                instance.getString(R.string.JHL_APP_ID),
                instance.getString(R.string.JHL_APPKEY),
                instance.getString(R.string.YYZ_APP_ID),
                instance.getString(R.string.YYZ_APPKEY));
        //初始化sdk
        initSdk();
    }

    /**
     * 初始化sdk
     */
    public void initSdk() {
        // The HTTP client is configured first, ahead of the TopOn, Login, initHb and initSW calls.
        initOkGo();
        initTopOn();
        Login();
        initHb();
        initSW();
        // 以用户 unionId 作为 bugly 设备型号上报
        CrashReport.UserStrategy crashReport = new CrashReport.UserStrategy(instance);
        // Crash reports use the logged-in user's unionId as the device model, or an empty string
        // when no user is stored.
        crashReport.setDeviceModel(userinfo() == null ? "" : userinfo().getUnionId());
        // 初始化 bugly，关闭调试模式
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, crashReport);

    }

    /**
     * Initialises AdManager with the YYZ keys, the user's unionId and the OAID, or an empty OAID
     * if retrieval fails. Both result callbacks are empty, so success and failure are ignored.
     */
    private static void initYYz() {
        OAIDHelper helper = new OAIDHelper();
        helper.getOaid(BaseApp.getInstance(), new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                AdManager.getInstance(instance).init(instance, Key.YYZ_APP_ID, userinfo() == null ? "" : userinfo().getUnionId(), Key.YYZ_APPKEY, oaid, "", new CommonCallBack() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });
            }

            @Override
            public void onOAIDGetError(ErrorCode errCode, Exception e) {
                AdManager.getInstance(instance).init(instance, Key.YYZ_APP_ID, userinfo() == null ? "" : userinfo().getUnionId(), Key.YYZ_APPKEY, "", "", new CommonCallBack() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });
            }
        });
    }

    /**
     * 初始化第三方SDK，需已登录
     */
    public static void initSW() {
        // Without a stored user with both ids, none of the SDKs below are initialised. The method
        // is public and static, so it can be called again once a user is saved.
        if (userinfo() == null) {
            return;
        }
        TJSDK.init(Key.SW_APP_ID, Key.SW_APPKEY, userinfo() == null ? "" : userinfo().getUnionId());
        XSSDK.init(Key.XS_APP_ID, Key.XS_APPKEY, userinfo() == null ? "" : userinfo().getUnionId());
        DyAdApi.getDyAdApi().init(instance, Key.DL_APP_ID, Key.DL_APPKEY, "channel");
        XWAdSdk.init(instance, Key.XW_APP_ID, Key.XW_APPKEY);
        XWAdSdk.showLOG(false);
        // Installs the SDKManager with the BBT keys, a fixed app title and the floating window
        // turned on.
        SDKManager.builder(instance)
                .setAppId(Key.BBT_APP_ID)
                .setAppKey(Key.BBT_APPKEY)
                .setAppTitle("星空应用搜索2")
                .floatingWindow(true)
                .install();
        //小赚帮
        initXzb();
        XSWManager.setConfig(new XswConfig(Key.SY_APP_ID, Key.SY_APPKEY));
        // The string passed here matches the app's package plus ".fileprovider".
        PlayMeUtil.init(instance, "com.obranix.hsjs.fileprovider");
        JhlAdSdk.init(instance, Key.JHL_APP_ID, Key.JHL_APPKEY);
        JhlAdSdk.showLOG(false);
        //yyz
        initYYz();
    }

    /**
     * Gets the OAID and passes it to jumpSDKxzb, which falls back to an empty string on error.
     */
    private static void initXzb() {
        OAIDHelper helper = new OAIDHelper();
        helper.getOaid(BaseApp.getInstance(), new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                SharedPreferences preferences = XApplication.getInstance().getSharedPreferences("Constant", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("oaid", oaid);
                // commit() writes synchronously, so the "oaid" entry in the "Constant" preferences
                // is on disk before the XZB SDK is initialised.
                editor.commit();//提交数据
                jumpSDKxzb(oaid);
            }

            @Override
            public void onOAIDGetError(ErrorCode errCode, Exception e) {
                jumpSDKxzb("");
            }
        });
    }

    /**
     * 小赚帮初始化
     */
    private static void jumpSDKxzb(String oaid) {
        // Builds the XZB config with debug turned on. User id, nickname and avatar come from
        // userinfo(), and each becomes an empty string when no user is stored.
        XZBSdk.getInstance()
                .init(instance, new XZBConfig.Builder()
                        .setDebug(true)
                        .setMediaId(Key.XZB_APP_ID)//小赚帮媒体id
                        .setAppKey(Key.XZB_APPKEY)//小赚帮key
                        .setMediaUserId((userinfo() == null ? "" : userinfo().getUnionId()))//媒体用户id
                        .setOaid(oaid)//android获取的oaid
                        .setMediaUserNickName((userinfo() == null ? "" : userinfo().getName()))//用户昵称
                        .setMediaUserHeadImageUrl((userinfo() == null ? "" : userinfo().getAvatar()))
                        .build());
    }

    /**
     * Moku SDK 初始化
     *
     * @param imei 设备IMEI
     */
    public static void initMgsw(String imei) {
        // The OAID is requested only on API 29 (Q) and later. Earlier versions go straight to
        // jumpSDKmg with an empty OAID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OAIDHelper helper = new OAIDHelper();
            helper.getOaid(BaseApp.getInstance(), new IGetter() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    jumpSDKmg(oaid, imei);
                }

                @Override
                public void onOAIDGetError(ErrorCode errCode, Exception e) {
                    jumpSDKmg("", imei);
                }
            });
        } else {
            jumpSDKmg("", imei);
        }
    }

    /**
     * Moku 初始化
     */
    private static void jumpSDKmg(String oaid, String imei) {
        // Fills MokuOptions with the user id, the SW_MG keys, the OAID and the IMEI, then starts
        // the SDK. Any exception thrown while building or starting is caught and ignored, so a
        // failure here never reaches the caller.
        try {
            MokuOptions options = new MokuOptions();
            // 应用的用户标识 userId
            options.putString("userId", userinfo() == null ? "" : userinfo().getUnionId());
            // 应用ID
            options.putString("appId", Key.SW_MG_APP_ID);
            // 应用 Secret
            options.putString("appSecret", Key.SW_MG_APPKEY);
            // OAID
            if (!TextUtils.isEmpty(oaid)) {
                // An empty OAID is left out of the options rather than being stored as an empty
                // value.
                options.putString("oaid", oaid);
            }
            // 设备IMEI
            options.putString("imei", imei);

            options.putInteger("cutInType", 0);
            //视频播放界面顶部 title 文字
            options.putString("titleText", "星空应用搜索");

            MokuHelper.startSdk(instance, options);
        } catch (Exception e) {

        }
    }

    /**
     * Sets up the shared OkGo client used by OkUtil requests such as the splash config call. Read,
     * write and connect timeouts are 10000 ms each, nothing is cached and failed requests are not
     * retried.
     */
    private static void initOkGo() {
        // With level NONE, the logging interceptor is attached but prints nothing. Changing this
        // value is enough to see request logs.
        HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.NONE;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //根据Level设置一个LoggingInterceptor
        loggingInterceptor.setPrintLevel(loggingLevel);            //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);     //log颜色级别，决定了log在控制台显示的颜色

        //添加拦截器
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);

        OkGo.getInstance().init(instance)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //不使用缓存
                .setCacheTime(-1)                               //缓存永不过期
                .setRetryCount(0);                             //不重连
    }

    /**
     * 读取已登录的用户信息，openId 或 unionId 为空时返回 null
     */
    protected static UserBean userinfo() {
        // A new ListDataSave is created on each call, so the result always reflects what is
        // currently stored.
        ListDataSave dataSave = new ListDataSave(instance);
        if (dataSave.getDataList() == null) {
            return null;
        }
        UserBean data = dataSave.getDataList();
        // A stored user with either id empty counts as logged out, which also disables initSW and
        // blanks the ids sent to the SDKs.
        if (TextUtils.isEmpty(data.getOpenId()) || TextUtils.isEmpty(data.getUnionId())) {
            return null;
        }
        return data;
    }

}
