/*
 * Holds adult and child counts, and whether each count's plus and minus buttons apply.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class CtripIFlightPersonNum implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public int adultNum;

	public boolean adultNumAdd_button;

	public boolean adultNumMinus_button;

	public int childNum;

	public boolean childrenNumAdd_button;

	public boolean childrenNumMinus_button;

	@Override
	public CtripIFlightPersonNum clone() {
		CtripIFlightPersonNum o = null;
		try {
			// All fields are primitives, so this field-by-field copy shares nothing with the
			// original; because the class is Cloneable, the catch is never reached.
			o = (CtripIFlightPersonNum) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

}
