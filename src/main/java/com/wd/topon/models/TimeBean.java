/*
 * time is a string, unlike UpdataBean.ad_time, so callers must parse it; a missing key leaves
 * null.
 */
package com.wd.topon.models;

/**
 * Seconds to wait between ads (data of api/tj/getADTime).
 */
public class TimeBean {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
