/*
 * Abstract Serializable base with no members of its own; subclasses such as DiscountNum extend it
 * to become serializable.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

public abstract class BaseParam implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

}
