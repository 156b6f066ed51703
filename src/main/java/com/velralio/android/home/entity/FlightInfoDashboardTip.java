/*
 * One dashboard alert: a larger multi-line title, smaller content text, and a title color held as
 * a string.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class FlightInfoDashboardTip implements Serializable{
    /**
     * 多行title，文字比较大
     */
    public String title;
    /**
     * 提醒内容，文字比较小
     */
    public String content;
    /**
     * 提示内容的标题颜色
     */
    public String titleColor;
}
