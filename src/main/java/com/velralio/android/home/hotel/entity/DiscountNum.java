/*
 * Serializable pair of a sale percentage and a count, bound through its accessors to the fastjson
 * keys SalePercent and Num.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class DiscountNum extends BaseParam {
	private static final long serialVersionUID = 1L;

	public static final String TAG = "DiscountNum";
	
	/**
	 * The fields are public and also reached through the annotated accessors, so a direct write
	 * and JSON binding change the same value.
	 */
	public int salePercent;
	
	public int num;

	@JSONField(name = ("SalePercent"))
	public int getSalePercent() {
		return salePercent;
	}
	@JSONField(name = ("SalePercent"))
	public void setSalePercent(int salePercent) {
		this.salePercent = salePercent;
	}
	@JSONField(name = ("Num"))
	public int getNum() {
		return num;
	}
	@JSONField(name = ("Num"))
	public void setNum(int num) {
		this.num = num;
	}
}
