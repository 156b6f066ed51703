package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.Utils;
import com.velralio.android.home.utils.CalendarUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 *      ClassName: HotelOrderSubmitParam
 * 
 */
public class HotelOrderSubmitParam implements Serializable{

    private static final long serialVersionUID = 1L;

    public String HotelId;

    public String HotelName;
    
    public String roomTypeName;

    public Calendar ArriveDate;

    public Calendar LeaveDate;

    public double VouchMoney = 0;

    public int PayType;

    public int RoomCount;

    public String CancelDescription;

    public String HotelAdress;
    
    @JSONField(name = "ArriveDate")
    public String getArriveDate() {
        if (ArriveDate == null) {
            ArriveDate = CalendarUtils.getCalendarInstance();
        }
        return Utils.toJSONDate(ArriveDate);
    }

    @JSONField(name = "LeaveDate")
    public String getLeaveDate() {
        if (LeaveDate == null) {
            LeaveDate = CalendarUtils.getCalendarInstance();
            LeaveDate.add(Calendar.DATE, 1);
        }
        return Utils.toJSONDate(LeaveDate);
    }
}
