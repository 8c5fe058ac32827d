/*
 * Keeps one user at a time. Saving replaces the whole JSON under one key, and loading rebuilds a
 * UserBean from that JSON.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wd.topon.models.UserBean;

/**
 * 保存当前登录用户（json 存在 SharedPreferences）
 */
public class ListDataSave {
    private static final String PREFS = "user_data";
    private static final String KEY_USER = "user";
    private final SharedPreferences preferences;

    public ListDataSave(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setDataList(UserBean userBean) {
        // commit writes synchronously, so a read straight afterwards returns the new user. Saving
        // null stores the text null, which later loads back as null.
        preferences.edit().putString(KEY_USER, new Gson().toJson(userBean)).commit();
    }

    /**
     * 没有保存过用户时返回 null
     */
    public UserBean getDataList() {
        String json = preferences.getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserBean.class);
    }
}
