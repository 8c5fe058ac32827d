// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a plain layout; refresh and load-more reach the listeners.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
