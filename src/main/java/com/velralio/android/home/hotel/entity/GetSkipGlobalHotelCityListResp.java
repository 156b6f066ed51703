/*
 * Serializable wrapper around one list of SkipGlobalHotelCity entries, bound through its accessors
 * to the fastjson key skipGlobalHotelCityList.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GetSkipGlobalHotelCityListResp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until set. The getter hands back the stored list itself, so edits to it show
	 * through.
	 */
	private List<SkipGlobalHotelCity> skipGlobalHotelCityList;

	@JSONField(name="skipGlobalHotelCityList")
	public List<SkipGlobalHotelCity> getSkipGlobalHotelCityList() {
		return skipGlobalHotelCityList;
	}

	@JSONField(name="skipGlobalHotelCityList")
	public void setSkipGlobalHotelCityList(List<SkipGlobalHotelCity> skipGlobalHotelCityList) {
		this.skipGlobalHotelCityList = skipGlobalHotelCityList;
	}

}
