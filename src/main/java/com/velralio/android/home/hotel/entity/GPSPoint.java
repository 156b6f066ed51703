package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

/**
 * A point in GPS (WGS-84) coordinates, e.g. the result of HotelUtils.convertBaidu2GPS. The
 * constructor takes latitude first.
 */
public class GPSPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;

    public GPSPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
