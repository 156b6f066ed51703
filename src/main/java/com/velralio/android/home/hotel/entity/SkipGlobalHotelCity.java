/*
 * Serializable holder pairing a city id with a global city id and name, read and written through
 * plain accessors with no JSON annotations.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

public class SkipGlobalHotelCity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getGlobalCityId() {
        return globalCityId;
    }

    public void setGlobalCityId(String globalCityId) {
        this.globalCityId = globalCityId;
    }

    public String getGlobalCityName() {
        return globalCityName;
    }

    public void setGlobalCityName(String globalCityName) {
        this.globalCityName = globalCityName;
    }

    /**
     * These are declared after the accessors that use them; Java resolves fields regardless of
     * their order.
     */
    private String globalCityId;
    private String globalCityName;

}
