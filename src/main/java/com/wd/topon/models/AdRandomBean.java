/*
 * random arrives as text under data; Gson sets the field directly, never through setRandom.
 */
package com.wd.topon.models;

/**
 * The answer of the ad checks (data of api/cheat/control_user_ad and api/cheat/get_random).
 */
public class AdRandomBean {

    private String random;

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
