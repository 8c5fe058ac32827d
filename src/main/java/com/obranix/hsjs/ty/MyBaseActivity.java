/*
 * Drives reward-ad claims, the user session, balance display and withdrawal, invite and real-name
 * requests against the server at Key.HttpUrl, for subclasses to call. Ad callbacks from AdUtils
 * fill the shared fields ecpm, ad_id and adType. initJinbi later reads those fields to post a
 * signed reward claim, then clears ecpm. The saved UserBean in ListDataSave is the session: login
 * and info refreshes overwrite it with server data, userinfo() and goLogin() read it to decide
 * whether a user is signed in, and outlogin() replaces it with an empty bean. View fields such as
 * tvJb, tvGq and tv_bfb must be assigned before the refresh paths write to them.
 */
package com.obranix.hsjs.ty;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.obranix.hsjs.dialog.GonggaoDialog;
import com.obranix.hsjs.dialog.LingQuDialog;
import com.obranix.hsjs.dialog.LingQuGameDialog;
import com.obranix.hsjs.dialog.LoginDialog;
import com.obranix.hsjs.dialog.QiandaoSuccessDialog;
import com.obranix.hsjs.dialog.ShowShiMingDialog;
import com.obranix.hsjs.dialog.ShowYqmDialog;
import com.obranix.hsjs.dialog.TxSuccessDialog;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.BaseActivity;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseBeanJinbi;
import com.wd.topon.models.BaseBeanLogin;
import com.wd.topon.models.CloseBean;
import com.wd.topon.models.TimeBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.models.YeBean;
import com.wd.topon.utils.DoubleUtil;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.LogUtil;
import com.wd.topon.utils.SaveUtils;
import com.wd.topon.utils.SystemMsgUtil;
import com.wd.topon.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

public class MyBaseActivity extends BaseActivity {
    /**
     * Only initYue assigns tvJb and tvGq in this class, and the other views stay null unless a
     * subclass sets them. The "main" branch of initInfoData null-checks only authorAvatar,
     * tvNickname and tvTab before writing to tv_bfb, tvJb, tvGq and tvTx.
     */
    TextView tv_bfb;
    CircleImageView authorAvatar;
    TextView tvNickname;
    TextView tvTab;
    TextView tv_time;
    ViewGroup mBannerContainer;
    ImageView iv_xinrenhongbao;
    ImageView iv_meirihongbao;
    ImageView iv_shipinhongbao;
    TextView tvJb;
    TextView tvGq;
    TextView tvTx;
    /**
     * "-1" marks a reward with no ad value behind it, set by the group-join and no-ad paths, and
     * makes initJinbi use the AddorderRedIncome endpoint. Holds the value from a status-7 ad
     * callback. Reset to empty after every claim response or error.
     */
    public String ecpm = "";
    /**
     * Sent as orderNo in the reward claim. Unlike ecpm, it is not cleared after a claim.
     */
    public String ad_id="";
    /**
     * Sent as type_of in the reward claim. Like ad_id, it keeps its last value between claims.
     */
    public String adType="";
    private String TAG = "login";

