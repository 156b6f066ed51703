/*
 * Serializable record of one add-on product item, with public fields for its rule, product id,
 * price, quantity and display type.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * 套餐详细信息
 */
public class AugmentedProductItemInfo implements Serializable {

    public String type; // 产品分类

    /**
     * 产品详情
     */
    public String ruleId;

    /**
     * 产品条码
     */
    public String productId;

    /**
     * 当前时即价格
     */
    public int price;

    /**
     * 数量
     */
    public int quantity;

    public String tripType;

    /**
     * Starts at -1, while the other int fields start at the default 0.
     */
    public int insuranceType = -1;

    /**
     * 补充产品展示类型:1:行李;2:改签;3:退票;4:保险
     */
    public int itemType;

}
