/*
 * Both claim endpoints share this reply type, so either claim is read through the same DataDTO,
 * which holds coin and sum_coin as strings.
 */
package com.obranix.hsjs.bean;

import com.wd.topon.http.bean.ResponseBean;

/**
 * Reply of the conversion claims (api/LeiXing/lingqu_zhuanhua, api/ZhuanHua/lingqu_zhuanhua):
 * the coins won and the new total.
 */
public class LingquZhuanhuaBean extends ResponseBean<LingquZhuanhuaBean.DataDTO> {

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
