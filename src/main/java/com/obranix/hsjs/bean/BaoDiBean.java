/*
 * Holds the parsed reply as a list of DataDTO groups inside ResponseBean; each group is a plain
 * holder with a getter and setter per field and no logic of its own.
 */
package com.obranix.hsjs.bean;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/LeiXing/zhuanhua_peizhi_fenlei: the conversion groups; is_status 1 = all done today.
 */
public class BaoDiBean extends ResponseBean<List<BaoDiBean.DataDTO>> {

    /**
     * One group; name, image, title and price all stay strings, so any arithmetic on peizhi_price
     * needs the caller to parse it first.
     */
    public static class DataDTO {
        private int id;
        private String name;
        private String image;
        private String zhuanhua_title1;
        private String peizhi_price;
        /**
         * An is_status that is never set reads as the int default 0, which is not the done value
         * 1.
         */
        private int is_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getZhuanhua_title1() {
            return zhuanhua_title1;
        }

        public void setZhuanhua_title1(String zhuanhua_title1) {
            this.zhuanhua_title1 = zhuanhua_title1;
        }

        public String getPeizhi_price() {
            return peizhi_price;
        }

        public void setPeizhi_price(String peizhi_price) {
            this.peizhi_price = peizhi_price;
        }

        public int getIs_status() {
            return is_status;
        }

        public void setIs_status(int is_status) {
            this.is_status = is_status;
        }
    }
}
