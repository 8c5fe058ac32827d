/*
 * Reuses ShouyeListView's row for ShouyeBean2 entries by converting each entry to a ShouyeBean.
 */
package com.obranix.hsjs.view;

import android.content.Context;

import com.obranix.hsjs.ShouyeListView;
import com.obranix.hsjs.bean.ShouyeBean;
import com.obranix.hsjs.bean.ShouyeBean2;
import com.wd.topon.ICallBack;

/**
 * The home row (view_shouye) for a sub-list entry.
 */
public class ShouyeListView2 extends ShouyeListView {

    public ShouyeListView2(Context context) {
        super(context);
    }

    /**
     * Copies the title, tag and type into a new ShouyeBean and hands off to the inherited setData,
     * so display and tap handling match the main list.
     */
    public void setData(ShouyeBean2 bean, int position, ICallBack<String> back) {
        setData(new ShouyeBean(bean.getTitle(), bean.getTag(), bean.getType()), position, back);
    }
}
