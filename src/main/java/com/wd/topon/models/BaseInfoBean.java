package com.wd.topon.models;

/**
 * A reply with only a result code and a message.
 */
public class BaseInfoBean {

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
