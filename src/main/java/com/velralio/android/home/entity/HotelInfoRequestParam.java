/*
 * Builds the request for one hotel's details: identifiers, a check-in and check-out pair of
 * Calendars, the member card number, search tracking ids, include and image options, and a request
 * header. The constructor sets check-out one day after its own calendar instance and reads the
 * card number from the User singleton. The annotated getters define the fastjson keys. The date
 * getters replace a null Calendar and turn it into a string through Utils.toJSONDate, and toString
 * returns the whole object as fastjson JSON.
 */
package com.velralio.android.home.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.AppConstants;
import com.velralio.android.home.hotel.entity.BaseParam;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.Utils;
import com.velralio.myelong.usermanager.User;

import java.util.Calendar;

public class HotelInfoRequestParam extends BaseParam {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    public static final String TAG = "HotelInfoRequestParam";

    /**
     * The header is built when the object is created. getHeader rebuilds it only if a caller has
     * set the field to null.
     */
    public RequestHeader Header = Utils.buildRequestHeader();

    public String HotelId; // 酒店ID
    /**
     * Both dates start from CalendarUtils.getCalendarInstance(). The constructor can then move
     * CheckOutDate forward because field initializers run before the constructor body.
     */
    public Calendar CheckInDate = CalendarUtils.getCalendarInstance(); // 入住日期
    public Calendar CheckOutDate = CalendarUtils.getCalendarInstance(); // 离店日期
    public String CityID; // 城市ID
    public String CityName; // 城市名
    public boolean CurrencySupport = true; // 默认为true
    /**
     * The constructor overwrites this 0 with User.getInstance().getCardNo().
     */
    public long CardNo = 0; // 会员卡号
    public String searchEntranceId; // 搜索入口编号
    /**
     * Unlike its neighbours this field is private, so it is read and written only through the
     * annotated accessors below.
     */
    private String searchActivityId; // 活动编号
    public String pageOpenEvent = AppConstants.NAVI_HOTEL_GENERAL_STATUS;
    public boolean IncludePrePay = true;
    public boolean IncludeMultiSuppliers = true;
    public boolean IncludeJW = true;
    public int ImageType = 0;
    public int ImageSize = 1;
    public int RoomTypeImageList_imageSize = 1;
    public int RoomHoldingRule = 2;
    public boolean IsUnsigned = false;
    public boolean IsAroundSale;
    public boolean HasHongbao;// 支付时是否有红包推荐
    public String SearchTraceID;

    public HotelInfoRequestParam() {
        // 默认离店日期为入住日期的次日
        CheckOutDate.add(Calendar.DATE, 1);
        CardNo = User.getInstance().getCardNo();
    }

    @JSONField(name = "searchEntranceId")
    public String getSearchEntranceId() {
        return searchEntranceId;
    }

    @JSONField(name = "searchEntranceId")
    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }

    @JSONField(name = "searchActivityId")
    public String getSearchActivityId() {
        return searchActivityId;
    }

    @JSONField(name = "searchActivityId")
    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }

    @JSONField(name = "HasHongbao")
    public boolean isHasHongbao() {
        return HasHongbao;
    }

    /**
     * getHeader
     * 
     * @return header header
     */
    @JSONField(name = "Header")
    public RequestHeader getHeader() {
        if (Header == null) {
            Header = Utils.buildRequestHeader();
        }
        return Header;
    }

    /**
     * getHotelId
     * 
     * @return HotelId
     */
    @JSONField(name = "HotelId")
    public String getHotelId() {
        return HotelId;
    }

    /**
     * getCheckInDate
     * 
     * @return CheckInDate
     */
    @JSONField(name = "CheckInDate")
    public String getCheckInDate() {
        if (CheckInDate == null) {
            CheckInDate = CalendarUtils.getCalendarInstance();
        }
        // The date is formatted on every call, so a later change to the Calendar shows up in the
        // next serialization.
        return Utils.toJSONDate(CheckInDate);
    }

    /**
     * getCheckOutDate
     * 
     * @return CheckOutDate
     */
    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate() {
        // The fallback is a new calendar instance plus one day, not a value derived from
        // CheckInDate. A check-in date set elsewhere therefore does not shift it.
        if (CheckOutDate == null) {
            CheckOutDate = CalendarUtils.getCalendarInstance();
            CheckOutDate.add(Calendar.DATE, 1);
        }
        return Utils.toJSONDate(CheckOutDate);
    }

    /**
     * isCurrencySupport
     * 
     * @return CurrencySupport
     */
    @JSONField(name = "CurrencySupport")
    public boolean isCurrencySupport() {
        return CurrencySupport;
    }

    /**
     * getCardNo
     * 
     * @return CardNo
     */
    @JSONField(name = "CardNo")
    public long getCardNo() {
        return CardNo;
    }

    /**
     * isIncludePrePay
     * 
     * @return IncludePrePay
     */
    @JSONField(name = "IncludePrePay")
    public boolean isIncludePrePay() {
        return IncludePrePay;
    }

    /**
     * isIncludeMultiSuppliers
     * 
     * @return IncludeMultiSuppliers
     */
    @JSONField(name = "IncludeMultiSuppliers")
    public boolean isIncludeMultiSuppliers() {
        return IncludeMultiSuppliers;
    }

    /**
     * isIncludeJW
     * 
     * @return IncludeJW
     */
    @JSONField(name = "IncludeJW")
    public boolean isIncludeJW() {
        return IncludeJW;
    }

    /**
     * getImageType
     * 
     * @return ImageType
     */
    @JSONField(name = "ImageType")
    public int getImageType() {
        return ImageType;
    }

    /**
     * getImageSize
     * 
     * @return ImageSize
     */
    @JSONField(name = "ImageSize")
    public int getImageSize() {
        return ImageSize;
    }

    /**
     * getRoomTypeImageList_imageSize
     * 
     * @return RoomTypeImageList_imageSize
     */
    @JSONField(name = "RoomTypeImageList_imageSize")
    public int getRoomTypeImageList_imageSize() {
        return RoomTypeImageList_imageSize;
    }

    /**
     * getRoomHoldingRule
     * 
     * @return RoomHoldingRule
     */
    @JSONField(name = "RoomHoldingRule")
    public int getRoomHoldingRule() {
        return RoomHoldingRule;
    }

    /**
     * isIsUnsigned
     * 
     * @return IsUnsigned
     */
    @JSONField(name = "IsUnsigned")
    public boolean isIsUnsigned() {
        return IsUnsigned;
    }

    /**
     * isIsAroundSale
     * 
     * @return IsAroundSale
     */
    @JSONField(name = "IsAroundSale")
    public boolean isIsAroundSale() {
        return IsAroundSale;
    }

    @Override
    public String toString() {
        // fastjson reads the object through its getters. Calling toString can therefore fill a
        // null Header or a null Calendar as a side effect.
        return JSON.toJSONString(this);
    }

    /**
     * getSearchTraceID
     * 
     * @return SearchTraceID
     */
    @JSONField(name = "SearchTraceID")
    public String getSearchTraceID() {
        return SearchTraceID;
    }

    /**
     * setSearchTraceID
     * 
     * @param SearchTraceID
     *            SearchTraceID
     */
    @JSONField(name = "SearchTraceID")
    public void setSearchTraceID(String SearchTraceID) {
        this.SearchTraceID = SearchTraceID;
    }

}
