/*
 * Shows a paged list of records from api/LeiXing/get_zhuanhua_nubmer under a total taken from the
 * cached user info, with ad views. onCreate binds the views, sets the total once and calls
 * onRefresh, which empties the shared list before handing off to the base class. getListData sends
 * uid, appid and the base class's pageNumber through OkUtil.postRequestJm and appends data rows to
 * the list ZhAdapter draws. The search box is not sent as a parameter, so pressing Enter there
 * reloads the same query from its first state.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.adapter.ZhAdapter;
import com.obranix.hsjs.bean.ZHBean;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

public class zhuanhuajlActivity extends MyBaseActivity {
    private TextView tv_title;
    SmartRefreshLayout refreshView;

    TextView tv_zj;
    EditText search;
    RecyclerView recyclerView;
    /**
     * Shared by reference with ZhAdapter, so it is only cleared or appended to in place, each time
     * followed by notifyDataSetChanged.
     */
    private List<ZHBean.DataDTO> list = new ArrayList<>();
    private ZhAdapter adapter;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_syjl);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        tv_zj = findViewById(R.id.tv_zj);
        // Set once from userinfo() and not updated by list responses.
        tv_zj.setText("累积额外收益 :"+userinfo().getSum_zhunhua_price()+"金币");
        search = findViewById(R.id.search);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("赚动额外收益记录");
        refreshView = findViewById(R.id.refreshView);
        initRefesh(refreshView, true);
        adapter = new ZhAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        onRefresh(refreshView);

        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter is consumed; other keys return false and reach the
                // EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    onRefresh(refreshView);
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        bannerContainer = findViewById(R.id.bannerContainer);
        // native_ad_view, native_selfrender_view and bannerContainer are found just above, before
        // initOpen hands them to AdUtils.
        initOpen();
    }
    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);

        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean data) {
                // Only status 2 adds the banner view; other statuses are ignored.
                if (data.getStatus() == 2) {
                    bannerContainer.addView(data.getView());

                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Cleared after the base call, so this fetch runs with isRefesh false.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> map = new HashMap<>();
        // The server key here is uid, but it is filled with the same unionId the other record
        // screens send as unionId.
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        // No limit or search field is sent, so the page size is whatever the endpoint uses by
        // default.
        map.put("page", "" + pageNumber);

        // Sent with postRequestJm rather than postRequest as on the other two record screens.
        OkUtil.postRequestJm(Key.HttpUrl + "api/LeiXing/get_zhuanhua_nubmer", this, map, new JsonCallback<ZHBean>() {
            @Override
            public void onSuccess(Response<ZHBean> response) {
                if (response.body().getCode() == 1) {
                    if (response.body().getCode() == 1) {
                        // The page is handed to checkLoadState before it is appended to list.
                        checkLoadState(refreshView, response.body().getData());
                        list.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        checkLoadState(refreshView);
                        TToastNew.show(_activity, response.body().getInfo());
                    }
                } else {
                    checkLoadState(refreshView);
                    // When code is not 1, info carries the message shown in the toast and nothing
                    // is appended.
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<ZHBean> response) {
                super.onError(response);
                // A failed request only ends the loading state; list keeps its current rows.
                checkLoadState(refreshView);
            }
        });

    }
}
