/*
 * Gives tab fragments shared sign-in, profile and reward flows, with every server call going
 * through OkUtil and keyed on the stored UserBean. A subclass supplies the layout and initView,
 * then passes its header views to initViewMain. initInfoData then fetches the profile, stores it
 * via saveUser, fills the header and calls initYue for the balance. The first successful profile
 * or sign-in reply runs initGG once, chaining the notice, the welcome reward and the real-name
 * check. The reward ad stores ecpm, ad_id and adType in one callback and initJinbi sends them
 * later, so these fields are state shared between calls.
 */
package com.obranix.hsjs.ty;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.obranix.hsjs.adapter.WodeTudiAdapter;
import com.obranix.hsjs.dialog.GonggaoDialog;
import com.obranix.hsjs.dialog.LingQuDialog;
import com.obranix.hsjs.dialog.LoginDialog;
import com.obranix.hsjs.dialog.QiandaoSuccessDialog;
import com.obranix.hsjs.dialog.ShowShiMingDialog;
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
import com.wd.topon.models.BaseBeanJinbi;
import com.wd.topon.models.BaseBeanLogin;
import com.wd.topon.models.CloseBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.models.YeBean;
import com.wd.topon.models.YqmbdBean;
import com.wd.topon.utils.DoubleUtil;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.SaveUtils;
import com.wd.topon.utils.SystemMsgUtil;
import com.wd.topon.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Base of the tab fragments: the fragment-side twin of MyBaseActivity (login, profile header,
 * balance, invite binding, logout and the reward ad).
 */
public abstract class MyBaseFragment extends Fragment {
    /**
     * Header views kept so the later callbacks of initInfoData and initYue can fill them; they
     * stay null until initViewMain runs, or initYue for tvJb and tvGq.
     */
    TextView tv_bfb;
    CircleImageView authorAvatar;
    TextView tvNickname;
    TextView tvTab;
    TextView tv_time;
    TextView tvJb;
    TextView tvGq;
    TextView tvTx;
    /**
     * Display mode handed to initYue: 1 shows the total as yuan, and any other value uses
     * Utils.numWw.
     */
    int mainType;
    /**
     * Written by the status 7 ad callback, or set to "-1" by initSpClick, and read by initJinbi.
     * ecpm is reset to empty after each credit attempt, while ad_id and adType keep their last
     * values.
     */
    public String ecpm = "";
    public String ad_id = "";
    public String adType = "";

    /**
     * Must return an Integer layout resource, because onCreateView casts it before inflating; any
     * other type throws ClassCastException.
     */
    protected abstract Object getLayoutId();

