/*
 * Carries the app-wide settings from the config reply, one field per JSON key of the same name,
 * filled by Gson directly rather than through the setters. It is the data object itself, not a
 * ResponseBean, so the code field here is separate from the envelope's code of the same name.
 * Unknown keys are ignored, and missing ones leave null for strings and 0 for the two ints, which
 * callers must allow for.
 */
package com.wd.topon.models;

/**
 * The app config (data of api/tj/getAppConfig). code is the latest versionCode, version its name,
 * href the apk address and version_text the update log; ad_time is the wait between ads in seconds.
 */
public class UpdataBean {

    /**
     * qq and qq2 are separate strings; neither falls back to the other when null.
     */
    private String qq;
    private String qq2;
    /**
     * The notice fields are plain strings kept as sent; no formatting or escaping is applied here.
     */
    private String prompt_game_notice;
    private String home_game_notice;
    /**
     * qq_key, qq_key1 and qq_key2 are three independent values; this class never picks one or
     * falls back between them.
     */
    private String qq_key;
    private String qq_key1;
    private String qq_key2;
    /**
     * Fields ending in _website, _img or _url hold text exactly as sent; nothing here checks that
     * they form a valid address.
     */
    private String gw_website;
    private String wan_game_notice;
    /**
     * wmq_img and wmq_title are separate keys; one can be null while the other is set.
     */
    private String wmq_img;
    private String wmq_title;
    private String wx_prompt_game_notice;
    private String wx_prompt_game_img;
    private String wfjc_website;
    private String introduction_card;
    /**
     * guquan_website and guquan_prompt_game_img are set independently; either can be null alone.
     */
    private String guquan_website;
    private String guquan_prompt_game_img;
    /**
     * pos_prompt_game_notice and pos_prompt_game_img are independent strings as well.
     */
    private String pos_prompt_game_notice;
    private String pos_prompt_game_img;
    private String pyq_website;
    /**
     * zfb_tx_website and tx_cg_website are separate keys, with no fallback from one to the other.
     */
    private String zfb_tx_website;
    private String tx_cg_website;
    private String meiri_red_bao_neirong;
    /**
     * wx_yuedu_notice, its two id fields and its two url fields are five independent strings;
     * nothing here pairs an id with a url.
     */
    private String wx_yuedu_notice;
    private String wx_yuedu_id;
    private String wx_yuedu_url;
    private String wx_yuedu_id2;
    private String wx_yuedu_url2;
    /**
     * xingkong_website and xingkong_website1 are distinct keys; the suffix 1 is part of the JSON
     * name.
     */
    private String xingkong_website;
    private String xingkong_website1;
    /**
     * xin_package_name and ruanjian_package_name are plain text; no check against installed apps
     * is made here.
     */
    private String xin_package_name;
    private String ruanjian_package_name;
    /**
     * pyq_shilitu_game_img is text as sent, not a loaded image.
     */
    private String pyq_shilitu_game_img;
    /**
     * The _neirong and _tishi fields are plain strings, with no length limit or trimming here.
     */
    private String yingyong_pinglun_neirong;
    private String baozhuan_kanguang_neirong;
    private String meirizhuandian_kanguang_neirong;
    private String xiaoyouxi_tishi;
    private String guanggao_tishi;
    private String zhibian_yuedu_tishi;
    /**
     * version is display text; any ordering between releases has to come from the int code, since
     * strings compare by characters, e.g. "1.10" sorts before "1.9".
     */
    private String version;
    /**
     * href is kept as sent, with no check that it points to a file.
     */
    private String href;
    private String version_text;
    /**
     * An int read from the reply; a missing key gives 0, and a non-integer value fails the whole
     * parse.
     */
    private int ad_time;
    /**
     * Not the envelope's result code: a missing key here reads 0, while the envelope's code is
     * parsed independently.
     */
    private int code;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq2() {
        return qq2;
    }

    public void setQq2(String qq2) {
        this.qq2 = qq2;
    }

    public String getPrompt_game_notice() {
        return prompt_game_notice;
    }

    public void setPrompt_game_notice(String prompt_game_notice) {
        this.prompt_game_notice = prompt_game_notice;
    }

    public String getHome_game_notice() {
        return home_game_notice;
    }

