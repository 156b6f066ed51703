package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

/**
 * The guest's own position sent with a hotel search (HotelSearchParam.GuestGPS). locationType
 * tells where the coordinates come from; the search page sets 2 for a fix of the device.
 * "Longtitude" keeps the spelling its callers use.
 */
public class LatAndLonInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longtitude;
    private int locationType;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
