/*
 * Groups PSGHotelInfo entries under one theme, together with the theme id and the theme name in
 * two forms. Each field is bound to its JSON key by annotations on both the getter and the setter.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TalentRecommend implements Serializable {
    private static final long serialVersionUID = 1L;

    private int themeId;
    private String themeName;
    private String themeNameEn;
    private List<PSGHotelInfo> pSGHotelInfos;

    @JSONField(name = "themeId")
    public int getThemeId() {
        return themeId;
    }

    @JSONField(name = "themeId")
    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    @JSONField(name = "themeName")
    public String getThemeName() {
        return themeName;
    }

    @JSONField(name = "themeName")
    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    @JSONField(name = "themeNameEn")
    public String getThemeNameEn() {
        return themeNameEn;
    }

    @JSONField(name = "themeNameEn")
    public void setThemeNameEn(String themeNameEn) {
        this.themeNameEn = themeNameEn;
    }

    /**
     * The accessor names keep the field's lower-case p, as in getpSGHotelInfos, and the annotation
     * fixes the key as pSGHotelInfos regardless of how a name would be derived from the accessor.
     */
    @JSONField(name = "pSGHotelInfos")
    public List<PSGHotelInfo> getpSGHotelInfos() {
        return pSGHotelInfos;
    }

    @JSONField(name = "pSGHotelInfos")
    public void setpSGHotelInfos(List<PSGHotelInfo> pSGHotelInfos) {
        this.pSGHotelInfos = pSGHotelInfos;
    }

}
