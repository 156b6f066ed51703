package com.velralio.android.home.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtils {

	/**
	 * An amount with at most two decimals and no trailing zeros: 30.0 gives "30", 30.50 "30.5",
	 * 30.125 "30.13".
	 */
	public static String doubleFormat(double value) {
		DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(value);
	}

	/**
	 * The value rounded half up to scale decimals, from its decimal text: 599.9699999999999 with 2
	 * gives 599.97.
	 */
	public static double roudingDouble(double value, int scale) {
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
