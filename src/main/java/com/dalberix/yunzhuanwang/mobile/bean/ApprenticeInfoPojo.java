/*
 * Plain response data with public fields; the amounts arrive as strings, and PriceMap nests
 * apprenticePrice.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

import java.util.List;

/**
 * 徒弟收益, 收益规则
 */
public class ApprenticeInfoPojo {
    public String unPaidMoney, paidMoney;
    public PriceMap map;
    public List<UserInfoPojo> users;
    public String profit, tribute, one, two;

    public static class PriceMap {
        public String apprenticePrice;
    }
}
