/*
 * Serializable response holding a list of DiscoveryHotelInfo entries, a total count, an error
 * flag, message and code, and a string-to-string map of extra parameters.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DiscoveryHotelListResp implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	public List<DiscoveryHotelInfo> DiscoveryHotelInfos;
	public int Total;
	public boolean IsError;
	public String ErrorMessage;
	public String ErrorCode;
	public Map<String, String> ExtendParams;
}
