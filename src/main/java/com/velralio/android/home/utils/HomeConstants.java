/*
 * Shared constants: the home screen layout resource and a month-day date pattern without zero
 * padding.
 */
package com.velralio.android.home.utils;

import com.velralio.android.home.R;

public class HomeConstants {
	public static final int RevisionHomeActivity = R.layout.index_fragment_layout;
	
	public static final String DATE_PATTERN_ZHCN_NO_ZERO = "M月d日";
	
}
