/*
 * Pages are delegated to the helper passed to the constructor, which supplies both the Fragment at
 * each position and the page count. The helper must be non-null, because getItem and getCount both
 * call it.
 */
package com.velralio.android.home.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

public class HotelPagerAdapter extends FragmentPagerAdapter {

    public static interface HotelSearchFragmentHelper {
        public Fragment getFragmentAt(int position);

        public int getFragmentCount();
    }

    public HotelPagerAdapter(FragmentManager fm, HotelSearchFragmentHelper helper) {
        super(fm);
        mFragmentHelper = helper;
    }

    HotelSearchFragmentHelper mFragmentHelper;

    @Override
    public Fragment getItem(int position) {
        return mFragmentHelper.getFragmentAt(position);
    }

    @Override
    public int getCount() {
        return mFragmentHelper.getFragmentCount();
    }

}
