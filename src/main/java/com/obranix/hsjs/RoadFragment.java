/*
 * Builds a home screen that shows the user header, a list of ten task rows and a banner ad.
 * Tapping a row, or one of the shortcut views, opens a screen or a third-party task SDK only when
 * goLogin returns true. On each resume it may reload user info and always requests a new banner.
 * When the static BaseApp.WxCode holds a value, it runs a WeChat login chain: wx_code, then
 * search_phone, then either an updateName registration or a direct local save. Both branches then
 * call initLoginData and XApplication.initSW. The shared BaseApp.isCheckUser LiveData lets other
 * code ask this screen to redraw its header.
 */
package com.obranix.hsjs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.dankex.plugin.DankeX;

import com.bytedance.applog.game.GameReportHelper;
import com.duoyou.oaid.api.DeviceIdentifier;
import com.duoyou.task.openapi.DyAdApi;
import com.fc.tjcpl.sdk.TJSDK;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.obranix.hsjs.activity.TxActivity;
import com.obranix.hsjs.activity.YqmActivity;
import com.obranix.hsjs.activity.myjljlActivity;
import com.obranix.hsjs.bean.ShouyeBean;
import com.obranix.hsjs.dialog.LingQuGameDialog;
import com.obranix.hsjs.dialog.QQEditDialog;
import com.obranix.hsjs.ty.MineActivityNew;
import com.obranix.hsjs.ty.MyBaseFragment;
import com.obranix.hsjs.ty.TuanDuiActivity;
import com.lingku.xuanshang.XSSDK;
import com.lk.oaid.ErrorCode;
import com.lk.oaid.IGetter;
import com.lk.oaid.OAIDHelper;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.PhoneLoginBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.models.WxLoginBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.Utils;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on MyBaseFragment for goLogin, isLogin, initViewMain, initInfoData, initLoginData and
 * userinfo, none of which are defined here.
 */
public class RoadFragment extends MyBaseFragment {

    /**
     * Each view field is assigned in initCSH, so it is null until initView has called it.
     */
    TextView tvTx, tvJb, tv_time, tvNickname, tvTab, tv_bfb,iv_qq,iv_qq1,iv_qq2;
    FrameLayout mBannerContainer;
    CircleImageView authorAvatar;
    LinearLayout ll_all;
    ImageView wode;
    /**
     * initData appends to this list without clearing it, then adds one row view per entry.
     */
    List<ShouyeBean> shouyeBeanlist = new ArrayList<>();
    /**
     * Counts logged-in resumes so the first one skips the reload. The first logged-in onResume
     * moves it from 0 to 1 with no call. Each later one calls initInfoData("main").
     */
    private int isFirst = 0;

    @Override
    public Object getLayoutId() {
        return R.layout.layout_road;
    }

