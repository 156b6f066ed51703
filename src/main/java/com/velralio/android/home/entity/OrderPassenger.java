package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

public class OrderPassenger implements Serializable{
	 private static final long serialVersionUID = 1L;
	 public String name; //乘机人姓名：当乘机人持新版全新版身份证时，此字段返回英文全拼
	 public int sex;// 1-男 2-女
	 public String birthday;// 出生日期
	 /**
	  * The codes are digits but are held as a String. Compare against "0", "1" and "2", not
	  * against ints.
	  */
	 public String certificateType;// 证件类型，0-护照，1-其他，2-身份证
	 public String certificateNumber;// 证件号码
     public int passengerType;//乘机人类型 1-成人 2-儿童
     public String mobilePhone;//手机号
     public List<PassengerAugmentedProductInfo> passengerAugmentedProductInfos;//乘机人增值产品信息列表
}
