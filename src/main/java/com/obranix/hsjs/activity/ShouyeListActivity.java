/*
 * Shows a list screen built from ShouyeBean2 items passed in as JSON, plus a native ad and a
 * banner. GoTo serializes the list into the "json" extra and starts the activity. onCreate parses
 * the list back and copies it into shouyeBeanlist2. initFz then adds one ShouyeListView2 row to
 * ll_all for each item with a non-empty title. Tapping a row runs the login check and, if it
 * passes, hands that item to ClickUtils.GoNext.
 */
package com.obranix.hsjs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.ClickUtils;
import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.ShouyeBean2;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.obranix.hsjs.view.ShouyeListView2;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ShouyeListActivity extends MyBaseActivity {

    private List<ShouyeBean2> shouyeBeanlist = new ArrayList<>();
    private List<ShouyeBean2> shouyeBeanlist2 = new ArrayList<>();

    private TextView tv_title;
    private LinearLayout ll_all;
    private TextView tv_jl;

    /**
     * Serializes the whole list with fastjson so it fits in one String extra; the key "json" must
     * match the one onCreate reads back.
     */
    public static void GoTo(Activity activity, List<ShouyeBean2> list) {
        String json = JSON.toJSONString(list);
        Intent intent = new Intent(activity, ShouyeListActivity.class);
        intent.putExtra("json", json);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shouye_list);
        StatusBarUtil.transparencyBar(_activity);
        tv_title = findViewById(R.id.tv_title);
        tv_jl = findViewById(R.id.tv_jl);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        mBannerContainer = findViewById(R.id.bannerContainer);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_all = findViewById(R.id.ll_all);

        String json = getIntent().getStringExtra("json");
        shouyeBeanlist = JSON.parseArray(json, ShouyeBean2.class);
        // Rows are built from this separate list, so reassigning or changing shouyeBeanlist later
        // does not alter what initFz iterates.
        shouyeBeanlist2.addAll(shouyeBeanlist);

        // initFz needs tv_title and ll_all, and initOpen reads the three ad fields, so both run
        // only after every findViewById above has assigned them.
        initFz();
        initOpen();

        tv_jl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_activity, zhuanhuajlActivity.class));
            }
        });

    }

    private void initFz() {
        for (int i = 0; i < shouyeBeanlist2.size(); i++) {
            // Items with an empty or null title get no row, but numbering still uses the index in
            // the full list: if item 0 has no title, item 1 is shown with number 2.
            if (!TextUtils.isEmpty(shouyeBeanlist2.get(i).getTitle())) {
                // The header always takes getTitle2 of the first element, whichever row is being
                // added.
                tv_title.setText(shouyeBeanlist2.get(0).getTitle2());
                ShouyeListView2 item = new ShouyeListView2(_activity);
                // Copies the loop index into an effectively final local so the anonymous callback
                // can read it.
                int finalI = i;
                item.setData(shouyeBeanlist2.get(i), i + 1, new ICallBack<String>() {
                    @Override
                    public void onCallBack(String s) {
                        // Proceeds only when goLogin returns true; once GoNext reports back
                        // through its callback, the base initClick is called with null and 2.
                        if (goLogin(null)) ClickUtils.GoNext(_activity, shouyeBeanlist2.get(finalI), new ICallBack<String>() {
                            @Override
                            public void onCallBack(String s) {
                                initClick(null, 2);
                            }
                        });
                    }
                });
                ll_all.addView(item);

            }
        }
    }


    FrameLayout mBannerContainer;
    ATNativeView native_ad_view;
    View native_selfrender_view;


    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initOpen() {
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // Only status 2 carries a view to attach; any other status leaves the banner
                // container empty.
                if (backBean.getStatus() == 2) {
                    mBannerContainer.addView(backBean.getView());
                }
            }
        });


    }


}
