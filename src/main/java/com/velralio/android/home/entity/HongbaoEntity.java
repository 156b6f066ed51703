/*
 * Holds a red-packet response: an error flag, code and message, separate lists of unactive and
 * active bonus records, and a privilege flag. Getters and setters read or replace each field
 * directly, so the lists are returned by reference and are null until set.
 */
package com.velralio.android.home.entity;

import java.util.List;

public class HongbaoEntity {
	private static final long serialVersionUID = 1L;
	private boolean IsError;
	private String ErrorCode;
	private String ErrorMessage;
	private List<UnactiveBonusRecord> unactiveBonusRecords;
	private List<ActiveBonusRecord> activeBonusRecords;

	/**
	 * Reads as false until setHasPrivilege is called; getHasPrivilege returns it unchanged.
	 */
	private boolean hasPrivilege;
	public boolean getIsError() {
		return IsError;
	}

	public void setIsError(boolean IsError) {
		this.IsError = IsError;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		this.ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.ErrorMessage = errorMessage;
	}

	public boolean getHasPrivilege() {
        return hasPrivilege;
    }

    public void setHasPrivilege(boolean hasPrivilege) {
        this.hasPrivilege = hasPrivilege;
    }

	public List<UnactiveBonusRecord> getUnactiveBonusRecords() {
		return unactiveBonusRecords;
	}

	public void setUnactiveBonusRecords(
			List<UnactiveBonusRecord> unactiveBonusRecords) {
		this.unactiveBonusRecords = unactiveBonusRecords;
	}

	public List<ActiveBonusRecord> getActiveBonusRecords() {
		return activeBonusRecords;
	}

	public void setActiveBonusRecords(List<ActiveBonusRecord> activeBonusRecords) {
		this.activeBonusRecords = activeBonusRecords;
	}
	
}
