/*
 * Runs the app's launch screen: on a first launch it shows the privacy dialog and waits for its
 * click callback, and otherwise it goes straight to loading the remote app configuration. A
 * successful config response is copied into XApplication's static fields and then picks one of
 * three outcomes: a forced update when the server version code is newer, a blocking notice when a
 * configured package is installed, or the splash ad. After the ad reports a non-zero status, the
 * canJumpImmediately flag is shared between the ad callback and onResume/onPause, so MainActivity
 * opens only while this screen is in the foreground.
 */
package com.obranix.hsjs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.obranix.hsjs.dialog.PrivacyRightsDialog;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UpdataBean;
import com.wd.topon.utils.OkHttp3Connection;
import com.wd.topon.utils.Utils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SplashActivity extends MyBaseActivity implements PrivacyRightsDialog.ItemOnClickInterface {
    private ImageView iv_splash;

    FrameLayout mBannerContainer;
    /**
     * Set to true by onResume and cleared by onPause. The ad callback opens MainActivity only when
     * the flag is already true; otherwise it sets the flag, so the next onResume performs the
     * jump.
     */
    public boolean canJumpImmediately = false;
    private TextView tv_tips;
    private PrivacyRightsDialog prDialog;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mBannerContainer = findViewById(R.id.splash_ad_container);
        iv_splash = findViewById(R.id.iv_splash);
        tv_tips = findViewById(R.id.tv_tips);
        // The dialog calls back into onItemClick, so it must be wired before initGO can show it.
        prDialog = new PrivacyRightsDialog(this);
        prDialog.setItemOnClickInterface(this);
        initGO();
    }

    private void initGO() {
        preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        // A missing key reads as true, so a fresh install, or one with cleared data, always sees
        // the privacy dialog first.
        boolean is_first_start = preferences.getBoolean("FIRST_START", true);
        if (is_first_start) {
            prDialog.show();
        } else {
//开屏广告和游戏逻辑
            initNext();
        }
    }

    @Override
    public void onItemClick() {
        // The flag is written before continuing so that later launches skip the dialog. apply()
        // saves in the background, so the config request does not wait for the disk write.
        preferences.edit().putBoolean("FIRST_START", false).apply();
        initNext();
    }

    private void initNext() {
        // Posts an empty form to the config endpoint, which is built from Key.HttpUrl. All further
        // navigation from this screen starts inside this callback.
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getAppConfig", this, new HashMap<>(), new JsonCallback<ResponseBean<UpdataBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UpdataBean>> response) {
                // Only code 1 counts as success; any other code shows the server's info text and
                // leaves the user on this screen.
                if (response.body().code == 1) {
                    XApplication.QQ_NUMBER = response.body().data.getQq();
                    XApplication.promptGameNotice = response.body().data.getPrompt_game_notice();
                    XApplication.ADTIME = response.body().data.getAd_time();
                    XApplication.GG_NOTICE = response.body().data.getHome_game_notice();
                    XApplication.QQ_KEY = response.body().data.getQq_key();
                    XApplication.QQ_KEY1 = response.body().data.getQq_key1();
                    XApplication.QQ_KEY2 = response.body().data.getQq_key2();
                    XApplication.GUANWANG = response.body().data.getGw_website();
                    XApplication.WANFA = response.body().data.getWan_game_notice();
                    XApplication.wmqImg = response.body().data.getWmq_img();
                    XApplication.wmqTitle = response.body().data.getWmq_title();
                    XApplication.wxTitle = response.body().data.getWx_prompt_game_notice();
                    XApplication.wxImg = response.body().data.getWx_prompt_game_img();
                    XApplication.WANFAJIAOCHENG = response.body().data.getWfjc_website();
                    XApplication.LIULIANGKA = response.body().data.getIntroduction_card();
                    XApplication.GUQUANJIESHAO = response.body().data.getGuquan_website();
                    XApplication.GUQUANJIESHAOIMG = response.body().data.getGuquan_prompt_game_img();
                    XApplication.POSTEXT = response.body().data.getPos_prompt_game_notice();
                    XApplication.POSIMG = response.body().data.getPos_prompt_game_img();
                    XApplication.PYQGQTEXT = response.body().data.getPyq_website();
                    XApplication.ZFBTISHI = response.body().data.getZfb_tx_website();
                    XApplication.TXCG = response.body().data.getTx_cg_website();
                    XApplication.meiri_red_bao_neirong = response.body().data.getMeiri_red_bao_neirong();
                    XApplication.YUEDUNotice = response.body().data.getWx_yuedu_notice();
                    XApplication.wx_yuedu_id = response.body().data.getWx_yuedu_id();
                    XApplication.wx_yuedu_url = response.body().data.getWx_yuedu_url();
                    XApplication.wx_yuedu_id2 = response.body().data.getWx_yuedu_id2();
                    XApplication.wx_yuedu_url2 = response.body().data.getWx_yuedu_url2();
                    XApplication.xingkong_website = response.body().data.getXingkong_website();
                    XApplication.xingkong_website1 = response.body().data.getXingkong_website1();
                    XApplication.xin_package_name = response.body().data.getXin_package_name();
                    // Compares the server's integer version code with the installed versionCode.
                    // For example, server 12 against installed 11 starts the update flow and never
                    // loads the ad. Equal or lower codes fall through to the package check.
                    if (response.body().data.getCode() > getVersion()) {
//有新版本
                        initUpdata(response.body().data);
                    } else {

                        // An empty package name skips the check, and the ad loads directly.
                        if (!TextUtils.isEmpty(XApplication.xin_package_name)) {
                            boolean installed = Utils.isInstalled(_activity, XApplication.xin_package_name);
                            // When that package is installed, the message is shown both as a toast
                            // and in tv_tips, and the ad is never requested, so the app goes no
                            // further.
                            if (installed) {
                                TToastNew.show("手机存在风险违规软件\"兜兜赚\"，卸载后再进入！");
                                tv_tips.setVisibility(View.VISIBLE);
                                tv_tips.setText("手机存在风险违规软件\"兜兜赚\"，卸载后再进入！");
                            } else {
                                initGG();
                            }
                        } else {
                            initGG();
                        }
                    }
                } else {
                    // Error path for a non-1 code: tv_tips becomes visible with the
                    // server-supplied info string.
                    tv_tips.setVisibility(View.VISIBLE);
                    tv_tips.setText(response.body().info);
                    TToastNew.show(SplashActivity.this, response.body().info);
                }
            }
        });
    }

    /**
     * Sets up the update library and then asks it to check the given DownloadInfo.
     * AppUpdateUtils.init must run before getInstance().checkUpdate. Downloads use an OkHttp
     * connection built from this builder, and the update UI returns to SplashActivity. The info
     * carries the server's href, version code, version name and changelog, with the force flag set
     * to 1.
     */
    private void initUpdata(UpdataBean data) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are each 30000 ms, and failed connections are retried.
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        // 1、创建全局配置
        UpdateConfig config = new UpdateConfig()
                .setDebug(true)
                .setDataSourceType(10)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.icon)
                .setUiThemeType(303)
                .setAutoDownloadBackground(false)
                .setCustomActivityClass(SplashActivity.class)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(builder));

        // 2、初始化组件
        AppUpdateUtils.init(XApplication.getInstance(), config);

        // 3、创建更新实体
        DownloadInfo info = new DownloadInfo()
                //需要更新的APK的下载地址
                .setApkUrl(data.getHref())
                //需要更新的APK的文件大小
                .setFileSize(10000)
                //需要更新的版本code
                .setProdVersionCode(data.getCode())
                //需要更新的版本名
                .setProdVersionName(data.getVersion())
                //强制更新标志
                .setForceUpdateFlag(1).setUpdateLog(data.getVersion_text());

        // 4、调用检测更新的方法
        AppUpdateUtils.getInstance().checkUpdate(info);


    }

    /**
     * Reads the installed package's integer versionCode. If the package lookup throws, the method
     * returns 0, so any positive server code counts as newer.
     */
    public int getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void initGG() {

        // Asks AdUtils to show the splash ad inside mBannerContainer. Its callback decides whether
        // the app moves on.
        AdUtils.getInstance(SplashActivity.this).setSplash(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // The callback can arrive after the activity has begun finishing, and then it must
                // not touch views or start another activity.
                if (isFinishing()) {
                    return;
                }
                // Status 0 only clears the container and does not navigate. Any other status
                // clears it and tries the jump.
                if (backBean.getStatus() == 0) {
                    mBannerContainer.removeAllViews();
                } else {
                    mBannerContainer.removeAllViews();
                    jumpWhenCanClick();
                }
            }
        }, mBannerContainer);

    }

    /**
     * First caller while the flag is true starts MainActivity and finishes this screen. If the
     * flag is false, for example while paused because the user left through the ad, it only sets
     * the flag, and the next onResume completes the jump.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            canJumpImmediately = true;
        }

    }

    /**
     * Opens MainActivity and finishes without checking canJumpImmediately.
     */
    private void jump() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A flag still true at resume means the ad finished while the screen was not visible, so
        // the jump happens now. The flag is then set to true for any later ad callback.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing here makes an ad callback that arrives while paused defer the jump instead of
        // starting MainActivity in the background.
        canJumpImmediately = false;
    }

}
