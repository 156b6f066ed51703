/*
 * A TextView that draws a translucent white circle growing outward from the touch point while the
 * finger is down. onTouchEvent records the touch point and a timestamp and requests a redraw;
 * onDraw then draws the circle, enlarges it and requests another frame, so the ripple grows one
 * step per frame. The ripple ends and the shared state is reset once the radius reaches the longer
 * side, the press ends, or 400 ms pass between frames.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class AndroidLWavesTextView extends TextView {
    private float circlex = -1, circley = -1;
    int width;
    int height;
    Paint paint = new Paint();
    int radius = 5;
    private long lastTime;
    boolean isPress = false;

    public AndroidLWavesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 51 of 255 makes the white ripple about 20 percent opaque over the text.
        int color = Color.argb(51, 255, 255, 255);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view consumes the event without a ripple and without passing it to super,
            // so it gets no normal click handling either.
            return true;
        }
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The coordinates are -1 only after reset, so a second ACTION_DOWN does not restart a
            // ripple that is still running.
            if (circlex < 0 && circley < 0 && isEnabled()) {
                circlex = event.getX();
                circley = event.getY();
                isPress = true;
                lastTime = System.currentTimeMillis();
                invalidate();
            }
        } else if (MotionEvent.ACTION_CANCEL == action) {
            isPress = false;
            reset();
            this.invalidate();
        } else if (MotionEvent.ACTION_UP == action) {
            isPress = false;
            reset();
            this.invalidate();
        }
        // Returning super's result keeps the usual TextView press and click behaviour alongside
        // the ripple.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isEnabled()) {
            return;
        }
        width = getWidth();
        height = getHeight();
        int maxsideval = Math.max(height, width);
        // Growth step per frame: a 360 x 90 view gives max side 360 and step 20, so a ripple
        // starting at radius 0 needs 18 frames to reach the longer side.
        int avgval = maxsideval / 18;
        if (radius < maxsideval && isPress && circlex > 0 && circley > 0 && System.currentTimeMillis() - lastTime < 400) {
            canvas.drawCircle(circlex, circley, radius, paint);
            radius += avgval;
            lastTime = System.currentTimeMillis();
            invalidate();
        } else {
            // After release isPress is already false, so no final circle is drawn and the ripple
            // simply disappears.
            if (isPress) {
                canvas.drawCircle(circlex, circley, radius, paint);
            }
            reset();
        }
    }

    private void reset() {
        radius = 0;
        circlex = -1;
        circley = -1;
        isPress = false;
        lastTime = 0;
    }

    /**
     * Lets callers clear an in-progress ripple and redraw the view without it.
     */
    public void resetDraw() {
        reset();
        invalidate();
    }

}
