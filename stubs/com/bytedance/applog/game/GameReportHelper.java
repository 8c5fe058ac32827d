// Stand-in for the analytics SDK com.bytedance.applog: events are dropped; nothing is sent.
package com.bytedance.applog.game;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean isSuccess, int amount) {
    }
}
