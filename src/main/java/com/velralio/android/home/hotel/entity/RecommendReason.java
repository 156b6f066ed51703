/*
 * Holds one theme-based recommendation reason parsed from JSON: a theme id, the theme name in two
 * forms and the reason text. Each private field is bound to its same-named JSON key by annotations
 * on both the getter and the setter, so reading and writing use the same keys.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecommendReason implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so a missing themeId key leaves 0.
     */
    private int themeId;
    private String themeName;
    private String themeNameEn;
    private String reason;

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

    @JSONField(name = "reason")
    public String getReason() {
        return reason;
    }

    @JSONField(name = "reason")
    public void setReason(String reason) {
        this.reason = reason;
    }

}
