/*
 * Holds a passenger type, refund and change notes, luggage text and remarks behind get/set pairs.
 * It also carries two public lists of TimePartFee entries, one for refunds and one for changes.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

public class PolicyRule implements Serializable {

	private int passengerType;
	/**
	 * These two lists are public fields with no accessors, unlike the private fields below. They
	 * are null until something assigns them.
	 */
	public List<TimePartFee> refundTimePartFees;
	public List<TimePartFee> changeTimePartFees;
	private String refundNote;
	private String remark;
	private String luggageTitle;
	private String luggageNote;
	private String changeNote;
	private String endorseNote;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLuggageTitle() {
		return luggageTitle;
	}

	/**
	 * The parameter name differs from the property, but the setter still writes luggageTitle. The
	 * same holds for setLuggageNote.
	 */
	public void setLuggageTitle(String changeLuggageTitle) {
		luggageTitle = changeLuggageTitle;
	}

	public String getLuggageNote() {
		return luggageNote;
	}

	public void setLuggageNote(String changeLuggageNote) {
		luggageNote = changeLuggageNote;
	}

	public String getChangeNote() {
		return changeNote;
	}

	public void setChangeNote(String changeNote) {
		this.changeNote = changeNote;
	}

	public String getEndorseNote() {
		return endorseNote;
	}

	public void setEndorseNote(String endorseNote) {
		this.endorseNote = endorseNote;
	}

	public int getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(int passengerType) {
		this.passengerType = passengerType;
	}

	public String getRefundNote() {
		return refundNote;
	}

	public void setRefundNote(String refundNote) {
		this.refundNote = refundNote;
	}

}
