// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a plain layout; refresh and load-more reach the listeners.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
