/*
 * Response holding error status and a list of dated rest-day and make-up-workday entries.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取休息补班数据
 */
public class GetStatutoryHoliday implements Serializable {
	private static final long serialVersionUID = 1L;
	public String ErrorCode;
	public String ErrorMessage;
	public boolean IsError;
	public List<StatutoryHoliday> statutoryHoliday;
	
	/**
	 * The sign of status tells a rest day (positive) from a workday (negative). Zero is not
	 * described.
	 */
	public static class StatutoryHoliday implements Serializable {
		/**休息日返回正，工作日返回负值**/
		public int status; 		
		/** 休息日日期/工作日日期*/
		public String holidayWorkdayDate;
		
		public String statusDes;
	}
	
}