    public void setHome_game_notice(String home_game_notice) {
        this.home_game_notice = home_game_notice;
    }

    public String getQq_key() {
        return qq_key;
    }

    public void setQq_key(String qq_key) {
        this.qq_key = qq_key;
    }

    public String getQq_key1() {
        return qq_key1;
    }

    public void setQq_key1(String qq_key1) {
        this.qq_key1 = qq_key1;
    }

    public String getQq_key2() {
        return qq_key2;
    }

    public void setQq_key2(String qq_key2) {
        this.qq_key2 = qq_key2;
    }

    public String getGw_website() {
        return gw_website;
    }

    public void setGw_website(String gw_website) {
        this.gw_website = gw_website;
    }

    public String getWan_game_notice() {
        return wan_game_notice;
    }

    public void setWan_game_notice(String wan_game_notice) {
        this.wan_game_notice = wan_game_notice;
    }

    public String getWmq_img() {
        return wmq_img;
    }

    public void setWmq_img(String wmq_img) {
        this.wmq_img = wmq_img;
    }

    public String getWmq_title() {
        return wmq_title;
    }

    public void setWmq_title(String wmq_title) {
        this.wmq_title = wmq_title;
    }

    public String getWx_prompt_game_notice() {
        return wx_prompt_game_notice;
    }

    public void setWx_prompt_game_notice(String wx_prompt_game_notice) {
        this.wx_prompt_game_notice = wx_prompt_game_notice;
    }

    public String getWx_prompt_game_img() {
        return wx_prompt_game_img;
    }

    public void setWx_prompt_game_img(String wx_prompt_game_img) {
        this.wx_prompt_game_img = wx_prompt_game_img;
    }

    public String getWfjc_website() {
        return wfjc_website;
    }

    public void setWfjc_website(String wfjc_website) {
        this.wfjc_website = wfjc_website;
    }

    /**
     * Returns introduction_card exactly as parsed, or null.
     */
    public String getIntroduction_card() {
        return introduction_card;
    }

    public void setIntroduction_card(String introduction_card) {
        this.introduction_card = introduction_card;
    }

    public String getGuquan_website() {
        return guquan_website;
    }

    public void setGuquan_website(String guquan_website) {
        this.guquan_website = guquan_website;
    }

    public String getGuquan_prompt_game_img() {
        return guquan_prompt_game_img;
    }

    public void setGuquan_prompt_game_img(String guquan_prompt_game_img) {
        this.guquan_prompt_game_img = guquan_prompt_game_img;
    }

    public String getPos_prompt_game_notice() {
        return pos_prompt_game_notice;
    }

    public void setPos_prompt_game_notice(String pos_prompt_game_notice) {
        this.pos_prompt_game_notice = pos_prompt_game_notice;
    }

    public String getPos_prompt_game_img() {
        return pos_prompt_game_img;
    }

    public void setPos_prompt_game_img(String pos_prompt_game_img) {
        this.pos_prompt_game_img = pos_prompt_game_img;
    }

    public String getPyq_website() {
        return pyq_website;
    }

    public void setPyq_website(String pyq_website) {
        this.pyq_website = pyq_website;
    }

    public String getZfb_tx_website() {
        return zfb_tx_website;
    }

    public void setZfb_tx_website(String zfb_tx_website) {
        this.zfb_tx_website = zfb_tx_website;
    }

    public String getTx_cg_website() {
        return tx_cg_website;
    }

    public void setTx_cg_website(String tx_cg_website) {
        this.tx_cg_website = tx_cg_website;
    }

    public String getMeiri_red_bao_neirong() {
        return meiri_red_bao_neirong;
    }

    public void setMeiri_red_bao_neirong(String meiri_red_bao_neirong) {
        this.meiri_red_bao_neirong = meiri_red_bao_neirong;
    }

    public String getWx_yuedu_notice() {
        return wx_yuedu_notice;
    }

    public void setWx_yuedu_notice(String wx_yuedu_notice) {
        this.wx_yuedu_notice = wx_yuedu_notice;
    }

    public String getWx_yuedu_id() {
        return wx_yuedu_id;
    }

    public void setWx_yuedu_id(String wx_yuedu_id) {
        this.wx_yuedu_id = wx_yuedu_id;
    }

