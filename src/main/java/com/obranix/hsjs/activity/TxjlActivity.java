/*
 * Shows a paged list of records fetched from the getwithdrawallist endpoint, plus a banner and a
 * native ad. initView wires the RecyclerView to the shared list, then starts the first load
 * through onRefresh, then sets up ads. Paging depends on the base class: its pageNumber, isRefesh,
 * checkLoadState and refresh callbacks drive when getListData runs and which page it asks for.
 * Fetched rows are appended to the list in place, and the adapter is told to redraw.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.game.adapter.TxAdapter;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.TxBean;
import com.wd.topon.models.TxItemBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxjlActivity extends MyBaseActivity {
    /**
     * The adapter gets this same list instance, so clearing or appending here and then calling
     * notifyDataSetChanged is how the screen updates; the field must never be reassigned.
     */
    private List<TxItemBean> list = new ArrayList<>();
    private TxAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    FrameLayout bannerContainer;
    ATNativeView native_ad_view;
    View native_selfrender_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);
        initView();

    }

    private void initView() {

        recyclerView =findViewById(R.id.recyclerView);
        //刷新组件
        refreshView =findViewById(R.id.refreshView);
        initRefesh(refreshView,true);
        adapter = new TxAdapter(list,_activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // The first fill uses the same onRefresh path as a pull-to-refresh gesture. It has to come
        // after setAdapter, because onRefresh notifies the adapter.
        onRefresh(refreshView);
        native_ad_view =findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        bannerContainer =findViewById(R.id.bannerContainer);
        // Runs last because the native ad call takes the two views found just above, and the
        // banner callback writes into bannerContainer, which must already be assigned.
        initOpen();
    }
    private void initOpen(){
        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null,native_ad_view,native_selfrender_view);
        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // Only status 2 carries a view to show; any other status is ignored and the
                // container stays empty.
                if (backBean.getStatus() == 2) {
                    bannerContainer.addView(backBean.getView());
                }
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Rows from earlier pages are removed before the base refresh runs, so the reload starts
        // from an empty list. The null check covers a call made before initView assigns the
        // adapter.
        list.clear();
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Clearing isRefesh marks the next fetch as appending a further page rather than replacing
        // the list.
        isRefesh = false;
        getListData();
    }
    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        // The page number comes from the base class field; the page size is fixed at 40 rows per
        // request.
        params.put("page", pageNumber + "");
        params.put("limit", "40");

        OkUtil.postRequest(Key.HttpUrl + "api/tj/getwithdrawallist", this, params, new JsonCallback<ResponseBean<TxBean>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseBean<TxBean>> response) {
                if (response.body().code == 1) {
                    // checkLoadState receives the new page before it is appended, so it judges the
                    // loading state from this page alone rather than from the whole list.
                    checkLoadState(refreshView, response.body().data.getList());
                    list.addAll(response.body().data.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-1 code the one-argument checkLoadState is used and nothing is
                    // appended, so rows already shown stay; the server's info text is shown as a
                    // toast.
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().info);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<ResponseBean<TxBean>> response) {
                super.onError(response);
                // Network or parse errors take the same path as a failed code but show no toast.
                checkLoadState(refreshView);
            }
        });

    }
}
