/*
 * is_phone is an int, so a reply without it reads 0, the same as not yet.
 */
package com.wd.topon.models;

/**
 * Whether a WeChat identity is registered (data of api/tj/search_phone): 0 = not yet.
 */
public class PhoneLoginBean {

    private int is_phone;

    public int getIs_phone() {
        return is_phone;
    }

    public void setIs_phone(int is_phone) {
        this.is_phone = is_phone;
    }
}
