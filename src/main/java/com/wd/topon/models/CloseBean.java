/*
 * is_close is an int, so a reply lacking it reads 0 rather than 1.
 */
package com.wd.topon.models;

/**
 * Whether the real-name check is on (data of api/index/authentication_is_close): 1 = on.
 */
public class CloseBean {

    private int is_close;

    public int getIs_close() {
        return is_close;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }
}
