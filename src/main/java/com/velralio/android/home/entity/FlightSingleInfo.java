/*
 * Per-leg booking flags held in three booleans (isOneHour, full-fare cabin, shared cabin). Each is
 * false by default and set independently.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * 预定时候填写的单程航班信息
 */
public  class FlightSingleInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private boolean isOneHour;
	/**全价舱**/
	private boolean is51Product = false;
	/**共享舱**/
	private boolean isSharedProduct = false;

	public boolean isOneHour() {
		return isOneHour;
	}

	public void setOneHour(boolean isOneHour) {
		this.isOneHour = isOneHour;
	}

	public boolean isSharedProduct() {
		return isSharedProduct;
	}

	public void setSharedProduct(boolean isSharedProduct) {
		this.isSharedProduct = isSharedProduct;
	}

	/**
	 * The getter is named isIs51Product because the field itself starts with "is". Bean tools
	 * expose it as the property is51Product.
	 */
	public boolean isIs51Product() {
		return is51Product;
	}

	public void setIs51Product(boolean is51Product) {
		this.is51Product = is51Product;
	}

}
