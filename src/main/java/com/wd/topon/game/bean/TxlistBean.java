/*
 * Withdrawal options arrive as a list under data, and Gson fills each DataDTO from the JSON keys
 * of the same names. The screen then keeps its selection in c on these same objects.
 */
package com.wd.topon.game.bean;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/tj/user_withdrawal_list: the withdrawal options. price is the amount in yuan;
 * c marks the chosen option on the screen and is not sent.
 */
public class TxlistBean extends ResponseBean<List<TxlistBean.DataDTO>> {

    /**
     * Static nested, so Gson can build it without an enclosing TxlistBean instance.
     */
    public static class DataDTO {
        private String id;
        /**
         * price is text, so callers must parse it before any arithmetic; a missing key leaves it
         * null.
         */
        private String price;
        private String tixian_count;
        private String tixian_count_name;
        private String ratio_price_name;
        private String ratio_price_sy;
        /**
         * Defaults to false on every parsed option, so no option starts selected unless the reply
         * carries a c key.
         */
        private boolean c;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTixian_count() {
            return tixian_count;
        }

        public void setTixian_count(String tixian_count) {
            this.tixian_count = tixian_count;
        }

        public String getTixian_count_name() {
            return tixian_count_name;
        }

        public void setTixian_count_name(String tixian_count_name) {
            this.tixian_count_name = tixian_count_name;
        }

        public String getRatio_price_name() {
            return ratio_price_name;
        }

        public void setRatio_price_name(String ratio_price_name) {
            this.ratio_price_name = ratio_price_name;
        }

        public String getRatio_price_sy() {
            return ratio_price_sy;
        }

        public void setRatio_price_sy(String ratio_price_sy) {
            this.ratio_price_sy = ratio_price_sy;
        }

        public boolean isC() {
            return c;
        }

        /**
         * Gson writes fields directly, so this setter runs only when code calls it, never while
         * parsing.
         */
        public void setC(boolean c) {
            this.c = c;
        }
    }
}
