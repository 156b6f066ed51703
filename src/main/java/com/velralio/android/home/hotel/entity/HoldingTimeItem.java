/*
 * Serializable option for one arrival-time choice: display text, earliest and latest arrival,
 * whether a guarantee is needed, the penalty-free cancellation time, and whether it is the
 * default. Only setters exist, so reading goes through the public fields.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HoldingTimeItem implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 展示时间
	 */
	public String ShowTime;
	/**
	 * 最早到店时间
	 */
	public String ArriveTimeEarly;
	/**
	 * 最晚到店时间
	 */
	public String ArriveTimeLate;
	/**
	 * 是否需要担保
	 */
	public boolean NeedVouch;
	/**
	 * 不存在处罚的取消时间
	 */
	public String NoPunishmentCancelTime;
	/**
	 * 是否是默认时间
	 */
	public boolean IsDefault;

	/**
	 * Each setter is annotated with the exact capitalised field name, so parsing fills these
	 * fields under the keys they are declared with. For example, setIsDefault binds to IsDefault
	 * rather than to a name taken from the method.
	 */
	@JSONField(name = "ShowTime")
	public void setShowTime(String showTime) {
		ShowTime = showTime;
	}

	@JSONField(name = "ArriveTimeEarly")
	public void setArriveTimeEarly(String arriveTimeEarly) {
		ArriveTimeEarly = arriveTimeEarly;
	}

	@JSONField(name = "ArriveTimeLate")
	public void setArriveTimeLate(String arriveTimeLate) {
		ArriveTimeLate = arriveTimeLate;
	}

	@JSONField(name = "NeedVouch")
	public void setNeedVouch(boolean needVouch) {
		NeedVouch = needVouch;
	}

	@JSONField(name = "NoPunishmentCancelTime")
	public void setNoPunishmentCancelTime(String noPunishmentCancelTime) {
		NoPunishmentCancelTime = noPunishmentCancelTime;
	}

	@JSONField(name = "IsDefault")
	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
}
