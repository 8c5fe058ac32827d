/*
 * Holds two balances as text, exactly as received. Neither setter parses or checks its value, so
 * callers convert before any arithmetic.
 */
package com.wd.topon.models;

/**
 * Balances (data of api/tj/getbalance): equity and coins.
 */
public class YeBean {

    private String guquanBalance;
    private String totalBalance;

    public String getGuquanBalance() {
        return guquanBalance;
    }

    public void setGuquanBalance(String guquanBalance) {
        this.guquanBalance = guquanBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }
}
