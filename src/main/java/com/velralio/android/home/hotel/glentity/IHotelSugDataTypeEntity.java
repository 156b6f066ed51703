/*
 * Describes one keyword suggestion with names, flag, coordinates, hotel and location ids, some
 * custom fields and an optional city. The constructor and clear() both reset the custom fields.
 * clear() also blanks the names, sets the coordinates to "0.0" and drops cityInfo, so it empties
 * more than a fresh instance does.
 */
package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;

/**
 * 搜索关键字联想类
 * 
 */

public class IHotelSugDataTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String nameEn;
    public String composedName;
    public String flag;
    public String flagName;
    public String lng;
    public String lat;
    public int hotelId;
    public int locationID;

    // 自定义字段
    public int toIListDataType;
    public String typeId;
    public int hotelTypeBrand;
    public boolean accept;
    // 城市信息
    public GlobalHotelCityInfo cityInfo;

    public IHotelSugDataTypeEntity() {
        toIListDataType = -1;
        typeId = "";
        hotelTypeBrand = 0;
        accept = false;
        flag = "";
        flagName = "";
        locationID = 0;
    }

    /**
     * hotelId is not reset here, so it keeps any earlier value.
     */
    public void clear() {
        toIListDataType = -1;
        typeId = "";
        hotelTypeBrand = 0;
        accept = false;
        nameEn = "";
        composedName = "";
        flag = "";
        flagName = "";
        lng = "0.0";
        lat = "0.0";
        locationID = 0;
        cityInfo = null;
    }
}
