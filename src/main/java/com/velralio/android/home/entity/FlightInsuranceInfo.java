/*
 * Describes one insurance product offered on a flight order, tied to its parent type. It holds a
 * price, sale and default-check flags, display texts and links.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class FlightInsuranceInfo implements Serializable {
	/**
	 * Declared explicitly so the serialized form does not depend on a computed default; changing
	 * it makes existing serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 父险种ID
	 */
	public String typeId;
	/**
	 * 父险种标题
	 */
	public String insuranceTitle;
	/**
	 * 子险种GUID
	 */
	public String guid;
	/**
	 * 子险种名字
	 */
	public String productName;
	/**
	 * 子险种价格
	 */
	public int price;
	/**
	 * 子险种tip
	 */
	public String tip;
	/**
	 * 子险种保险ID
	 */
	public String insuranceGuid;
	/**
	 * 该保险是否可售
	 */
	public boolean enable;
	/**
	 * 保险类型
	 */
	public int insuranceType;
	/**
	 * 保险说明
	 */
	public String insureProductDetail;
	/**
	 * 默认是否选中
	 */
	public boolean checked;
	/**
	 * 是否显示保险费用
	 */
	public boolean showPrice;
	/**
	 * 子险种背景图
	 */
	public String bgUrl;
	/**
	 * 险种选中时的文案
	 */
	public String specialTip;
	/**
	 * 是否展示选中时特殊文案
	 */
	public boolean specialChecked;
	/**
	 * 有说明页的保险h5
	 */
	public String insureH5Url;

}