    public String getWx_yuedu_url() {
        return wx_yuedu_url;
    }

    public void setWx_yuedu_url(String wx_yuedu_url) {
        this.wx_yuedu_url = wx_yuedu_url;
    }

    public String getWx_yuedu_id2() {
        return wx_yuedu_id2;
    }

    public void setWx_yuedu_id2(String wx_yuedu_id2) {
        this.wx_yuedu_id2 = wx_yuedu_id2;
    }

    public String getWx_yuedu_url2() {
        return wx_yuedu_url2;
    }

    public void setWx_yuedu_url2(String wx_yuedu_url2) {
        this.wx_yuedu_url2 = wx_yuedu_url2;
    }

    public String getXingkong_website() {
        return xingkong_website;
    }

    public void setXingkong_website(String xingkong_website) {
        this.xingkong_website = xingkong_website;
    }

    public String getXingkong_website1() {
        return xingkong_website1;
    }

    public void setXingkong_website1(String xingkong_website1) {
        this.xingkong_website1 = xingkong_website1;
    }

    public String getXin_package_name() {
        return xin_package_name;
    }

    public void setXin_package_name(String xin_package_name) {
        this.xin_package_name = xin_package_name;
    }

    public String getRuanjian_package_name() {
        return ruanjian_package_name;
    }

    public void setRuanjian_package_name(String ruanjian_package_name) {
        this.ruanjian_package_name = ruanjian_package_name;
    }

    public String getPyq_shilitu_game_img() {
        return pyq_shilitu_game_img;
    }

    public void setPyq_shilitu_game_img(String pyq_shilitu_game_img) {
        this.pyq_shilitu_game_img = pyq_shilitu_game_img;
    }

    public String getYingyong_pinglun_neirong() {
        return yingyong_pinglun_neirong;
    }

    public void setYingyong_pinglun_neirong(String yingyong_pinglun_neirong) {
        this.yingyong_pinglun_neirong = yingyong_pinglun_neirong;
    }

    public String getBaozhuan_kanguang_neirong() {
        return baozhuan_kanguang_neirong;
    }

    public void setBaozhuan_kanguang_neirong(String baozhuan_kanguang_neirong) {
        this.baozhuan_kanguang_neirong = baozhuan_kanguang_neirong;
    }

    public String getMeirizhuandian_kanguang_neirong() {
        return meirizhuandian_kanguang_neirong;
    }

    public void setMeirizhuandian_kanguang_neirong(String meirizhuandian_kanguang_neirong) {
        this.meirizhuandian_kanguang_neirong = meirizhuandian_kanguang_neirong;
    }

    public String getXiaoyouxi_tishi() {
        return xiaoyouxi_tishi;
    }

    public void setXiaoyouxi_tishi(String xiaoyouxi_tishi) {
        this.xiaoyouxi_tishi = xiaoyouxi_tishi;
    }

    public String getGuanggao_tishi() {
        return guanggao_tishi;
    }

    public void setGuanggao_tishi(String guanggao_tishi) {
        this.guanggao_tishi = guanggao_tishi;
    }

    public String getZhibian_yuedu_tishi() {
        return zhibian_yuedu_tishi;
    }

    public void setZhibian_yuedu_tishi(String zhibian_yuedu_tishi) {
        this.zhibian_yuedu_tishi = zhibian_yuedu_tishi;
    }

    /**
     * Returns the version name as sent, or null when the config lacked it.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getVersion_text() {
        return version_text;
    }

    /**
     * Replaces the update log only in this object.
     */
    public void setVersion_text(String version_text) {
        this.version_text = version_text;
    }

    /**
     * Returns 0 when the config omitted ad_time, so a caller using it as a wait gets no wait at
     * all.
     */
    public int getAd_time() {
        return ad_time;
    }

    /**
     * Changes only this object; nothing is sent back to the server.
     */
    public void setAd_time(int ad_time) {
        this.ad_time = ad_time;
    }

    /**
     * Returns 0 when code was absent, which is below any real versionCode, since Android
     * versionCodes are positive.
     */
    public int getCode() {
        return code;
    }

    /**
     * Setting code changes only this copy, not the envelope's code in BaseResponseBean.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
