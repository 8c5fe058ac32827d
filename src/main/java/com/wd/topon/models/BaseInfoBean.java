package com.wd.topon.models;

import com.wd.topon.http.bean.BaseResponseBean;

/**
 * A reply with only a result code and a message.
 */
public class BaseInfoBean extends BaseResponseBean {
}
