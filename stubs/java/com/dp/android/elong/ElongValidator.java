package com.dp.android.elong;

/**
 * Stand-in for the host app's input validator: the check for forbidden characters.
 */
public class ElongValidator {

    /**
     * True when text holds one of the characters listed in limitWords. Separators in the list
     * (commas, '|' and white space) are not themselves forbidden. A null or empty text or list
     * gives false.
     */
    public static boolean checkStringWithLimitWords(String text, String limitWords) {
        if (text == null || text.length() == 0 || limitWords == null) {
            return false;
        }
        for (int i = 0; i < limitWords.length(); i++) {
            char c = limitWords.charAt(i);
            if (c == ',' || c == '\uFF0C' || c == '|' || Character.isWhitespace(c)) {
                continue;
            }
            if (text.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
