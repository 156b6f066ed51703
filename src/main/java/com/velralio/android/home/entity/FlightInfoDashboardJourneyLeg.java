/*
 * Describes one flown leg within a journey. It holds the marketing carrier and flight number, plus
 * the operating carrier and number for shared flights. Times are text, while flight and transfer
 * durations are ints. It also holds airports and terminals, stopovers that are not transfers, and
 * the transfer city name. All values are plain public fields.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightInfoDashboardJourneyLeg implements Serializable{
    /**
     * 航空公司名称
     */
    public String airCorpName;
    /**
     * 航班类型
     */
    public String flightType;
    /**
     * 航班号
     */
    public String flightNumber;
    /**
     * 是否是共享航班
     */
    public String flightKind;
    /**
     * 实际承运航空公司
     */
    public String sharedAirCorpName;
    /**
     * 实际承运航班号
     */
    public String sharedFlightNumber;
    /**
     * 起飞时间
     */
    public String departTime;
    /**
     * 降落时间
     */
    public String arriveTime;
    /**
     * 飞行耗时
     */
    public int flyDuration;
    /**
     * 转机时间
     */
    public int transferDuration;
    /**
     * 起飞机场名称
     */
    public String departAirportName;
    /**
     * 到达机场名称
     */
    public String arriveAirportName;
    /**
     * 起飞航站楼
     */
    public String departTerminal;
    /**
     * 到达航站楼
     */
    public String arriveTerminal;
    /**
     * 经停(非转机)
     */
    public ArrayList<StopOver> stopOvers;
    public String transferCityName;
}
