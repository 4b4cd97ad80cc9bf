/*
 * Holds only the phone number string, with no logic.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * 发送验证码的手机
 */
public class PhonePojo {
    public String phone;
}
