/*
 * Plain holder for one invitee entry, and every setter only assigns. id is the only numeric field
 * and reads 0 when unset, while the text fields read null.
 */
package com.wd.topon.models;

/**
 * One invitee of the user (api/tj/getMyInitList).
 */
public class YqmbdBean {

    private int id;
    private String avatar;
    private String level;
    /**
     * Kept as text; nothing here parses it, so convert it before comparing or adding amounts.
     */
    private String tixian_sum;
    private String update_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTixian_sum() {
        return tixian_sum;
    }

    public void setTixian_sum(String tixian_sum) {
        this.tixian_sum = tixian_sum;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
