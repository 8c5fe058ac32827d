/*
 * Lists the user's team members ("徒弟") from getMyInitList in pages of 40, with pull-to-refresh,
 * load-more and a search by member id. The header shows the level name, unionId and team count
 * from the cached userinfo(). The search button stores the trimmed input in sid and restarts
 * loading through onRefresh. getListData sends sid as son_id on every later request, load-more
 * included.
 */
package com.obranix.hsjs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.adapter.WodeTudiAdapter;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.YqmbdBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WodetudiActivity extends MyBaseActivity {

    private EditText search;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;

    private List<YqmbdBean> list = new ArrayList<>();


    private WodeTudiAdapter adapter;
    private TextView tv_renshu;
    /**
     * Null until the first search. It is assigned only by the search button and never cleared
     * here, so once set, later refreshes stay filtered.
     */
    private String sid;
    TextView tvNickname;
    TextView tv_tab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wodetudi);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        tvNickname = findViewById(R.id.tv_fyjl_text);
        tv_tab = findViewById(R.id.tv_tab);

        tv_tab.setText(userinfo().getLevel_name());
        tvNickname.setText("我的ID:" + userinfo().getUnionId());

        recyclerView = findViewById(R.id.recyclerView);
        tvNickname = findViewById(R.id.tv_fyjl_text);
        tv_tab = findViewById(R.id.tv_tab);
        tv_tab.setText(userinfo().getLevel_name());
        tvNickname.setText("我的ID:" + userinfo().getUnionId());
        refreshView = findViewById(R.id.refreshView);
        tv_renshu = findViewById(R.id.tv_renshu);
        search = findViewById(R.id.search);
        initRefesh(refreshView, true);
        adapter = new WodeTudiAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        onRefresh(refreshView);


        findViewById(R.id.button_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emptiness check uses the untrimmed text, so spaces-only input passes and sid
                // becomes "" after trim.
                if (!TextUtils.isEmpty(search.getText().toString())) {
                    sid = search.getText().toString().trim();
                    onRefresh(refreshView);
                } else {
                    TToastNew.show("请输入信息");
                }
            }
        });


        // The count comes from the cached userinfo(), not from the list response, so it does not
        // change with search or paging.
        tv_renshu.setText("我的徒弟：" + userinfo().getTeamnumber() + "人");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        // Before any search this puts a null value, since HashMap accepts null values.
        params.put("son_id", sid);
        params.put("page", pageNumber + "");
        // Page size fixed at 40 and paired with the base class's pageNumber.
        params.put("page_num", "40");


        OkUtil.postRequest(Key.HttpUrl + "api/tj/getMyInitList", this, params, new JsonCallback<ResponseBean<List<YqmbdBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<YqmbdBean>>> response) {
                if (response.body().code == 1) {
                    // The response list is passed both to checkLoadState and into the adapter's
                    // list.
                    checkLoadState(refreshView, response.body().data);
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-1 code still ends the loading state and toasts the server info.
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().info);
                }
            }
            @Override
            public void onError(Response<ResponseBean<List<YqmbdBean>>> response) {
                super.onError(response);
                // On a request error, only the loading state is ended; no toast is shown.
                checkLoadState(refreshView);
            }
        });
    }
}
