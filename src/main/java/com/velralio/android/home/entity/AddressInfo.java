/*
 * Serializable record of public address and invoice fields. titleType is the only int; every other
 * field is a String that stays null until assigned.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class AddressInfo implements Serializable {

	/**
	 * 收获地址信息实体类
	 */
	private static final long serialVersionUID = 1L;
	public String addressContent;// 街道地址
	public String code;// 请求报文的结果编号-0表示成功
	public String id;
	public String invoiceTitle;// 发票抬头
	public String name;// 收获人
	public String packageId;// 快递单号
	public String phoneNo;// 联系方式
	public String titleNo;// 纳税人识别号
	public int titleType;// 发票抬头类型(1:个人/2:公司)

}