    public MyBaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass setup that follows super.onCreate, so LogUtil output is already
        // configured for it.
        LogUtil.setDebugOn(true);
        LogUtil.setIsShowClassName(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBack(View view) {
        this.finish();
    }

    /**
     * false while a setTime countdown runs, and true before any countdown and again once it
     * finishes.
     */
    private boolean isD = true;
    int video_type = 0;

    /**
     * In this class only initGG calls this, always with id 3. Other ids open LingQuGameDialog and
     * only start an ad load whose callback ignores its result.
     */
    private void initSpClick(int id) {
        if (id == 3) {
            LingQuDialog dialog = new LingQuDialog(_activity);
            // Clicking joins the group for BaseApp.QQ_KEY and sets ecpm and ad_id to "-1" before
            // the claim, so initJinbi posts to the red-income endpoint rather than the ad-income
            // one.
            dialog.setItemOnClickInterface(position -> {
                Utils.joinQQGroup(_activity, BaseApp.QQ_KEY);
                ecpm = "-1";
                ad_id = "-1";
                initJinbi();
            });
            dialog.show();
            dialog.setData(id);
        } else {
            LingQuGameDialog dialog = new LingQuGameDialog(_activity);
            dialog.setItemOnClickInterface(position -> {
                // Utils.isFastClick() gates the ad load; when it returns false the click is
                // refused with a toast instead.
                if (Utils.isFastClick()) {
                    AdUtils.getInstance(_activity).initHbLoad(new ICallBack<BackBean>() {
                        @Override
                        public void onCallBack(BackBean backBean) {
                        }
                    });
                } else {
                    TToastNew.show(_activity, "禁止连续点击");
                }
            });
            dialog.show();
            dialog.setTime(1);
        }
    }

    /**
     * Requests an ad for openTemp and reacts to the statuses reported through the callback. Status
     * 7 stores the ad's values, and status 4 then claims them or hands control to back, so a claim
     * carries fresh values only if 7 arrived before 4. Statuses 1, 5 and 6 are ignored.
     */
    protected void initClick(ICallBack back, int openTemp) {
        AdUtils.getInstance(_activity).setCsjjhId(openTemp, new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // Status 3: with no caller callback the user only gets a toast; with one, the
                // fields are marked "-1" and back is still invoked with an empty string, so the
                // caller proceeds without an ad.
                if (backBean.getStatus() == 3) {
                    if (back == null){
                        TToastNew.show(_activity, "暂无广告可看/稍后重试");
                    }else {
                        ecpm = "-1";
                        ad_id = "-1";
                        adType = "-1";
                        back.onCallBack("");
                    }
                } else if (backBean.getStatus() == 1) {

                } else if (backBean.getStatus() == 4) {
                    // Status 4: without a callback the reward is claimed here through initJinbi,
                    // using whatever ecpm, ad_id and adType currently hold.
                    if (back == null) {
                        initJinbi();
                    } else {
                        back.onCallBack("");
                    }
                } else if (backBean.getStatus() == 5) {

                } else if (backBean.getStatus() == 6) {

                } else if (backBean.getStatus() == 7) {
                    // Status 7 only records the values. Nothing is posted until a later status 4
                    // or a caller's own claim.
                    ecpm = backBean.getEcpm();
                    Log.v("金币", ecpm);
                    ad_id = backBean.getAd_id();
                    adType=backBean.getType();
                }
            }
        });
    }

    /**
     * Posts a reward claim built from ecpm, ad_id and adType. It needs a signed-in user, because
     * userinfo() returns null otherwise and getUnionId is called on the result directly.
     */
    private void initJinbi() {
        String url = Key.HttpUrl + "api/tj/AddOrderIncomeNew";
        if (ecpm.equals("-1")) {
            url = Key.HttpUrl + "api/tj/AddorderRedIncome";
        }
        String time = "" + System.currentTimeMillis();
        Log.v("time1", time);
        // The first ten digits of the 13-digit millisecond clock are the whole seconds, e.g.
        // "1700000000123" gives "1700000000".
        String time1 = time.substring(0, 10);
        Log.v("time2", time1);
        // The seconds are divided by a fixed constant at scale 20. The result is sent as price and
        // also goes into the sign, so both must come from the same time2.
        String time2 = "" + Utils.div(Double.parseDouble(time1), 266.543, 20);
        Log.v("time3", time2);
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", ecpm);
        params.put("orderNo", ad_id);
        params.put("device_id", "-1");
        // The sign is the MD5 of unionId, Key.NUM, a fixed literal, ecpm and time2, concatenated
        // in that order. Changing the order or any value here changes the sign.
        params.put("sign", Utils.stringToMD5(userinfo().getUnionId() + Key.NUM + "YOUR_SIGN_SECRET" + ecpm + time2));
        params.put("price", "" + time2);
        params.put("phone_type", SystemMsgUtil.getDeviceInfo());
        params.put("type_of", adType);
        params.put("black_box", "-1");
        OkUtil.postRequestJm(url, this, params, new JsonCallback<ResponseBean<BaseBeanJinbi>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanJinbi>> response) {
                // On code 1 a dialog that cannot be dismissed by touch or back appears, and its
                // click reloads the profile with initInfoData("main") and the balance.
                if (response.body().code == 1) {
                    QiandaoSuccessDialog dialog = new QiandaoSuccessDialog(_activity);
                    dialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String data) {
                            initInfoData("main");
                            initYue(tvGq, tvJb, 0);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setData(response.body().data, "恭喜您获得金币奖励");
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
                // Runs for both success and failure codes: stores the claim time in seconds and
                // clears ecpm so the next claim does not reuse it.
                XApplication.getInstance().ADTIMESAVE = System.currentTimeMillis()/1000;
                ecpm = "";
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanJinbi>> response) {
                super.onError(response);
                ecpm = "";
            }
        });
    }

    /**
     * Reloads the profile for the stored openId, name, avatar and union_id and saves the server's
     * values onto the same record. It assumes getDataList() returns a record. Unlike initLoginData
     * it leaves the token as stored but also saves order_time and sum_zhunhua_price.
     */
    public void initInfoData(String type) {
        String url = "api/tj/app_user_list";
        // isQudao 2 switches to the user_login_list endpoint and, on success, overwrites openId
        // with a fixed value.
        if (XApplication.isQudao == 2) {
            url = "api/user/user_login_list";
        }
        ListDataSave listDataSave = new ListDataSave(_activity);
        UserBean userBean = listDataSave.getDataList();
        HashMap<String, String> map = new HashMap<>();
        map.put("openId", userBean.getOpenId());
        map.put("name", userBean.getName());
        map.put("avatar", userBean.getAvatar());
        map.put("union_id", userBean.getUnion_id());
        OkUtil.postRequest(Key.HttpUrl + url, this, map, new JsonCallback<ResponseBean<BaseBeanLogin>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanLogin>> response) {
                if (response.body().code == 1) {
                    BaseBeanLogin data = response.body().data;
                    userBean.setBalance(data.getBalance());
                    if (XApplication.isQudao == 2) {
                        userBean.setOpenId("11111111");
                    }
                    userBean.setUnionId("" + data.getId());
                    userBean.setRecommend_code(data.getRecommend_code());
                    userBean.setPrecommend_code(data.getPrecommend_code());
                    userBean.setLevel(data.getLevel());
                    userBean.setActive_value(data.getActive_value());
                    userBean.setRecommend_code_link(data.getRecommend_code_link());
                    userBean.setTeamnumber(data.getTeamnumber());
                    userBean.setTeam_all(data.getTeam_all());
                    userBean.setName(data.getTap_name());
                    userBean.setAvatar(data.getAvatar());
                    userBean.setZfb_name(data.getZfb_name());
                    userBean.setLevel_name(response.body().data.getLevel_name());
                    userBean.setZfb_number(data.getZfb_number());
                    userBean.setOrder_time(data.getOrder_time());
                    userBean.setSum_price(data.getSum_price());
                    userBean.setSum_balance(data.getSum_balance());
                    userBean.setSum_zhunhua_price(data.getSum_zhunhua_price());
                    userBean.setP_wx_name(data.getP_wx_name());
                    userBean.setWx_name(data.getWx_name());
                    userBean.setActive_sum(data.getActive_sum());
                    listDataSave.setDataList(userBean);

                    // Header views are updated only for type "main", and avatar, nickname and
                    // level only while XApplication.isFirst2 is false. The avatar falls back to
                    // the zhanweitouxiang placeholder when loading fails.
                    if (type.equals("main") && authorAvatar != null && tvNickname != null && tvTab != null) {
                        if (!XApplication.isFirst2){
                            tvNickname.setText("ID:" + userinfo().getUnionId());
                            Glide.with(_activity).load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);
                            tvTab.setText(userinfo().getLevel_name());
                            tvTab.setVisibility(View.VISIBLE);
                        }

                        tvJb.setVisibility(View.VISIBLE);
                        tvGq.setVisibility(View.VISIBLE);
                        tvTx.setVisibility(View.VISIBLE);

                        initYue(tvGq, tvJb, 0);
                        // An empty active_value shows "广告进度:0%"; a value of "35" shows "广告进度:35%".
                        tv_bfb.setText(TextUtils.isEmpty(userBean.getActive_value()) ? "广告进度:" + "0%" : "广告进度:" + userBean.getActive_value() + "%");
                    }
                    // Runs at most once per process across both initInfoData and initLoginData,
                    // because initTD sets mRdidType to 1 and isFirst is cleared here.
                    if (BaseApp.mRdidType == 0 && BaseApp.isFirst) {
                        initTD();
                        BaseApp.isFirst = false;
                        initGG(data);
                    }
                    initYqtd();
                } else {
                    // A non-1 code wipes the session through outlogin. A network error, handled
                    // below, leaves the session as it is, unlike initLoginData.
                    outlogin();
                    initWdl();
                    TToastNew.show(_activity, response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanLogin>> response) {
                super.onError(response);
            }
        });
    }

    private void initWdl() {
    }

    /**
     * Adds the banner view to mBannerContainer only when the callback reports status 2; other
     * statuses are ignored. The container must be non-null by then.
     */
    private void initOpen() {
        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                if (backBean.getStatus() == 2) {
                    mBannerContainer.addView(backBean.getView());
                }
            }
        });
    }

    /**
     * Fetches the wait in seconds. A network error falls back to a 30-second countdown, while a
     * non-1 code only shows a toast and starts no countdown.
     */
    private void initTime() {
        HashMap<String, String> params = new HashMap<>();
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getADTime", this, params, new JsonCallback<ResponseBean<TimeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<TimeBean>> response) {
                if (response.body().code == 1) {
                    setTime(response.body().data.getTime());
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<TimeBean>> response) {
                super.onError(response);
                setTime("30");
            }
        });
    }

    /**
     * data must parse as whole seconds, or Long.parseLong throws. "30" gives a 30000 ms timer
     * ticking every second, and the label shows the remaining seconds rounded down.
     */
    private void setTime(String data) {
        isD = false;
        CountDownTimer timer = new CountDownTimer(Long.parseLong(data) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(millisUntilFinished / 1000 + "后可开");
            }

            @Override
            public void onFinish() {
                isD = true;
                tv_time.setText("点击打开");
            }
        };
        timer.start();
    }

    /**
     * Login for every isQudao value except 2 goes through Utils.wxLogin with this activity. The
     * callback passed to login is not used on this path.
     */
    private void taptapLogin() {
        Utils.wxLogin(MyBaseActivity.this);
    }

    /**
     * Logs in with the stored identity fields and saves the returned profile, including the token.
     * It omits order_time and sum_zhunhua_price, which initInfoData saves. back receives true only
     * after the record is saved and the first-run block has run; it is never called with false.
     */
    public void initLoginData(String type, ICallBack<Boolean> back) {
        ListDataSave listDataSave = new ListDataSave(_activity);
        UserBean userBean = listDataSave.getDataList();
        String url = "api/tj/login";
        if (XApplication.isQudao == 2) {
            url = "api/user/user_login";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("openId", userBean.getOpenId());
        map.put("name", userBean.getName());
        map.put("avatar", userBean.getAvatar());
        map.put("union_id", userBean.getUnion_id());
        OkUtil.postRequest(Key.HttpUrl + url, this, map, new JsonCallback<ResponseBean<BaseBeanLogin>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanLogin>> response) {
                if (response.body().code == 1) {
                    BaseBeanLogin data = response.body().data;
                    userBean.setBalance(data.getBalance());
                    if (XApplication.isQudao == 2) {
                        userBean.setOpenId("11111111");
                    }
                    userBean.setUnionId("" + data.getId());
                    userBean.setRecommend_code(data.getRecommend_code());
                    userBean.setPrecommend_code(data.getPrecommend_code());
                    userBean.setLevel(data.getLevel());
                    userBean.setToken(data.getToken());
                    userBean.setActive_value(data.getActive_value());
                    userBean.setRecommend_code_link(data.getRecommend_code_link());
                    userBean.setTeamnumber(data.getTeamnumber());
                    userBean.setTeam_all(data.getTeam_all());
                    userBean.setName(data.getTap_name());
                    userBean.setAvatar(data.getAvatar());
                    userBean.setZfb_name(data.getZfb_name());
                    userBean.setLevel_name(response.body().data.getLevel_name());
                    userBean.setZfb_number(data.getZfb_number());
                    userBean.setSum_price(data.getSum_price());
                    userBean.setSum_balance(data.getSum_balance());
                    userBean.setP_wx_name(data.getP_wx_name());
                    userBean.setWx_name(data.getWx_name());
                    userBean.setActive_sum(data.getActive_sum());
                    listDataSave.setDataList(userBean);

                    if (BaseApp.mRdidType == 0 && BaseApp.isFirst) {
                        initTD();
                        BaseApp.isFirst = false;
                        initGG(data);
                    }
                    if (back != null) {
                        back.onCallBack(true);
                    }
                    initYqtd();
                } else {
                    outlogin();
                    initWdl();
                    TToastNew.show(_activity, response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanLogin>> response) {
                super.onError(response);
                outlogin();
                initWdl();
                // The toast prefers the raw HTTP message and falls back to the exception message
                // when no raw response exists.
                TToastNew.show(_activity, response.getRawResponse() != null ? response.getRawResponse().message() : response.getException().getMessage());
            }
        });
    }

    private void initYqtd() {
        TextUtils.isEmpty(userinfo().getPrecommend_code());
    }

    /**
     * Shows the notice when GG_NOTICE is non-empty, isQudao is 1 and SaveUtils allows it. Offers
     * the id-3 reward when getXinren() is 0 and isQudao is 1. In every case it then starts the
     * real-name check.
     */
    private void initGG(BaseBeanLogin data) {
        if (!TextUtils.isEmpty(BaseApp.GG_NOTICE)
                && XApplication.isQudao == 1 && SaveUtils.isGonggaoShow(_activity)) {
            GonggaoDialog dialog = new GonggaoDialog(_activity);
            dialog.show();
            dialog.setData(BaseApp.GG_NOTICE);
        }
        if (data.getXinren() == 0
                && XApplication.isQudao == 1) {
            initSpClick(3);
        }
        initSm();
    }

    /**
     * Two chained requests: the first asks whether real-name checking is on, with is_close set to
     * 1 meaning yes. Only then does the second fetch the user's status. Network errors in either
     * are silent.
     */
    private void initSm() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        OkUtil.postRequest(Key.HttpUrl + "api/index/authentication_is_close", this, params, new JsonCallback<ResponseBean<CloseBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<CloseBean>> response) {
                if (response.body().code == 1) {
                    if (response.body().data.getIs_close() == 1) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("uid", userinfo().getUnionId());
                        OkUtil.postRequest(Key.HttpUrl + "api/index/get_real_name", this, map, new JsonCallback<ResponseBean<String>>() {
                            @Override
                            public void onSuccess(Response<ResponseBean<String>> response1) {
                                if (response1.body().code == 1) {
                                    // "0": no real-name record yet, ask for it
                                    if (response1.body().data.equals("0")) {
                                        // The dialog cannot be cancelled, so the user must submit
                                        // a name and card number, which go to initSmrz.
                                        ShowShiMingDialog dialog = new ShowShiMingDialog(_activity);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                        dialog.setItemOnClickInterface(new ShowShiMingDialog.ItemOnClickInterface() {
                                            @Override
                                            public void onsmItemClick(String name, String card) {
                                                initSmrz(name,card);
                                            }
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    TToastNew.show(_activity, response1.body().info);
                                }
                            }

                            @Override
                            public void onError(Response<ResponseBean<String>> response) {
                                super.onError(response);
                            }
                        });
                    }
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<CloseBean>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Submits the name and card number. On code 1, initLoginData("", null) refreshes the saved
     * profile. The server's info message is shown as a toast either way.
     */
    private void initSmrz(String name, String card) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("user_name", name);
        map.put("user_card", card);
        OkUtil.postRequest(Key.HttpUrl + "api/index/real_name", this, map, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1){
                    initLoginData("",null);
                }
                TToastNew.show(_activity, response.body().info);
            }
        });
    }

    //获取sha1值
    public static String sHA1(Context context) {
        try {
            // Only the first signing certificate is hashed. A failed package lookup or a missing
            // SHA1 algorithm makes the method return null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte aPublicKey : publicKey) {
                // Masking with 0xFF keeps negative bytes positive, so 0xF0 gives "F0" rather than
                // a sign-extended value.
                String appendString = Integer.toHexString(0xFF & aPublicKey)
                        .toUpperCase(Locale.US);
                // Single-digit hex is left-padded, so 0x0A gives "0A" and every pair has two
                // characters.
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, e.g. "0A:FF:" becomes "0A:FF".
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    //邀请码
    public void initYzm(String data, int type,ShowYqmDialog dialog) {
        // Binds invite code data to the signed-in user. On success it closes the dialog, if one
        // was given, and saves the code as precommend_code on the record loaded at call time.
        // Failure codes show the server message and leave the dialog open.
        ListDataSave listDataSave = new ListDataSave(_activity);
        UserBean userBean = listDataSave.getDataList();
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", userinfo().getUnionId());
        map.put("code", data);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/binding", this, map, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    userBean.setPrecommend_code(data);
                    listDataSave.setDataList(userBean);
                } else {
                    TToastNew.show(_activity, response.body().info);
                }

            }
        });
    }

    public void initYzm(String data, int type, TextView tvSstd) {
        // Hands the work to MyBaseFragment.initYzm with this activity and the current unionId.
        MyBaseFragment.initYzm(_activity, this, userinfo().getUnionId(), data, tvSstd);
    }

    /**
     * Requests a withdrawal of data coins for the given type and peizhi_id. On success it shows
     * TxSuccessDialog and refreshes the balance with type 1, so tvJb switches to the yuan display.
     * The server's message is shown either way.
     */
    public void initTx(TextView tvJb, String data, int type, String peizhi_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", data);
        params.put("type", "" + type);
        params.put("peizhi_id", peizhi_id);
        params.put("black_box", "");
        OkUtil.postRequest(Key.HttpUrl + "api/tj/user_withdrawal", this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    TxSuccessDialog dialog = new TxSuccessDialog(_activity);
                    dialog.show();
                    initYue(tvGq, tvJb, 1);
                }
                TToastNew.show(_activity, response.body().info);
            }
        });
    }

    //邀请列表 (same rows as the fragment twin)
    protected void initYqrList(LinearLayout llYqlb) {
        // Passes this activity twice along with the current unionId, so the fragment helper works
        // against the activity.
        MyBaseFragment.initYqrList(this, this, userinfo().getUnionId(), llYqlb);
    }

    /**
     * Stores the passed views in the fields, so later refreshes from initJinbi's dialog reuse
     * them. The update is posted through tvJb, so a null tvJb skips tvGq as well.
     */
    protected void initYue(TextView tvGq, TextView tvJb, int type) {
        this.tvJb = tvJb;
        this.tvGq = tvGq;
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getbalance", this, params, new JsonCallback<ResponseBean<YeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<YeBean>> response) {
                if (response.body().code == 1) {
                    if (tvJb != null) {
                        tvJb.post(new Runnable() {
                            @Override
                            public void run() {
                                if (tvGq != null) {
                                    tvGq.setText(response.body().data.getGuquanBalance());
                                }
                                if (type == 1) {
                                    // Type 1 shows the total divided by 10000 with the suffix "元",
                                    // so "25000" shows about 2.5元. Other types use Utils.numWw
                                    // formatting.
                                    tvJb.setText(DoubleUtil.div(Double.parseDouble(response.body().data.getTotalBalance()), 10000.0) + "元");
                                } else {
                                    tvJb.setText(Utils.numWw(response.body().data.getTotalBalance()));
                                }
                            }
                        });
                    }
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
            }
        });
    }

    /**
     * Saves an empty UserBean so userinfo() returns null and goLogin prompts again, then posts
     * true to isCheckUser.
     */
    protected void outlogin() {
        ListDataSave listDataSave = new ListDataSave(this);
        listDataSave.setDataList(new UserBean());
        BaseApp.getInstance().isCheckUser.postValue(true);
    }

    /**
     * Returns null when no record is stored or when openId or unionId is empty. Callers that chain
     * getUnionId() therefore need a signed-in user.
     */
    protected UserBean userinfo() {
        ListDataSave listDataSave = new ListDataSave(this);
        if (listDataSave.getDataList() != null) {
            UserBean userBean = listDataSave.getDataList();
            if (TextUtils.isEmpty(userBean.getOpenId()) || TextUtils.isEmpty(userBean.getUnionId())) {
                return null;
            }
            return userBean;
        }
        return null;
    }

    /**
     * Setting mRdidType to 1 also keeps the first-run block in the login paths from running again,
     * since that block requires 0.
     */
    public void initTD() {
        BaseApp.mRdidType = 1;
        BaseApp.mRdidMsg = "";
    }

    /**
     * Returns true when a stored record has both openId and unionId. Otherwise it opens the login
     * dialog and returns false right away, without waiting for the login to finish.
     */
    protected boolean goLogin(ICallBack<Boolean> back) {
        ListDataSave listDataSave = new ListDataSave(this);
        if (listDataSave.getDataList() != null) {
            UserBean userBean = listDataSave.getDataList();
            if (TextUtils.isEmpty(userBean.getOpenId()) || TextUtils.isEmpty(userBean.getUnionId())) {
                login(back);
                return false;
            }
            return true;
        }

        login(back);
        return false;
    }

    /**
     * With isQudao 2 the click logs in straight from the stored record and forwards back. Other
     * values go to Utils.wxLogin, and back is dropped.
     */
    protected void login(ICallBack<Boolean> back) {
        LoginDialog dialog = new LoginDialog(this);
        dialog.setItemOnClickInterface(new LoginDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick() {
                if (XApplication.isQudao == 2) {
                    initLoginData("main", back);
                } else {
                    taptapLogin();
                }
            }
        });
        dialog.show();
    }
}
