/*
 * Pages through records for the signed-in user, narrowed by a son_id passed in the intent, and
 * shows them in a RecyclerView under a pull-to-refresh layout. Refresh clears the shared list
 * before the base class's refresh logic runs; load-more marks the load as not a refresh and
 * fetches the next page. getListData posts the user id, son_id, page number and a page size of 40,
 * appends the returned rows to the list the adapter reads, and passes each outcome to
 * checkLoadState.
 */
package com.obranix.hsjs.ty;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.obranix.hsjs.adapter.TjAdapter;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.TjBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TjjlActivity extends MyBaseActivity {

    private String son_id;

    private TextView tv_title;
    /**
     * The adapter holds this same list, so changes to it show up after notifyDataSetChanged.
     */
    private List<TjBean.DataDTO> list = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    private TjAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);

        recyclerView = findViewById(R.id.recyclerView);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收益记录");
        refreshView = findViewById(R.id.refreshView);
        // Null when the intent carries no son_id; it is put into the request parameters as it is.
        son_id = getIntent().getStringExtra("son_id");
        initRefesh(refreshView, true);

        adapter = new TjAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // The first page is loaded through the same path as a pull-to-refresh.
        onRefresh(refreshView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        list.clear();
        // adapter is assigned only after initRefesh in onCreate, so this check covers a refresh
        // that happens before that point.
        if (adapter != null) adapter.notifyDataSetChanged();
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // isRefesh is set after super.onLoadMore, so the value getListData sees is false whatever
        // the base call left.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        String url = Key.HttpUrl + "api/tj/getMyInitListLog";
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("son_id", son_id);
        params.put("page", "" + pageNumber);
        params.put("limit", "40");
        OkUtil.postRequest(url, this, params, new JsonCallback<TjBean>() {
            @Override
            public void onSuccess(Response<TjBean> response) {
                if (response.body().getCode() == 1) {
                    // checkLoadState sees the new page before it is appended; the failure paths
                    // call the overload that takes no data.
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
                checkLoadState(refreshView);
            }

        });
    }
}
