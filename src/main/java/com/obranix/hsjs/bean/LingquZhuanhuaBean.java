package com.obranix.hsjs.bean;

/**
 * Reply of the conversion claims (api/LeiXing/lingqu_zhuanhua, api/ZhuanHua/lingqu_zhuanhua):
 * the coins won and the new total.
 */
public class LingquZhuanhuaBean {

    private int code;
    private String info;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String coin;
        private String sum_coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getSum_coin() {
            return sum_coin;
        }

        public void setSum_coin(String sum_coin) {
            this.sum_coin = sum_coin;
        }
    }
}
