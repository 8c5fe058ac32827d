/*
 * Gson resolves T from subclasses such as TxlistBean; an absent data stays null.
 */
package com.wd.topon.http.bean;

/**
 * 接口返回 {code, info, data}，code 1 为成功
 */
public class ResponseBean<T> extends BaseResponseBean {
    public T data;

    public T getData() {
        return data;
    }
}
