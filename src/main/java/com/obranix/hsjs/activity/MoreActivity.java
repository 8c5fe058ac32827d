/*
 * Lists other apps fetched from the server, one inflated row each, with an icon, a name, a tag and
 * an activity progress bar. Each row's button opens the app if it is installed; otherwise it opens
 * the app's link in a viewer. onCreate binds the views, starts the list request, then sets up the
 * native ad, setCqp and a banner. Unlike the other screens here, it extends BaseActivity and
 * defines its own userinfo.
 */
package com.obranix.hsjs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.BaseActivity;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.MoreBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class MoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_more);
        StatusBarUtil.transparencyBar(_activity);
        LinearLayout ll_yxlb=findViewById(R.id.ll_yxlb);
        mBannerContainer=findViewById(R.id.bannerContainer);
        native_ad_view=findViewById(R.id.native_ad_view);
        native_selfrender_view=findViewById(R.id.native_selfrender_view);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        initMore(ll_yxlb);
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        // setCqp is called between the native ad setup and the banner request.
        AdUtils.getInstance(_activity).setCqp();
        initOpen();
    }

    /**
     * The banner is added to mBannerContainer only when the callback's status is 2.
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

    FrameLayout  mBannerContainer;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    /**
     * Fetches the app list, sending an empty unionId when no complete user is stored. On code 1,
     * old rows are removed before new ones are added, so repeated calls don't duplicate rows. Any
     * other code only shows the server's info message.
     */
    public void initMore(LinearLayout ll_yqlb) {
        HashMap params = new HashMap<>();
        params.put("unionId", userinfo() == null ? "" : userinfo().getUnionId());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getMoreGameList",this, params, new JsonCallback<ResponseBean<List<MoreBean>>>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<ResponseBean<List<MoreBean>>> response) {
                if (response.body().code == 1) {
                    ll_yqlb.removeAllViews();
                    for (int i = 0; i < response.body().data.size(); i++) {
                        View view = LayoutInflater.from(MoreActivity.this).inflate(R.layout.nav_item_more, null);
                        TextView tv_nickName = view.findViewById(R.id.tv_nickname);
                        TextView tv_tag = view.findViewById(R.id.tv_tag);
                        TextView tv_bfb = view.findViewById(R.id.tv_bfb);
                        ProgressBar progressBar = view.findViewById(R.id.progressbar_1);
                        // The int cast drops any fraction for the bar while the label shows the
                        // raw value, so an active value of 42.5 gives progress 42 and the text
                        // "42.5%".
                        progressBar.setProgress((int) response.body().data.get(i).getActive());
                        tv_bfb.setText(response.body().data.get(i).getActive() + "%");
                        tv_tag.setText(response.body().data.get(i).getLable_name());
                        TextView tv_xiazai = view.findViewById(R.id.tv_xz);
                        CircleImageView imageView = view.findViewById(R.id.author_avatar);
                        tv_nickName.setText(response.body().data.get(i).getAppname());
                        Glide.with(MoreActivity.this).load(response.body().data.get(i).getImg()).error(R.mipmap.zhanweitouxiang).into(imageView);
                        // The label is chosen once, when the row is built, from whether the
                        // package is installed at that moment.
                        if (Utils.isInstalled(_activity, response.body().data.get(i).getPackage_name())) {//已安装
                            tv_xiazai.setText("立即打开");
                        } else {
                            //未安装
                            tv_xiazai.setText("立即下载");
                        }
                        int finalI = i;
                        tv_xiazai.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click handler decides its action from the button's current
                                // label, not from a fresh install check, so the label text and
                                // this comparison must stay the same.
                                if (tv_xiazai.getText().toString().equals("立即打开")) {
                                    openApp(response.body().data.get(finalI).getPackage_name());
                                } else {
                                    // For apps that aren't installed, this sends an ACTION_VIEW
                                    // intent with the row's href.
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(response.body().data.get(finalI).getHref());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                        });
                        ll_yqlb.addView(view);
                    }
                }else {
                    TToastNew.show(_activity,response.body().info);
                }
            }
        });
    }
    /**
     * Starts the package's launch activity in a new task, bringing an existing task forward and
     * resetting it if needed.
     */
    public void openApp(String app) {
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(app);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    /**
     * Returns the stored user only when both openId and unionId are non-empty; in every other case
     * it returns null, and initMore then sends an empty string.
     */
    protected UserBean userinfo() {
        ListDataSave dataSave = new ListDataSave(this);
        if (dataSave.getDataList() != null) {
            UserBean bean = dataSave.getDataList();
            if (!TextUtils.isEmpty(bean.getOpenId()) && !TextUtils.isEmpty(bean.getUnionId()))
                return bean;
        }
        return null;
    }

}
