package com.velralio.android.home.entity;

import java.io.Serializable;

public class GlobalFlightPostInfo implements Serializable{
	public String guid;
	public String name;
	public String type;
	/**邮寄类别**/
	public String mailType;
	/**邮寄id**/
	public String mailCode;
	/**描述**/
	public String desc;
	/**邮寄价格**/
	public String price;
	public String supplier;
	/**邮寄的标记**/
	public String sign;  //1为免邮 ，0为收费
	public String sendType;//  00：首邮  01：末邮  05：行邮 
}
