package com.Welrerio.LEDZBSmart.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round control: a ring with a handle at the current angle, 0 at the top and growing clockwise
 * to 359. A touch turns the handle to the finger and reports the angle.
 */
public class AngleWheel extends View
{
    public AngleWheel(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        float density = getResources().getDisplayMetrics().density;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 24 dp, scaled to pixels.
        ringPaint.setStrokeWidth(24F * density);
        ringPaint.setColor(0xffffd59a);
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(0xff72A1D1);
    }

    public void setOnAngleChangeListener(AngleChangeListener listener)
    {
        angleListener = listener;
    }

    /**
     * Moves the handle without telling the listener.
     */
    public void setAngle(int angle)
    {
        this.angle = angle;
        invalidate();
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float cx = getWidth() / 2.0F;
        float cy = getHeight() / 2.0F;
        // Inset by one stroke width. The handle's radius equals the stroke, so both the ring and
        // the handle stay inside the view.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        double rad = Math.toRadians(angle);
        // x grows with sin and y shrinks with cos, so 0 is the top and 90 is the right edge.
        canvas.drawCircle(cx + (float) (radius * Math.sin(rad)), cy - (float) (radius * Math.cos(rad)),
                ringPaint.getStrokeWidth(), handlePaint);
    }

    public boolean onTouchEvent(MotionEvent motionevent)
    {
        int action = motionevent.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
        {
            float x = motionevent.getX() - getWidth() / 2.0F;
            float y = motionevent.getY() - getHeight() / 2.0F;
            // Measured from the top, clockwise, as onDraw places the handle.
            int degrees = (int) Math.toDegrees(Math.atan2(x, -y));
            // atan2 gives -180..180. A finger left of centre gives -90, which becomes 270 here.
            setAngle((degrees + 360) % 360);
            if (angleListener != null)
                angleListener.onAngleChanged(angle);
        }
        // Always claims the touch, so move events keep coming after the down.
        return true;
    }

    private int angle;
    private AngleChangeListener angleListener;
    private Paint ringPaint;
    private Paint handlePaint;
}
