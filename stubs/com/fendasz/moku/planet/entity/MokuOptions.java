// Stand-in for the offer-wall SDK com.fendasz.moku (蘑菇应用 in the app): requestPermissions does nothing; startSdk() toasts the SDK name and user id instead of opening its page.
package com.fendasz.moku.planet.entity;

import java.util.HashMap;

public class MokuOptions {
    private final HashMap<String, Object> options = new HashMap<>();

    public void putString(String key, String value) {
        options.put(key, value);
    }

    public void putInteger(String key, int value) {
        options.put(key, value);
    }

    public String getString(String key) {
        return (String) options.get(key);
    }
}
