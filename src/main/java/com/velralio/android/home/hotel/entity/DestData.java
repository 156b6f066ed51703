package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A destination that a list of price ranges applies to (PriceRangeInfoList.destData).
 * HotelUtils.getPriceList compares cityId with the search city's id as text.
 */
public class DestData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityId;

    @JSONField(name = "cityId")
    public String getCityId() {
        return cityId;
    }

    @JSONField(name = "cityId")
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
