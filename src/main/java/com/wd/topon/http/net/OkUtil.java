/*
 * Sends form POSTs through OkGo. postRequestJm fills in the stored user's id and passes on to
 * postRequest, which drops null values and executes with the given callback.
 */
package com.wd.topon.http.net;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.wd.topon.BaseApp;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;

import java.util.HashMap;
import java.util.Map;

public class OkUtil {

    /**
     * 以表单 POST 参数，空值不发送
     */
    public static <T> void postRequest(String url, Object tag, Map<String, ?> params, JsonCallback<T> callback) {
        PostRequest<T> request = OkGo.<T>post(url).tag(tag);
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getValue() != null) {
                // Non-null values become text, e.g. an Integer 5 is sent as "5".
                request.params(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        request.execute(callback);
    }

    /**
     * 同 postRequest，调用方没有给出时补上当前用户的 uid 和 unionId
     */
    public static <T> void postRequestJm(String url, Object tag, Map<String, ?> params, JsonCallback<T> callback) {
        // Copies params, so the caller's map is never changed; a null params throws here.
        Map<String, Object> map = new HashMap<>(params);
        UserBean user = new ListDataSave(BaseApp.getInstance()).getDataList();
        if (user != null && !TextUtils.isEmpty(user.getUnionId())) {
            // A key the caller already has wins even when its value is null, and postRequest then
            // drops it, so no uid is sent in that case.
            if (!map.containsKey("uid")) {
                map.put("uid", user.getUnionId());
            }
            if (!map.containsKey("unionId")) {
                map.put("unionId", user.getUnionId());
            }
        }
        postRequest(url, tag, map, callback);
    }
}
