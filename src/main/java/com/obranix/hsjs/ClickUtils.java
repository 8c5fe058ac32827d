/*
 * Routes a tapped home-screen entry to its destination: a sub-list screen, a web page, a
 * confirmation dialog, a third-party task SDK or an in-app activity, chosen by the entry's type
 * string. The ShouyeBean2 overload converts its argument and delegates to the ShouyeBean overload,
 * which holds the dispatch switch. Many branches first fetch an OAID asynchronously and open their
 * SDK from the callback, passing an empty string when the lookup fails. The static mDeviceInfo
 * field is shared state that getDeviceId fills and two SDK branches read. userinfo supplies the
 * user's union id that most branches forward.
 */
package com.obranix.hsjs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.aiyingli.ibxmodule.IBXSdk;
import com.ayl.deviceinfo.util.IMEIUtil;
import com.duoyou.oaid.api.DeviceIdentifier;
import com.duoyou.task.openapi.DyAdApi;
import com.fc.tjcpl.sdk.TJSDK;
import com.flashgame.xswsdk.XSWManager;
import com.jhl.wall.helper.JhlAdvertPage;
import com.jhl.wall.helper.JhlPageConfig;
import com.obranix.hsjs.activity.GuquanAcrtivity;
import com.obranix.hsjs.activity.HuaFeiActivity;
import com.obranix.hsjs.activity.JiangliActivity;
import com.obranix.hsjs.activity.ShouyeListActivity;
import com.obranix.hsjs.activity.WebViewNewActivity;
import com.obranix.hsjs.activity.XzbActivity;
import com.obranix.hsjs.bean.ShouyeBean;
import com.obranix.hsjs.bean.ShouyeBean2;
import com.obranix.hsjs.dialog.FangchenmiDialog;
import com.obranix.hsjs.dialog.LingQuGameDialog;
import com.lingku.xuanshang.XSSDK;
import com.lk.oaid.ErrorCode;
import com.lk.oaid.IGetter;
import com.lk.oaid.OAIDHelper;
import com.pelmebex.start.MgspSdk;
import com.mdad.sdk.mduisdk.AdManager;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.qlkj.xiaozhuanbang.XZBSdk;
import com.wd.topon.AdUtils;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.Utils;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.yj.zbsdk.SDKManager;

import java.util.ArrayList;

import jfq.wowan.com.myapplication.PlayMeUtil;

/**
 * Stateless apart from mDeviceInfo; every method is static and takes the calling context
 * explicitly.
 */
public class ClickUtils {
    /**
     * Holds its placeholder text until getDeviceId stores a real value, so getDeviceId should run
     * before GoNext for the branches that read it to get a device identifier.
     */
    public static String mDeviceInfo = "imeiOrOAID";

