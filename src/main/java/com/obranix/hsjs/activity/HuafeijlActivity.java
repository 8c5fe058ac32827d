/*
 * Paged list of the user's past recharges, shown with a native ad and a banner. Paging and refresh
 * state live in MyBaseActivity: onCreate wires the SmartRefreshLayout and starts the first
 * refresh, and onRefresh empties the shown list before handing off to the base class. onLoadMore
 * marks the load as appending and then calls getListData. Each page of up to 40 records is
 * appended to the list the adapter wraps, after checkLoadState has been given that page so the
 * layout can settle its load state.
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
import com.obranix.hsjs.adapter.HuafeiAdapter;
import com.obranix.hsjs.bean.HuafeiBean;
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

public class HuafeijlActivity extends MyBaseActivity {

    RecyclerView recyclerView;
    private HuafeiAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place and
     * never replaced.
     */
    private List<HuafeiBean.DataDTO.ListDTO> list = new ArrayList<>();
    private TextView tv_title;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    SmartRefreshLayout refreshView;
    FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        bannerContainer = findViewById(R.id.bannerContainer);
        tv_title.setText("充值记录");
        refreshView = findViewById(R.id.refreshView);
        initRefesh(refreshView, true);
        adapter = new HuafeiAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // The first load goes through the same refresh path that a pull-down uses.
        onRefresh(refreshView);
        initOpen();
    }

    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);

        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // The banner view is added only when the callback reports status 2; any other
                // status adds nothing.
                if (backBean.getStatus() == 2) {
                    bannerContainer.addView(backBean.getView());
                }
                    
            }


        });

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears before the base refresh so rows from earlier pages are gone before the first page
        // is appended again.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Marks this load as appending rather than refreshing before the request goes out.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        // pageNumber comes from the base class, and each page asks for up to 40 records.
        map.put("page", pageNumber+"");
        map.put("limit", "40");

        OkUtil.postRequestJm(Key.HttpUrl + "api/recharge/get_recharge_list", this, map, new JsonCallback<HuafeiBean>() {
            @Override
            public void onSuccess(Response<HuafeiBean> response) {
                if (response.body().getCode() == 1) {
                    // The load state is checked against the new page before it is appended.
                    checkLoadState(refreshView, response.body().getData().getList());
                    list.addAll(response.body().getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // A code other than 1 still ends the load with no page data, and the server's
                    // info text is shown.
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }

            }
            @Override
            public void onError(Response<HuafeiBean> response) {
                super.onError(response);
                // A network error also ends the load, so the layout does not wait on a page that
                // will never arrive.
                checkLoadState(refreshView);
            }

        });
    }
}
