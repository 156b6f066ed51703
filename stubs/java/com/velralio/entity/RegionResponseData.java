package com.velralio.entity;

/**
 * Stand-in for the host app's region suggestion record: what the host's hotel city picker returns
 * as JSON ("regionresult") for a city or a region under a city. A bean for Gson and fastjson.
 */
public class RegionResponseData {

    private int regionType;
    private String regionId;
    private String regionNameCn;
    private String parentId;
    private String parentNameCn;
    private String composedName;
    private int filterType;
    private int filterId;
    private String sugActInfo;

    public int getRegionType() {
        return regionType;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionNameCn() {
        return regionNameCn;
    }

    public void setRegionNameCn(String regionNameCn) {
        this.regionNameCn = regionNameCn;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentNameCn() {
        return parentNameCn;
    }

    public void setParentNameCn(String parentNameCn) {
        this.parentNameCn = parentNameCn;
    }

    /**
     * The full name shown in the picker, e.g. "province,city"; the search page's city history
     * matches entries by it.
     */
    public String getComposedName() {
        return composedName;
    }

    public void setComposedName(String composedName) {
        this.composedName = composedName;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getSugActInfo() {
        return sugActInfo;
    }

    public void setSugActInfo(String sugActInfo) {
        this.sugActInfo = sugActInfo;
    }
}
