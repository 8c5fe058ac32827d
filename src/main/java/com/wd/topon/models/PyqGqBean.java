/*
 * Unlike JlBean, data here is the list itself, so each element maps straight to a DataDTO.
 */
package com.wd.topon.models;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/index/pyq_application_list: the user's screenshot submissions,
 * status 0 = under review, 1 = passed, 2 = refused (message).
 */
public class PyqGqBean extends ResponseBean<List<PyqGqBean.DataDTO>> {

    public static class DataDTO {
        private int id;
        /**
         * pyq_image is text as sent; nothing here loads or checks it.
         */
        private String pyq_image;
        /**
         * An int, so a row missing status reads 0, which shows as under review.
         */
        private int status;
        /**
         * Null whenever the row lacks a message key, so check before display.
         */
        private String message;
        /**
         * create_time stays text; no date parsing happens here.
         */
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPyq_image() {
            return pyq_image;
        }

        public void setPyq_image(String pyq_image) {
            this.pyq_image = pyq_image;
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
}
