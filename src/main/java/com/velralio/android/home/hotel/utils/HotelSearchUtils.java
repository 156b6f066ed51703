/*
 * Saves the user's hotel search choices (dates, city, price and star filters, keyword) to the
 * preferences files "hotel_search_city" and "hotel_star_price_dir", and turns a saved keyword's
 * price and star filters back into slider indexes and star flags. m_starStates is shared mutable
 * static state: both setStarStatusData overloads write it and savePriceStarHistory serializes it,
 * so star flags must be set before saving. GuestGPS is a static holder with no logic here.
 */
package com.velralio.android.home.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.home.hotel.HotelConstants;
import com.velralio.android.home.hotel.entity.HotelKeyword;
import com.velralio.android.home.hotel.entity.LatAndLonInfo;
import com.velralio.android.home.hotel.entity.PriceRangeData;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;

import java.util.Calendar;
import java.util.HashMap;

public class HotelSearchUtils {
	public static final String TAG = "HotelSearchUtils";

	public static LatAndLonInfo GuestGPS;

	/**
	 * Five selection flags; the string overload of setStarStatusData maps codes 12, 3, 4 and 5 to
	 * indexes 1 to 4, and no method here sets index 0 to true.
	 */
	public static boolean[] m_starStates = new boolean[] {true, false, false, false, false,};
	/**
	 * 保存/更新用户选择入店离店日期排序
	 * 
	 * @param context
	 *            上下文
	 * @param checkIn
	 *            入住日期
	 * @param checkOut
	 *            离店日期
	 */
	public static void saveCheckinCheckoutDate(Context context, Calendar checkIn, Calendar checkOut) {
		// A null context makes this a no-op.
		if (null != context) {
			SharedPreferences.Editor editor = context.getSharedPreferences("hotel_search_city", 0).edit();
			editor.putString("hotelsearch_general_checkin_date", HotelUtils.toJSONDate(checkIn));
			editor.putString("hotelsearch_general_checkout_date", HotelUtils.toJSONDate(checkOut));
			editor.commit();
		}
	}
	public static void saveLastCityHistory(Context context, String selectCityName, String selectCityId,boolean Search_IsLocate) {
		SharedPreferences.Editor editor = context.getSharedPreferences("hotel_search_city", 0).edit();
		editor.putString("hotelsearch_general_city", selectCityName);
		editor.putString("hotelsearch_general_cityid", selectCityId);
		editor.putBoolean("selectCityNameIsNearBy", Search_IsLocate);
		// Stores the save time in epoch milliseconds alongside the city choice.
		editor.putLong("lasttime", System.currentTimeMillis());
		editor.commit();
	}
	public static void savePriceStarHistory(Context context,int m_lowindex,int m_highindex,PriceRangeData priceRangeData){	
    	// Because && binds tighter than ||, the cloud plugin code is checked even when no worker
    	// is loaded; either low version resets the indexes to 0 and 5. Exceptions from this check
    	// are outside the try below and propagate.
    	EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker("com.velralio.android.hotel");
        
        // 旧版本酒店插件不支持价格区间，重置为全部价格
        if(worker != null && worker.getPluginItem().getPackageInfo().versionCode < 94000101
        		|| ElongCloudManager.getInstance(context).getPluginCode("com.velralio.android.hotel")<94000101){
            m_lowindex=0;
            m_highindex=5;
        }
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences("hotel_star_price_dir", 0).edit();
			// Stored as "title,min,max"; when priceRangeData is null the previously saved range is
			// left unchanged.
			if (null != priceRangeData) {
				editor.putString("hotelsearch_price_range", priceRangeData.getPriceRangeTitle() + ","
						+ priceRangeData.getMinPrice() + "," + priceRangeData.getMaxPrice());
			}
			editor.putInt("hotelsearch_general_lowprice", m_lowindex);
			editor.putInt("hotelsearch_general_highprice", m_highindex);
			// Each flag becomes "1," or "0,", so the initial state serializes to "1,0,0,0,0," with
			// a trailing comma.
			StringBuffer starStates = new StringBuffer();
			for (int i = 0; i < m_starStates.length; i++) {
				if (m_starStates[i]) {
					starStates.append("1" + ",");
				} else {
					starStates.append("0" + ",");
				}
			}
			editor.putString("hotelsearch_general_starState", starStates.toString());
			editor.commit();
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
	}
	
