package com.dalberix.yunzhuanwang.mobile.bean;

import com.zhouyou.http.model.ApiResult;

/**
 * 服务器的返回: code, msg, data
 */
public class BaseResult<T> extends ApiResult<T> {
}
