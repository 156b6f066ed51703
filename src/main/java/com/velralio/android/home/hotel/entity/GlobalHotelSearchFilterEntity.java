/*
 * Extends IHotelListV2Req with a country and a global city name.
 */
package com.velralio.android.home.hotel.entity;

public class GlobalHotelSearchFilterEntity extends IHotelListV2Req {

	private static final long serialVersionUID = 1L;

	public String country;
	public String globalCityName;

}
