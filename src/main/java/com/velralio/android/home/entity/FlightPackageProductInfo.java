package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * The package product chosen with one flight of an order.
 */
public class FlightPackageProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String productId;

	public int price;
}
