package com.velralio.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's ad record, the type of the list the home page saves for the host's
 * splash screen and hotel discovery page. Values are taken as the home page's own ad record gives
 * them.
 */
public class Info implements Serializable {

    private static final long serialVersionUID = 1L;

    private int adId;
    private int pageType;
    private String adName;
    private String jumpLink;
    private String picUrl;
    private Object adType;
    private Object channelId;
    private Object dimension;
    private Object isDefault;
    private Object jumpType;
    private Object sort;
    private Object adGroup;
    private Object version;
    private Object putEndDate;
    private Object putStartDate;

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setAdType(Object adType) {
        this.adType = adType;
    }

    public void setChannelId(Object channelId) {
        this.channelId = channelId;
    }

    public void setDimension(Object dimension) {
        this.dimension = dimension;
    }

    public void setIsDefault(Object isDefault) {
        this.isDefault = isDefault;
    }

    public void setJumpType(Object jumpType) {
        this.jumpType = jumpType;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setAdGroup(Object adGroup) {
        this.adGroup = adGroup;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public void setPutEndDate(Object putEndDate) {
        this.putEndDate = putEndDate;
    }

    public void setPutStartDate(Object putStartDate) {
        this.putStartDate = putStartDate;
    }
}
