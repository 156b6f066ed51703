package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix record: a plain value holder. The fix types keep the
 * SDK's numbers; com.velralio.utils.BDLocationManager fills it from the stubs.location setting.
 */
public class BDLocation {

    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** No basis for a fix (no GPS, network or cell data): the location failed. */
    public static final int TypeCriteriaException = 62;
    /** A fix taken from the cache. */
    public static final int TypeCacheLocation = 65;
    /** A fix computed offline. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network location service. */
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private float radius;
    private int locType;
    private String city;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
