/*
 * Serves as the base search request for hotel lists. It holds location, dates, price bounds,
 * paging (page 0, 15 per page by default), a POI, ranking, region, filter lists, tags and per-room
 * guests. Nested types describe the coordinates, the POI, a preference tag and one room's guests.
 * The two Calendar fields are exposed to fastjson through annotated getters that format them as
 * yyyy-MM-dd dates, so both need values before the request is serialized.
 */
package com.velralio.android.home.hotel.glentity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 国内酒店和国际酒店搜索条件的基类 --
 * 
 */
public class IHotelListV2Req extends RequestOption {

    private static final long serialVersionUID = 7393010764158094932L;
    /**
     * 定位信息
     */
    public IHotelLatLngInfo latlngInfo;
    /**
     * 入住日期
     */
    public java.util.Calendar checkInDate;
    /**
     * 离店日期
     */
    public java.util.Calendar checkOutDate;
    /**
     * 低价.
     */
    public int lowestPrice;

    /**
     * 最高价.
     */
    public int highestPrice;

    /**
     * 分页索引
     */
    public int pageIndex = 0;

    /**
     * 分页大小
     */
    public int pageSize = 15;

    /**
     * 附近酒店，周围酒店搜索必须指定的周围酒店对象
     */
    public IHotelListV2Req.PoiInfo4Req poiInfo;

    /**
     * 过滤条件
     */
    public int rankType;

    /**
     * 国内国际标志(1:国际,0或其他：国内)
     */
    public int isGAT;

    /**
     * (过滤)目的地城市编号
     */
    public int regionId;

    /**
     * (过滤)品牌集合
     */
    public List<Integer> hotelBrands;
    /**
     * (过滤)设施集合
     */
    public List<Integer> hotelFacilities;

    /**
     * (过滤)酒店类型集合
     */
    public List<Integer> hotelTypes;
    /**
     * (过滤)网站集合
     */
    public int otaFilter;

    /**
     * (过滤)显示星级集合
     */
    public List<Integer> starLevels;


    /**
     * 【经纬度】
     */
    public static class IHotelLatLngInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 经度
         */
        public double longitude;

        /**
         * 纬度
         */
        public double latiude;

        /**
         * 半径
         */
        public double radius;
    }

    /**
     * POI信息
     */
    public static class PoiInfo4Req implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * POI名称
         */
        public String word;

        /**
         * POI编号
         */
        public int id;

        /**
         * POI来源标记（1-商圈，2-地标，3-高校，4-机场，5-汽车站，6-火车站，7-地铁,8-角标标签,9-新商圈 ）
         */
        public int src;

        /**
         * 距离(单位：米)
         */
        public int distance;

        /**
         * POI类型 GAT:1，普通:0，
         */
        public int isGAT;

    }

    /**
     * 用户偏好数据 -
     *
     */
    public static class IHotelListTagItem implements Serializable {
        /**
         * 值
         *
         */
        public String tagName;
        /**
         * 类型
         */
        public int tagType;
        /**
         * elong编码
         */
        public int tagId;
    }

    /**
     * 过滤：中华特色
     */
    public int cutomerLevel;

    /**
     * 过滤：酒店id
     */
    public int hotelId;

    /**
     * 过滤：列表页浏览酒店
     */
    public String historyHotelIds;

    /**
     * 酒店名称
     */
    public String hotelName;

    /**
     * 标签列表
     */
    public List<IHotelListTagItem> tagList;

    /**
     * 入住人数
     */
    public List<IHotelRoomPerson> roomInfos;

    /**
     * 入住信息
     */
    public static class IHotelRoomPerson implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * Declared because adding the three-argument constructor removes Java's implicit one; an
         * empty instance has counts 0 and a null childAges.
         */
        public IHotelRoomPerson() {

        }

        /**
         * childAges is one string, not a list, and is stored as given with no check against
         * childNum.
         */
        public IHotelRoomPerson(int adultNum, int childNum, String childAges) {
            this.adultNum = adultNum;
            this.childNum = childNum;
            this.childAges = childAges;
        }

        /**
         * 成人数
         */
        public int adultNum;
        /**
         * 儿童数
         */
        public int childNum;

        /**
         * 儿童年龄
         */
        public String childAges;

    }

    /**
     * 是否来自过滤
     */
    public boolean isFromFilter;

    /**
     * 证件号码
     */
    public String cardNo;

    /** 入住日期 */
    @JSONField(format = "yyyy-MM-dd")
    public Date getCheckInDate() {
        // getTime turns the Calendar into a Date, which the annotation asks fastjson to write as
        // yyyy-MM-dd. A null checkInDate makes this throw NullPointerException.
        return checkInDate.getTime();
    }

    /** 离店日期 */
    @JSONField(format = "yyyy-MM-dd")
    public Date getCheckOutDate() {
        // Same conversion for the check-out date, with the same NullPointerException when
        // checkOutDate is null.
        return checkOutDate.getTime();
    }

}
