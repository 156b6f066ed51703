/*
 * Describes one journey card on the dashboard. Cards are ordered by sequence, and each holds its
 * overall times, its duration and the legs that make it up.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightInfoDashboardJourney implements Serializable {
    /**
     * 序列，程牌顺序，0，1，2
     */
    public int sequence;
    /**
     * 起飞时间
     */
    public String departTime;
    /**
     * 到达时间
     */
    public String arriveTime;
    /**
     * 总时长
     */
    public int totalDuration;
    /**
     * 行程类型
     */
    public int tripType;
    /**
     * 航班分段
     */
    public ArrayList<FlightInfoDashboardJourneyLeg> legs;
}
