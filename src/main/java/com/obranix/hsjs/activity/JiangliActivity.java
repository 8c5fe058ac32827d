/*
 * Shows two server lists of reward-conversion items as rows and lets the user claim each one
 * through a dialog. Loading runs in a fixed chain: initJl clears the list and rows and fetches the
 * first list, initZh then appends the second list, and initFz then builds one JiangliListView row
 * per item. A claim first passes the dialog checks and initClick, then posts to one of two claim
 * endpoints. A successful claim shows a non-cancelable result dialog whose button reloads the
 * whole chain. The list is also reloaded on every resume after the first, and native and banner
 * ads are set up once in onCreate.
 */
package com.obranix.hsjs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.LingquZhuanhuaBean;
import com.obranix.hsjs.bean.ZhuanhuaBean;
import com.obranix.hsjs.bean.ZhuanhuaListBean;
import com.obranix.hsjs.dialog.LingQuGameDialog;
import com.obranix.hsjs.dialog.QiandaoSuccessDialog;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.obranix.hsjs.view.JiangliListView;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JiangliActivity extends MyBaseActivity {
    /**
     * tv_title is only given its text inside initFz's loop, so it changes only when at least one
     * row is built.
     */
    private TextView tv_jl,tv_title;
    /**
     * Shared by the load chain and the row click handlers; initJl replaces it with a new list
     * before the two requests fill it again.
     */
    private List<ZhuanhuaListBean> shouyeBeanlist2 = new ArrayList<>();
    private LinearLayout ll_all;
    /**
     * Lets onResume skip the first resume, because onCreate has already started a load.
     */
    private boolean isFirst=true;
    /**
     * Static helper that opens this screen from any activity.
     */
    public static void GoTo(Activity activity){
        Intent  intent=new Intent(activity, JiangliActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shouye_list);
        StatusBarUtil.transparencyBar(_activity);
        tv_title=findViewById(R.id.tv_title);
        tv_jl=findViewById(R.id.tv_jl);
        // The ad views and banner container are assigned here because initOpen reads them a few
        // lines later.
        native_ad_view=findViewById(R.id.native_ad_view);
        native_selfrender_view=findViewById(R.id.native_selfrender_view);
        mBannerContainer=findViewById(R.id.bannerContainer);
        findViewById(R.id.iv_back).setOnClickListener(v-> finish());
        ll_all=findViewById(R.id.ll_all);
        initJl();
        tv_jl.setVisibility(View.VISIBLE);
        initOpen();
        tv_jl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_activity, zhuanhuajlActivity.class));
            }
        });
    }

    /**
     * Builds one row per entry in shouyeBeanlist2, in list order, so rows from the first request
     * come before rows from the second. Each row gets its 1-based position (i + 1) and a callback
     * that opens the claim dialog.
     */
    private void initFz() {
        for (int i = 0; i <shouyeBeanlist2.size() ; i++) {
            tv_title.setText("赚动低保额外奖励");
            JiangliListView jiangliListView = new JiangliListView(_activity);
            // A copy of i is needed because the click listeners run later and need a fixed row
            // index.
            int finalI = i;
            jiangliListView.setData(shouyeBeanlist2.get(i), i + 1, new ICallBack<String>() {
                @Override
                public void onCallBack(String s) {
                    LingQuGameDialog lingQuGameDialog = new LingQuGameDialog(_activity);
                    lingQuGameDialog.setItemOnClickInterface(new LingQuGameDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick(int index) {
                            // Claim checks run in order: an item with is_status 1 is refused, then
                            // an item whose uid_number is below zhuanhua_number is refused. For
                            // example, uid_number 3 with zhuanhua_number 5 shows a toast and goes
                            // no further.
                            if (shouyeBeanlist2.get(finalI).getIs_status() == 1) {
                                TToastNew.show("已经领取过了");
                            } else {
                                if (shouyeBeanlist2.get(finalI).getUid_number() < shouyeBeanlist2.get(finalI).getZhuanhua_number()) {
                                    TToastNew.show("次数/金币数不符合转化");
                                } else {
                                    // Only after initClick calls back (with code 102) is the claim
                                    // request sent.
                                    initClick(new ICallBack() {
                                        @Override
                                        public void onCallBack(Object o) {
                                            // Items built in initZh always have both cishu fields
                                            // set to -1, so they are claimed through initLingqu.
                                            // Items from the first list go to initLingqu2 unless
                                            // the server also sent -1 for both fields.
                                            if (shouyeBeanlist2.get(finalI).getZhuanhua_uid_cishu() == -1 && shouyeBeanlist2.get(finalI).getZhuanhua_cishu() == -1) {
                                                initLingqu(shouyeBeanlist2.get(finalI).getId() + "");
                                            }else {
                                                initLingqu2(shouyeBeanlist2.get(finalI).getId() + "");
                                            }
                                        }
                                    },102);
                                }
                            }
                        }
                    });
                    lingQuGameDialog.show();
                    // setTime is called only after show().
                    lingQuGameDialog.setTime(0);
                }

            });
            ll_all.addView(jiangliListView);
        }
    }

    /**
     * Claim request for items from the second list. It sends the item id as peizhi_id together
     * with the inherited ecpm, ad_id and adType values, as they stand when the request is built.
     */
    private void initLingqu(String id) {
        HashMap params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        params.put("peizhi_id", id);
        params.put("coin", ecpm);
        params.put("trans_id", ad_id);
        params.put("type_of", adType);
        OkUtil.postRequestJm(Key.HttpUrl + "api/ZhuanHua/lingqu_zhuanhua", this, params, new JsonCallback<LingquZhuanhuaBean>() {
            @Override
            public void onSuccess(Response<LingquZhuanhuaBean> response) {
                // Code 1 means success: the returned data is shown in a dialog that can't be
                // dismissed by touch or back. Its button refreshes user info and reloads the list
                // so claimed items show their new state. Any other code only shows the server's
                // info message.
                if (response.body().getCode() == 1) {
                    QiandaoSuccessDialog gameDialog = new QiandaoSuccessDialog(_activity);
                    gameDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String string) {
                            initInfoData("main");
                            initJl();
                        }
                    });
                    gameDialog.setCanceledOnTouchOutside(false);
                    gameDialog.setCancelable(false);
                    gameDialog.show();
                    gameDialog.setData(response.body().getData());
                } else {
                    TToastNew.show(_activity, response.body().getInfo());
                }

            }
        });
    }
    /**
     * Same parameters, dialog and reload as initLingqu, but posts to the LeiXing claim endpoint
     * used for items from the first list.
     */
    private void initLingqu2(String id) {
        HashMap params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        params.put("peizhi_id", id);
        params.put("coin", ecpm);
        params.put("trans_id", ad_id);
        params.put("type_of", adType);
        OkUtil.postRequestJm(Key.HttpUrl + "api/LeiXing/lingqu_zhuanhua", this, params, new JsonCallback<LingquZhuanhuaBean>() {
            @Override
            public void onSuccess(Response<LingquZhuanhuaBean> response) {
                if (response.body().getCode() == 1) {
                    QiandaoSuccessDialog gameDialog = new QiandaoSuccessDialog(_activity);
                    gameDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String string) {
                            initInfoData("main");
                            initJl();
                        }
                    });
                    gameDialog.setCanceledOnTouchOutside(false);
                    gameDialog.setCancelable(false);
                    gameDialog.show();
                    gameDialog.setData(response.body().getData());
                } else {
                    TToastNew.show(_activity, response.body().getInfo());
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes right after onCreate, which has already called initJl, so only
        // later resumes reload.
        if (!isFirst) {
            initJl();
        }
        isFirst = false;
    }

    /**
     * Starts the load chain: it resets the list and rows first, then fetches the first list.
     * initZh runs only if this request returns code 1; otherwise nothing is shown.
     */
    private void initJl() {
        shouyeBeanlist2 = new ArrayList<>();
        ll_all.removeAllViews();
        HashMap params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        OkUtil.postRequestJm(Key.HttpUrl + "api/LeiXing/zhuanhua_peizhi", this, params, new JsonCallback<ZhuanhuaBean>() {
            @Override
            public void onSuccess(Response<ZhuanhuaBean> response) {
                if (response.body().getCode() == 1) {
                    shouyeBeanlist2.addAll(response.body().getData());
                    initZh();
                }
            }
        });

    }

    /**
     * Fetches the second list and converts each entry into a ZhuanhuaListBean appended after the
     * first list's items. initFz is then called once, after both lists are in place.
     */
    private void initZh() {
        HashMap params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        OkUtil.postRequestJm(Key.HttpUrl + "api/ZhuanHua/zhuanhua_peizhi", this, params, new JsonCallback<ZhuanhuaBean>() {
            @Override
            public void onSuccess(Response<ZhuanhuaBean> response) {
                if (response.body().getCode() == 1) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ZhuanhuaListBean zhuanhuaListBean = new ZhuanhuaListBean();
                        zhuanhuaListBean.setId(response.body().getData().get(i).getId());
                        zhuanhuaListBean.setZhuanhua_type(response.body().getData().get(i).getZhuanhua_type());
                        // The row title joins price and name; for example, price 500 and name "X"
                        // give "500金币转化赚-X".
                        zhuanhuaListBean.setZhuanhua_title(response.body().getData().get(i).getZhuanhua_price() + "金币转化赚-" + response.body().getData().get(i).getZhuanhua_name());
                        zhuanhuaListBean.setZhuanhua_number(response.body().getData().get(i).getZhuanhua_number());
                        zhuanhuaListBean.setZhuanhua_price(response.body().getData().get(i).getZhuanhua_price());
                        // These -1 values on both cishu fields are what the claim callback checks
                        // to choose initLingqu.
                        zhuanhuaListBean.setZhuanhua_cishu(-1);
                        zhuanhuaListBean.setZhuanhua_uid_cishu(-1);
                        zhuanhuaListBean.setZhuanhua_leixing(0);
                        zhuanhuaListBean.setIs_weigh(response.body().getData().get(i).getIs_weigh());
                        zhuanhuaListBean.setUid_number(response.body().getData().get(i).getUid_number());
                        zhuanhuaListBean.setIs_status(response.body().getData().get(i).getIs_status());
                        shouyeBeanlist2.add(zhuanhuaListBean);
                    }
                    initFz();
                }
            }
        });

    }

    /**
     * Loads the native ad into the bound views and asks for a banner. The banner view is added to
     * the container only when the callback reports status 2.
     */
    private void initOpen() {
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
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

}
