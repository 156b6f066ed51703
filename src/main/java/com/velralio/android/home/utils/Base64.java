package com.velralio.android.home.utils;

/**
 * Base64 with the standard alphabet, on the platform's codec.
 */
public class Base64 {

	/**
	 * One line, padded, no line breaks.
	 */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/**
	 * Line breaks and spaces in the text are skipped; bad Base64 throws IllegalArgumentException.
	 */
	public static byte[] decode(String data) {
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}
}
