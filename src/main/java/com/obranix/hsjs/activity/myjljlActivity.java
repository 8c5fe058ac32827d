/*
 * Shows a paged list of records from the api/tj/getincomelist endpoint, filtered by the search
 * box, under a total taken from the cached user info. onCreate binds the views, sets the total
 * once and calls onRefresh, which empties the shared list and then hands off to the base class.
 * getListData posts unionId, the search text, the base class's pageNumber and a limit of 40; rows
 * come nested under data.list and are appended to the list the JlAdapter draws. onLoadMore clears
 * isRefesh before fetching, and Enter in the search box refreshes again.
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
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.game.adapter.JlAdapter;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.JlBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class myjljlActivity extends MyBaseActivity {
    private TextView tv_title;
    SmartRefreshLayout refreshView;

    TextView tv_zj;
    EditText search;
    RecyclerView recyclerView;
    /**
     * Shared by reference with JlAdapter, so it is only changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<JlBean.DataDTO.ListDTO> list = new ArrayList<>();
    private JlAdapter adapter;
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
        // The total is read from userinfo() once here and is not changed by any list response, so
        // it does not move on refresh.
        tv_zj.setText("累计获得收益 :"+userinfo().getSum_balance()+"金币");
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        bannerContainer = findViewById(R.id.bannerContainer);
        search = findViewById(R.id.search);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收益记录");
        refreshView = findViewById(R.id.refreshView);
        initRefesh(refreshView, true);
        adapter = new JlAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // adapter is already set, so the null check in onRefresh passes on this first call.
        onRefresh(refreshView);

        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter is consumed; other keys return false so the EditText
                // keeps normal typing.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    onRefresh(refreshView);
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        initOpen();
    }
    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);

        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean data) {
                // Only status 2 adds the banner's view; other statuses leave bannerContainer
                // empty.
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
        // Cleared after the base call, so the fetch below always runs with isRefesh false.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", userinfo().getUnionId());
        // Read at request time and trimmed; an empty box sends an empty son_id.
        map.put("son_id", search.getText().toString().trim());
        map.put("page", "" + pageNumber);
        map.put("limit", "40");

        OkUtil.postRequest(Key.HttpUrl + "api/tj/getincomelist", this, map, new JsonCallback<JlBean>() {
            @Override
            public void onSuccess(Response<JlBean> response) {
                if (response.body().getCode() == 1) {
                    // The rows sit one level deeper than in the list response of YqjlActivity,
                    // under getData().getList(), and are passed to checkLoadState before being
                    // appended.
                    checkLoadState(refreshView, response.body().getData().getList());
                    list.addAll(response.body().getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    // When code is not 1, info carries the message shown in the toast.
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<JlBean> response) {
                super.onError(response);
                // A failed request only ends the loading state; rows already in list stay.
                checkLoadState(refreshView);
            }
        });

    }
}
