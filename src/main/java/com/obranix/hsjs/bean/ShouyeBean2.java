/*
 * Plain holder of one grid entry's strings, with a getter and setter each and no defaults, so
 * every field is null until it is set.
 */
package com.obranix.hsjs.bean;

/**
 * One entry of a home-grid sub-list (assets json.json), handed on as JSON to ShouyeListActivity.
 */
public class ShouyeBean2 {

    /**
     * All eight fields are strings; tag, title and type are the only ones ShouyeBean's convenience
     * constructor fills, and the rest come from setters or the JSON.
     */
    private String tag;
    private String title;
    private String title2;
    private String type;
    private String typeweb;
    private String web;
    private String webTitle;
    private String wxid;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeweb() {
        return typeweb;
    }

    public void setTypeweb(String typeweb) {
        this.typeweb = typeweb;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }
}