    /**
	 * 保存关键字至本地缓存中
	 * 
	 * @param context
	 * @param mKeyWordData
	 */
	public static void saveKeyWordHistory(Context context, HotelKeyword mKeyWordData) {
		try {
			// A keyword carrying brand filter info is not saved, so the previously stored keyword
			// stays.
			if (mKeyWordData.getBrandHotelFilterInfo() == null) {
				JSONObject obj = (JSONObject) JSON.toJSON(mKeyWordData);
				if (null != obj) {
					SharedPreferences.Editor editor = context.getSharedPreferences("hotel_search_city", 0).edit();
					editor.putString("hotelsearch_general_keyword", obj.toJSONString());
					editor.commit();
				}
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	/**
	 * 设置滑动条的临界值 HashMap<String,Integer>坐标为lowIndex的是低价格的index，
	 * 坐标为hightIndex的是高价格的index
	 * 
	 * @param keyWordData
	 */
	public static HashMap<String, Integer> getRangePrice(HotelKeyword keyWordData) {
		HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
		int lowestPrice = keyWordData.getPriceInfo().getMinPrice().intValue();
		int highestPrice = keyWordData.getPriceInfo().getMaxPrice().intValue();
		// Both prices zero means no price filter: the full range from index 0 to PRICE_INDEX_HIGH.
		if (lowestPrice == 0 && highestPrice == 0) {
			indexMap.put("lowIndex", 0);
			indexMap.put("hightIndex", HotelConstants.PRICE_INDEX_HIGH);
		} else {
			// Only exact matches in HOTEL_FILTERPRICE_RANGE set an index; a price missing from the
			// table leaves its key absent, so get returns null, and a repeated value takes its
			// last index. The key name "hightIndex" must match the readers' spelling.
			for (int i = 0; i < HotelConstants.HOTEL_FILTERPRICE_RANGE.length; i++) {
				if (lowestPrice == HotelConstants.HOTEL_FILTERPRICE_RANGE[i]) {
					indexMap.put("lowIndex", i);
				}
				if (highestPrice == HotelConstants.HOTEL_FILTERPRICE_RANGE[i]) {
					indexMap.put("hightIndex", i);
				}
			}
		}
		return indexMap;
	}

	/**
	 * A star value of 0 leaves the flags untouched; otherwise only the position whose code equals
	 * the star value as a string is set. starCodeValues must have no more than five entries, the
	 * size of m_starStates.
	 */
	public static void setStarStatusData(HotelKeyword keyWordData, String[] starCodeValues) {
		if (keyWordData.getStarInfo() == 0) {
			return;
		}
		for (int i = 0; i < starCodeValues.length; i++) {
			if (("" + keyWordData.getStarInfo()).equals(starCodeValues[i])) {
				m_starStates[i] = true;
			} else {
				m_starStates[i] = false;
			}
		}
	}

	public static void setStarStatusData(String starCode, String[] starCodeValues) {
		String[] starts;
		// Accepts one code or a comma-separated list, e.g. "3,12" sets flags 2 and 1; an empty or
		// non-numeric part makes parseInt throw NumberFormatException.
		if (starCode.contains(",")) {
			starts = starCode.split(",");
		} else {
			starts = new String[] { starCode };
		}
		// Clears only as many flags as starCodeValues has entries, so flags beyond that length
		// keep their earlier values.
		for (int i = 0; i < starCodeValues.length; i++) {
			m_starStates[i] = false;
		}
		for (int i = 0; i < starts.length; i++) {// 按星级代码设置对应的选中状态
			switch (Integer.parseInt(starts[i])) {
			case 3:
				m_starStates[2] = true;
				break;
			case 4:
				m_starStates[3] = true;
				break;
			case 5:
				m_starStates[4] = true;
				break;
			case 12:
				m_starStates[1] = true;
				break;
			// Codes other than 3, 4, 5 and 12 are ignored and select nothing.
			default:
				break;
			}
		}
	}

}
