/*
 * Represents one red packet and sets its display order. compareTo puts available packets first,
 * then larger amounts, then breaks ties by end date. The bit constants mark which passengers or
 * products a packet may apply to.
 */
package com.velralio.android.home.entity;

import com.velralio.android.home.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.Calendar;

public class RedPacket implements Serializable,Comparable<RedPacket>{
	public static final int TYPE_DOMESTIC=1;
	public static final int TYPE_GLOBAL=2;


	//============================redPacketUseLimit
	public static final int ADULT=0b1;//用于成人乘机人
	public static final int CHILD=0b10;//用于儿童乘机人
	public static final int ACCIDENT=0b100;//适用于人生平安险类产品
	public static final int DELAY=0b1000;//适用于航班延误险
	//============================

	
	public String redPacketId;      //红包ID
	public String name;				//红包名称 精品返现xxxxxx八折券
	public int amount;              //红包金额
	public int redPacketType;       //红包类型
	public String effectiveEndTime; //有效截止时间
	public String ruleDesc;         //规则说明
	public int specialFit = 1;      //指定产品适用性 0 表示指定产品不适用(不可用) 1表示适用
	public int passengerUseLimit;   //乘机人使用限制
	public int xproductUseLimit;    //X产品使用限制
	public int available; 			//是否可用
	public String timeLimitTips;    //一段时间内使用与修改产品是有次数限制，例如：（同一时间段，最多使用5次，修改产品次数无限制） 该字段为空时，不展示提示
	public boolean isSelected;      //本地临时变量，不可存库
	
	
	@Override
	public int compareTo(RedPacket redPacket) {
		// 指定产品不适用的红包按不可用参与比较，比较后恢复原值
		int available =this.available;
		int anotherAvailable=redPacket.available;
		// A packet with specialFit 0 is compared as if available were 0. For example,
		// this.available 1 with specialFit 0 against another packet with available 1 compares 0
		// with 1 and returns 1, so the other packet sorts first. Both fields are restored before
		// any return.
		if(this.specialFit==0) this.available=0;
		if(redPacket.specialFit==0) redPacket.available=0;
		if (this.available > redPacket.available) {
			this.available=available;
			redPacket.available=anotherAvailable;
			return -1;
		} else if (this.available < redPacket.available) {
			this.available=available;
			redPacket.available=anotherAvailable;
			return 1;
		}else {
			this.available=available;
			redPacket.available=anotherAvailable;
			if (this.amount > redPacket.amount) {
				return -1;
			} else if (this.amount < redPacket.amount) {
				return 1;
			} else {
				// Packets equal in availability and amount are ordered by end dates parsed as
				// yyyy-MM-dd. A negative compareCalendar result puts this packet first.
				Calendar c1 = DateTimeUtils.getCalendarByPattern(this.effectiveEndTime,"yyyy-MM-dd");
				Calendar c2 = DateTimeUtils.getCalendarByPattern(redPacket.effectiveEndTime,"yyyy-MM-dd");
				int compare = DateTimeUtils.compareCalendar(c1, c2);
				if (compare < 0) {
					return -1;
				} else if (compare > 0) {
					return 1;
				} else {
					return 0;
				}
			}
		}
	}

}