    @Override
    protected void initView(View view) {
        // Must run before anything else here, because every following line dereferences a field
        // that initCSH assigns.
        initCSH(view);
        BaseApp.initYJ();
        // The boolean from goLogin is ignored here, while every click handler below uses it as a
        // gate.
        goLogin();
        initViewMain(tvTx, tvJb, tvTab, tvNickname, authorAvatar, tv_bfb, 0, tv_time);
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQEditDialog qzEditDialog = new QQEditDialog(getActivity());
                qzEditDialog.setItemOnClickInterface(new QQEditDialog.ItemOnClickInterface() {
                    @Override
                    public void onItemClick(String code) {
                        Utils.joinQQGroup(getActivity(), BaseApp.QQ_KEY);
                    }
                });
                qzEditDialog.show();
            }
        });
        iv_qq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goLogin()){
                    startActivity(new Intent(getActivity(), myjljlActivity.class));
                }
            }
        });
        tvTx.setOnClickListener(v -> {
            if (goLogin()) {
                startActivity(new Intent(getActivity(), TxActivity.class));
            }
        });
        view.findViewById(R.id.iv_yaoqing).setOnClickListener(v -> {
            if (goLogin()) {
                startActivity(new Intent(getActivity(), YqmActivity.class));
            }
        });
        view.findViewById(R.id.iv_houtai).setOnClickListener(v -> {
            if (goLogin()) {
                startActivity(new Intent(getActivity(), TuanDuiActivity.class));
            }
        });
        wode.setOnClickListener(v -> {
            if (goLogin()) {
                startActivity(new Intent(getActivity(), MineActivityNew.class));
            }
        });
        // Registers the header-refresh observer; see onCheckUser.
        onCheckUser();
        // The avatar and the nickname share initMineClick, which opens the same screen as the wode
        // icon.
        authorAvatar.setOnClickListener(v -> initMineClick());
        tvNickname.setOnClickListener(v -> initMineClick());
        MokuHelper.requestPermissions(getActivity());
        initData();
    }

    /**
     * Each ShouyeBean's third argument is the code that the row hands back to initClickShouye. The
     * last three rows carry an empty code, which matches no case, so tapping them does nothing
     * once goLogin passes.
     */
    private void initData() {
        ShouyeBean shouyeBean = new ShouyeBean("星空语音红包", "不用养机/视频任务下载/单机10元+", "语音红包");
        shouyeBeanlist.add(shouyeBean);
        ShouyeBean shouyeBean1 = new ShouyeBean("星空应用搜索", "不用养机/下载搜索截图提交/单机30+", "蘑菇应用");
        shouyeBeanlist.add(shouyeBean1);
        ShouyeBean shouyeBean2 = new ShouyeBean("星空撸小游戏", "需要养机/先完成1讯手甲度/单机50+", "激励红包");
        shouyeBeanlist.add(shouyeBean2);
        ShouyeBean shouyeBean3 = new ShouyeBean("星空淘金试玩", "不用养机/下载过关反首充/单机100+", "淘金试玩");
        shouyeBeanlist.add(shouyeBean3);
        ShouyeBean shouyeBean4 = new ShouyeBean("星空多游试玩", "不用养机/下载过关反首充/单机100+", "多游试玩");
        shouyeBeanlist.add(shouyeBean4);
        ShouyeBean shouyeBean5 = new ShouyeBean("星空闲玩试玩", "不用养机/下载过关反首充/单机100+", "闲玩试玩");
        shouyeBeanlist.add(shouyeBean5);
        ShouyeBean shouyeBean6 = new ShouyeBean("星空悬赏任务", "不用养机/任务截图上传提交/单机30+", "淘金悬赏");
        shouyeBeanlist.add(shouyeBean6);
        ShouyeBean shouyeBean7 = new ShouyeBean("看短剧赚钱  内测中", "", "");
        ShouyeBean shouyeBean8 = new ShouyeBean("短视屏赚钱  内测中", "", "");
        ShouyeBean shouyeBean9 = new ShouyeBean("招商入驻中！10W流量", "", "");
        shouyeBeanlist.add(shouyeBean7);
        shouyeBeanlist.add(shouyeBean8);
        shouyeBeanlist.add(shouyeBean9);
        // Rows are numbered from 1: entry 0 is set with position 1 and entry 9 with position 10.
        for (int i = 0; i < shouyeBeanlist.size(); i++) {
            ShouyeListView shouyeListView = new ShouyeListView(getActivity());
            shouyeListView.setData(shouyeBeanlist.get(i), i + 1, new ICallBack<String>() {
                @Override
                public void onCallBack(String code) {
                    initClickShouye(code);
                }
            });
            ll_all.addView(shouyeListView);
        }
    }

    /**
     * Dispatches on the row code, so the displayed title does not decide the target. For example,
     * the row titled 星空应用搜索 carries 蘑菇应用 and lands in the first case. An unknown code is skipped
     * with no message.
     */
    private void initClickShouye(String code) {
        if (goLogin()) {
            switch (code) {
                case "蘑菇应用":
                    XApplication.initMgsw(ClickUtils.getIMEl(getActivity()));
                    break;
                case "淘金试玩":
                    // On Android 10 (API 29) and above, the OAID is fetched asynchronously, and
                    // the SDK opens from the success or the error callback. The error callback and
                    // older devices both pass an empty string, so the SDK opens in every branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        OAIDHelper helper = new OAIDHelper();
                        helper.getOaid(BaseApp.getInstance(), new IGetter() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                jumpSDK(oaid);
                            }

                            @Override
                            public void onOAIDGetError(ErrorCode error, Exception exception) {
                                jumpSDK("");
                            }
                        });
                    } else {
                        jumpSDK("");
                    }
                    break;
                case "淘金悬赏":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        OAIDHelper helper = new OAIDHelper();
                        helper.getOaid(BaseApp.getInstance(), new IGetter() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                jumpSDKxS(oaid);
                            }

                            @Override
                            public void onOAIDGetError(ErrorCode error, Exception exception) {
                                jumpSDKxS("");
                            }
                        });
                    } else {
                        jumpSDKxS("");
                    }
                    break;
                case "语音红包":
                    // The callback body is empty, so the result of the red-packet load is ignored
                    // here.
                    AdUtils.getInstance(getActivity()).initHbLoad(new ICallBack<BackBean>() {
                        @Override
                        public void onCallBack(BackBean o) {

                        }
                    });
                    break;
                case "激励红包":
                    LingQuGameDialog lingQuGameDialog = new LingQuGameDialog(getActivity());
                    lingQuGameDialog.setItemOnClickInterface(new LingQuGameDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick(int type) {
                            // A true result from isFastClick lets the click through; a false one
                            // shows the "no repeated clicks" toast instead.
                            if (Utils.isFastClick()){
                                initClick(mBannerContainer);
                            }else{
                                TToastNew.show(getActivity(), "禁止连续点击");
                            }
                        }
                    });
                    lingQuGameDialog.show();
                    lingQuGameDialog.setTime(1);
                    break;
                case "多游试玩":
                    // Identifies the user to the SDK by the union id from userinfo().
                    DyAdApi.getDyAdApi().jumpAdList(getActivity(), userinfo().getUnionId(), 0);
                    break;
                case "闲玩试玩":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        OAIDHelper helper = new OAIDHelper();
                        helper.getOaid(BaseApp.getInstance(), new IGetter() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                jumpToXianwanAd(oaid);
                            }

                            @Override
                            public void onOAIDGetError(ErrorCode error, Exception exception) {
                                jumpToXianwanAd("");
                            }
                        });
                    } else {
                        jumpToXianwanAd("");
                    }
                    break;
            }
        }
    }

    /**
     * Sends two identifiers: msaOAID is the value from OAIDHelper, which may be empty, while
     * cnOAID is read separately through DeviceIdentifier.
     */
    private void jumpToXianwanAd(String oaId) {
        XWADPage.jumpToAD(new XWADPageConfig.Builder(userinfo().getUnionId())
                .pageType(0)
                .msaOAID(oaId)
                .cnOAID(DeviceIdentifier.getOAID(getActivity()))
                .build()
        );
    }

    private void jumpSDKxS(String oaid) {
        XSSDK.show(getActivity(), oaid);
    }

    private void jumpSDK(String oaid) {
        TJSDK.show(getActivity(), oaid);
    }

    /**
     * Binds every view by id from layout_road. An id missing from that layout leaves its field
     * null, and the first listener or call on it then throws.
     */
    private void initCSH(View view) {
        wode = view.findViewById(R.id.iv_wode);
        tvTx = view.findViewById(R.id.tv_tixian);
        authorAvatar = view.findViewById(R.id.author_avatar);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvJb = view.findViewById(R.id.tv_jb);
        tvTab = view.findViewById(R.id.tv_tab);
        mBannerContainer = view.findViewById(R.id.bannerContainer);
        tv_bfb = view.findViewById(R.id.tv_bfb);
        ll_all = view.findViewById(R.id.ll_all);
        tv_time = view.findViewById(R.id.tv_time);
        iv_qq = view.findViewById(R.id.iv_qq);
        iv_qq1 = view.findViewById(R.id.iv_qq1);
        iv_qq2 = view.findViewById(R.id.iv_qq2);
    }

    /**
     * Renders a view off-screen into an exact 380 by 380 dp square on a white background. The
     * layout call is needed so getWidth and getHeight return the measured size. At a density of 3
     * the square is 1140 px per side, and ARGB_8888 uses 4 bytes per pixel, about 5.2 MB.
     */
    private Bitmap createBitmap3(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public void onCheckUser() {
        // The observer is bound to the fragment view's lifecycle.
        BaseApp.getInstance().isCheckUser.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean checkUser) {
                // Posting false after the refresh resets the flag. The observer then sees false on
                // a later pass and does nothing, so one true value produces one refresh.
                if (checkUser) {
                    try {
                        initViewMain(tvTx, tvJb, tvTab, tvNickname, authorAvatar, tv_bfb, 0, tv_time);
                        BaseApp.getInstance().isCheckUser.postValue(false);
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    private void initMineClick() {
        if (goLogin()) {
            startActivity(new Intent(getActivity(), MineActivityNew.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The try block covers only the info reload and the banner; the WeChat code check below
        // runs even if they throw.
        try {
            if (isLogin()) {
                if (isFirst < 1) {
                    isFirst++;
                } else {
                    initInfoData("main");
                }
            }
            // Clearing the container first keeps banners from piling up across resumes. Only a
            // callback with status 2 adds a view; any other status leaves the container empty.
            mBannerContainer.removeAllViews();
            AdUtils.getInstance(getActivity()).setBanner(new ICallBack<BackBean>() {
                @Override
                public void onCallBack(BackBean backBean) {
                    if (backBean.getStatus() == 2) {
                        mBannerContainer.addView(backBean.getView());
                    }
                }
            });
        } catch (Exception e) {
        }
        // WxCode is a static value shared through BaseApp. requestDataToken empties it once the
        // server replies, so a code is not sent again on later resumes.
        if (!TextUtils.isEmpty(BaseApp.WxCode)) {
            requestDataToken(BaseApp.WxCode);
        }
    }

    /**
     * Posts the WeChat code to api/tj/wx_code. A body code of 1 moves on to the phone check; any
     * other code shows the server's info text. WxCode is cleared on success and on error alike.
     */
    private void requestDataToken(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);

        OkUtil.postRequest(Key.HttpUrl + "api/tj/wx_code", this, params, new JsonCallback<ResponseBean<WxLoginBean>>() {

            @Override
            public void onSuccess(Response<ResponseBean<WxLoginBean>> response) {
                BaseApp.WxCode = "";
                if (response.body().code == 1) {
                    initCxPhone(response.body().data);
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<WxLoginBean>> response) {
                super.onError(response);
                BaseApp.WxCode = "";
            }
        });
    }

    /**
     * Asks api/tj/search_phone whether this openId and union_id already have a phone. An is_phone
     * of 0 goes to registration through UpDataName. Any other value saves the WeChat profile
     * locally and logs in. No onError is overridden here, so a failed request only gets
     * JsonCallback's default handling.
     */
    private void initCxPhone(WxLoginBean wxdata) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", wxdata.getOpen_id());
        params.put("union_id", wxdata.getUnion_id());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/search_phone", this, params, new JsonCallback<ResponseBean<PhoneLoginBean>>() {

            @Override
            public void onSuccess(Response<ResponseBean<PhoneLoginBean>> response) {
                if (response.body().code == 1) {
                    if (response.body().data.getIs_phone() == 0) {
                        // UpDataName takes open_id first and union_id last, while initTel takes
                        // union_id first. The arguments are reordered between the two calls.
                        UpDataName(wxdata.getOpen_id(), wxdata.getAvatar(), wxdata.getName(), wxdata.getUnion_id());
                    } else {
                        ListDataSave listDataSave = new ListDataSave(getActivity());
                        UserBean userBean = new UserBean();
                        userBean.setOpenId(wxdata.getOpen_id());
                        userBean.setName(wxdata.getName());
                        userBean.setAvatar(wxdata.getAvatar());
                        userBean.setUnion_id(wxdata.getUnion_id());
                        // The user is saved before initLoginData runs; initSW is called once login
                        // reports back.
                        listDataSave.setDataList(userBean);
                        initLoginData("main", new ICallBack<Boolean>() {
                            @Override
                            public void onCallBack(Boolean o) {
                                XApplication.initSW();
                            }
                        });
                    }
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
            }
        });
    }

    /**
     * Queries an install share code through DankeX using Key.SHARE. A null or empty code becomes
     * an empty string, so registration goes ahead in both cases. The lambda returns null because
     * the callback expects a return value.
     */
    private void UpDataName(String open_id, String avatar, String name, String unionid) {
        DankeX instance = new DankeX(BaseApp.getInstance().getApplicationContext(), Key.SHARE);
        instance.getInstallQuery(shareCode -> {
            if (shareCode != null && !TextUtils.isEmpty(shareCode)) {
                initTel(unionid, open_id, avatar, name, shareCode);
            } else {
                initTel(unionid, open_id, avatar, name, "");
            }
            return null;
        });
    }

    /**
     * Posts the profile to api/tj/updateName with an empty phonenumber and the share code, which
     * may be empty.
     */
    private void initTel(String union_id, String open_id, String avatar, String name, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", open_id);
        params.put("union_id", union_id);
        params.put("phonenumber", "");
        params.put("name", name);
        params.put("avatar", avatar);
        params.put("code", code);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/updateName", this, params, new JsonCallback<BaseResponseBean>() {

            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    ListDataSave listDataSave = new ListDataSave(getActivity());
                    UserBean userBean = new UserBean();
                    userBean.setOpenId(open_id);
                    userBean.setUnion_id(union_id);
                    userBean.setName(name);
                    userBean.setAvatar(avatar);
                    // Saving the user locally comes before initLoginData, matching the order in
                    // initCxPhone.
                    listDataSave.setDataList(userBean);
                    initLoginData("main", new ICallBack<Boolean>() {
                        @Override
                        public void onCallBack(Boolean o) {
                            XApplication.initSW();
                        }
                    });
                    // The register event is sent only on this path, not when search_phone reports
                    // an existing phone.
                    GameReportHelper.onEventRegister("wechat", true);
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
            }
        });
    }
}
