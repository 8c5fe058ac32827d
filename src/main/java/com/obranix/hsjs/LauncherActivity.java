/*
 * Gates app start behind a one-time privacy consent, then fetches the remote app config and copies
 * each of its fields into static XApplication fields. A stored FIRST_START flag in the
 * "NB_FIRST_START" preferences decides the path. When the flag is true, PrivacyRightsDialog is
 * shown first, and its click saves false and continues. When it is false, the config request
 * starts at once. On a code-1 reply, the installed apps may be checked against a package list from
 * the config. A match leaves the user on this screen with a message, and no match opens
 * MainActivity. Any other code shows the server's info text and goes nowhere.
 */
package com.obranix.hsjs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obranix.hsjs.dialog.PrivacyRightsDialog;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UpdataBean;
import com.wd.topon.utils.Utils;

import java.util.HashMap;

public class LauncherActivity extends MyBaseActivity {

    public static final String TAG = "LauncherActivity";
    /**
     * Assigned in onCreate before the privacy dialog can exist, so the dialog's click handler
     * always finds it set.
     */
    SharedPreferences preferences;

    /**
     * Set only by the package check in the config callback and read by initShowPingbi; strWigui
     * holds the name shown in the blocking message.
     */
    private boolean isHaveWigui = false;
    private String strWigui = "";

    private TextView tv_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        tv_tips = findViewById(R.id.tv_tips);

        preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        // Defaults to true, so a fresh install with no stored value takes the dialog path.
        boolean firstStart = preferences.getBoolean("FIRST_START", true);
        if (!firstStart) {
            doAgreePrivacyNext();
        } else {
            showPrivacyDialog(this);
        }
    }

    /**
     * finish() removes the launcher, so pressing back in MainActivity does not return to this
     * screen.
     */
    private void enterNext() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    private PrivacyRightsDialog privacyDialog;

    private void doAgreePrivacyNext() {

        OkUtil.postRequest(Key.HttpUrl + "api/tj/getAppConfig", this, new HashMap<String, String>(), new JsonCallback<ResponseBean<UpdataBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UpdataBean>> response) {
                // On code 1, every config field is copied before any branching, so later screens
                // can read them from the XApplication statics whichever branch runs.
                if (response.body().code == 1) {
                    XApplication.QQ_NUMBER = response.body().data.getQq();
                    XApplication.QQ_NUMBER2 = response.body().data.getQq2();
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
                    XApplication.ruanjian_package_name = response.body().data.getRuanjian_package_name();
                    XApplication.pyq_shilitu_game_img = response.body().data.getPyq_shilitu_game_img();

                    XApplication.yingyong_pinglun_neirong = response.body().data.getYingyong_pinglun_neirong();
                    XApplication.baozhuan_kanguang_neirong = response.body().data.getBaozhuan_kanguang_neirong();
                    XApplication.meirizhuandian_kanguang_neirong = response.body().data.getMeirizhuandian_kanguang_neirong();
                    XApplication.xiaoyouxi_tishi = response.body().data.getXiaoyouxi_tishi();
                    XApplication.guanggao_tishi = response.body().data.getGuanggao_tishi();
                    XApplication.zhibian_yuedu_tishi = response.body().data.getZhibian_yuedu_tishi();
                    XApplication.Version = response.body().data.getVersion();

                    // TextUtils.isEmpty also treats null as empty, so a missing list skips the
                    // check and goes straight to MainActivity.
                    if (!TextUtils.isEmpty(XApplication.xin_package_name)) {
                        // The two comma-separated lists are paired by position: a hit at index i
                        // shows entry i of ruanjian_package_name. For example, with "a,b" and
                        // "A,B", if only b is installed, strWigui becomes "B". The first installed
                        // entry wins.
                        if(XApplication.xin_package_name.contains(",")){
                            // The loop re-splits the string on each pass. ruanjian_package_name
                            // must have at least i+1 entries, or indexing its split throws
                            // ArrayIndexOutOfBoundsException.
                            for(int i =0;i< XApplication.xin_package_name.split(",").length;i++){
                                boolean isInstalledXin = Utils.isInstalled(_activity , XApplication.xin_package_name.split(",")[i]);
                                if(isInstalledXin){
                                    isHaveWigui = true;
                                    strWigui = XApplication.ruanjian_package_name.split(",")[i];
                                    break;
                                }
                            }
                            // Runs whether or not the loop found a hit; with no hit isHaveWigui
                            // stays false and startup continues.
                            initShowPingbi();
                        }else {
                            // Without a comma, the whole string is treated as one package name,
                            // and on a hit the whole ruanjian_package_name is shown.
                            boolean isInstalledXin = Utils.isInstalled(_activity , XApplication.xin_package_name);
                            if(isInstalledXin){
                                isHaveWigui = true;
                                strWigui = XApplication.ruanjian_package_name;
                            }

                            initShowPingbi();
                        }

                    } else {
                        initNext();
                    }
                } else {

                    // A non-1 code shows the server info in tv_tips and as a toast, and no
                    // navigation happens.
                    tv_tips.setVisibility(View.VISIBLE);
                    tv_tips.setText(response.body().info);
                    TToastNew.show(LauncherActivity.this, response.body().info);
                }

            }
        });
    }

    /**
     * Returns versionCode from the package manager, or 0 if the lookup throws.
     */
    public int getVersion() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 初始化展示屏蔽后的结果
    private void initShowPingbi() {
        // On a hit, the chunzaiweigui format string filled with strWigui is shown both as a toast
        // and in tv_tips, and enterNext is not called, so the app stops on this screen.
        if (isHaveWigui) {
            TToastNew.show(String.format(getString(R.string.chunzaiweigui), strWigui));
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(String.format(getString(R.string.chunzaiweigui), strWigui));
        } else {
            initNext();
        }
    }


    private void initNext() {
        enterNext();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void showPrivacyDialog(Activity activity) {
        // The dialog's item click is the only shown path that clears FIRST_START.
        privacyDialog = new PrivacyRightsDialog(activity);
        privacyDialog.setItemOnClickInterface(new PrivacyRightsDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick() {
                // apply() stores the flag before the request starts, so the next launch skips the
                // dialog even if this config request fails.
                preferences.edit().putBoolean("FIRST_START", false).apply();
                doAgreePrivacyNext();
            }
        });
        privacyDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
