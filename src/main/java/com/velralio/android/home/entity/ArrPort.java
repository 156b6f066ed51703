/*
 * Serializable record of an arrival port. CityCode, nameCn, Code and Terminal start as empty
 * strings and have getters and setters. CityNameCn, shortCnName and flightIconUrl start as null
 * and have no accessors.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class ArrPort implements Serializable{
	public String CityCode = "";
	public String nameCn = "";
	public String Code = "";
	public String Terminal = "";
	public String CityNameCn;//到达城市
	public String shortCnName;//到达机场
	public String flightIconUrl;
	
	public String getNameCn() {
		return nameCn;
	}
	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}
	public String getCityCode() {
		return CityCode;
	}
	public void setCityCode(String cityCode) {
		// Assigns without this because the parameter name differs from the field only in letter
		// case.
		CityCode = cityCode;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getTerminal() {
		return Terminal;
	}
	public void setTerminal(String terminal) {
		Terminal = terminal;
	}
}
