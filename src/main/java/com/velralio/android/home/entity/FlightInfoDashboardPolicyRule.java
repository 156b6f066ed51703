package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * Like the other dashboard types, this class implements Serializable, because
 * FlightInfoDashboard holds a list of it.
 */
public class FlightInfoDashboardPolicyRule implements Serializable {
    /**
     * 序列，退改签顺序，0，1，2
     */
    public int sequence;
    /**
     * 退票规则
     */
    public String refundRuleDesc;
    /**
     * 改签规则
     */
    public String changeRuleDesc;
    /**
     * 签转规则
     */
    public String signRuleDesc;
    /**
     * 行李规则
     */
    public String baggageDesc;
    /**
     * NOSHOW规则
     */
    public String noShowDesc;
}
