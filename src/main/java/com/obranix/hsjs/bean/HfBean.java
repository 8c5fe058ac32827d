/*
 * Wraps the top-up options as a list of DataDTO entries; the screen flips c on the entry the user
 * picks, while the other fields only hold reply values.
 */
package com.obranix.hsjs.bean;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/Recharge/get_pz_recharge_list: top-up options, price in coins, old_price in yuan;
 * c marks the chosen option on the screen and is not sent.
 */
public class HfBean extends ResponseBean<List<HfBean.DataDTO>> {

    public static class DataDTO {
        private int id;
        private String price;
        private String old_price;
        /**
         * c starts false on every entry, so nothing is chosen until setC marks one; keeping a
         * single choice is left to the caller.
         */
        private boolean c;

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

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public boolean isC() {
            return c;
        }

        public void setC(boolean c) {
            this.c = c;
        }
    }
}
