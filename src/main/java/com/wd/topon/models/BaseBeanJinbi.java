/*
 * Both values are strings, so numbers in the reply arrive as text and callers must parse them;
 * missing keys leave null.
 */
package com.wd.topon.models;

/**
 * An ad or red-packet reward (data of api/tj/AddOrderIncomeNew): the coins won and the new total.
 */
public class BaseBeanJinbi {

    private String coin;
    private String count_coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCount_coin() {
        return count_coin;
    }

    public void setCount_coin(String count_coin) {
        this.count_coin = count_coin;
    }
}
