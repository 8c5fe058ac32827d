/*
 * Income records sit one level deeper than in other list replies: data is an object whose list
 * holds the rows, so the JSON shape is {code, info, data: {list: [...]}}.
 */
package com.wd.topon.models;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/tj/getincomelist: the user's coin income records.
 */
public class JlBean extends ResponseBean<JlBean.DataDTO> {

    public static class DataDTO {
        /**
         * Null when data has no list key; an empty array gives an empty list.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Static nested classes let Gson create both levels without outer instances.
         */
        public static class ListDTO {
            private int id;
            /**
             * balance is text; callers parse it, and a missing key leaves it null.
             */
            private String balance;
            private String message;
            private String son_id;
            /**
             * create_time is kept as sent, with no date parsing.
             */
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

            public String getSon_id() {
                return son_id;
            }

            public void setSon_id(String son_id) {
                this.son_id = son_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