    protected abstract void initView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate((Integer) getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /**
     * Variant for headers without an equity view: it passes null for tvGq, so every tvGq branch
     * here and in initYue is skipped.
     */
    protected void initViewMain(TextView tvTx, TextView tvJb, TextView tvTab, TextView tvNickname,
                                CircleImageView authorAvatar, TextView tv_bfb, int type, TextView tv_time) {
        initViewMain(tvTx, tvJb, null, tvTab, tvNickname, authorAvatar, tv_bfb, type, tv_time);
    }

    /**
     * Keeps the header views. Logged in: loads the profile into them; logged out: the login prompt.
     */
    protected void initViewMain(TextView tvTx, TextView tvJb, TextView tvGq, TextView tvTab, TextView tvNickname,
                                CircleImageView authorAvatar, TextView tv_bfb, int type, TextView tv_time) {
        this.tvTx = tvTx;
        this.tvJb = tvJb;
        this.tvGq = tvGq;
        this.tvTab = tvTab;
        this.tvNickname = tvNickname;
        this.authorAvatar = authorAvatar;
        this.tv_bfb = tv_bfb;
        this.tv_time = tv_time;
        this.mainType = type;
        // isLogin reads storage now, but the profile text itself only arrives later in
        // initInfoData's callback.
        if (isLogin()) {
            initInfoData("main");
        } else {
            // Logged-out header: a fixed prompt and the placeholder avatar, with tvTab, tvJb, tvTx
            // and tvGq (if present) hidden until initInfoData shows them again.
            tvNickname.setText("点击登录");
            authorAvatar.setImageResource(R.mipmap.zhanweitouxiang);
            tvTab.setVisibility(View.GONE);
            tvJb.setVisibility(View.GONE);
            tvTx.setVisibility(View.GONE);
            if (tvGq != null) {
                tvGq.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reward ad; when it is watched to the end the coins are credited.
     */
    protected void initClick(ViewGroup container) {
        // Handles the setCsjjhId(2, …) callback by status: 3 only toasts, 7 stores the ad values,
        // and 4 calls initJinbi, which sends whatever 7 stored; other statuses are ignored. If 4
        // came without an earlier 7, ecpm would still hold the empty string left by the last
        // credit.
        AdUtils.getInstance(getActivity()).setCsjjhId(2, new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                if (backBean.getStatus() == 3) {
                    TToastNew.show(getActivity(), "暂无广告可看/稍后重试");
                } else if (backBean.getStatus() == 4) {
                    initJinbi();
                } else if (backBean.getStatus() == 7) {
                    ecpm = backBean.getEcpm();
                    Log.v("金币", ecpm);
                    ad_id = backBean.getAd_id();
                    adType = backBean.getType();
                }
            }
        });
    }

    /**
     * Welcome-reward path: tapping the dialog item opens the QQ group, then sets ecpm and ad_id to
     * "-1" so initJinbi switches to the AddorderRedIncome endpoint.
     */
    private void initSpClick() {
        LingQuDialog dialog = new LingQuDialog(getActivity());
        dialog.setItemOnClickInterface(position -> {
            Utils.joinQQGroup(getActivity(), BaseApp.QQ_KEY);
            ecpm = "-1";
            ad_id = "-1";
            initJinbi();
        });
        dialog.show();
        dialog.setData(3);
    }

    /**
     * Credits a reward. It picks the endpoint from ecpm and signs the request; on code 1 it shows
     * a non-cancelable success dialog whose button refreshes the header through
     * initInfoData("main").
     */
    private void initJinbi() {
        String url = Key.HttpUrl + "api/tj/AddOrderIncomeNew";
        // "-1" is set only by initSpClick, so the ad path and the welcome path share this method
        // but reach different endpoints.
        if (ecpm.equals("-1")) {
            url = Key.HttpUrl + "api/tj/AddorderRedIncome";
        }
        // Current millisecond times have 13 digits, so the first 10 are the epoch seconds; time2
        // is those seconds passed to Utils.div with 266.543 and 20.
        String time1 = ("" + System.currentTimeMillis()).substring(0, 10);
        String time2 = "" + Utils.div(Double.parseDouble(time1), 266.543, 20);
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", ecpm);
        params.put("orderNo", ad_id);
        params.put("device_id", "-1");
        // sign is the MD5 of unionId, Key.NUM, a fixed string, ecpm and time2 joined in that
        // order, and the same time2 is sent as price. userinfo() is dereferenced here, so the user
        // must be signed in.
        params.put("sign", Utils.stringToMD5(userinfo().getUnionId() + Key.NUM + "YOUR_SIGN_SECRET" + ecpm + time2));
        params.put("price", "" + time2);
        params.put("phone_type", SystemMsgUtil.getDeviceInfo());
        params.put("type_of", adType);
        params.put("black_box", "-1");
        OkUtil.postRequestJm(url, this, params, new JsonCallback<ResponseBean<BaseBeanJinbi>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanJinbi>> response) {
                if (response.body().code == 1) {
                    QiandaoSuccessDialog dialog = new QiandaoSuccessDialog(getActivity());
                    dialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String data) {
                            initInfoData("main");
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setData(response.body().data, "恭喜您获得金币奖励");
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
                // Runs for both reply codes: ADTIMESAVE records the attempt in seconds, and
                // clearing ecpm means the next credit needs fresh ad values.
                XApplication.ADTIMESAVE = System.currentTimeMillis() / 1000;
                ecpm = "";
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanJinbi>> response) {
                super.onError(response);
                // A failed request clears ecpm but leaves ADTIMESAVE unchanged.
                ecpm = "";
            }
        });
    }

    /** Copies the server's user record into the stored user. */
    private void saveUser(ListDataSave listDataSave, UserBean userBean, BaseBeanLogin data) {
        // Updates the passed UserBean in place and saves it at the end, so a caller holding the
        // same object, like initInfoData for tv_bfb, sees the new values.
        userBean.setBalance(data.getBalance());
        // For isQudao 2 the openId is replaced by a fixed non-empty value, which keeps
        // userinfo()'s openId check passing.
        if (XApplication.isQudao == 2) {
            userBean.setOpenId("11111111");
        }
        // unionId becomes the server's numeric id as text; userinfo() and every request in this
        // class key on it.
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
        userBean.setLevel_name(data.getLevel_name());
        userBean.setZfb_number(data.getZfb_number());
        userBean.setOrder_time(data.getOrder_time());
        userBean.setSum_price(data.getSum_price());
        userBean.setSum_balance(data.getSum_balance());
        userBean.setSum_zhunhua_price(data.getSum_zhunhua_price());
        userBean.setP_wx_name(data.getP_wx_name());
        userBean.setWx_name(data.getWx_name());
        userBean.setActive_sum(data.getActive_sum());
        userBean.setDay_balance(data.getDay_balance());
        userBean.setDay_yijng_lingqu_price_baodi(data.getDay_yijng_lingqu_price_baodi());
        userBean.setDay_lingqu_price_baodi(data.getDay_lingqu_price_baodi());
        // One save persists every field above. The token is not touched here; only initLoginData
        // sets it, before calling this method.
        listDataSave.setDataList(userBean);
    }

    /**
     * Refreshes the profile of a user who is already signed in: it posts the stored identity,
     * saves the reply and, for type "main", fills the header. Unlike initLoginData it keeps the
     * stored token and overrides no onError.
     */
    public void initInfoData(String type) {
        String url = "api/tj/app_user_list";
        // isQudao 2 uses the user endpoints and any other value the tj endpoints; initLoginData
        // makes the same switch.
        if (XApplication.isQudao == 2) {
            url = "api/user/user_login_list";
        }
        ListDataSave listDataSave = new ListDataSave(getActivity());
        // Read once before the request and updated in place by saveUser in the callback.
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
                    saveUser(listDataSave, userBean, data);
                    // The header is filled only for type "main" and only after initViewMain has
                    // supplied the views; other types just refresh storage.
                    if (type.equals("main") && authorAvatar != null && tvNickname != null && tvTab != null) {
                        // With XApplication.isFirst2 set, the nickname, avatar and level keep
                        // their current display, while the balances are still shown.
                        if (!XApplication.isFirst2) {
                            tvNickname.setText("ID:" + userinfo().getUnionId());
                            Glide.with(MyBaseFragment.this).load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);
                            tvTab.setText(userinfo().getLevel_name());
                            tvTab.setVisibility(View.VISIBLE);
                        }
                        tvJb.setVisibility(View.VISIBLE);
                        if (tvGq != null) {
                            tvGq.setVisibility(View.VISIBLE);
                        }
                        tvTx.setVisibility(View.VISIBLE);
                        initYue(tvGq, tvJb, mainType);
                        // saveUser has already copied the new active_value into userBean, so the
                        // progress is current. An empty value shows 0%, and for example "35" shows
                        // 广告进度:35%.
                        tv_bfb.setText(TextUtils.isEmpty(userBean.getActive_value()) ? "广告进度:" + "0%" : "广告进度:" + userBean.getActive_value() + "%");
                    }
                    // initTD sets mRdidType to 1 and isFirst is cleared, so whichever of this
                    // method or initLoginData succeeds first runs initGG, and later replies skip
                    // it.
                    if (BaseApp.mRdidType == 0 && BaseApp.isFirst) {
                        initTD();
                        BaseApp.isFirst = false;
                        initGG(data);
                    }
                } else {
                    // Any code other than 1 signs the user out before showing the server's
                    // message.
                    outlogin();
                    TToastNew.show(getActivity(), response.body().info);
                }
            }
        });
    }

    /**
     * Signs in the stored user; on success every tab is told (isCheckUser) to show the new user.
     */
    public void initLoginData(String type, ICallBack<Boolean> back) {
        ListDataSave listDataSave = new ListDataSave(getActivity());
        UserBean userBean = listDataSave.getDataList();
        // Same endpoint switch as initInfoData; this reply's token is stored below.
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
                    // The token is set before saveUser so the single save persists it with the
                    // rest.
                    userBean.setToken(data.getToken());
                    saveUser(listDataSave, userBean, data);
                    // Posted after the save, so observers that re-read storage get the new user.
                    BaseApp.getInstance().isCheckUser.postValue(true);
                    if (BaseApp.mRdidType == 0 && BaseApp.isFirst) {
                        initTD();
                        BaseApp.isFirst = false;
                        initGG(data);
                    }
                    // back is optional: login passes its caller's callback, while initSmrz passes
                    // null.
                    if (back != null) {
                        back.onCallBack(true);
                    }
                } else {
                    outlogin();
                    TToastNew.show(getActivity(), response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanLogin>> response) {
                super.onError(response);
                // A network failure also signs the user out, not only a rejected code.
                outlogin();
                TToastNew.show(getActivity(), "网络异常,请稍后重试");
            }
        });
    }

    /**
     * Shows the notice when GG_NOTICE is set, isQudao is 1 and SaveUtils.isGonggaoShow allows it;
     * shows the welcome reward when xinren is 0 on isQudao 1; always runs the real-name check.
     */
    private void initGG(BaseBeanLogin data) {
        if (!TextUtils.isEmpty(BaseApp.GG_NOTICE)
                && XApplication.isQudao == 1 && SaveUtils.isGonggaoShow(getActivity())) {
            GonggaoDialog dialog = new GonggaoDialog(getActivity());
            dialog.show();
            dialog.setData(BaseApp.GG_NOTICE);
        }
        if (data.getXinren() == 0 && XApplication.isQudao == 1) {
            initSpClick();
        }
        initSm();
    }

    /**
     * Two-step real-name check: get_real_name is asked only when authentication_is_close returns
     * is_close 1, and only a data value of "0" opens the dialog.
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
                        // Inside this anonymous class, this is the enclosing JsonCallback rather
                        // than the fragment, so that object becomes the request tag.
                        OkUtil.postRequest(Key.HttpUrl + "api/index/get_real_name", this, map, new JsonCallback<ResponseBean<String>>() {
                            @Override
                            public void onSuccess(Response<ResponseBean<String>> response1) {
                                if (response1.body().code == 1) {
                                    // "0": no real-name record yet, ask for it
                                    if (response1.body().data.equals("0")) {
                                        // Neither touch nor back closes it; the entered name and
                                        // card go to initSmrz.
                                        ShowShiMingDialog dialog = new ShowShiMingDialog(getActivity());
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                        dialog.setItemOnClickInterface(new ShowShiMingDialog.ItemOnClickInterface() {
                                            @Override
                                            public void onsmItemClick(String name, String card) {
                                                initSmrz(name, card);
                                            }
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    TToastNew.show(getActivity(), response1.body().info);
                                }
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
     * On code 1 it re-runs initLoginData, which re-saves the user and notifies isCheckUser; the
     * server's message is shown for every reply.
     */
    private void initSmrz(String name, String card) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("user_name", name);
        map.put("user_card", card);
        OkUtil.postRequest(Key.HttpUrl + "api/index/real_name", this, map, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    initLoginData("", null);
                }
                TToastNew.show(getActivity(), response.body().info);
            }
        });
    }

    //邀请码: binds the inviter's code and shows it in tvSstd
    public void initYzm(String data, int type, TextView tvSstd) {
        // Delegates with this fragment as the request tag and the current unionId.
        initYzm(getActivity(), this, userinfo().getUnionId(), data, tvSstd);
    }

    /** Binds the inviter code (api/tj/binding); on success stores it and shows it in tvSstd. */
    static void initYzm(Context context, Object tag, String unionId, String data, TextView tvSstd) {
        // Static, taking context, tag and unionId, so it uses no fragment state. It reads the
        // stored user before the request and, on code 1, writes the new precommend_code into that
        // same snapshot, saves it and shows the code in tvSstd.
        ListDataSave listDataSave = new ListDataSave(context);
        UserBean userBean = listDataSave.getDataList();
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", unionId);
        map.put("code", data);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/binding", tag, map, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    userBean.setPrecommend_code(data);
                    listDataSave.setDataList(userBean);
                    tvSstd.setText(data);
                }
                TToastNew.show(context, response.body().info);
            }
        });
    }

    //邀请列表
    protected void initYqrList(LinearLayout llYqlb) {
        // Delegates with this fragment as the request tag and the current unionId.
        initYqrList(getActivity(), this, userinfo().getUnionId(), llYqlb);
    }

    /** The user's invitees (api/tj/getMyInitList) as WodeTudiAdapter rows in the given list. */
    static void initYqrList(Context context, Object tag, String unionId, LinearLayout llYqlb) {
        // Only page 1 with 40 per page is requested; no further pages are fetched.
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("page", "1");
        params.put("page_num", "40");
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getMyInitList", tag, params, new JsonCallback<ResponseBean<List<YqmbdBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<YqmbdBean>>> response) {
                if (response.body().code == 1) {
                    // Old rows are cleared first, so repeated calls replace the list instead of
                    // appending to it.
                    llYqlb.removeAllViews();
                    // The adapter only builds rows: each position gets a holder of view type 0, is
                    // bound, and its itemView is added to the LinearLayout, so nothing is
                    // recycled. An empty list leaves llYqlb empty.
                    RecyclerView.Adapter adapter = new WodeTudiAdapter(response.body().data, context);
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        RecyclerView.ViewHolder holder = adapter.createViewHolder(llYqlb, 0);
                        adapter.bindViewHolder(holder, i);
                        llYqlb.addView(holder.itemView);
                    }
                } else {
                    TToastNew.show(context, response.body().info);
                }
            }
        });
    }

    /**
     * Fetches the balance and fills tvGq with the equity balance and tvJb with the total; either
     * view may be null and is then skipped. Storing both views lets later initInfoData calls reuse
     * them.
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
                    if (tvGq != null) {
                        tvGq.setText(response.body().data.getGuquanBalance());
                    }
                    if (tvJb == null) {
                        return;
                    }
                    // type 1 shows the total divided by 10000.0 with 元, so "25000" becomes 2.5;
                    // other types format the raw total with Utils.numWw. Double.parseDouble throws
                    // on a null or non-numeric total.
                    if (type == 1) {
                        tvJb.setText(DoubleUtil.div(Double.parseDouble(response.body().data.getTotalBalance()), 10000.0) + "元");
                    } else {
                        tvJb.setText(Utils.numWw(response.body().data.getTotalBalance()));
                    }
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
            }
        });
    }

    /**
     * Sign-out: stores a fresh UserBean over the old one and posts the same isCheckUser signal
     * initLoginData sends, so observers re-read the user.
     */
    protected void outlogin() {
        ListDataSave listDataSave = new ListDataSave(getActivity());
        listDataSave.setDataList(new UserBean());
        BaseApp.getInstance().isCheckUser.postValue(true);
    }

    /**
     * Reads storage on every call and returns null unless both openId and unionId are non-empty;
     * isLogin and every userinfo().getUnionId() caller depend on this.
     */
    protected UserBean userinfo() {
        ListDataSave listDataSave = new ListDataSave(getActivity());
        UserBean userBean = listDataSave.getDataList();
        if (userBean == null || TextUtils.isEmpty(userBean.getOpenId()) || TextUtils.isEmpty(userBean.getUnionId())) {
            return null;
        }
        return userBean;
    }

    protected boolean isLogin() {
        return userinfo() != null;
    }

    /**
     * From now on the mRdidType == 0 test in initInfoData and initLoginData fails; mRdidMsg is
     * also cleared.
     */
    public void initTD() {
        BaseApp.mRdidType = 1;
        BaseApp.mRdidMsg = "";
    }

    /** True when signed in; otherwise opens the sign-in dialog and returns false. */
    protected boolean goLogin() {
        if (isLogin()) {
            return true;
        }
        login(null);
        return false;
    }

    /**
     * On confirm, isQudao 2 signs in directly via initLoginData with back; any other value starts
     * Utils.wxLogin, and back is not used on that path.
     */
    protected void login(ICallBack<Boolean> back) {
        LoginDialog dialog = new LoginDialog(getActivity());
        dialog.setItemOnClickInterface(new LoginDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick() {
                if (XApplication.isQudao == 2) {
                    initLoginData("main", back);
                } else {
                    Utils.wxLogin(getActivity());
                }
            }
        });
        dialog.show();
    }
}
