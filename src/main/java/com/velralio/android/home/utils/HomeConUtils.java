package com.velralio.android.home.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dp.android.elong.Globals;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;

public class HomeConUtils {

	/**
	 * The package of the host app the home page normally runs in.
	 */
	private static final String HOST_PACKAGE = "com.dp.android.elong";

	/**
	 * Longer texts are shortened by middleHide to this many characters.
	 */
	private static final int MIDDLE_HIDE_MAX_LENGTH = 5;

	/**
	 * True when the page runs in the separate hotel app, that is in any app other than the host.
	 */
	public static boolean isElongHotel() {
		Context context = Globals.getContext();
		return context != null && !HOST_PACKAGE.equals(context.getPackageName());
	}

	/**
	 * True for null, blank text or "null", as Utils.isEmptyString.
	 */
	public static boolean isEmptyString(String str) {
		return Utils.isEmptyString(str);
	}

	/**
	 * True when the name or address contains one of R.array.gat_cities (Hong Kong, Macau,
	 * Taiwan).
	 */
	public static boolean isGatCity(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			return false;
		}
		String[] gatCities = RevisionHomeActivity.pluginContext.getResources().getStringArray(R.array.gat_cities);
		for (String city : gatCities) {
			if (cityName.contains(city)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A text longer than MIDDLE_HIDE_MAX_LENGTH keeps its first and last two characters with "…"
	 * between them; shorter ones are returned as they are.
	 */
	public static String middleHide(String text) {
		if (text == null || text.length() <= MIDDLE_HIDE_MAX_LENGTH) {
			return text;
		}
		return text.substring(0, 2) + "…" + text.substring(text.length() - 2);
	}
}
