/*
 * Shows a paged record list for the son_id passed in the intent. Rows come from the
 * api/tj/getMyInitListLog endpoint and fill a RecyclerView with pull-to-refresh and load-more,
 * alongside native and banner ads. onRefresh empties the shared list before handing over to the
 * base refresh logic. onLoadMore marks the load as not a refresh and fetches the next page through
 * getListData. Each successful page is appended to list, which TjAdapter renders, and
 * checkLoadState is told each outcome.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.obranix.hsjs.adapter.TjAdapter;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.TjBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TjjlActivity extends MyBaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    private TjAdapter adapter;
    private List<TjBean.DataDTO> list = new ArrayList<>();
    private TextView tv_title;
    private String son_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收益记录");
        refreshView = findViewById(R.id.refreshView);
        son_id = getIntent().getStringExtra("son_id");
        // The adapter is created and attached before the first onRefresh call, so the notify
        // inside onRefresh already has an adapter to update.
        initRefesh(refreshView, true);
        adapter = new TjAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        onRefresh(refreshView);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        bannerContainer = findViewById(R.id.bannerContainer);
        initOpen();
    }

    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout bannerContainer;

    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                if (backBean.getStatus() == 2) {
                    bannerContainer.addView(backBean.getView());
                }
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        // The null check lets onRefresh run even when the adapter has not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Clearing happens before the base call, so old rows are gone before any new page is
        // appended.
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Set after the base call, so whatever the base onLoadMore leaves in isRefesh is
        // overridden to false for this fetch.
        isRefesh = false;
        getListData();
    }


    @Override
    protected void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", userinfo().getUnionId());
        map.put("son_id", son_id);
        // pageNumber is kept by the base class; each request asks for at most 40 rows of that
        // page.
        map.put("page", pageNumber + "");
        map.put("limit", "40");
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getMyInitListLog", this, map, new JsonCallback<TjBean>() {

            @Override
            public void onSuccess(Response<TjBean> response) {
                // Code 1 means success: the page is passed to checkLoadState and appended to list.
                // Any other code ends the load without data and shows the server's info text.
                if (response.body().getCode() == 1) {
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<TjBean> response) {
                super.onError(response);
                // Network or parse errors also end the load through checkLoadState, without data,
                // after the base callback handles the error.
                checkLoadState(refreshView);
            }
        });


    }
}
