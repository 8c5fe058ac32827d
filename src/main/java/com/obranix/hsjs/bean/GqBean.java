/*
 * Carries the equity-exchange log as a list of InfoDTO records inside ResponseBean; each record
 * only stores values with plain getters and setters.
 */
package com.obranix.hsjs.bean;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/tj/get_guquan_duihuan_log: equity exchanges (balance = equity, add_balance = coins).
 */
public class GqBean extends ResponseBean<List<GqBean.InfoDTO>> {

    public static class InfoDTO {
        private int id;
        /**
         * balance and add_balance stay strings as received, so any totals must be parsed by the
         * caller; create_time is kept as text too.
         */
        private String balance;
        private String add_balance;
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getAdd_balance() {
            return add_balance;
        }

        public void setAdd_balance(String add_balance) {
            this.add_balance = add_balance;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
