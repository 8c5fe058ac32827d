/*
 * Profile page: once its view is created, it binds the account header, balance, shortcut rows and
 * two ad slots, then fills the header from the logged-in user. initFz refills the header whenever
 * BaseApp's isCheckUser live data emits true, so user changes made elsewhere show up here. One
 * onClick dispatches every shortcut tap by view id to a host-activity tab, an activity, a browser
 * URL, a dialog or a server request. The two server calls, binding an account name and fetching
 * the app config, report through toasts; a successful bind also updates the locally saved user.
 */
package com.obranix.hsjs.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.obranix.hsjs.MyBaseMain;
import com.obranix.hsjs.R;
import com.obranix.hsjs.activity.GuquanHuodeActivity;
import com.obranix.hsjs.activity.MoreActivity;
import com.obranix.hsjs.activity.TxActivity;
import com.obranix.hsjs.dialog.ShowWanfaDialog;
import com.obranix.hsjs.dialog.ShowWxDialog;
import com.obranix.hsjs.ty.MyBaseFragment;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseInfoBean;
import com.wd.topon.models.UpdataBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends MyBaseFragment implements View.OnClickListener {
    CircleImageView authorAvatar;
    TextView tvId, tvYqm, tvPrice, tv_num, tvNickname, tv_zijiweixin, tv_guquan, tv_setting;
   /**
    * Starts empty and only gains a child when the banner callback in initOpen reports status 2.
    */
   FrameLayout bannerContainer;
    /**
     * Both native ad views are passed together to AdUtils in initView.
     */
    ATNativeView native_ad_view;
    View native_selfrender_view;
    @Override
    protected Object getLayoutId() {
        return R.layout.ac_mine_new;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.transparencyBar(getActivity());
        // An empty listener still marks the root clickable, so taps on blank parts of the page are
        // consumed here and do not reach views beneath it.
        view.findViewById(R.id.cl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        authorAvatar = view.findViewById(R.id.author_avatar);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvId = view.findViewById(R.id.tv_id);
        tvYqm = view.findViewById(R.id.tv_yqm);
        tvPrice = view.findViewById(R.id.tv_jine);
        tv_num = view.findViewById(R.id.tv_num);
        tv_zijiweixin = view.findViewById(R.id.tv_zijiweixin);
        tv_guquan = view.findViewById(R.id.tv_guquan);
        tv_setting = view.findViewById(R.id.tv_setting);
        native_ad_view = view.findViewById(R.id.native_ad_view);
        bannerContainer = view.findViewById(R.id.bannerContainer);
        native_selfrender_view = view.findViewById(R.id.native_selfrender_view);
        // The header is filled immediately from the current user; when logged out, initFz writes
        // nothing and the layout defaults remain.
        initFz();
        initOnClick(view);
        // Tied to this fragment's view lifecycle, so no updates arrive after its view is destroyed.
        // Errors while refilling are swallowed so a failed refresh can't crash the page.
        BaseApp.getInstance().isCheckUser.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true triggers a refill; false is ignored, so nothing here clears the
                // header.
                if(aBoolean){
                    try {
                        initFz();
                    }catch (Exception e){

                    }

                }
            }
        });
        // The label is the prefix joined to versionName, or to the "1.0" fallback when the package
        // lookup fails.
        tv_setting.setText("版本v:" + getVersion());
        // The avatar, nickname and ID all route to goLogin() the same way.
        authorAvatar.setOnClickListener(v -> {
            goLogin();
        });

        tvNickname.setOnClickListener(v -> {
            goLogin();
        });
        tvId.setOnClickListener(v -> {
            goLogin();
        });
        // The native ad is requested into native_ad_view together with native_selfrender_view; the
        // banner slot is set up next in initOpen.
        AdUtils.getInstance(getActivity()).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        initOpen();

    }
    private void initOpen() {
        AdUtils.getInstance(getActivity()).setBanner(new ICallBack<BackBean>() {

            @Override
            public void onCallBack(BackBean value) {
                // Any status other than 2 adds nothing, so the banner container stays empty.
                if (value.getStatus() == 2) {
                    bannerContainer.addView(value.getView());
                }
            }
        });

    }

    /**
     * Reads this app's own package info. Any exception, including a null activity after the
     * fragment detaches, is logged and "1.0" is returned.
     */
    public String getVersion() {
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = info.versionName;
            int versionCode = info.versionCode;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0";
    }

    public void initFz() {
        // Every header field comes from userinfo() and is written only while isLogin() holds, so a
        // logged-out state leaves earlier values on screen.
        if (isLogin()) {

            // Glide ties the request to this fragment's lifecycle; a failed or empty avatar URL
            // shows R.mipmap.zhanweitouxiang.
            Glide.with(this).load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);

            tvNickname.setText(userinfo().getName());
            // The ID line joins union id and level name with "--"; for example, id 1001 and level
            // L2 give "ID：1001--L2".
            tvId.setText("ID：" + userinfo().getUnionId() + "--" + userinfo().getLevel_name());
            tvYqm.setText(userinfo().getRecommend_code());
            initYue(null, tvPrice, 1);

        }

    }

    private Bitmap createBitmap3(View v) {
        int size = PlatformUtil.dpToPx(380);
        v.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Every row registered here reaches this fragment's onClick, so a new row also needs a
     * matching id branch there, or its taps do nothing.
     */
    private void initOnClick(View view) {
        view.findViewById(R.id.tv_yqm_text).setOnClickListener(this);
        view.findViewById(R.id.tv_fenxiang).setOnClickListener(this);
        view.findViewById(R.id.tv_dailizhengce).setOnClickListener(this);
        view.findViewById(R.id.tv_tuandui).setOnClickListener(this);
        view.findViewById(R.id.tv_qianbao).setOnClickListener(this);
        view.findViewById(R.id.tv_jine).setOnClickListener(this);
        view.findViewById(R.id.tv_wanfajieshao).setOnClickListener(this);
        view.findViewById(R.id.tv_tuichu).setOnClickListener(this);
        view.findViewById(R.id.tv_yqm).setOnClickListener(this);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_guquan).setOnClickListener(this);
        view.findViewById(R.id.tv_zijiweixin).setOnClickListener(this);
        view.findViewById(R.id.tv_shangji).setOnClickListener(this);


    }

    int code = 0;

    @Override
    public void onClick(View v) {
        // Tab switching only works when the host activity is a MyBaseMain; under any other host,
        // the tap is a no-op.
        if (v.getId() == R.id.tv_yqm_text || v.getId() == R.id.tv_yqm) {
            if (getActivity() instanceof MyBaseMain) {
                ((MyBaseMain) getActivity()).startHome(1);
            }

        } else if (v.getId() == R.id.tv_fenxiang) {
            // The URL opens only when the configured string is non-empty and contains "http";
            // otherwise the tap does nothing.
            if (!TextUtils.isEmpty(BaseApp.WANFAJIAOCHENG)&&BaseApp.WANFAJIAOCHENG.contains("http")) {
                Uri uri = Uri.parse(BaseApp.WANFAJIAOCHENG);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

        } else if (v.getId() == R.id.tv_tuandui) {
            if (getActivity() instanceof MyBaseMain) {
                ((MyBaseMain) getActivity()).startHome(2);
            }

        } else if (v.getId() == R.id.tv_wanfajieshao) {
            if (!TextUtils.isEmpty(BaseApp.GUANWANG)&&BaseApp.GUANWANG.contains("http")) {
                Uri uri = Uri.parse(BaseApp.GUANWANG);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

        } else if (v.getId() == R.id.tv_qianbao || v.getId() == R.id.tv_jine) {
            // Both the wallet row and the amount text open TxActivity.
            startActivity(new Intent(getActivity(), TxActivity.class));

        } else if (v.getId() == R.id.tv_tuichu) {
            // outlogin() runs before System.exit(0), because nothing after the exit call executes
            // once the process ends.
            outlogin();
            System.exit(0);


        } else if (v.getId() == R.id.tv_more) {
            startActivity(new Intent(getActivity(), MoreActivity.class));

        } else if (v.getId() == R.id.tv_qq) {
            // The group number is fetched from the server on each tap rather than kept from an
            // earlier response.
            initQQ();

        } else if (v.getId() == R.id.tv_guquan) {
            startActivity(new Intent(getActivity(), GuquanHuodeActivity.class));

        } else if (v.getId() == R.id.tv_dailizhengce) {
            new ShowWanfaDialog(getActivity()).show();
        } else if (v.getId() == R.id.tv_zijiweixin) {
            // An already bound account name is only shown in a toast. Otherwise ShowWxDialog
            // collects a name, and its callback hands it to initBdWx.
            if (!TextUtils.isEmpty(userinfo().getWx_name())) {

                TToastNew.show("当前绑定微信:"+userinfo().getWx_name());
            } else {
                ShowWxDialog wxDialog = new ShowWxDialog(getActivity());
                wxDialog.setItemOnClickInterface(new ShowWxDialog.ItemOnClickInterface() {
                    @Override
                    public void onYqmItemClick(String s) {
                        initBdWx(s);
                    }
                });
                wxDialog.show();

            }
        } else if (v.getId() == R.id.tv_shangji) {

            // An empty parent account name gets a notice toast instead of the copy.
            if (!TextUtils.isEmpty(userinfo().getP_wx_name())) {
                Utils.numCopy(userinfo().getP_wx_name(), getActivity());
                TToastNew.show("上级微信:"+userinfo().getP_wx_name()+"已复制,请到微信搜索添加");
            }else {
                TToastNew.show("上级没公开微信账户");
            }


        }


    }




    /**
     * Posts the name as wx_name through postRequestJm. On code 1, the saved UserBean is read from
     * ListDataSave, given the new name and written back, so the next tap on the row finds it
     * bound. The server's info text is toasted whatever the code.
     */
    private void initBdWx(String wxName) {

        Map<String, String> params = new HashMap<>();
        params.put("wx_name", wxName);
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/binding_wx", this, params, new JsonCallback<BaseInfoBean>() {
            @Override
            public void onSuccess(Response<BaseInfoBean> response) {
                if (response.body().getCode() == 1) {
                    ListDataSave listData =new ListDataSave(getActivity());
                UserBean userBean= listData.getDataList();
                    userBean.setWx_name(wxName);
                  listData.setDataList(userBean);

                }

                TToastNew.show(getActivity(), response.body().getInfo());
            }

            @Override
            public void onError(Response<BaseInfoBean> response) {
                // Defers to JsonCallback's default error handling; no toast and no local update
                // happen here.
                super.onError(response);
            }
        });
    }

    /**
     * Sends an empty parameter map to getAppConfig. Code 1 hands data.getQq() to Utils.numCopy and
     * toasts it; any other code toasts the server's info text.
     */
    private void initQQ() {
        Map<String, String> params = new HashMap<>();


        OkUtil.postRequest(Key.HttpUrl + "api/tj/getAppConfig", this, params, new JsonCallback<ResponseBean<UpdataBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UpdataBean>> response) {
                if (response.body().code == 1) {
                    Utils.numCopy(response.body().data.getQq(), getActivity());
                    TToastNew.show("QQ群号:" + response.body().data.getQq() + "已复制");
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
            }

        });
    }


}
