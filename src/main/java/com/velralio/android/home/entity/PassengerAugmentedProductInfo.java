/*
 * Pairs a quantity and a unit price with the list of sub-product entries for one passenger's
 * augmented product.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

public class PassengerAugmentedProductInfo implements Serializable{
    public int quantity;//数量
    public int unitPrice;//金额
    public List<AugmentedProductItemInfo> infos;//子增值产品信息列表
}
