/*
 * Static helper that forwards a menu-visibility flag to a platform Fragment.
 */
package com.velralio.android.home.adapter;

import android.app.Fragment;

class FragmentCompatICS
{

	public static void setMenuVisibility(Fragment f, boolean visible)
	{
		f.setMenuVisibility(visible);
	}
}
