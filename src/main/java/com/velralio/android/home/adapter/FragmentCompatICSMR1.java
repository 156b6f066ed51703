/*
 * Static helper that forwards the user-visible hint to a platform Fragment.
 */
package com.velralio.android.home.adapter;

import android.app.Fragment;

class FragmentCompatICSMR1
{

	public static void setUserVisibleHint(Fragment f, boolean isVisibleToUser)
	{
		f.setUserVisibleHint(isVisibleToUser);
	}
}
