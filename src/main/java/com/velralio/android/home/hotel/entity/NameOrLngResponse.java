/*
 * Binds a response carrying a city id and a city name. The @JSONField names on both accessors of
 * each field fix the JSON keys as cityId and cityName.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NameOrLngResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is kept as a string, and both fields stay null when the JSON omits them.
     */
    private String cityId;
    private String cityName;

    /**
     * @return
     * cityId
     */
    @JSONField(name = "cityId")
    public String getCityId() {
        return cityId;
    }

    /**
     * @param cityId
     *   cityId
     */
    @JSONField(name = "cityId")
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * @return
     * cityName
     */
    @JSONField(name = "cityName")
    public String getCityName() {
        return cityName;
    }

    /**
     * @param cityName
     *   cityName
     */
    @JSONField(name = "cityName")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    
    
    
    
}
