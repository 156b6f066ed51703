package com.velralio.utils;

/**
 * Stand-in for the host app's number parsing helpers: a string to a number, or the default when
 * the string is null or no number.
 */
public class ValueUtils {

    public static float floatValueOf(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int intValueOf(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
