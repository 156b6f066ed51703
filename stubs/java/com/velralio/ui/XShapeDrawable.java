package com.velralio.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host app's shape drawable: the bitmap gives the shape (its opaque pixels),
 * stretched over the bounds, and the string gives the colour it is filled with ("#RRGGBB",
 * "#AARRGGBB" or a colour name). A colour that does not parse leaves the bitmap's own colours.
 */
public class XShapeDrawable extends Drawable {

    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public XShapeDrawable(Bitmap bitmap, String color) {
        mBitmap = bitmap;
        if (color != null) {
            try {
                mPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color.trim()), PorterDuff.Mode.SRC_IN));
            } catch (IllegalArgumentException e) {
                // not a colour: the bitmap is drawn as it is
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap != null ? mBitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap != null ? mBitmap.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
