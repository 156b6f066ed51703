/*
 * Flight segment data held in public fields with no methods: airline, plane, airports, terminals,
 * times and a list of seat prices.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 航班信息
 *
 */
public class FlightSegmentInfo implements Serializable {

	/**
	 * 航空公司编码
	 */
	public String AirCorpCode;
	/**
	 * 飞机型号
	 */
	public String PlaneType;
	/**
	 * 出发机场编码
	 */
	public String DepartAirportCode;
	/**
	 * 到达机场编码
	 */
	public String ArriveAirportCode;

	public String AirCorpName;

	public String FlightNumber;

	/**
	 * 出发航站楼
	 */
	public String DepartureTerminal;

	/**
	 * 到达航站楼
	 */
	public String DestinationTerminal;

	public String planeKind;
	/**
	 * 航空公司图标地址
	 */
	public String IconUrl;
	/**
	 * 出发机场
	 */
	public String DepartAirport;

	/**
	 * 起飞时间
	 */
	public String DepartTime;

	public String ArriveTime;

	public String ArriveAirport;
	/**
	 * Each FlightSiteInfo carries one price. The list is null until assigned.
	 */
	public List<FlightSiteInfo> Sites;
}
