package com.obranix.hsjs.bean;

import java.util.List;

/**
 * Reply of api/LeiXing/zhuanhua_peizhi and api/ZhuanHua/zhuanhua_peizhi: the conversion options.
 */
public class ZhuanhuaBean {

    private int code;
    private String info;
    private List<ZhuanhuaListBean> data;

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

    public List<ZhuanhuaListBean> getData() {
        return data;
    }

    public void setData(List<ZhuanhuaListBean> data) {
        this.data = data;
    }
}
