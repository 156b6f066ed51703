/*
 * Carries a room's guarantee rules, filled from JSON through the annotated setters. RoomType reads
 * IsRoomCountVouch, IsArriveTimeVouch, RoomCount and VouchMoneyType to decide whether a guarantee
 * applies and what it costs; with both flags false the guarantee is unconditional. The remaining
 * fields are stored as received and RoomType does not read them.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 担保相关的商品属性 封装类
 */
public class VouchSet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Compared with VouchMoneyType: 1 charges the first night's price per room and 2 the whole
     * stay's total; any other value yields 0 in the unconditional and arrival-time branches of
     * RoomType.getVouchMoneyByArriveTime.
     */
    public static final int VOUCH_MONEY_TYPE_FIRST_NIGHT_VOUCH = 1; // 首日担保
    public static final int VOUCH_MONEY_TYPE_FULL_NIGHT_VOUCH = 2; // 全程担保

    public boolean IsRoomCountVouch; // 满房担保
    public boolean IsArriveTimeVouch; // 按到店担保
    public int DateType;
    public String ArriveEndTime;
    public String ArriveStartTime; // 有效到店开始时间
    public String StartDate;
    public String EndDate;
    /**
     * Threshold for the room-count rule: RoomType.isRoomCountVouch is true once the booked count
     * reaches it, while needVouch only counts it as met when it is 1 or less.
     */
    public int RoomCount; // 房间数
    public int VouchMoneyType; // 担保金额类型
    public String Descrition; // 无条件担保的文字描述
    public int[] IsWeekEffective;

    public String cancelableDescription;

    /**
     * cancelableDescription is annotated on both accessors; every other field relies on its setter
     * alone.
     */
    @JSONField(name = "cancelableDescription")
    public String getCancelableDescription() {
        return cancelableDescription;
    }

    @JSONField(name = "cancelableDescription")
    public void setCancelableDescription(String cancelableDescription) {
        this.cancelableDescription = cancelableDescription;
    }

    @JSONField(name = "IsArriveTimeVouch")
    public void setIsArriveTimeVouch(boolean isArriveTimeVouch) {
        IsArriveTimeVouch = isArriveTimeVouch;
    }

    @JSONField(name = "IsRoomCountVouch")
    public void setIsRoomCountVouch(boolean isRoomCountVouch) {
        IsRoomCountVouch = isRoomCountVouch;
    }

    @JSONField(name = "DateType")
    public void setDateType(int dateType) {
        DateType = dateType;
    }

    @JSONField(name = "ArriveEndTime")
    public void setArriveEndTime(String arriveEndTime) {
        ArriveEndTime = arriveEndTime;
    }

    @JSONField(name = "ArriveStartTime")
    public void setArriveStartTime(String arriveStartTime) {
        ArriveStartTime = arriveStartTime;
    }

    @JSONField(name = "StartDate")
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    @JSONField(name = "EndDate")
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    @JSONField(name = "RoomCount")
    public void setRoomCount(int roomCount) {
        RoomCount = roomCount;
    }

    @JSONField(name = "VouchMoneyType")
    public void setVouchMoneyType(int vouchMoneyType) {
        VouchMoneyType = vouchMoneyType;
    }

    @JSONField(name = "Descrition")
    public void setDescrition(String descrition) {
        Descrition = descrition;
    }

    @JSONField(name = "IsWeekEffective")
    public void setIsWeekEffective(int[] isWeekEffective) {
        IsWeekEffective = isWeekEffective;
    }
}
