/*
 * BaseResponse subclass holding one hotel order entry: hotel and order ids, name, arrival and
 * leaving dates, a click status and descriptive strings, each behind a plain getter and setter.
 */
package com.velralio.android.home.entity;

import com.velralio.framework.netmid.response.BaseResponse;

import java.util.Date;

public class CommentHotelInfo extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private String HotelId;
    private String HotelName;
    private String OrderID;
    /**
     * The Date setters store the caller's object and the getters return that same object, so
     * changing a returned Date changes this record.
     */
    private Date ArriveDate;
    private Date LeaveDate;
    private int ClickStatus;
    private String businessType;
    private String orderStatusDesc;
    private String roomTypeName;

    public String getHotelId() {
        return HotelId;
    }

    public void setHotelId(String hotelId) {
        // Assigns without this because the capitalized field name differs from the parameter only
        // in letter case. The same holds for the other capitalized fields.
        HotelId = hotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public Date getArriveDate() {
        return ArriveDate;
    }

    public void setArriveDate(Date arriveDate) {
        ArriveDate = arriveDate;
    }

    public Date getLeaveDate() {
        return LeaveDate;
    }

    public void setLeaveDate(Date leaveDate) {
        LeaveDate = leaveDate;
    }

    public int getClickStatus() {
        return ClickStatus;
    }

    public void setClickStatus(int clickStatus) {
        ClickStatus = clickStatus;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

}
