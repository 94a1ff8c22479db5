package com.Welrerio.LEDZBSmart.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring whose arc, from the top and clockwise, covers the progress fraction of the circle.
 */
public class RoundProgressView extends View
{
    Paint paint;
    RectF oval;
    float progress;

    public RoundProgressView(Context context)
    {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        oval = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6F * getResources().getDisplayMetrics().density);
    }

    /**
     * progress runs from 0 (empty) to 1 (full ring).
     */
    public void setProgress(float progress)
    {
        // Not clamped: the arc sweeps 360 times the value.
        this.progress = progress;
        invalidate();
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The ring sits centred in the largest square, inset by half the stroke so it is not cut.
        float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth();
        float left = (getWidth() - size) / 2F;
        float top = (getHeight() - size) / 2F;
        oval.set(left, top, left + size, top + size);
        paint.setColor(0x33ffffff);
        // The faint full ring is drawn first, so the progress arc paints over it.
        canvas.drawArc(oval, 0F, 360F, false, paint);
        paint.setColor(0xff72A1D1);
        // drawArc's 0 is at three o'clock, so -90 starts at the top; 0.25 sweeps to the right
        // side.
        canvas.drawArc(oval, -90F, 360F * progress, false, paint);
    }
}
