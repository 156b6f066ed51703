/*
 * Describes one prompt label. Its type, matched against PROMPT_TYPE_LEFT or PROMPT_TYPE_RIGHT,
 * decides whether the title and content pair or the price is meant to be shown.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class PromptLabel implements Serializable{

	public final static int PROMPT_TYPE_LEFT = 1;
	public final static int PROMPT_TYPE_RIGHT = 2;
	

	public String title; // 左侧文字，在type为1时显示
	public String content; // 右侧文字，在type为1时显示
	public String price; // 促销价格，在type为2时显示
	public String color; // 颜色
	public int type; // 类型，1：京东自营，2：促销价
	public int fillin;
}
