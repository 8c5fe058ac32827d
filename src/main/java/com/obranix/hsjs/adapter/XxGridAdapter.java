/*
 * Fills an adapter view with ShouyeListView items, one per ShouyeBean. Each item's callback is
 * turned into an OnItemClick call carrying the item's position. getView builds a fresh
 * ShouyeListView on every call and ignores convertView, so no view state carries over between
 * positions. The item is given a 1-based number, while the click reports the 0-based position.
 */
package com.obranix.hsjs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obranix.hsjs.bean.ShouyeBean;
import com.obranix.hsjs.ShouyeListView;
import com.wd.topon.ICallBack;

import java.util.List;

public class XxGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShouyeBean> resIds;
    /**
     * Optional; when it is null, item callbacks are dropped.
     */
    private OnItemClick mOnItemClick;

    public XxGridAdapter(List<ShouyeBean> resIds, Context mContext, OnItemClick mOnItemClick) {
        this.resIds = resIds;
        this.mContext = mContext;
        this.mOnItemClick = mOnItemClick;
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public Object getItem(int position) {
        return resIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShouyeListView childView = new ShouyeListView(mContext);
        // Position 0 is passed as number 1, position 4 as 5.
        childView.setData(resIds.get(position), position + 1, new ICallBack<String>() {
            @Override
            public void onCallBack(String data) {
                // The callback's string argument is ignored; only the captured position is
                // forwarded.
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(position);
                }
            }
        });
        return childView;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
