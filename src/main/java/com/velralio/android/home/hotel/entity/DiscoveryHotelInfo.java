/*
 * Serializable record for one hotel entry: image, link, id, name, description, price and a label
 * with its id, colour and link, all held as strings.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

public class DiscoveryHotelInfo implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public String HotelImg;

	public String HotelUrl;

	public String HotelId;

	public String HotelName;

	public String HotelDesc;

	public String HotelPrice;

	public String HotelLabel;
	
	public String HotelLabelId;
	
	public String HotelLabelColor;
	
	public String HotelLabelUrl;
}
