/*
 * Holds an order's id and numeric type through getter and setter pairs.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * One order of the unfinished-trip reply (RespUnTripOrder).
 */
public class UnTripInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;

	/**
	 * No range is checked; an unset type reads as 0, an unset id as null.
	 */
	private int orderType;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
}
