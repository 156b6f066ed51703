/*
 * Describes one home page sub-channel tag; colors default to hex strings and texts to empty, so an
 * ID-only tag still has values.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class TagOfHomePage implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 子频道ID
     */
    public int tagId;
    /**
     * 背景色
     */
    public String backgroundColor = "#fda306";
    /**
     * 字体颜色
     */
    public String fontColor = "#ffffff";
    /**
     * 副标题
     */
    public String tagDes = "";
    /**
     * tag名字
     */
    public String tagName = "";
}
