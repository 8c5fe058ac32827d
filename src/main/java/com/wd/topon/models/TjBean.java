/*
 * One DataDTO type serves both replies, so each row fills only the fields its endpoint sends and
 * leaves the rest null or 0. A screen must read only the fields of the reply it asked for. The
 * total rides in the inherited info string, not in data, so it is text too.
 */
package com.wd.topon.models;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/tj/getMyInitListLog (per invitee and day: invite and commission coins; info is the total)
 * and of api/tj/getShareholdingListLog (equity records: balance, message, create_time).
 */
public class TjBean extends ResponseBean<List<TjBean.DataDTO>> {

    /**
     * Static nested, so Gson can create rows without a TjBean instance.
     */
    public static class DataDTO {
        private int id;
        private String son_id;
        /**
         * laxin and yongjin are text; parse each before summing, and expect null on equity rows.
         */
        private String laxin;
        private String yongjin;
        /**
         * count_date stays text, with no date parsing here.
         */
        private String count_date;
        /**
         * balance, message and create_time are null on rows from the invite log.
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

        public String getSon_id() {
            return son_id;
        }

        public void setSon_id(String son_id) {
            this.son_id = son_id;
        }

        public String getLaxin() {
            return laxin;
        }

        public void setLaxin(String laxin) {
            this.laxin = laxin;
        }

        public String getYongjin() {
            return yongjin;
        }

        public void setYongjin(String yongjin) {
            this.yongjin = yongjin;
        }

        public String getCount_date() {
            return count_date;
        }

        public void setCount_date(String count_date) {
            this.count_date = count_date;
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
