/*
 * Holds the text, the text color and the two corner background colors of one package card, all as
 * plain public strings.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class MatchCard implements Serializable {
    /**
     * 第一个斜角背景颜色
     */
    public String color1;
    /**
     * 第二个斜角背景颜色
     */
    public String color2;
    /**
     * 套餐文本
     */
    public String content;
    /**
     * 套餐文本颜色
     */
    public String contentColor;
}
