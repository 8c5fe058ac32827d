/*
 * Thin persistence helpers over two stores. SaveManager's keyed objects hold the error code, the
 * first-run flag and a list of order ids. The SharedPreferences file named by SETTING_FILE holds
 * the pay type and arbitrary string pairs. Getters that read from SaveManager cast the stored
 * object back, so each key must hold the type its getter expects.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SaveManageHandle {

    public final static String SETTING_FILE = "setting_file";

    public static void saveObj(String key, Object value) {
        SaveManager.getInstance().setObject(key, value);
    }

    public static Object getObj(String key) {
        return SaveManager.getInstance().getObject(key);
    }

    /**
     * 获取错误code
     */
    public static int getErroCode() {
        // An absent err_code reads as 0; otherwise the stored object is looked up a second time
        // and cast to int.
        return SaveManager.getInstance().getObject("err_code") == null ? 0
                : (int) SaveManager.getInstance().getObject("err_code");
    }

    /**
     * Returns true when the flag is missing or true, and the stored false otherwise, so only
     * saveFirst(false) makes it false.
     */
    public static boolean getFirst() {
        if (SaveManager.getInstance().getObject("first") == null) {
            return true;
        } else {
            if ((boolean) SaveManager.getInstance().getObject("first")) {
                return true;
            } else {
                return (boolean) SaveManager.getInstance().getObject("first");
            }
        }
    }

    public static void saveFirst(boolean first) {
        SaveManager.getInstance().setObject("first", first);
    }

    /**
     * 保存订单号
     *
     * @param orderId
     */
    public static void saveOrderNumber(String orderId) {
        // Reads the stored list, creates one on first use, and adds orderId only if it is absent,
        // then stores the list under order_id again; saving "A" twice leaves ["A"].
        List<String> orders = (List<String>) SaveManager.getInstance().getObject("order_id");
        if (orders == null) {
            orders = new ArrayList<>();
        }
        if (!orders.contains(orderId)) {
            orders.add(orderId);
        }
        SaveManager.getInstance().setObject("order_id", orders);
    }

    /**
     * 订单号
     *
     * @return
     */
    public static List<String> getOrderNumber() {
        return (List<String>) SaveManager.getInstance().getObject("order_id");
    }

    /**
     * 移除订单
     *
     * @param orderId
     */
    public static void removeOrder(String orderId) {
        // With no stored list, null is written back under order_id; otherwise the list is written
        // back without its first entry equal to orderId.
        List<String> orders = (List<String>) SaveManager.getInstance().getObject("order_id");
        if (orders != null) {
            orders.remove(orderId);
        }
        SaveManager.getInstance().setObject("order_id", orders);
    }

    /**
     * 保存支付类型
     *
     * @param context
     * @param payType
     */
    public static void savePayType(Context context, int payType) {
        if (context == null) {
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // returning nothing.
        SharedPreferences sp = context.getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("pay_type", payType);
        editor.apply();
    }

    /**
     * 获取支付类型
     *
     * @param context
     * @return
     */
    public static int getPayType(Context context) {
        // Returns 0 when no pay type has been saved.
        return context.getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE).getInt("pay_type", 0);
    }

    public static void saveToFile(final Context context, final String key,
                                  final String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SETTING_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getFromFileByDefault(final Context context, final String key,
                                              final String defaultvalue) {
        // A null context gives an empty string rather than defaultvalue; a missing key gives
        // defaultvalue.
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(SETTING_FILE,
                Context.MODE_PRIVATE);
        return sp.getString(key, defaultvalue);
    }

}
