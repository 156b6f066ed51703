package com.velralio.interfaces;

/**
 * Stand-in for the host app's callbacks to the home page's tabs: the orders' data and the global
 * hotel tag (JSON) changed.
 */
public interface TabDataChangeListener {

    void onDataChange(String unTripOriders, String commentOriders);

    void onGlobalHotelTagChange(String json);
}
