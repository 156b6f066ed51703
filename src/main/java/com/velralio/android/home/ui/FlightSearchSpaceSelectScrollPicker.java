/*
 * A scroll picker over strings that shows each item's own text unchanged.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.util.AttributeSet;

public class FlightSearchSpaceSelectScrollPicker extends BaseScrollViewPicker<String> {

    public FlightSearchSpaceSelectScrollPicker(Context context) {
        super(context);
    }

    public FlightSearchSpaceSelectScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightSearchSpaceSelectScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each data string is used as its display text.
     */
    @Override
    protected String getItemText(String data) {
        return data;
    }
}
