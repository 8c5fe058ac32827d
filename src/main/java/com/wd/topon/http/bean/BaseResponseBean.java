/*
 * code and info are public, so Gson fills them directly; a missing code reads 0.
 */
package com.wd.topon.http.bean;

/**
 * 只关心 code 和 info 的接口返回
 */
public class BaseResponseBean {
    public int code;
    public String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
