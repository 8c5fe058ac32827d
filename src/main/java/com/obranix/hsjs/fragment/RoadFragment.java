/*
 * Drives a home screen. It binds the header, ticker and shortcut views, fills the header from user
 * state through initViewMain, and routes taps to other activities, most of them behind a goLogin()
 * check. A grid built from the bundled json.json asset sends item taps through ClickUtils.GoNext.
 * On each resume it refreshes the header and reloads a banner ad into mBannerContainer, and the
 * shared isCheckUser LiveData triggers another refresh whenever it turns true. A WeChat login
 * chain runs from requestDataToken to initCxPhone, then either to UpDataName and initTel or
 * straight to a local save; each step posts to the server, and the last one stores a UserBean and
 * calls initLoginData.
 */
package com.obranix.hsjs.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.dankex.plugin.DankeX;

import com.bytedance.applog.game.GameReportHelper;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obranix.hsjs.ClickUtils;
import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.obranix.hsjs.activity.GqDhActivity;
import com.obranix.hsjs.activity.TxActivity;
import com.obranix.hsjs.activity.YqjlActivity;
import com.obranix.hsjs.activity.myjljlActivity;
import com.obranix.hsjs.adapter.XxGridAdapter;
import com.obranix.hsjs.bean.ShouyeBean;
import com.obranix.hsjs.dialog.QQEditDialog;
import com.obranix.hsjs.ty.MyBaseFragment;
import com.obranix.hsjs.view.GridViewInScrollView;
import com.obranix.hsjs.view.ScrollingTextView;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoadFragment extends MyBaseFragment {

    TextView iv_qq3,iv_qq,iv_qq2,iv_qq1,tv_ym,tv_gq;
    ScrollingTextView textview,textview2;
    TextView tvTx,tvTx2;
    CircleImageView authorAvatar;
    TextView tvNickname,tvJb,tvTab;
    FrameLayout mBannerContainer;
    TextView tv_bfb;

    GridViewInScrollView GridViewIcon;
    /**
     * Replaced by initData with the parsed asset list; grid click positions index into whatever
     * list this field holds at click time.
     */
    List<ShouyeBean> shouyeBeanlist=new ArrayList<>();
    TextView tv_time;
    private int isFirst = 0;


    @Override
    public Object getLayoutId() {
        return R.layout.layout_road;
    }


    @Override
    protected void initView(@Nullable View rootView) {
        // initCSH must run first, because every listener and initViewMain call below dereferences
        // the view fields it assigns, and those fields are null until then.
        initCSH(rootView);
        // An empty listener still makes the root container clickable, so taps on its blank areas
        // are consumed here instead of reaching views beneath the fragment.
        rootView.findViewById(R.id.cl_all).setOnClickListener(view -> {

        });

        BaseApp.initYJ();


        ClickUtils.getDeviceId();
        // Fills the header from the current user state at once, before any resume or LiveData
        // refresh repeats it.
        initViewMain(tvTx,tvJb,tv_gq,tvTab,tvNickname,authorAvatar,tv_bfb,0,tv_time);

        // The group is joined only after the dialog's item callback fires; the string the dialog
        // passes is ignored and BaseApp.QQ_KEY is used instead.
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQEditDialog qqEditDialog = new QQEditDialog(getActivity());
                qqEditDialog.setItemOnClickInterface(new QQEditDialog.ItemOnClickInterface() {
                    @Override
                    public void onItemClick(String data) {
                        Utils.joinQQGroup(getActivity(),BaseApp.QQ_KEY);
                    }
                });
                qqEditDialog.show();
            }
        });
        // Unlike the other shortcuts and the withdraw entries, this one opens GqDhActivity without
        // a login check.
        iv_qq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GqDhActivity.class));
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
        iv_qq3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (goLogin()){
                    startActivity(new Intent(getActivity(), YqjlActivity.class));
                }

            }
        });

        // Both withdraw entries open TxActivity, and only when goLogin() returns true.
        tvTx.setOnClickListener(view -> {
            if (goLogin()){
                startActivity(new Intent(getActivity(), TxActivity.class));
            }
        });

        tvTx2.setOnClickListener(view -> {
            if (goLogin()){
                startActivity(new Intent(getActivity(), TxActivity.class));
            }
        });

        // Subscribes to the shared isCheckUser flag, so code elsewhere can ask this screen to
        // redraw its header.
        onCheckUser();
        authorAvatar.setOnClickListener(view -> {
            initMineClick();
        });
        tvNickname.setOnClickListener(view -> {
            initMineClick();
        });

        MokuHelper.requestPermissions(getActivity());

        initData();

        // These replace the listeners set above, because a view keeps only one click listener, so
        // avatar and nickname taps end up calling goLogin().
        authorAvatar.setOnClickListener(view -> {
            goLogin();
        });
        tvNickname.setOnClickListener(view -> {
            goLogin();
        });


        // Ticker texts come from XApplication fields and are set only when non-empty; otherwise
        // the text from the layout stays.
        if (!TextUtils.isEmpty(XApplication.xingkong_website)){
            textview.setText(XApplication.xingkong_website);
        }
        if (!TextUtils.isEmpty(XApplication.xingkong_website1)){
            textview2.setText(XApplication.xingkong_website1);
        }
    }

    /**
     * Parses the bundled json.json asset into the grid's items, and hands each tapped position
     * back as the matching ShouyeBean from shouyeBeanlist.
     */
    private void initData() {
        String json = Utils.loadJSONFromAsset(getActivity(), "json.json");
        shouyeBeanlist = new Gson().fromJson(json, new TypeToken<List<ShouyeBean>>() {
        }.getType());


        XxGridAdapter adapter = new XxGridAdapter(shouyeBeanlist, getActivity(),new XxGridAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                initClickShouye(shouyeBeanlist.get(position));
            }
        });
        GridViewIcon.setAdapter(adapter);
    }


    /**
     * Grid taps need a login. ClickUtils.GoNext handles the item and reports a type string, and
     * only the one literal checked below triggers initClick on the banner container.
     */
    private void initClickShouye(ShouyeBean bean){
        if (goLogin()){
            ClickUtils.GoNext(getActivity(), bean, new ICallBack<String>() {
                @Override
                public void onCallBack(String type) {
                    if (type.equals("激励红包")){
                        initClick(mBannerContainer);
                    }
                }
            });
        }
    }



    private void initCSH(View rootView) {
        iv_qq3=rootView.findViewById(R.id.iv_qq3);
        tv_ym=rootView.findViewById(R.id.tv_ym);
        tv_gq=rootView.findViewById(R.id.tv_gq);
        textview=rootView.findViewById(R.id.textview);
        textview2=rootView.findViewById(R.id.textview2);
        tvTx=rootView.findViewById(R.id.tv_tixian);
        tvTx2=rootView.findViewById(R.id.tv_tixian2);
        authorAvatar=rootView.findViewById(R.id.author_avatar);
        tvNickname=rootView.findViewById(R.id.tv_nickname);
        tvJb=rootView.findViewById(R.id.tv_jb);
        tvTab=rootView.findViewById(R.id.tv_tab);
        mBannerContainer=rootView.findViewById(R.id.bannerContainer);
        tv_bfb=rootView.findViewById(R.id.tv_bfb);
        GridViewIcon=rootView.findViewById(R.id.grid_view_icon);
        tv_time=rootView.findViewById(R.id.tv_time);

        iv_qq=rootView.findViewById(R.id.iv_qq);
        iv_qq1=rootView.findViewById(R.id.iv_qq1);
        iv_qq2=rootView.findViewById(R.id.iv_qq2);
    }


    /**
     * 生成bitmap
     */
    private Bitmap createBitmap3(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }






    public void onCheckUser() {
        // The observer is bound to the fragment view's lifecycle, so it goes with the view.
        BaseApp.getInstance().isCheckUser.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Acts only on true, then posts false so the request is consumed; the observer
                // fires again with false and does nothing, so one request gives one refresh.
                if (aBoolean) {
                    try {
                        initViewMain(tvTx, tvJb, tv_gq, tvTab, tvNickname, authorAvatar, tv_bfb, 0,tv_time);

                        BaseApp.getInstance().isCheckUser.postValue(false);
                    } catch (Exception e) {
                    }
                }
            }
        });

    }




    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume re-reads user data into the header before the banner is rebuilt.
            shuaxin();
            // Clearing first keeps banners from piling up, since every resume requests a new one
            // and adds its view.
            mBannerContainer.removeAllViews();
            AdUtils.getInstance(getActivity()).setBanner(new ICallBack<BackBean>() {
                @Override
                public void onCallBack(BackBean backBean) {
                    // Only a callback with status 2 carries a view to show; any other status
                    // leaves the container empty.
                    if (backBean.getStatus() == 2) {
                        mBannerContainer.addView(backBean.getView());
                    }
                }
            });
        } catch (Exception e) {
        }



    }

    public void shuaxin(){
        initViewMain(tvTx, tvJb, tv_gq, tvTab, tvNickname, authorAvatar, tv_bfb, 0,tv_time);
    }


    /**
     * Starts the WeChat login chain. An empty code ends it at once; otherwise the code is posted
     * to api/tj/wx_code.
     */
    public void requestDataToken(String wxcode) {
        if (TextUtils.isEmpty(wxcode)) {
            return;
        }
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("code", wxcode);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/wx_code", RoadFragment.this, map1,
                new JsonCallback<ResponseBean<WxLoginBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<WxLoginBean>> response) {
                        // BaseApp.WxCode is cleared on both success and error, so the stored code
                        // is used for one request either way.
                        BaseApp.WxCode = "";
                        // A code of 1 continues the chain with the returned ids; any other value
                        // shows the server's info text as a toast and stops.
                        if (response.body().code==1) {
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
     * Asks api/tj/search_phone, by open id and union id, for an is_phone flag about this WeChat
     * account.
     */
    private void initCxPhone(WxLoginBean wxdata){
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("openId", wxdata.getOpen_id());
        map1.put("union_id", wxdata.getUnion_id());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/search_phone", RoadFragment.this, map1,
                new JsonCallback<ResponseBean<PhoneLoginBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<PhoneLoginBean>> response) {

                        if (response.body().code==1) {
                            // An is_phone of 0 goes through UpDataName, which posts the profile
                            // before saving; any other value saves the user locally right away
                            // without that request.
                            if (response.body().data.getIs_phone()==0){
                                UpDataName(wxdata.getOpen_id(),wxdata.getAvatar(),wxdata.getName(),wxdata.getUnion_id());
                            }else {
                                ListDataSave dataSave = new ListDataSave(getActivity());
                                UserBean userBean = new UserBean();
                                userBean.setOpenId(wxdata.getOpen_id());
                                userBean.setName(wxdata.getName());
                                userBean.setAvatar(wxdata.getAvatar());
                                userBean.setUnion_id(wxdata.getUnion_id());
                                dataSave.setDataList(userBean);
                                //初始化登录页面
                                initLoginData("main", new ICallBack<Boolean>() {
                                    @Override
                                    public void onCallBack(Boolean loggedIn) {
                                        XApplication.initSW();
                                        initCSJdjLogin(userBean);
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
     * Fetches an install query value through DankeX with Key.SHARE and passes it to initTel; a
     * null or empty result is sent on as an empty string.
     */
    private void UpDataName(String openId,String avatar,String name,String union_id) {
        DankeX provider = new DankeX(BaseApp.getInstance().getApplicationContext(), Key.SHARE);
        provider.getInstallQuery(xinxi->{
            if (xinxi != null && !TextUtils.isEmpty(xinxi)) {
                initTel(union_id,openId, avatar, name,xinxi);
            } else {
                initTel(union_id,openId, avatar, name,"");
            }
            return null;
        });
    }

    /**
     * Posts the profile to api/tj/updateName with an empty phone number and the install value as
     * code. On code 1 it stores the same UserBean fields as initCxPhone and runs the same login
     * callback.
     */
    private void initTel(String union_id,String openId,String avatar,String name,String xinxi) {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("openId", openId);
        map1.put("union_id", union_id);
        map1.put("phonenumber", "");
        map1.put("name", name);
        map1.put("avatar", avatar);
        map1.put("code", xinxi);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/updateName", RoadFragment.this, map1, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    ListDataSave dataSave = new ListDataSave(getActivity());
                    UserBean userBean = new UserBean();
                    userBean.setOpenId(openId);
                    userBean.setUnion_id(union_id);
                    userBean.setName(name);
                    userBean.setAvatar(avatar);
                    dataSave.setDataList(userBean);
                    //初始化登录页面
                    initLoginData("main", new ICallBack<Boolean>() {
                        @Override
                        public void onCallBack(Boolean loggedIn) {
                            XApplication.initSW();
                            initCSJdjLogin(userBean);
                        }
                    });

                    // The register event is reported only on this path, not when search_phone
                    // returned a non-zero is_phone.
                    GameReportHelper.onEventRegister("wechat", true);

                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
            }



        });
    }


    private void initCSJdjLogin(UserBean userBean) {
    }

    private void initMineClick() {
    }
}
