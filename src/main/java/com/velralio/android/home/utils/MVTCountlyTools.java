/*
 * Forwards analytics calls to MVTTools and EventReportTools. The combined click and show methods
 * always record with MVTTools and also send through EventReportTools while the static isAll flag
 * is true, which is its default; setAll changes this for every later call. MVTCountlyInfoEvent
 * goes only to MVTTools.
 */
package com.velralio.android.home.utils;

import com.velralio.countly.EventReportTools;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MVTCountlyTools {

    //true:同时将数据发送给MVT和Countly false:只将数据发送给MVT
    private static boolean isAll = true;

    public static void setAll(boolean isAllValue) {
        isAll = isAllValue;
    }

    //MVT
    public static void recordClickEvent(String pageName, String placementID) {
        MVTTools.recordClickEvent(pageName, placementID);
    }

    public static void recordShowEvent(String pageName) {
        MVTTools.recordShowEvent(pageName);
    }

    public static void recordInfoEvent(String opName, String triggerID, InfoEvent segmentArr) {
        MVTTools.recordInfoEvent(opName, triggerID, segmentArr);
    }

    //Countly
    public static void sendPageSpotEvent(String pagename, String clickSpot) {
        EventReportTools.sendPageSpotEvent(pagename, clickSpot);
    }

    public static void sendPageOpenEvent(String pagename, String ch) {
        EventReportTools.sendPageOpenEvent(pagename, ch);
    }

    public static void sendRecordInfoEvent(Map<String, Object> segmentation) {

    }

    public static void MVTCountlyClickEvent(String pageName, String placementID) {
        MVTTools.recordClickEvent(pageName, placementID);
        if (isAll) {
            EventReportTools.sendPageSpotEvent(pageName, placementID);
        }
    }

    /**
     * The extra key and value reach only MVTTools; EventReportTools gets the same page and
     * placement as in the two-argument form.
     */
    public static void MVTCountlyClickEvent(String pageName, String placementID, String eventKey, String eventValue) {
        MVTTools.recordClickEvent(pageName, placementID, eventKey, eventValue);
        if (isAll) {
            EventReportTools.sendPageSpotEvent(pageName, placementID);
        }
    }

    /**
     * channel goes only to EventReportTools.sendPageOpenEvent; MVTTools records the page name
     * alone.
     */
    public static void MVTCountlyShowEvent(String pageName, String channel) {
        MVTTools.recordShowEvent(pageName);
        if (isAll) {
            EventReportTools.sendPageOpenEvent(pageName, channel);
        }
    }

    /**
     * Copies every map entry into a new InfoEvent and records it with MVTTools only, whatever
     * isAll holds; a null map throws when keySet is read.
     */
    public static void MVTCountlyInfoEvent(String opName, String triggerID, Map<String, Object> segmentationValue) {
        InfoEvent segmentation = new InfoEvent();
        Set<String> elements = segmentationValue.keySet();
        for (Iterator iterator = elements.iterator(); iterator.hasNext(); ) {
            String key = iterator.next().toString();
            Object value = segmentationValue.get(key);
            segmentation.put(key, value);
        }
        MVTTools.recordInfoEvent(opName, triggerID, segmentation);
    }

}
