package com.velralio.android.home.entity;

/**
 * The ad reply's pinned flight ad. It has the fields of any other ad of the reply
 * (hotel/glentity/ClientAdsResult reads the same entry as one ClientAdvInfo).
 */
public class FlightStick extends Info {

	private static final long serialVersionUID = 1L;
}
