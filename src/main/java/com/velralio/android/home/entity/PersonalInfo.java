/*
 * A plain bean of private fields with get/set pairs: five PersonalItem fields, a
 * PersonalPricepair, an IF string and an int templatetype. Nothing else here acts on them.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class PersonalInfo implements Serializable {

	private String IF;
	private PersonalItem cityname;
	private PersonalItem areaname;
	private PersonalItem starcode;
	private PersonalItem brandname;
	private PersonalItem minprice;
	private PersonalPricepair pricepair;
	private int templatetype;

	/**
	 * The name starts with two capitals, so JavaBeans introspection keeps the property name as
	 * "IF". Bean-based tools see it under that exact spelling.
	 */
	public String getIF() {
		return IF;
	}

	public void setIF(String iF) {
		IF = iF;
	}

	public PersonalItem getCityname() {
		return cityname;
	}

	public void setCityname(PersonalItem cityname) {
		this.cityname = cityname;
	}

	public PersonalItem getAreaname() {
		return areaname;
	}

	public void setAreaname(PersonalItem areaname) {
		this.areaname = areaname;
	}

	public PersonalItem getStarcode() {
		return starcode;
	}

	public void setStarcode(PersonalItem starcode) {
		this.starcode = starcode;
	}

	public PersonalItem getBrandname() {
		return brandname;
	}

	public void setBrandname(PersonalItem brandname) {
		this.brandname = brandname;
	}

	public PersonalItem getMinprice() {
		return minprice;
	}

	public void setMinprice(PersonalItem minprice) {
		this.minprice = minprice;
	}

	public PersonalPricepair getPricepair() {
		return pricepair;
	}

	public void setPricepair(PersonalPricepair pricepair) {
		this.pricepair = pricepair;
	}

	public int getTemplatetype() {
		return templatetype;
	}

	public void setTemplatetype(int templatetype) {
		this.templatetype = templatetype;
	}

}
