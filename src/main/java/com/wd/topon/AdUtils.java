/*
 * Routes ad requests from an activity to TopOnAdUtils by an integer ad type. In debug builds, most
 * paths skip loading and report a BackBean with status and code 4. One shared instance is rebound
 * to whichever Activity last called getInstance, and that activity is then used for the debug
 * check, the stored user data and toasts. Some entry points only run when Utils.isZc(activity) is
 * true. The random path posts two server checks in sequence and loads the ad only when both return
 * code 1.
 */
package com.wd.topon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeView;
import com.lzy.okgo.model.Response;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.AdRandomBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.Utils;

import java.util.HashMap;

public class AdUtils {
    private static AdUtils adUtils;
    private Activity activity;

    /**
     * Creates the instance lazily and overwrites its activity on every call, so all holders share
     * the most recent caller's activity.
     */
    public static AdUtils getInstance(Activity activity) {
        if (adUtils == null) {
            adUtils = new AdUtils();
        }
        adUtils.activity = activity;
        return adUtils;
    }

    public void setCsjjhId(int wh, ICallBack<BackBean> cb) {
        if (Utils.isZc(activity)) {
            initTD(wh, cb);
        }
    }

    public void initTD(int wh, ICallBack<BackBean> cb) {
        // A wh of 102 loads type 2 directly. Any other value goes through the two server checks
        // and is itself passed on as the type. The BaseApp fields are reset right away, before
        // those asynchronous requests finish.
        if (wh == 102) {
            initCsj(2, cb);
        } else {
            initRandomAd(wh, cb);
            BaseApp.mRdidType = 1;
            BaseApp.mRdidMsg = "";
        }
    }

    public void setCqp() {
        if (Utils.isZc(activity)) {
            setCsjCqp(new ICallBack<BackBean>() {
                @Override
                public void onCallBack(BackBean data) {
                }
            });
        }
    }

    /**
     * topon开屏
     */
    public void setSplash(ICallBack<BackBean> cb, FrameLayout frameLayout) {
        // Unlike setBanner and setCqp, this path has no isZc gate.
        initTopOnSplash(cb, frameLayout);
    }

    public void setCsjCqp(ICallBack<BackBean> cb) {
        initCsj(6, cb);
    }

    public void setBanner(ICallBack<BackBean> cb) {
        if (Utils.isZc(activity)) {
            initCsj(3, cb);
        }
    }

    // 调试包不加载广告，直接回调成功
    private void initTopOnSplash(ICallBack<BackBean> cb, FrameLayout frameLayout) {
        if (Utils.isApkInDebug(activity)) {
            gotoSuccess(cb);
        } else {
            TopOnAdUtils.getInstance(activity).topOnAdSplaash(cb, frameLayout);
        }
    }

    /**
     * 信息流
     */
    public void initTopOnXinXiLiu(ICallBack<BackBean> cb, ATNativeView mATNativeView,View inflate) {
        // In a debug build nothing loads and cb is never called, unlike the splash path, which
        // reports success.
        if (!Utils.isApkInDebug(activity)) {
            TopOnAdUtils.getInstance(activity).topOnAdXinxiliu(cb, mATNativeView, inflate);
        }
    }

    public void initHbLoad(ICallBack<BackBean> cb) {
        // Needs a saved user with non-empty openId and unionId, because userinfo() returns null
        // otherwise.
        TopOnAdUtils.getInstance(activity).hbLoad(cb, userinfo().getUnionId());
    }

    private void initCsj(int type, ICallBack<BackBean> cb) {
        if (Utils.isApkInDebug(activity)) {
            gotoSuccess(cb);
        } else {
            TopOnAdUtils.getInstance(activity).topOnAd(userinfo().getUnionId(), type, cb);
        }
    }

    // 先校验用户广告权限，再请求随机数，两次都成功才加载广告
    private void initRandomAd(int wh, ICallBack<BackBean> cb) {
        HashMap map = new HashMap<>();
        map.put("unionId", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        // If the first check's code is not 1, only the server's info text is toasted and cb is
        // never called.
        OkUtil.postRequest(Key.HttpUrl + "api/cheat/control_user_ad", this, map, new JsonCallback<ResponseBean<AdRandomBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<AdRandomBean>> response) {
                if (response.body().code==1){
                    HashMap map = new HashMap<>();
                    map.put("unionId", userinfo().getUnionId());
                    // This `this` is the outer JsonCallback, not AdUtils, so the second request
                    // carries a different tag.
                    OkUtil.postRequest(Key.HttpUrl + "api/cheat/get_random", this, map, new JsonCallback<ResponseBean<AdRandomBean>>() {
                        @Override
                        public void onSuccess(Response<ResponseBean<AdRandomBean>> response) {
                            if (response.body().code==1){
                                initCsj(wh,cb);
                            }else {
                                TToastNew.show(activity, response.body().info);
                            }
                        }
                    });
                }else {
                    TToastNew.show(activity, response.body().info);
                }
            }
        });
    }

    /**
     * Returns null when nothing is stored or when either the openId or the unionId is empty.
     */
    protected UserBean userinfo() {
        ListDataSave save = new ListDataSave(activity);
        if (save.getDataList() != null) {
            UserBean beans = save.getDataList();
            if (!TextUtils.isEmpty(beans.getOpenId()) && !TextUtils.isEmpty(beans.getUnionId())) {
                return beans;
            }
        }
        return null;
    }

    /**
     * Status 4 and code 4 are the success marker that the debug shortcuts send in place of a real
     * ad result.
     */
    private void gotoSuccess(ICallBack<BackBean> cb) {
        BackBean backBean = new BackBean();
        backBean.setStatus(4);
        backBean.setCode(4);
        cb.onCallBack(backBean);
    }
}
