package com.velralio.android.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that is as high as all its rows together, so that it shows every row when it sits
 * inside a ScrollView (which would otherwise leave it one row high). It does not scroll itself.
 */
public class BoutiqueHotelListView extends ListView {

    public BoutiqueHotelListView(Context context) {
        super(context);
    }

    public BoutiqueHotelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoutiqueHotelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
