/*
 * A ScrollView that also drives the home page ad view during touches. Lifting a finger restarts
 * automatic ad refresh, and events in a top band as tall as the ad view are also passed to the ad
 * gallery before normal scrolling. setAdsView must be called before the first touch, since adsView
 * is dereferenced on every event.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HomeCustomScrollView extends ScrollView {
    private HomePageAdsView adsView;

    public void setAdsView(HomePageAdsView adsView) {
        this.adsView = adsView;
    }

    public HomeCustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCustomScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            adsView.startAutorefreshAds();
        }
        float y = ev.getY();
        // getY is measured from this view's visible top, so the band is the top
        // adsView.getHeight() pixels of the viewport whatever the scroll offset.
        if (y <= adsView.getHeight()) {
            adsView.mAdsGallery.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
