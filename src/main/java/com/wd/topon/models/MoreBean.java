/*
 * Holds one game entry as Gson reads it, with each field filled from the JSON key of the same
 * name.
 */
package com.wd.topon.models;

/**
 * One game of the more-games list (api/tj/getMoreGameList); active is a percentage.
 */
public class MoreBean {

    /**
     * An int, so a missing value reads 0; nothing here keeps it within 0 to 100.
     */
    private int active;
    /**
     * Spelled lable_name to match the reply's key; correcting the spelling would leave the field
     * null.
     */
    private String lable_name;
    private String appname;
    private String img;
    /**
     * package_name and href are kept as plain text, with no check that they are a valid package or
     * link.
     */
    private String package_name;
    private String href;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