    /**
     * Fills mDeviceInfo from the IMEI below Android 10, or from the OAID on Android 10 and later.
     * In the OAID case the method returns before the value is stored, because the callback runs
     * later.
     */
    public static void getDeviceId() {
        Context context = XApplication.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mDeviceInfo = IMEIUtil.getIMEI(context);
        } else {
            // The assignment happens inside the callback, so reads of mDeviceInfo made before the
            // callback fires still see the previous value.
            new OAIDHelper().getOaid(BaseApp.getInstance(), new IGetter() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    mDeviceInfo = oaid;
                }

                // On failure the field is left unchanged, keeping either the placeholder or an
                // earlier value.
                @Override
                public void onOAIDGetError(ErrorCode code, Exception e) {

                }
            });
        }
    }

    /**
     * Copies the display and routing fields into a ShouyeBean with a new empty list. That empty
     * list makes the delegated call always take the type switch and never open the sub-list
     * screen.
     */
    public static void GoNext(final Activity context, final ShouyeBean2 shouYeBean2, final ICallBack<String> iCallBack) {
        ArrayList<ShouyeBean2> shouyeBean2s = new ArrayList<>();
        ShouyeBean shouyeBean = new ShouyeBean();
        shouyeBean.setTag(shouYeBean2.getTag());
        shouyeBean.setTitle(shouYeBean2.getTitle());
        shouyeBean.setTitle2(shouYeBean2.getTitle2());
        shouyeBean.setType(shouYeBean2.getType());
        shouyeBean.setTypeweb(shouYeBean2.getTypeweb());
        shouyeBean.setWeb(shouYeBean2.getWeb());
        shouyeBean.setWebTitle(shouYeBean2.getWebTitle());
        shouyeBean.setWxid(shouYeBean2.getWxid());
        shouyeBean.setList(shouyeBean2s);
        GoNext(context, shouyeBean, iCallBack);
    }

    /**
     * If the entry has children, the sub-list screen opens and the type is ignored. Otherwise the
     * type string selects exactly one branch. A type with no matching case does nothing, and a
     * null type throws NullPointerException because a switch on a String dereferences it.
     */
    public static void GoNext(final Activity context, final ShouyeBean shouyeBean, final ICallBack<String> iCallBack) {
        String type = shouyeBean.getType();
        if (shouyeBean.getList().size() > 0) {
            ShouyeListActivity.GoTo(context, shouyeBean.getList());
        } else {
            // Labels are compared with String.equals, so they must match exactly, including the
            // Chinese text.
            switch (type) {
                case "H5":
                    // A web entry whose typeweb is "llk" opens the page only after the user
                    // confirms a dialog showing XApplication.LIULIANGKA. Any other typeweb opens
                    // it straight away. getTypeweb must not be null here, since equals is called
                    // on it.
                    if (shouyeBean.getTypeweb().equals("llk")) {
                        FangchenmiDialog fangchenmiDialog = new FangchenmiDialog(context);
                        fangchenmiDialog.show();
                        fangchenmiDialog.setData(XApplication.LIULIANGKA);
                        fangchenmiDialog.setItemOnClickInterface(new FangchenmiDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemClick() {
                                web(context, shouyeBean);
                            }
                        });
                    } else {
                        web(context, shouyeBean);
                    }
                    break;
                // Opens a mini program only if the user confirms. The target URL is the configured
                // base URL with the user's union id appended. A typeweb other than "yuedu1" or
                // "yuedu2" makes the confirm button do nothing.
                case "xcx":
                    FangchenmiDialog fangchenmiDialog2 = new FangchenmiDialog(context);
                    fangchenmiDialog2.show();
                    fangchenmiDialog2.setItemOnClickInterface(new FangchenmiDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {
                            if (shouyeBean.getTypeweb().equals("yuedu1")) {
                                Utils.toXcx(XApplication.wx_yuedu_url + userinfo(context).getUnionId(), context, XApplication.wx_yuedu_id);
                            } else if (shouyeBean.getTypeweb().equals("yuedu2")) {
                                Utils.toXcx(XApplication.wx_yuedu_url2 + userinfo(context).getUnionId(), context, XApplication.wx_yuedu_id2);
                            }
                        }
                    });
                    fangchenmiDialog2.setData(XApplication.YUEDUNotice);
                    fangchenmiDialog2.setNextText("确认进入", "取消进入");
                    break;
                // Same dialog-then-launch pattern used by several branches: the SDK is initialised
                // and started only when the user taps confirm, using mDeviceInfo as the device
                // identifier.
                case "爱盈利":
                    FangchenmiDialog fangchenmiDialog = new FangchenmiDialog(context);
                    fangchenmiDialog.show();
                    fangchenmiDialog.setItemOnClickInterface(new FangchenmiDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {
                            IBXSdk.getInstance().init(XApplication.getInstance(), Key.AYL_APP_ID, userinfo(context).getUnionId(), mDeviceInfo, Key.AYL_APPKEY).start(context);
                        }
                    });
                    fangchenmiDialog.setData(XApplication.promptGameNotice);
                    fangchenmiDialog.setNextText("确认进入", "取消进入");
                    break;
                // Unlike the branch above, this one starts at once without a dialog and uses a
                // different app id and key pair.
                case "爱盈利试玩":
                    IBXSdk.getInstance().init(XApplication.getInstance(), Key.AYLSW_APP_ID, userinfo(context).getUnionId(), mDeviceInfo, Key.AYLSW_APPKEY).start(context);
                    break;
                case "巨好量":
                    // The OAID lookup runs on every Android version here, unlike the branches
                    // below that check for Android 10 first. On error the page still opens, with
                    // an empty OAID.
                    new OAIDHelper().getOaid(BaseApp.getInstance(), new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String oaid) {
                            JhlAdvertPage.jumpToAD(new JhlPageConfig.Builder(userinfo(context).getUnionId()).pageType(0).actionBarTitle("星空试玩").msaOAID(oaid).build());
                        }

                        @Override
                        public void onOAIDGetError(ErrorCode code, Exception ex) {
                            JhlAdvertPage.jumpToAD(new JhlPageConfig.Builder(userinfo(context).getUnionId()).pageType(0).actionBarTitle("星空试玩").msaOAID("").build());
                        }
                    });
                    break;
                case "闲玩试玩":
                    // Below Android 10 the OAID is not queried and an empty string is passed
                    // straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        new OAIDHelper().getOaid(BaseApp.getInstance(), new IGetter() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                jumpSDKxw(oaid, context);
                            }

                            @Override
                            public void onOAIDGetError(ErrorCode code, Exception ex) {
                                jumpSDKxw("", context);
                            }
                        });
                    } else {
                        jumpSDKxw("", context);
                    }
                    break;
                case "短剧":
                    MgspSdk.get().openFoundPage(context, true, true, true, "芒果短剧");
                    break;
                case "闪游":
                    XSWManager.open(context, userinfo(context).getUnionId());
                    break;
                case "我玩试玩":
                    // Passes two identifiers: getDeviceid's value and the OAID, which is empty
                    // when the lookup fails.
                    new OAIDHelper().getOaid(BaseApp.getInstance(), new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String oaid) {
                            PlayMeUtil.openIndex(context, Key.WW_APP_ID, userinfo(context).getUnionId(), getDeviceid(context), oaid, Key.WW_APPKEY);
                        }

                        @Override
                        public void onOAIDGetError(ErrorCode code, Exception ex) {
                            PlayMeUtil.openIndex(context, Key.WW_APP_ID, userinfo(context).getUnionId(), getDeviceid(context), "", Key.WW_APPKEY);
                        }
                    });

                    break;
                case "多游试玩":
                    DyAdApi.getDyAdApi().jumpAdList(context, userinfo(context).getUnionId(), 0);
                    break;
                case "淘金试玩":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        new OAIDHelper().getOaid(BaseApp.getInstance(), new IGetter() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                jumpSDK(oaid, context);
                            }

                            @Override
                            public void onOAIDGetError(ErrorCode code, Exception ex) {
                                jumpSDK("", context);
                            }
                        });
                    } else {
                        jumpSDK("", context);
                    }
                    break;
                // On confirm, the SDK is initialised with getIMEl's result, which is empty outside
                // Android 8 to 9.
                case "蘑菇应用":
                    FangchenmiDialog fangchenmiDialog1 = new FangchenmiDialog(context);
                    fangchenmiDialog1.show();
                    fangchenmiDialog1.setItemOnClickInterface(new FangchenmiDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {
                            XApplication.initMgsw(getIMEl(context));
                        }
                    });
                    fangchenmiDialog1.setData(XApplication.promptGameNotice);
                    fangchenmiDialog1.setNextText("确认进入", "取消进入");
                    break;
                // Each recharge entry opens the same activity with a different integer code; the
                // three codes are what distinguish the screens.
                case "话费充值":
                    HuaFeiActivity.GO(context, 1);
                    break;
                case "电费充值":
                    HuaFeiActivity.GO(context, 2);
                    break;
                case "燃气费充值":
                    HuaFeiActivity.GO(context, 3);
                    break;
                case "POS免费领取":
                    GuquanAcrtivity.GO(context, 2);
                    break;
                // The load callback is empty, so this branch only triggers the load and ignores
                // its result.
                case "语音红包":
                    AdUtils.getInstance(context).initHbLoad(hbBean -> {

                    });
                    break;
                case "星空每日奖励":
                    JiangliActivity.GoTo(context);
                    break;
                // The confirm tap is handed back to the caller through iCallBack, with the label
                // string as its argument. The caller decides what happens next.
                case "激励红包":
                    LingQuGameDialog lingQuGameDialog = new LingQuGameDialog(context);
                    lingQuGameDialog.setItemOnClickInterface(new LingQuGameDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick(int adType) {
                            // Utils.isFastClick gates the callback; when it returns false, a toast
                            // is shown and the callback is not invoked.
                            if (Utils.isFastClick()) {
                                iCallBack.onCallBack("激励红包");
                            } else {
                                TToastNew.show(context, "禁止连续点击");
                            }

                        }
                    });
                    lingQuGameDialog.show();
                    lingQuGameDialog.setTime(1);
                    break;
                // Copies the contact number to the clipboard, then shows it in a toast.
                case "发布任务":
                    String num = "123456789";
                    Utils.numCopy(num, context);
                    TToastNew.show("联系Q " + num + " 已复制");
                    break;
                // The title is set after the H5 task has been asked to open.
                case "愉悦赚":
                    AdManager.getInstance(context).openH5Task(context, 4);
                    AdManager.getInstance(context).setH5Title("低保赚2元");
                    break;
                case "淘金悬赏":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        new OAIDHelper().getOaid(BaseApp.getInstance(), new IGetter() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                jumpSDKxS(oaid, context);
                            }

                            @Override
                            public void onOAIDGetError(ErrorCode code, Exception ex) {
                                jumpSDKxS("", context);
                            }
                        });
                    } else {
                        jumpSDKxS("", context);
                    }
                    break;
                // Here the OAID lookup starts only after the user confirms, so nothing is queried
                // if the dialog is dismissed.
                case "帮帮团":
                    FangchenmiDialog fangchenmiDialog3 = new FangchenmiDialog(context);
                    fangchenmiDialog3.show();
                    fangchenmiDialog3.setItemOnClickInterface(new FangchenmiDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {
                            new OAIDHelper().getOaid(BaseApp.getInstance(), new IGetter() {
                                @Override
                                public void onOAIDGetComplete(String oaid) {
                                    jumpSDKbbt(oaid, context);
                                }

                                @Override
                                public void onOAIDGetError(ErrorCode code, Exception ex) {
                                    jumpSDKbbt("", context);
                                }
                            });
                        }
                    });
                    fangchenmiDialog3.setData(XApplication.promptGameNotice);
                    fangchenmiDialog3.setNextText("确认进入", "取消进入");
                    break;
                case "享玩试玩":
                    PceggsWallUtils.loadAd(context, Key.XWSW_APP_ID, Key.XWSW_APPKEY, userinfo(context).getUnionId(), "com.obranix.hsjs.fileprovider");
                    break;
                // When the SDK's permission check fails, it only requests permission. The user has
                // to tap the entry again after granting to reach the activity.
                case "小赚帮":
                    if (XZBSdk.getInstance().checkPermission()) {
                        context.startActivity(new Intent(context, XzbActivity.class));
                    } else {
                        XZBSdk.getInstance().requestPermission(context);
                    }
                    break;
            }
        }
    }

    /**
     * Returns the telephony device id when READ_PHONE_STATE is granted. If that is empty on
     * Android 10 or later, it falls back to ANDROID_ID. For example, below Android 10 without the
     * permission, it returns "". A null context returns "" at once.
     */
    public static String getDeviceid(Context context) {
        String imei = "";
        if (context == null) {
            return imei;
        }
        try {
            int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Both the service and the permission are checked before the call, so a missing
            // permission leaves imei as "" rather than entering the catch.
            if (telephonyManager != null && permission == PackageManager.PERMISSION_GRANTED) {
                imei = telephonyManager.getDeviceId();
            }
            if (TextUtils.isEmpty(imei)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return imei;
        }
    }

    /**
     * Opens the entry's own web URL and title in the in-app web view.
     */
    private static void web(Context context, ShouyeBean shouyeBean) {
        WebViewNewActivity.GOTO(context, shouyeBean.getWeb(), shouyeBean.getWebTitle());
    }



    /**
     * Returns the IMEI only on API 26 to 28, where TelephonyManager.getImei exists and is used
     * here. On every other level, or with no telephony service, it returns "".
     */
    public static String getIMEl(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                imei = telephonyManager.getImei();
                return imei;
            }
        }
        return imei;
    }

    /**
     * The OAID is either the fetched value or "" when the lookup failed.
     */
    private static void jumpSDKbbt(String oaid, Activity context) {
        SDKManager.get().startSDk(userinfo(context).getUnionId(), oaid);
    }

    /**
     * Sends two OAIDs: the one passed in, which may be "", and a second one read from
     * DeviceIdentifier.
     */
    private static void jumpSDKxw(String oaid, Activity context) {
        XWADPage.jumpToAD(new XWADPageConfig.Builder(userinfo(context).getUnionId()).pageType(0).msaOAID(oaid).cnOAID(DeviceIdentifier.getOAID(context)).build());
    }

    /**
     * Both this and jumpSDK pass only the context and the OAID; no user id is sent.
     */
    private static void jumpSDKxS(String oaid, Activity context) {
        XSSDK.show(context, oaid);
    }

    private static void jumpSDK(String oaid, Activity context) {
        TJSDK.show(context, oaid);
    }

    /**
     * Reads the stored user and returns it only when both openId and unionId are non-empty. A
     * missing record or any empty id returns null.
     */
    protected static UserBean userinfo(Context context) {
        ListDataSave dataSave = new ListDataSave(context);
        // getDataList is called twice, so each call reads the stored data again.
        if (dataSave.getDataList() != null) {
            UserBean userBean = dataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
                return userBean;
            }
        }
        return null;
    }
}
