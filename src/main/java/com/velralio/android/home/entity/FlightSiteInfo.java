/*
 * One seat price, a public double defaulting to 0.0, with a fixed serialization id.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * 坐席信息
 *
 */
public class FlightSiteInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 价格
	 */
	public double Price;
}
