/*
 * Result passed to ad callbacks. TopOnAdUtils always sets code to the same number as status and
 * fills only the fields that status needs.
 */
package com.wd.topon;

import android.view.View;

/**
 * 广告回调结果：status 2 = banner 视图就绪，3 = 无广告，4 = 激励完成，7 = ecpm 信息
 */
public class BackBean {
    private int status;
    private int code;
    /**
     * Filled together with status 2: the loaded banner or native view, which the caller must
     * attach.
     */
    private View view;
    /**
     * Filled together with status 7, along with ad_id and type: the ecpm as text, the show id, and
     * the ad type as a decimal string.
     */
    private String ecpm;
    private String ad_id;
    private String type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
