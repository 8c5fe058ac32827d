/*
 * Shows a paged list of records loaded from the api/tj/get_guquan_duihuan_log endpoint under an
 * equity exchange record title, with a banner ad above it. onCreate attaches the adapter to the
 * list field and starts the first load by calling onRefresh itself. onRefresh empties the list
 * before handing off to the base class, while onLoadMore clears isRefesh and fetches the next
 * page. getListData posts the current pageNumber and, on a code of 1, appends the returned items
 * to the list the adapter reads, so the network callback and the adapter share that one list.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.adapter.GqListAdapter;
import com.obranix.hsjs.bean.GqBean;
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

public class GqDhActivity extends MyBaseActivity {


    FrameLayout bannerContainer;
    private GqListAdapter adapter;
    /**
     * The adapter receives this same list object, so clears and appends made here appear in the
     * list after notifyDataSetChanged.
     */
    private List<GqBean.InfoDTO> list = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("股权兑换记录");
        bannerContainer = findViewById(R.id.bannerContainer);
        recyclerView = findViewById(R.id.recyclerView);
        refreshView = findViewById(R.id.refreshView);
        // This runs before the adapter exists, which is why onRefresh checks adapter for null
        // before notifying it.
        initRefesh(refreshView, true);
        adapter = new GqListAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // Called directly for the first load, after the adapter is attached, so the clear inside
        // onRefresh also reaches the view.
        onRefresh(refreshView);
        AdUtils.getInstance(_activity).setCqp();
        initOpen();
    }

    private void initOpen() {
        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // A view is attached only when the callback reports status 2; any other status
                // leaves bannerContainer empty.
                if (backBean.getStatus() == 2) {
                    bannerContainer.addView(backBean.getView());
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared before the base refresh so the reloaded rows replace the old ones
        // instead of following them.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Set after the base call, so whatever state the base class sets, this fetch is treated as
        // an append.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageNumber + "");
        OkUtil.postRequestJm(Key.HttpUrl + "api/tj/get_guquan_duihuan_log", GqDhActivity.this, params, new JsonCallback<GqBean>() {
            @Override
            public void onSuccess(Response<GqBean> response) {
                if (response.body().getCode() == 1) {
                    // checkLoadState gets the page before it is appended, so it judges that page
                    // alone; an empty page adds nothing to the list.
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // A code other than 1 and a failed request both end the pending load through
                    // the one-argument checkLoadState, and the first case also shows the server's
                    // info text.
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<GqBean> response) {
                super.onError(response);
                checkLoadState(refreshView);
            }
        });
    }
}
