/*
 * Request for the hotel-list preload, built by PreLoadListDataManager.createPreLoadReq and turned
 * into a table key by DatabaseHelper.CreateTableKey. Public fields hold the search filters, and
 * the check-in and check-out Calendars are exposed as "yyyy-MM-dd" strings through getters and
 * setters marked with fastjson's JSONField. Nested Serializable classes describe a location, a
 * room's occupants, a POI and a tag.
 */
package com.velralio.android.home.hotel.glentity.preload;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PreLoadListV2Req extends RequestOption {

    /**
     * 默认分页数量
     */
    public static final int PageSizeNo = 15;
    private static final long serialVersionUID = 7393010764158094932L;
    /**
     * 第几页，默认0
     */
    public int pageIndex = 0;
    /**
     * 分页数量，默认15
     */
    public int pageSize = PageSizeNo;
    public String cardNo;
    public Calendar checkInDate;
    public Calendar checkOutDate;
    public int cutomerLevel;
    public int highestPrice;
    public String historyHotelIds;
    public List<Integer> hotelBrands;
    public List<Integer> hotelFacilities;
    public int hotelId;
    public String hotelName;
    public List<Integer> hotelTypes;
    public boolean isFromFilter;
    public int isGAT;
    public IHotelLatLngInfo latlngInfo;
    public int lowestPrice;
    public int otaFilter;
    public PoiInfo4Req poiInfo;
    public int rankType;
    public int regionId;
    public List<IHotelRoomPerson> roomInfos;
    public List<Integer> starLevels;
    public List<IHotelListTagItem> tagList;

    /**
     * Parses in the default time zone, giving midnight of that day; if parsing fails the stack
     * trace is printed and checkInDate keeps its previous value.
     */
    @JSONField(format = "yyyy-MM-dd")
    public void setCheckInDate(String formatDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(formatDate));
            this.checkInDate = cal;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws NullPointerException when checkInDate is unset, which also makes CreateTableKey fail;
     * a new SimpleDateFormat per call avoids sharing that non-thread-safe class.
     */
    @JSONField(format = "yyyy-MM-dd")
    public String getCheckInDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(checkInDate.getTime());
    }

    /**
     * Same parsing and failure rule as setCheckInDate, applied to checkOutDate.
     */
    @JSONField(format = "yyyy-MM-dd")
    public void setCheckOutDate(String formatDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(formatDate));
            this.checkOutDate = cal;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires checkOutDate to be set, like getCheckInDate.
     */
    @JSONField(format = "yyyy-MM-dd")
    public String getCheckOutDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(checkOutDate.getTime());
    }

    public static class IHotelLatLngInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public double latiude;
        public double longitude;
        public double radius;
    }

    /**
     * Only adultNum and childNum go into the table key; childAges is copied and sent but does not
     * tell requests apart.
     */
    public static class IHotelRoomPerson implements Serializable {

        private static final long serialVersionUID = 1L;
        // 房间内成人数
        public int adultNum;
        // 房间内儿童数
        public int childNum;
        // 儿童年龄
        public String childAges;

        public IHotelRoomPerson() {

        }

        public IHotelRoomPerson(int adultNum, int childNum, String childAges) {
            this.adultNum = adultNum;
            this.childNum = childNum;
            this.childAges = childAges;
        }
    }

    /**
     * src, word, id and distance go into the table key in that order; isGAT does not.
     */
    public static class PoiInfo4Req implements Serializable {

        private static final long serialVersionUID = 1L;
        public int distance;
        public int id;
        public int isGAT;
        /**
         * POI查询的源
         */
        public int src;
        /**
         * POI查询中查询的关键字
         */
        public String word;
    }

    public static class IHotelListTagItem implements Serializable {

        public int tagId;
        public String tagName;
        public int tagType;
    }
}
