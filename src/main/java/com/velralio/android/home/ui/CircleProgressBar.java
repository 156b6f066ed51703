/*
 * A circular progress indicator that measures itself as a square and draws a translucent ring arc
 * for the unfinished part of the progress, with a filled disc inside. onMeasure derives the
 * radius, centre and arc bounds that onDraw relies on, so drawing uses the last measured size.
 * Progress runs from 0 to 100; setProgress and incrementProgressBy store it and invalidate to
 * trigger a redraw.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    /** 最大进度 **/
    private static final int MAX_PROGRESS = 100;
    /** 扇形间隔 **/
    private static final int DEFAULT_SECTOR_INTERVAL = 1;
    /** 画笔宽度 **/
    private static final int DEFAULT_PAINT_STROKE_WIDTH = 2;
    /** 画笔颜色 **/
    private static final int DEFAULT_PAINT_COLOR = Color.argb(52, 0, 0, 0);
    /** 默认半径 **/
    private static final int DEFAULT_CIRCLE_RADIUS = 17;
    /** 初始角度为正上方 **/
    private static final int DEFAULT_INITIAL_ANGLE = 270;


    /** 圆心x坐标 **/
    private float mCenterX = 0;
    /** 圆心y坐标 **/
    private float mCenterY = 0;
    /** 圆形半径 **/
    private float mCircleRadius = 0;
    /** 扇形边界 **/
    private RectF mSectorRectF = new RectF(0, 0, 0, 0);
    /** 进度条画笔 **/
    private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 扇形画笔 **/
    private Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 进度值 **/
    private int mProgress;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }
    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widhtSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only when both sides are EXACTLY is the smaller side used; wrap_content or AT_MOST
        // ignores the offered size and uses twice the default 17 dp radius (at density 2: 2 x 34.5
        // truncated to 69).
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            widhtSize = Math.min(widhtSize, heightSize);
            heightSize = Math.min(widhtSize, heightSize);
        } else {
            widhtSize = this.getSuggestedMinimumWidth();
            heightSize = widhtSize;
        }
        setMeasuredDimension(widhtSize, heightSize);
        // Integer division, so a 69 px side gives radius 34.
        mCircleRadius = widhtSize / 2;
        calculateCircleCenter();
        // The arc bounds are inset by 1 dp on every side so the stroked ring stays inside the
        // view.
        calcultemSectorRectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inner disc's radius is the view radius minus twice the stroke width, leaving a gap
        // between disc and ring; at density 2 the stroke is 4.5 px and the disc radius is 34 - 9 =
        // 25.
        super.onDraw(canvas);

        //绘制进度条
        mCirclePaint.setStyle(Paint.Style.STROKE);
        // Paints are configured on every draw; the stroke width is 2 dp converted to pixels.
        mCirclePaint.setStrokeWidth(dp2px(DEFAULT_PAINT_STROKE_WIDTH));
        mCirclePaint.setColor(DEFAULT_PAINT_COLOR);

        //绘制中心的扇形
        mSectorPaint.setStyle(Paint.Style.FILL);
        mSectorPaint.setColor(DEFAULT_PAINT_COLOR);

        // Angles follow Android's convention, with 0 at three o'clock and values increasing
        // clockwise, so 270 is twelve o'clock. With integer math at progress 25, the start is 90 +
        // 270 = 360 and the sweep is 270, drawing from three o'clock clockwise back to twelve. The
        // completed quarter is left empty, and at 100 the sweep is 0, so no ring is drawn.
        canvas.drawArc(mSectorRectF,
                (getProgerss() * 360 / MAX_PROGRESS + DEFAULT_INITIAL_ANGLE),
                360 - (getProgerss() * 360 / MAX_PROGRESS),
                false,
                mCirclePaint);

        /** 最后绘制园中心扇形 **/
        canvas.drawCircle(mCenterX, mCenterY, mCircleRadius - 2 * dp2px(DEFAULT_PAINT_STROKE_WIDTH), mSectorPaint);
    }

    /**
     * Returns dp times density plus 0.5 as a float without truncating, so 17 dp at density 2 gives
     * 34.5.
     */
    private float dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return (int) (getDefaultRadius() * 2);
    }

    private float getDefaultRadius() {
        return dp2px(DEFAULT_CIRCLE_RADIUS);
    }

    private void calculateCircleCenter() {
        mCenterX = mCircleRadius;
        mCenterY = mCircleRadius;
    }

    private void calcultemSectorRectF() {
        float sectorInterval = dp2px(DEFAULT_SECTOR_INTERVAL);
        mSectorRectF.left = sectorInterval;
        mSectorRectF.top = sectorInterval;
        mSectorRectF.right = mCircleRadius * 2 - sectorInterval;
        mSectorRectF.bottom = mCircleRadius * 2 - sectorInterval;
    }

    public void setProgress(int progress) {
        // Out-of-range values are ignored rather than clamped, leaving the old progress shown.
        if (progress > MAX_PROGRESS || progress < 0) {
            return;
        }
        mProgress = progress;
        invalidate();
    }

    public int getProgerss() {
        return mProgress;
    }

    public void incrementProgressBy(int diff) {
        // Zero or negative steps are ignored; positive steps are clamped, so 95 plus 10 yields
        // 100.
        if (diff > 0) {
            int currentProgress = getProgerss();
            currentProgress += diff;
            if (currentProgress > MAX_PROGRESS) {
                currentProgress = MAX_PROGRESS;
            }
            setProgress(currentProgress);
        }
    }

    public boolean isFinished() {
        return mProgress >= MAX_PROGRESS;
    }

}
