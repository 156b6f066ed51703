/**
 * Plain stand-in of the maker's tracking module (Countly/MVT info event): keeps the values it is
 * given, in order, and shows them in toString() for the log.
 */
package com.velralio.countly.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class InfoEvent {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void put(String key, int value) {
        values.put(key, value);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
