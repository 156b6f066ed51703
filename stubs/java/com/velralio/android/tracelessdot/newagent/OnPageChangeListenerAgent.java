/**
 * Plain stand-in of the maker's tracking module (traceless-dot page-change agent): records nothing
 * and hands each page callback to the wrapped listener.
 */
package com.velralio.android.tracelessdot.newagent;

import android.support.v4.view.ViewPager;

public class OnPageChangeListenerAgent implements ViewPager.OnPageChangeListener {

    private final ViewPager.OnPageChangeListener listener;

    public OnPageChangeListenerAgent(ViewPager.OnPageChangeListener listener, String packageName, ViewPager viewPager) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
