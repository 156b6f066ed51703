/*
 * Null-or-empty checks on strings; blank text such as " " counts as not empty.
 */
package com.velralio.android.home.utils;

public class StringUtils {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
