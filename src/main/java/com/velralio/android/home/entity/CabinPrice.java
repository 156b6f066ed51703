/*
 * Serializable record of one cabin's prices, rules, labels and display flags. Every field is
 * public and set directly, and it has no behavior of its own.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 舱位价格信息
 */
public class CabinPrice implements Serializable {
    /**
     * Values named for the itemType field below. An unset itemType is 0, which equals
     * ITEM_TYPE_CABINPRICE.
     */
    public static final int ITEM_TYPE_CABINPRICE = 0;
    public static final int ITEM_TYPE_PLACEHOLDER = 1;

    public String code;
    public String pid;
    public String encryptstring;
    /**
     * An int flag rather than a boolean, so it reads 0 until set.
     */
    public int isLowestPrice;
    // 舱位名称
    public String cabinClass;
    // 舱位类型名
    public String codeName;
    public int adultSalePrice;
    public int childSalePrice;
    public String policyLimit;
    // 剩余座位数
    public int ticketCount;
    public String cabinClassName;
    public String flightCabinExt;
    /**
     * The only price held as a double. Mixing it with the int sale prices in arithmetic widens the
     * result to double.
     */
    public double defaultPrice;
    public SelfSafeFly selfSafeFly;
    public int provideBillType;
    public String provideBillDes;
    // 退改规则
    public List<PolicyRule> policyRules;
    public int boldPrice;// 1: 加黑
    public boolean present;// 是否赠送
    public int saleType;// 是否是QunarSale
    public DirectSaleIcon directSale;

    public String saleTypeTips;

    public String cabinPriceTip;

    public List<PromptLabel> promptLabels;

    public DoubleOrderEntrance doubleOrderEntrance; // 如果返回空
                                                    // 则使用FlightPriceInfo中的self不为空
    public String iconUrl; // 公务条码
    public String parentTitle; // *购物报销* 父标题
    public String parentLabel; // *购物报销24h到账* null不展示 标签
    public String parentLabelBgColor; // A1A1A1 灰色
    public boolean isLast; // 是否是最后一个

    public int itemType;
}
