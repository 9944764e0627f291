/*
 * Draws a circular progress ring in one of two modes, chosen by the last call. spin starts a
 * 90-degree arc that advances 10 degrees each frame. setProgress stops spinning and draws a sweep
 * from the top that is proportional to the value.
 */
package com.beltezo.android.widgets.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress indicator: a turning arc after spin(), a filled share of the circle after
 * setProgress(0..1).
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean spinning;
    private float progress;
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels, for example 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2D8CF0);
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void setProgress(float progress) {
        spinning = false;
        // Capped at 1, so the arc never sweeps past a full circle.
        this.progress = Math.min(progress, 1f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Inset by the stroke width so the stroke stays inside the view's bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (spinning) {
            canvas.drawArc(oval, angle, 90, false, paint);
            // For example, 350 wraps to 0 instead of growing without limit.
            angle = (angle + 10) % 360;
            // Asks for the next frame, so the arc keeps turning for as long as spinning stays
            // true.
            postInvalidateOnAnimation();
        } else {
            // -90 degrees is 12 o'clock; a progress of 0.25 sweeps 90 degrees, round to 3 o'clock.
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
        }
    }
}
