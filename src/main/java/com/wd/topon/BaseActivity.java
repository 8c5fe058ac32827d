/*
 * Base activity that keeps a self reference and drives SmartRefreshLayout paging through shared
 * pageNumber and isRefesh state. initRefesh wires the listener, and the refresh and load-more
 * callbacks change that state. The subclass request then ends with one of the checkLoadState
 * overloads, which is what closes the refresh or load indicator.
 */
package com.wd.topon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 页面基类。分页列表：下拉刷新把页码置 1 并调用 getListData()；上拉只把页码加 1，由子类去加载；
 * 请求结束后子类调用 checkLoadState 收起刷新/加载，空页表示没有更多数据。
 */
public class BaseActivity extends FragmentActivity implements OnRefreshLoadMoreListener {
    protected Activity _activity;
    // 当前页码，从 1 开始
    protected int pageNumber = 1;
    // true = 下拉刷新，false = 上拉加载
    protected boolean isRefesh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so subclasses can use _activity in their own onCreate after calling super.
        _activity = this;
    }

    public void onBack(View view) {
        finish();
    }

    protected void initRefesh(SmartRefreshLayout refreshLayout, boolean enableLoadMore) {
        // The activity itself is the listener, so overriding onRefresh or onLoadMore changes the
        // behavior of every page that uses it.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        isRefesh = true;
        // Clears an earlier no-more-data state, so load-more works again after a reload.
        refreshLayout.setNoMoreData(false);
        getListData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber++;
        isRefesh = false;
    }

    /**
     * 加载第 pageNumber 页，由列表页面重写
     */
    protected void getListData() {
    }

    /**
     * 请求失败：收起刷新/加载，上拉失败时页码退回，下次仍加载这一页
     */
    protected void checkLoadState(SmartRefreshLayout refreshLayout) {
        if (isRefesh) {
            refreshLayout.finishRefresh();
        } else {
            // Undoes the increment from onLoadMore. For example, if page 3 fails the count returns
            // to 2, and the next pull asks for 3 again; the floor keeps it from dropping below 1.
            if (pageNumber > 1) {
                pageNumber--;
            }
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 请求成功：收起刷新/加载，本页为空时提示没有更多数据
     */
    protected void checkLoadState(SmartRefreshLayout refreshLayout, List<?> list) {
        if (isRefesh) {
            refreshLayout.finishRefresh();
        }
        // An empty page ends with no-more-data in both modes, so an empty first page also disables
        // load-more until the next refresh.
        if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (!isRefesh) {
            refreshLayout.finishLoadMore();
        }
    }
}
