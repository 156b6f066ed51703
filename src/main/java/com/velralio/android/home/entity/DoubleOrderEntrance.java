/*
 * Holds configured display values for a double-order entry: an insurance-hiding flag, two price
 * texts and an added amount.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class DoubleOrderEntrance implements Serializable {
    //是否隐藏意外险
    public int accidentInsuranceHide;
    //航班卡片不加价文字
    public String noAddtionDesc;
    //价格下说明文字
    public String descUnderThePrice;
    //配置下发加价值
    public int configAddition;
}
