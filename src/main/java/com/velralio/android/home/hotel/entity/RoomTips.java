/*
 * Holds one titled room tip parsed from JSON.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomTips implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tipName;
    private String tipContent;

    /**
     * The JSON keys are capitalized, TipName and TipContent, while the fields are lower-case;
     * annotating both accessors binds them for reading and for writing.
     */
    @JSONField(name = "TipName")
    public String getTipName() {
        return tipName;
    }

    @JSONField(name = "TipName")
    public void setTipName(String tipName) {
        this.tipName = tipName;
    }

    @JSONField(name = "TipContent")
    public String getTipContent() {
        return tipContent;
    }

    @JSONField(name = "TipContent")
    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

}
