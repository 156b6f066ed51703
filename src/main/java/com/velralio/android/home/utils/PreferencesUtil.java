/*
 * Reads and writes single string and long values by name in one app-private SharedPreferences
 * file. Each setter opens its own editor and calls commit(), which writes synchronously, so the
 * value is on disk by the time the call returns; getters fall back to the caller's default for a
 * missing name.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values saved by name in one private preferences file, FILE_NAME.
 */
public class PreferencesUtil {

	private static final String FILE_NAME = "home_preferences";

	/**
	 * The file is looked up anew on each call, through whichever context the caller passes.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getStringByName(Context context, String name, String defValue) {
		return getPreferences(context).getString(name, defValue);
	}

	public static void setStringByName(Context context, String name, String value) {
		getPreferences(context).edit().putString(name, value).commit();
	}

	public static long getLongByName(Context context, String name, long defValue) {
		return getPreferences(context).getLong(name, defValue);
	}

	public static void setLongByName(Context context, String name, long value) {
		getPreferences(context).edit().putLong(name, value).commit();
	}
}
