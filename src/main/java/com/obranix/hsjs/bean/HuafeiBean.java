/*
 * Nests the top-up history one level deeper than the other replies: ResponseBean holds a DataDTO
 * whose list field carries the ListDTO rows. Each row is a plain holder; the int codes c_status
 * and c_type carry the state and kind from the class comment, while amounts, numbers and times
 * stay strings.
 */
package com.obranix.hsjs.bean;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/recharge/get_recharge_list: the user's top-ups. c_status 0 = ordered, 1 = done,
 * 2 = failed (message), 3 = under review; c_type 1 = phone, 2 = power, 3 = gas.
 */
public class HuafeiBean extends ResponseBean<HuafeiBean.DataDTO> {

    public static class DataDTO {
        /**
         * list is never initialised here, so it is null until setList runs; callers check it
         * before iterating.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            private int id;
            private String price;
            private String user_id;
            private String user_number;
            private String order_no;
            private String message;
            /**
             * c_status and c_type are primitives, so a row whose codes were never set reads 0,
             * which counts as ordered for c_status and matches none of the kinds 1 to 3 for
             * c_type.
             */
            private int c_status;
            private int c_type;
            private String created_at;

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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getC_status() {
                return c_status;
            }

            public void setC_status(int c_status) {
                this.c_status = c_status;
            }

            public int getC_type() {
                return c_type;
            }

            public void setC_type(int c_type) {
                this.c_type = c_type;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
