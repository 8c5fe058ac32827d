/*
 * Holds one user's profile and account figures as Gson reads them from a reply. Each JSON key maps
 * to the field of exactly the same name, so renaming a field silently loses that value. Unknown
 * keys are ignored, and absent ones leave null for strings and 0 for ints. Gson writes the fields
 * directly, so the setters run only when other code calls them and change only this object.
 */
package com.wd.topon.models;

/**
 * The user as the login and user-info replies send it (data of api/tj/login, api/tj/app_user_list).
 * xinren is 0 until the newcomer red packet has been taken.
 */
public class BaseBeanLogin {

    /**
     * id is an int, while most other values are strings; a non-integer id makes Gson fail the
     * whole reply.
     */
    private int id;
    private String tap_name;
    private String avatar;
    /**
     * The token is kept as received, with no check or trimming here.
     */
    private String token;
    /**
     * balance stays text; callers parse it and must handle null when the key is absent.
     */
    private String balance;
    /**
     * recommend_code, precommend_code and recommend_code_link are three independent strings; none
     * is built from another here.
     */
    private String recommend_code;
    private String precommend_code;
    private String recommend_code_link;
    /**
     * level is a string, and level_name is separate text; nothing here keeps the two in step.
     */
    private String level;
    private String level_name;
    private String active_value;
    /**
     * teamnumber, team_all and active_sum are ints, so a reply without them reads 0, the same as a
     * real zero.
     */
    private int teamnumber;
    private int team_all;
    private int active_sum;
    /**
     * Each of these account strings is independent; the class never checks that a name comes with
     * a number.
     */
    private String zfb_name;
    private String zfb_number;
    private String wx_name;
    private String p_wx_name;
    /**
     * order_time is plain text; no date parsing or time zone applies to it here.
     */
    private String order_time;
    private String sum_price;
    private String sum_balance;
    private String sum_zhunhua_price;
    /**
     * Because xinren is an int, a reply that omits it reads 0, the same as not yet taken.
     */
    private int xinren;
    /**
     * The three day_ values are separate strings; no sum or difference among them is computed
     * here.
     */
    private String day_balance;
    private String day_yijng_lingqu_price_baodi;
    private String day_lingqu_price_baodi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTap_name() {
        return tap_name;
    }

    public void setTap_name(String tap_name) {
        this.tap_name = tap_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the token exactly as parsed, or null if the reply had none.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public String getPrecommend_code() {
        return precommend_code;
    }

    public void setPrecommend_code(String precommend_code) {
        this.precommend_code = precommend_code;
    }

    public String getRecommend_code_link() {
        return recommend_code_link;
    }

    public void setRecommend_code_link(String recommend_code_link) {
        this.recommend_code_link = recommend_code_link;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getActive_value() {
        return active_value;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public void setTeamnumber(int teamnumber) {
        this.teamnumber = teamnumber;
    }

    public int getTeam_all() {
        return team_all;
    }

    public void setTeam_all(int team_all) {
        this.team_all = team_all;
    }

    public int getActive_sum() {
        return active_sum;
    }

    public void setActive_sum(int active_sum) {
        this.active_sum = active_sum;
    }

    public String getZfb_name() {
        return zfb_name;
    }

    public void setZfb_name(String zfb_name) {
        this.zfb_name = zfb_name;
    }

    public String getZfb_number() {
        return zfb_number;
    }

    public void setZfb_number(String zfb_number) {
        this.zfb_number = zfb_number;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getP_wx_name() {
        return p_wx_name;
    }

    public void setP_wx_name(String p_wx_name) {
        this.p_wx_name = p_wx_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getSum_price() {
        return sum_price;
    }

    public void setSum_price(String sum_price) {
        this.sum_price = sum_price;
    }

    public String getSum_balance() {
        return sum_balance;
    }

    public void setSum_balance(String sum_balance) {
        this.sum_balance = sum_balance;
    }

    public String getSum_zhunhua_price() {
        return sum_zhunhua_price;
    }

    public void setSum_zhunhua_price(String sum_zhunhua_price) {
        this.sum_zhunhua_price = sum_zhunhua_price;
    }

    public int getXinren() {
        return xinren;
    }

    public void setXinren(int xinren) {
        this.xinren = xinren;
    }

    public String getDay_balance() {
        return day_balance;
    }

    public void setDay_balance(String day_balance) {
        this.day_balance = day_balance;
    }

    public String getDay_yijng_lingqu_price_baodi() {
        return day_yijng_lingqu_price_baodi;
    }

    public void setDay_yijng_lingqu_price_baodi(String day_yijng_lingqu_price_baodi) {
        this.day_yijng_lingqu_price_baodi = day_yijng_lingqu_price_baodi;
    }

    public String getDay_lingqu_price_baodi() {
        return day_lingqu_price_baodi;
    }

    public void setDay_lingqu_price_baodi(String day_lingqu_price_baodi) {
        this.day_lingqu_price_baodi = day_lingqu_price_baodi;
    }
}
