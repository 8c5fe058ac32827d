/*
 * Holds the conversion-reward log as a list of DataDTO rows inside ResponseBean; each row stores
 * an id, an amount as text, a message and a creation time.
 */
package com.obranix.hsjs.bean;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/LeiXing/get_zhuanhua_nubmer: the user's conversion rewards.
 */
public class ZHBean extends ResponseBean<List<ZHBean.DataDTO>> {

    public static class DataDTO {
        private int id;
        /**
         * balance stays a string as received, so summing rewards means parsing each value first.
         */
        private String balance;
        private String message;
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
}
