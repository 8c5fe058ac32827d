/*
 * Message-board screen that lists the user's messages from liuyan_list in pages of 40, with
 * pull-to-refresh and load-more. It also posts the text in et_search to create_liuyan. Paging
 * state (pageNumber, isRefesh) and checkLoadState come from MyBaseActivity. onRefresh empties the
 * list before handing off to the base class, and onLoadMore clears isRefesh and fetches the next
 * page. Both requests send the user's unionId as uid.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.adapter.LybAdapter;
import com.obranix.hsjs.bean.LyBean;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseInfoBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LybActivity extends MyBaseActivity {


    private LybAdapter adapter;
    /**
     * Emptied on refresh and extended with each successful page, with the adapter notified after
     * each change.
     */
    private List<LyBean.DataDTO> list = new ArrayList<>();
    EditText et_search;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lyb);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        refreshView = findViewById(R.id.refreshView);
        et_search = findViewById(R.id.et_search);
        initRefesh(refreshView, true);
        adapter = new LybAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // Starts the first load through the same path a pull-to-refresh uses.
        onRefresh(refreshView);
        findViewById(R.id.tv_title).setOnClickListener(view -> finish());
        findViewById(R.id.tv_tj).setOnClickListener(view -> {
            initTj();
        });

    }

    private void initTj() {
        // Blank input only shows a prompt. The text is not trimmed, so whitespace-only input is
        // still sent.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            TToastNew.show("请输入问题");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("content", et_search.getText().toString());

        OkUtil.postRequest(Key.HttpUrl + "api/index/create_liuyan", this, params, new JsonCallback<BaseInfoBean>() {
            @Override
            public void onSuccess(Response<BaseInfoBean> response) {
                if (response.body().getCode() == 1) {
                    // The input is cleared only on code 1, while the server info is toasted either
                    // way. The list is not reloaded after posting.
                    et_search.setText("");
                }
                TToastNew.show(_activity, response.body().getInfo());
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Emptying the list and notifying before the base refresh keeps old rows from staying on
        // screen during the new load.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Set after super.onLoadMore, so the fetch below sees the load-more state.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("page", pageNumber + "");
        // The page size is fixed at 40 and paired with the base class's pageNumber.
        params.put("limit", "40");

        OkUtil.postRequest(Key.HttpUrl + "api/index/liuyan_list", this, params, new JsonCallback<LyBean>() {
            @Override
            public void onSuccess(Response<LyBean> response) {
                if (response.body().getCode() == 1) {
                    // checkLoadState receives this page's data before it is appended, so it can
                    // judge whether more pages remain.
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }
            @Override
            public void onError(Response<LyBean> response) {
                super.onError(response);
                // On a request error, only the loading state is ended through checkLoadState; no
                // toast is shown.
                checkLoadState(refreshView);
            }
        });
    }







}
