package com.velralio.android.home.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

/**
 * ViewPager that, unless given an exact height, is as high as its current page (plus padding),
 * so that pages of different heights (e.g. the domestic and the global hotel search) each get
 * their own height. It measures again when another page is selected.
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * The adapter position of a page is kept in ViewPager.LayoutParams.position, which the support
     * library does not make public.
     */
    private static Field sPositionField;

    static {
        try {
            sPositionField = ViewPager.LayoutParams.class.getDeclaredField("position");
            sPositionField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            sPositionField = null;
        }
    }

    public AutoHeightViewPager(Context context) {
        super(context);
        init();
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // The first pass lets the pager create its pages.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            View page = findCurrentPage();
            if (page != null) {
                int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                page.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                if (heightMode == MeasureSpec.AT_MOST) {
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The page view of the current item, or null before the pager has made it (or if the
     * position cannot be read; the pager then measures as a plain ViewPager).
     */
    private View findCurrentPage() {
        if (sPositionField == null) {
            return null;
        }
        int current = getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            try {
                if (!lp.isDecor && sPositionField.getInt(lp) == current) {
                    return child;
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
