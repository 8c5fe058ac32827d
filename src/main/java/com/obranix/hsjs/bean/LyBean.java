/*
 * Carries the message thread as a list of DataDTO rows inside ResponseBean; each row pairs the
 * user's question with reply_content and only stores values.
 */
package com.obranix.hsjs.bean;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/index/liuyan_list: the user's messages and the replies.
 */
public class LyBean extends ResponseBean<List<LyBean.DataDTO>> {

    public static class DataDTO {
        private int id;
        private String uid;
        private String question;
        /**
         * reply_content has no default here, so it stays null until set, and callers decide how to
         * show a message with no reply yet.
         */
        private String reply_content;
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
