/*
 * Request options for the home page ads. The caller fills in the device model, the screen size, an
 * optional card number, the position, and the city name and id before the request is sent. Every
 * field is a plain value with a getter and a setter.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取首页广告
 */
public class ReqAdsInfo extends RequestOption {
    private static final long serialVersionUID = 1L;

    /**
     * Device model.
     */
    private String phoneType;

    /**
     * Screen size as "width*height".
     */
    private String dimension;

    /**
     * Card number; set only for a logged-in user.
     */
    private String card_number;

    /**
     * Both coordinates stay 0.0 when never set, which is the same value as a real position at
     * latitude and longitude zero.
     */
    private double latitude;

    private double longtitude;

    /**
     * City as a name, while cityID below carries its id as text.
     */
    private String city;

    private String cityID;

    /**
     * Left at 0 unless the caller sets it.
     */
    private int personaltraitType;

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public int getPersonaltraitType() {
        return personaltraitType;
    }

    public void setPersonaltraitType(int personaltraitType) {
        this.personaltraitType = personaltraitType;
    }
}
