/*
 * Serializable pair of strings r and i, set together by its only constructor.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * 广告位信息实体
 */
public class AdvPosInfo implements Serializable{

	public String r;
	
	public String i;
	
	public AdvPosInfo(String r, String i) {
		super();
		this.r = r;
		this.i = i;
	}
	
}
