/*
 * Builds the text view's background once in the constructor from the styled attributes, with the
 * corner radius given there, and builds it again in onLayout with half the view's height as radius
 * when rv_isRadiusHalfHeight is set and the layout bounds changed. The press look comes from a
 * RippleDrawable when ripple is on and a pressed fill colour is given, from a StateListDrawable
 * when only pressed colours are given, and otherwise from the plain rounded rectangle;
 * Integer.MAX_VALUE marks an unset pressed colour.
 */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velralio.android.home.R;

/**
 * Stand-in for FlycoRoundView's RoundTextView: a TextView whose background is a rounded
 * rectangle drawn from its rv_* attributes (R.styleable.RoundTextView): fill and stroke colours,
 * stroke width, one radius or one per corner, or half the height; pressed colours for the fill,
 * stroke and text; a ripple on press when rv_isRippleEnable (default true) and a pressed fill
 * colour is given; a square view when rv_isWidthHeightEqual.
 */
public class RoundTextView extends TextView {

    /** An unset colour attribute. */
    private static final int UNSET = Integer.MAX_VALUE;

    private final int backgroundColor;
    private final int backgroundPressColor;
    private final int cornerRadius;
    private final int cornerRadiusTL;
    private final int cornerRadiusTR;
    private final int cornerRadiusBL;
    private final int cornerRadiusBR;
    private final int strokeWidth;
    private final int strokeColor;
    private final int strokePressColor;
    private final int textPressColor;
    private final boolean isRadiusHalfHeight;
    private final boolean isWidthHeightEqual;
    private final boolean isRippleEnable;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundColor, Color.TRANSPARENT);
        backgroundPressColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, UNSET);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);
        cornerRadiusTL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0);
        cornerRadiusTR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0);
        cornerRadiusBL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0);
        cornerRadiusBR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundTextView_rv_strokeColor, Color.TRANSPARENT);
        strokePressColor = ta.getColor(R.styleable.RoundTextView_rv_strokePressColor, UNSET);
        textPressColor = ta.getColor(R.styleable.RoundTextView_rv_textPressColor, UNSET);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        isWidthHeightEqual = ta.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false);
        isRippleEnable = ta.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, true);
        ta.recycle();

        if (textPressColor != UNSET) {
            setTextColor(new ColorStateList(
                    new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} },
                    new int[] { textPressColor, getTextColors().getDefaultColor() }));
        }
        applyBackground(cornerRadius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isWidthHeightEqual && getWidth() > 0 && getHeight() > 0) {
            int size = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), getHeight()), MeasureSpec.EXACTLY);
            super.onMeasure(size, size);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isRadiusHalfHeight && changed) {
            applyBackground(getHeight() / 2);
        }
    }

    private void applyBackground(int radius) {
        GradientDrawable normal = roundRect(backgroundColor, strokeColor, radius);
        boolean pressColors = backgroundPressColor != UNSET || strokePressColor != UNSET;
        if (isRippleEnable && backgroundPressColor != UNSET) {
            setBackground(new RippleDrawable(ColorStateList.valueOf(backgroundPressColor), normal, null));
        } else if (pressColors) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[] { android.R.attr.state_pressed }, roundRect(
                    backgroundPressColor != UNSET ? backgroundPressColor : backgroundColor,
                    strokePressColor != UNSET ? strokePressColor : strokeColor, radius));
            states.addState(new int[] {}, normal);
            setBackground(states);
        } else {
            setBackground(normal);
        }
    }

    private GradientDrawable roundRect(int fillColor, int lineColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        if (!isRadiusHalfHeight && (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0)) {
            drawable.setCornerRadii(new float[] { cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL });
        } else {
            drawable.setCornerRadius(radius);
        }
        drawable.setStroke(strokeWidth, lineColor);
        return drawable;
    }
}
