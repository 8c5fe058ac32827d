package com.obranix.hsjs.bean;

import com.wd.topon.http.bean.ResponseBean;

import java.util.List;

/**
 * Reply of api/LeiXing/zhuanhua_peizhi and api/ZhuanHua/zhuanhua_peizhi: the conversion options.
 */
public class ZhuanhuaBean extends ResponseBean<List<ZhuanhuaListBean>> {
}
