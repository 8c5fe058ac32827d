// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a plain layout; refresh and load-more reach the listeners.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as a pull-down would; false when one is running already. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up would; false when disabled, running or out of data. */
    boolean autoLoadMore();

    boolean isLoading();
}
