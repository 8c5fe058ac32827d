/*
 * Holds one page under list; list is null when the reply has no list key.
 */
package com.wd.topon.models;

import java.util.List;

/**
 * Data of api/tj/getwithdrawallist: one page of the user's withdrawals.
 */
public class TxBean {

    private List<TxItemBean> list;

    public List<TxItemBean> getList() {
        return list;
    }

    public void setList(List<TxItemBean> list) {
        this.list = list;
    }
}
