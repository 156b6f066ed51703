/*
 * Saves the global-hotel city list as JSON in a cache file and keeps its version string in a
 * private preferences file. saveHotelCities writes the data first and then the version, which
 * getGlobalHotelCityListLocalVersion reads back as "0.0" until a version is saved.
 * clearCitySelectHistory blanks a separate history preference.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velralio.android.home.hotel.glentity.GlobalHotelCityEntity;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.google.gson.Gson;

import java.util.List;

public class GlobalHotelCityDataUtils {

	private static final String TAG = "CityDataUtils";
	public static final String PREFERENCES_CITY_HISTORY_HOTEL = "city_history_global_hotel_search";

	public static String getGlobalHotelCityListLocalVersion(Context context) {
		return context.getSharedPreferences(
				"fileName_GlobalHotelCityDataUtil", Context.MODE_PRIVATE).getString("CurrentVersion", "0.0");

	}

	public static void saveGlobalHotelCityListCurrentVersion(Context context,
			String currentVersionStr) {
		SharedPreferences preferences = context.getSharedPreferences(
				"fileName_GlobalHotelCityDataUtil", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("CurrentVersion", currentVersionStr);
		editor.commit();

	}

	public static void saveHotelCities(Context context,
			List<GlobalHotelCityEntity> result, String versionStr) {

		System.currentTimeMillis();
		// When the list is null or has no elements, nothing is written and the stored version
		// stays as it was.
		if (HotelUtils.isEmptyString(result) || result == null
				|| result.size() < 1)
			return;
		String path = context.getCacheDir() + "/GlobalHotelCitiesData";
		Utils.saveObject(path, new Gson().toJson(result));
		saveGlobalHotelCityListCurrentVersion(context, versionStr);
	}

	/**
	 * 国际酒店的彻底清除历史记录
	 */
	public static void clearCitySelectHistory(Context context) {

		String historyStr = GlobalHotelCityDataUtils.PREFERENCES_CITY_HISTORY_HOTEL;

		SharedPreferences mPreference = context.getSharedPreferences(
				historyStr, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPreference.edit();
		// The history key and the preferences file name are the same string; the history is
		// overwritten with an empty string rather than removed.
		editor.putString(historyStr, "");
		editor.commit();
	}

}
