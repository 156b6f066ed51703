/**
 * Plain stand-in of the maker's tracking module (MVT: A/B values and click, show and info events).
 * A/B values come from the settings stubs.mvt.<exp>.<var> (read at each call), else the caller's
 * default. IF, OF, CH and the channel id keep what they are given; before anything is given they
 * answer the settings stubs.mvt.if, stubs.mvt.of, stubs.mvt.ch and stubs.mvt.chid (default "").
 * Events are written to the Android log. Nothing here throws.
 */
package com.velralio.utils;

import android.util.Log;

import com.velralio.countly.bean.InfoEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import stubs.StubSettings;

public class MVTTools {

    private static final String TAG = "MVTTools";

    /** Channel id; null until someone writes it, getChid() then answers stubs.mvt.chid. */
    public static String CHID;

    /** Inner-from code; written directly by callers as well as through setIF. */
    public static String IF;

    private static String ch;
    private static String of;
    private static String guessYouLikeLastIf;

    public static String getMvtExpVarValue(String exp, String var, String def) {
        return StubSettings.get("stubs.mvt." + exp + "." + var, def);
    }

    public static String getMvtInfo() {
        return StubSettings.get("stubs.mvt.info", "");
    }

    public static String getCH() {
        return ch != null ? ch : StubSettings.get("stubs.mvt.ch", "");
    }

    public static void setCH(String value) {
        ch = value;
    }

    public static String getChid() {
        return CHID != null ? CHID : StubSettings.get("stubs.mvt.chid", "");
    }

    public static String getIF() {
        return IF != null ? IF : StubSettings.get("stubs.mvt.if", "");
    }

    public static void setIF(String value) {
        IF = value;
    }

    public static String getOF() {
        return of != null ? of : StubSettings.get("stubs.mvt.of", "");
    }

    public static void setOF(String value) {
        of = value;
    }

    public static String getGuessYouLikeLastIf() {
        return guessYouLikeLastIf;
    }

    public static void setGuessYouLikeLastIf(String value) {
        guessYouLikeLastIf = value;
    }

    /**
     * The "if" parameter of the URL's query (decoded), or the current IF when the URL has none.
     */
    public static String getIFCodeFromUrl(String url) {
        String value = queryValue(url, "if");
        return value != null && value.length() > 0 ? value : getIF();
    }

    /**
     * The URL with the tracking parameters if, of and ch added to its query where it lacks them
     * (before any #fragment). An empty URL comes back as given.
     */
    public static String checkUrl(String url, String ifCode, String ofCode, String chCode) {
        if (url == null || url.length() == 0) {
            return url;
        }
        String fragment = "";
        String base = url;
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            base = url.substring(0, hash);
        }
        StringBuilder sb = new StringBuilder(base);
        appendParam(sb, "if", ifCode);
        appendParam(sb, "of", ofCode);
        appendParam(sb, "ch", chCode);
        return sb.append(fragment).toString();
    }

    public static void recordClickEvent(String pageName, String placementID) {
        Log.i(TAG, "click page=" + pageName + " spot=" + placementID + " ch=" + getCH() + " if=" + getIF());
    }

    public static void recordClickEvent(String pageName, String placementID, String eventKey, String eventValue) {
        Log.i(TAG, "click page=" + pageName + " spot=" + placementID + " " + eventKey + "=" + eventValue
                + " ch=" + getCH() + " if=" + getIF());
    }

    public static void recordShowEvent(String pageName) {
        Log.i(TAG, "show page=" + pageName + " ch=" + getCH() + " if=" + getIF());
    }

    public static void recordInfoEvent(String opName, String triggerID, InfoEvent infoEvent) {
        Log.i(TAG, "info page=" + opName + " trigger=" + triggerID + " values=" + infoEvent
                + " ch=" + getCH() + " if=" + getIF());
    }

    private static void appendParam(StringBuilder url, String key, String value) {
        if (value == null || queryValue(url.toString(), key) != null) {
            return;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = value;
        }
        int query = url.indexOf("?");
        if (query < 0) {
            url.append('?');
        } else if (query < url.length() - 1 && url.charAt(url.length() - 1) != '&') {
            url.append('&');
        }
        url.append(key).append('=').append(encoded);
    }

    /** The decoded value of the query parameter key, or null when the URL has no such parameter. */
    private static String queryValue(String url, String key) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return null;
        }
        String rest = url.substring(query + 1);
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            rest = rest.substring(0, hash);
        }
        for (String item : rest.split("&")) {
            int eq = item.indexOf('=');
            String name = eq >= 0 ? item.substring(0, eq) : item;
            if (key.equals(name)) {
                String value = eq >= 0 ? item.substring(eq + 1) : "";
                try {
                    return URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return value;
                }
            }
        }
        return null;
    }
}
