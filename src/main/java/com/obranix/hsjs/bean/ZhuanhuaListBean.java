/*
 * Plain data holder: each private field has a getter and a setter that read or assign it directly,
 * with no validation, conversion or derived values. No field depends on another, so they can be
 * set in any order. Unset fields stay at 0 for ints and null for strings.
 */
package com.obranix.hsjs.bean;

public class ZhuanhuaListBean {

    private int id;
    private String zhuanhua_name;
    private int zhuanhua_number;
    private String zhuanhua_type;
    /**
     * Price is held as a String, not a number, so callers that compute with it must parse it and
     * handle null or non-numeric text themselves.
     */
    private String zhuanhua_price;
    /**
     * These int fields are stored exactly as given; nothing here limits them to particular values.
     */
    private int is_weigh;
    private int uid_number;
    private int is_status;
    private int zhuanhua_cishu;
    private int zhuanhua_leixing;
    private String tag;

    public int getZhuanhua_uid_cishu() {
        return zhuanhua_uid_cishu;
    }

    public void setZhuanhua_uid_cishu(int zhuanhua_uid_cishu) {
        this.zhuanhua_uid_cishu = zhuanhua_uid_cishu;
    }

    /**
     * Declared after its accessors; Java resolves fields anywhere in the class body, so the
     * position has no effect.
     */
    private int zhuanhua_uid_cishu;


    public String getZhuanhua_title() {
        return zhuanhua_title;
    }

    public void setZhuanhua_title(String zhuanhua_title) {
        this.zhuanhua_title = zhuanhua_title;
    }

    /**
     * Position likewise has no effect; the field stays null until setZhuanhua_title is called.
     */
    private String zhuanhua_title;

    public int getZhuanhua_cishu() {
        return zhuanhua_cishu;
    }

    public void setZhuanhua_cishu(int zhuanhua_cishu) {
        this.zhuanhua_cishu = zhuanhua_cishu;
    }

    public int getZhuanhua_leixing() {
        return zhuanhua_leixing;
    }

    public void setZhuanhua_leixing(int zhuanhua_leixing) {
        this.zhuanhua_leixing = zhuanhua_leixing;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZhuanhua_name() {
        return zhuanhua_name;
    }

    public void setZhuanhua_name(String zhuanhua_name) {
        this.zhuanhua_name = zhuanhua_name;
    }

    public int getZhuanhua_number() {
        return zhuanhua_number;
    }

    public void setZhuanhua_number(int zhuanhua_number) {
        this.zhuanhua_number = zhuanhua_number;
    }

    public String getZhuanhua_type() {
        return zhuanhua_type;
    }

    public void setZhuanhua_type(String zhuanhua_type) {
        this.zhuanhua_type = zhuanhua_type;
    }

    public String getZhuanhua_price() {
        return zhuanhua_price;
    }

    public void setZhuanhua_price(String zhuanhua_price) {
        this.zhuanhua_price = zhuanhua_price;
    }

    public int getIs_weigh() {
        return is_weigh;
    }

    public void setIs_weigh(int is_weigh) {
        this.is_weigh = is_weigh;
    }

    public int getUid_number() {
        return uid_number;
    }

    public void setUid_number(int uid_number) {
        this.uid_number = uid_number;
    }

    public int getIs_status() {
        return is_status;
    }

    public void setIs_status(int is_status) {
        this.is_status = is_status;
    }
}
