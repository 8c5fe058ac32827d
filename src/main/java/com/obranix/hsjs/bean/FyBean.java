package com.obranix.hsjs.bean;

import java.util.List;

/**
 * Commission records per day: invite coins (laxin) and commission coins (yongjin).
 */
public class FyBean {

    private int code;
    private String info;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String laxin;
        private String yongjin;
        private String count_date;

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
    }
}
