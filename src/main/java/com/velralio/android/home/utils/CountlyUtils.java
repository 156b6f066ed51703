/*
 * Collects attribute-name constants and static analytics entry points for page, click, banner,
 * block and search events. It also has buildHotelSearchParam, which flattens a HotelSearchParam
 * into a string-keyed map, with getStarCode normalizing the star filter.
 */
package com.velralio.android.home.utils;

import android.text.format.DateFormat;

import com.velralio.android.home.hotel.entity.HotelSearchParam;

import java.util.HashMap;
import java.util.Map;

public class CountlyUtils {

	public static final String ATTR_EVENT_CHANNELID = "channelId";
	public static final String ATTR_EVENT_CH = "ch"; // 渠道号
	public static final String ATTR_EVENT_PAGE = "page"; // 页面
	public static final String ATTR_EVENT_CLICKSPOT = "clickSpot"; // 点击位置
	public static final String ATTR_EVENT_APPT = "appt";
	public static final String ATTR_EVENT_CIP = "cip";
	public static final String ATTR_EVENT_BANNERID = "bannerId"; // Banner的ID
	public static final String ATTR_EVENT_BANNERURL = "bannerUrl"; // Banner的跳转地址
	public static final String ATTR_EVENT_ACTION = "action";
	public static final String ATTR_EVENT_BLOCKID = "blockId";
	public static final String ATTR_EVENT_BLOCKNAME = "blockName";

	public static final void sendPageOpenEvent(String pagename, String ch) {
	}

	public static final void sendPageSpotEvent(String pagename, String clickSpot) {
	}

	/**
	 * 
	 * @param pagename
	 *            页面名
	 */
	public static final void sendPageInfoEvent(String pagename, String paramaction) {
	}

    public static final void sendLoginSuccessEvent(){
    }

 
    public static final void sendHomeBlockEvent(int blockId, String blockName){
    }
 
    public static final void sendHomeBannerEvent(String bannerId, String url){
    }

	public static final void sendHotelSearchNomalEvent(HotelSearchParam params,
			String keytypestr) {
	}

	/**
	 * Returns null for null params. Otherwise it puts one entry per search field: dates are
	 * formatted as yyyy-MM-dd, and the two prices and two flags are converted with String.valueOf.
	 * The other fields go in as they are, and keytypestr is stored under keywordtype.
	 */
	private static final Map<String, Object> buildHotelSearchParam(
			HotelSearchParam params, String keytypestr) {
		if (params == null)
			return null;
		Map<String, Object> segmentation = new HashMap<String, Object>();
		segmentation.put("keyword", params.IntelligentSearchText);
		segmentation.put("checkInDate",
				String.valueOf(DateFormat.format("yyyy-MM-dd", params.CheckInDate)));
		segmentation.put("checkOutDate",
				String.valueOf(DateFormat.format("yyyy-MM-dd", params.CheckOutDate)));
		segmentation.put("areaName", params.AreaName);
		segmentation.put("city", params.CityName);
		segmentation.put("highestPrice", String.valueOf(params.HighestPrice));
		segmentation.put("lowestPrice", String.valueOf(params.LowestPrice));
		segmentation.put("hotelBrandid", params.HotelBrandID);
		segmentation.put("isApartment", String.valueOf(params.IsApartment));
		segmentation.put("isPositioning", String.valueOf(params.IsPositioning));
		segmentation.put("latitude", params.Latitude);
		segmentation.put("longitude", params.Longitude);
		segmentation.put("memberLevel", params.MemberLevel);
		segmentation.put("mutilpleFilter", params.MutilpleFilter);
		segmentation.put("orderBy", params.OrderBy);
		segmentation.put("pageIndex", params.PageIndex);
		segmentation.put("pageSize", params.PageSize);
		segmentation.put("radius", params.Radius);
		segmentation.put("searchType", params.SearchType);
		segmentation.put("starCode", getStarCode(params.StarCode));
		segmentation.put("facilitiesFilter", params.FacilitiesFilter);
		segmentation.put("themesFilter", params.ThemesFilter);
		segmentation.put("filter", params.Filter);
		segmentation.put("keywordtype", keytypestr);
		return segmentation;
	}

	/**
	 * Parses with Utils.convertToInt using -1 as the fallback. 0 becomes -1, any other value below
	 * 3 becomes 12 (this includes -1 itself), and 3 or more passes through. Example: "4" gives 4,
	 * "2" gives 12, "0" gives -1.
	 */
	private static final int getStarCode(String str) {
		int starCode = Utils.convertToInt(str, -1);
		if (starCode == 0) {
			starCode = -1;
		} else if (starCode < 3) {
			starCode = 12;
		}
		return starCode;
	}
	
	public static void recordClickEvent(String pagenamem,String clickspot){
	}
	
	public static void recordShowEvent(String pagename){
	}

}
