/*
 * Collects the search conditions for a hotel list request on top of RequestOption: region or
 * coordinates, POI, stay dates, price bounds, star, facility, type and brand filters, room
 * occupancy and paging. Callers set the public fields directly. Fastjson writes the two stay dates
 * through the annotated getters as yyyy-MM-dd strings.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IHotelListV2Req extends RequestOption
{

    private static final long serialVersionUID = 1L;

    public static class PoiInfo4Req implements Serializable
    {

        public int distance;

        public String word;

        public int id;
    }

    public static class IHotelLatLngInfo implements Serializable
    {
        public double latiude;

        public double longitude;

        // 根据距离查询时的距离范围
        public double radius;
    }

    public static class IHotelRoomPerson implements Serializable
    {

        public int adultNum;

        public int childNum;

        public String childAges;
    }

    public int cutomerLevel;

    public int regionId;

    public IHotelLatLngInfo latlngInfo;

    public PoiInfo4Req poiInfo;

    public Calendar checkInDate;

    public Calendar checkOutDate;

    public int otaFilter;

    public int rankType;

    public int lowestPrice;

    public int highestPrice;

    public List<Integer> starLevels;

    public List<IHotelRoomPerson> roomInfos;

    public List<Integer> hotelFacilities;

    public List<Integer> hotelTypes;
    
    public List<Integer> hotelBrands;

    /**
     * By default the request asks for the first page, index 0, with 20 entries per page.
     */
    public int pageIndex = 0;

    public int pageSize = 20;
    
    public String hotelName;
    
    /**
     * @return
     *         return checkInDate
     */
    @JSONField(format = "yyyy-MM-dd")
    public Date getCheckInDate() {
        // checkInDate must be set before serializing or calling this getter, because a null
        // Calendar throws NullPointerException at getTime().
        return checkInDate.getTime();
    }
    
    /**
     * @return
     *         return checkOutDate
     */
    @JSONField(format = "yyyy-MM-dd")
    public Date getCheckOutDate() {
        // The same precondition holds for checkOutDate.
        return checkOutDate.getTime();
    }
}
