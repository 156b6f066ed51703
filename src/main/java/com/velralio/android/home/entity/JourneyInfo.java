package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One way of a global flight order: its flight segments.
 */
public class JourneyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<Segment> Segments;
}
