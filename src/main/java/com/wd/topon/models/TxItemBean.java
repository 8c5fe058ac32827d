/*
 * Each field is filled by Gson from the JSON key of the same name.
 */
package com.wd.topon.models;

/**
 * One withdrawal: price in yuan, coin spent, type 1 = Alipay / 2 = WeChat, status 0 = under review,
 * 1 = paid, 2 = refused (message).
 */
public class TxItemBean {

    private int id;
    /**
     * price and coin are text; callers parse them and get null when a key is missing.
     */
    private String price;
    private String coin;
    /**
     * An int, so a missing type reads 0, which matches neither 1 nor 2.
     */
    private int type;
    /**
     * A missing status reads 0, the same as under review.
     */
    private int status;
    /**
     * Null unless the reply sends a message.
     */
    private String message;
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
