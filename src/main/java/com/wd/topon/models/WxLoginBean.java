/*
 * Plain holder whose setters only assign. When it is filled by field name, as Gson does, open_id
 * and union_id must keep their snake_case spelling or they stay null.
 */
package com.wd.topon.models;

/**
 * The WeChat identity a sign-in code stands for (data of api/tj/wx_code).
 */
public class WxLoginBean {

    private String open_id;
    private String union_id;
    private String name;
    private String avatar;

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
