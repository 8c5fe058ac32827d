/*
 * Lists equity income records for the signed-in user, fetched page by page from
 * api/tj/getShareholdingListLog and shown with a native ad and a banner. onCreate also reads
 * son_id from the launching intent, attaches the adapter to the list field and starts loading by
 * calling onRefresh directly. onRefresh clears the list before the base class takes over, and
 * onLoadMore clears isRefesh before requesting the next page. Each request sends the user's
 * unionId, the current pageNumber and a fixed limit of 40, and a code of 1 appends the returned
 * rows to the list the adapter displays.
 */
package com.obranix.hsjs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.wd.topon.game.adapter.GqAdapter;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.TjBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GqlistActivity extends MyBaseActivity {

    private GqAdapter adapter;
    /**
     * The adapter holds this same list, so every clear and addAll here needs a
     * notifyDataSetChanged before it shows.
     */
    private List<TjBean.DataDTO> list = new ArrayList<>();

    ATNativeView native_ad_view;
    View native_selfrender_view;
    private TextView tv_title;
    RecyclerView recyclerView;
    FrameLayout bannerContainer;
    SmartRefreshLayout refreshView;

    private String son_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);

        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);

        // The native ad views are looked up here because initOpen passes them to the ad loader.
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        bannerContainer = findViewById(R.id.bannerContainer);

        tv_title.setText("股权收益记录");
        refreshView = findViewById(R.id.refreshView);
        Intent intent = getIntent();
        son_id = intent.getStringExtra("son_id");
        // The refresh layout is set up before the adapter is created, so onRefresh checks adapter
        // for null before notifying it.
        initRefesh(refreshView, true);
        adapter = new GqAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // The first page is loaded by calling the refresh handler directly, after the adapter and
        // layout manager are in place.
        onRefresh(refreshView);

        initOpen();
    }

    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
        // The native ad is bound to the two views found in onCreate, so this has to run after
        // those lookups.
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null,native_ad_view,native_selfrender_view);
        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // The banner view is added only for status 2; other statuses add nothing to the
                // container.
                if (backBean.getStatus() == 2) {
                    bannerContainer.addView(backBean.getView());
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied first so a refresh shows only the newly loaded rows.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Set after the base load-more handling, so this request counts as an append.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();
        // userinfo() must return a user here, because its unionId is read directly for every page
        // request.
        params.put("unionId", userinfo().getUnionId());
        params.put("page", pageNumber + "");
        // Each page asks for at most 40 rows; pageNumber chooses which block of 40 is returned.
        params.put("limit", "40");
        OkUtil.postRequest(Key.HttpUrl+"api/tj/getShareholdingListLog", GqlistActivity.this, params, new JsonCallback<TjBean>() {
            @Override
            public void onSuccess(Response<TjBean> response) {
                if (response.body().getCode()==1){
                    // The new page is passed to checkLoadState before it is appended, so the load
                    // state is judged from that page alone.
                    checkLoadState(refreshView,response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }else {
                    // A code other than 1 ends the pending load and shows the server's info
                    // message; onError below ends it without a message.
                    checkLoadState(refreshView);
                    TToastNew.show(_activity,response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<TjBean> response) {
                super.onError(response);
                checkLoadState(refreshView);
            }
        });
    }
}
