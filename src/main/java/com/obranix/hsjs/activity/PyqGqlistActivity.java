/*
 * Shows a paged list of review entries in a RecyclerView inside a SmartRefreshLayout. The adapter
 * is built on the same list object that the requests fill, so adding to the list and calling
 * notifyDataSetChanged updates the screen. Pull-to-refresh clears the list and hands off to the
 * base class. Load-more fetches the page in pageNumber and appends it, and checkLoadState is told
 * how each request ended. Native, banner and setCqp ads are started in onCreate.
 */
package com.obranix.hsjs.activity;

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
import com.wd.topon.game.adapter.PyqShAdapter;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.PyqGqBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PyqGqlistActivity extends MyBaseActivity {
    private TextView tv_title;
    /**
     * This exact instance is passed to the adapter, so it is cleared and appended to in place and
     * never replaced.
     */
    private List<PyqGqBean.DataDTO> list = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    private PyqShAdapter adapter;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout  bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("审核列表");
        refreshView = findViewById(R.id.refreshView);
        // initRefesh is called before the adapter exists, which is why onRefresh checks adapter
        // for null.
        initRefesh(refreshView, true);
        adapter = new PyqShAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // This manual onRefresh call starts the first load when the screen opens.
        onRefresh(refreshView);
        native_ad_view=findViewById(R.id.native_ad_view);
        native_selfrender_view=findViewById(R.id.native_selfrender_view);
        bannerContainer=findViewById(R.id.bannerContainer);
        initOpen();
    }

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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared and the adapter notified before calling super, so old rows are gone
        // before new data arrives.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // isRefesh is set to false after super.onLoadMore and before the request, so the result is
        // handled as an appended page.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        // pageNumber is read when the request is built and sent as a string.
        params.put("page", pageNumber + "");
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/pyq_application_list", this, params, new JsonCallback<PyqGqBean>() {
            @Override
            public void onSuccess(Response<PyqGqBean> response) {
                if (response.body().getCode() == 1) {
                    // checkLoadState gets the page data before it is appended. On a failed code or
                    // a network error it is called without data, and only the failed code shows a
                    // toast.
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<PyqGqBean> response) {
                super.onError(response);
                checkLoadState(refreshView);
            }
        });

    }

}
