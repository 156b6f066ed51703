/*
 * Top of a flight summary tree: product name, segment count and trip type, with lists of journeys,
 * refund and change rules, and tips. Each journey in turn holds its own legs.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightInfoDashboard implements Serializable{
    /**
     * 产品名称，国内联程，国际联程
     */
    public String productDesc;
    /**
     * 分段数
     */
    public int segmentCounts;
    /**
     * 行程单的形式
     */
    public int tripType;
    /**
     * 最上面单行提示标题
     */
    public String tipTitle;
    /**
     * 行程信息
     */
    public ArrayList<FlightInfoDashboardJourney> journeyInfos;
    /**
     * 退改签
     */
    public ArrayList<FlightInfoDashboardPolicyRule> policyRules;
    /**
     * 动态提醒
     */
    public ArrayList<FlightInfoDashboardTip> tips;
}
