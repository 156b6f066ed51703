/*
 * Holds one flight leg as a serializable data object: departure and arrival times as text and as
 * long timestamps, the flight and operating flight numbers, duration, stop count, both airports,
 * the carrier and its cabin prices. Most fields have getter and setter pairs that read and write
 * the public fields directly; OperatingFlightNumber and the two timestamps have no accessors and
 * are used through the fields themselves.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 航程对象
 */
public class Segment implements Serializable{
    /**
     * 出发时间
     */
    public String DepTime = "";
    /**
     * 到达时间
     */
    public String ArrTime = "";
    public int Stop;
    /**
     * 航班舱位集
     */
    public List<CabinPrice> CabinPrices;

    /**
     * 航班号
     */
    public String FlightNumber = "";

    /**
     * 飞行时间
     */
    public int Duration;

    /**
     * 确认起飛時間
     */
    public long depTimeStamp;
    /**
     * 确认达到時間
     */
    public long arrTimeStamp;
    /**
     * 出发机场
     */
    public ArrPort DepPort;
    /**
     * 目的机场
     */
    public ArrPort ArrPort;
    /**
     * 运营航班号
     */
    public String OperatingFlightNumber;
    /**
     * 运行航空公司
     */
    public com.velralio.android.home.entity.ArrPort AirCorp;

    /**
     * The carrier is held in the same ArrPort type as the departure and arrival airports.
     */
    public ArrPort getAirCorp() {
        return AirCorp;
    }

    public void setAirCorp(ArrPort airCorp) {
        AirCorp = airCorp;
    }

    public ArrPort getArrPort() {
        return ArrPort;
    }

    public void setArrPort(ArrPort arrPort) {
        ArrPort = arrPort;
    }

    public String getArrTime() {
        return ArrTime;
    }

    public void setArrTime(String arrTime) {
        ArrTime = arrTime;
    }

    public List<CabinPrice> getCabinPrices() {
        return CabinPrices;
    }

    public void setCabinPrices(List<CabinPrice> cabinPrices) {
        CabinPrices = cabinPrices;
    }

    public ArrPort getDepPort() {
        return DepPort;
    }

    public void setDepPort(ArrPort depPort) {
        DepPort = depPort;
    }

    /**
     * Returns "" rather than null unless a caller has set null, since DepTime starts empty;
     * ArrTime and FlightNumber work the same way.
     */
    public String getDepTime() {
        return DepTime;
    }

    public void setDepTime(String depTime) {
        DepTime = depTime;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        FlightNumber = flightNumber;
    }

    public int getStop() {
        return Stop;
    }

    public void setStop(int stop) {
        Stop = stop;
    }
}
