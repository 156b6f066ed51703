package com.dp.android.elong;

/**
 * Stand-in for the host app's table of hotel search entrances: each way into a hotel search or
 * hotel page has an entrance id and an activity id, sent with the search for tracing.
 */
public enum HotelSearchTraceIDConnected {

    getIdWithHomeToSearch("home_search", ""),
    getIdWithHomeSearchKeyWord("home_search_keyword", ""),
    getIdWithHomeToLazyList("home_lazylist", ""),
    getIdWithHomeWithH5("home_h5", ""),
    getIdWithGuessYouLikeFromHome("home_guessyoulike", ""),
    getIdWithHotelDetailByLastPage("home_lastpage_detail", "");

    private final String strEntraceId;
    private final String strActivityId;

    HotelSearchTraceIDConnected(String strEntraceId, String strActivityId) {
        this.strEntraceId = strEntraceId;
        this.strActivityId = strActivityId;
    }

    public String getStrEntraceId() {
        return strEntraceId;
    }

    public String getStrActivityId() {
        return strActivityId;
    }
}
