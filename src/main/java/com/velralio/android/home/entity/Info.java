package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One ad of the home page's ad reply (an entry of a page's infos, or arounds). Parsed with
 * fastjson by its getters and setters, so each property takes the reply's key of the same name.
 */
public class Info implements Serializable {

	private static final long serialVersionUID = 1L;

	private int adId;
	private String adName;
	private String adGroup;
	private int adType;
	private String channelId;
	private String dimension;
	private int isDefault;
	private String jumpLink;
	private int jumpType;
	private int pageType;
	private String picUrl;
	private int sort;
	private String version;
	private Date putStartDate;
	private Date putEndDate;
	/**
	 * A JSON text read by HomeAdvsInfo and HomePageAdsView.
	 */
	private String skinTemplate;
	private PersonalInfo personaltrait;

	/**
	 * Set by the page before the ad's link opens, when the web page needs the session token.
	 */
	public boolean needsession;

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getAdGroup() {
		return adGroup;
	}

	public void setAdGroup(String adGroup) {
		this.adGroup = adGroup;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public String getJumpLink() {
		return jumpLink;
	}

	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}

	public int getJumpType() {
		return jumpType;
	}

	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Date getPutStartDate() {
		return putStartDate;
	}

	public void setPutStartDate(Date putStartDate) {
		this.putStartDate = putStartDate;
	}

	public Date getPutEndDate() {
		return putEndDate;
	}

	public void setPutEndDate(Date putEndDate) {
		this.putEndDate = putEndDate;
	}

	public String getSkinTemplate() {
		return skinTemplate;
	}

	public void setSkinTemplate(String skinTemplate) {
		this.skinTemplate = skinTemplate;
	}

	public PersonalInfo getPersonaltrait() {
		return personaltrait;
	}

	public void setPersonaltrait(PersonalInfo personaltrait) {
		this.personaltrait = personaltrait;
	}
}
