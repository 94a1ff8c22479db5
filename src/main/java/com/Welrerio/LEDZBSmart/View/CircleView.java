package com.Welrerio.LEDZBSmart.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.Common.App;

/**
 * Square view that draws a stroked circle whose radius grows with progress.
 */
public class CircleView extends TextView

{
    int color;
    float padding;
    Paint paint;
    float progress;

    public CircleView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        paint = new Paint();
        progress = 0.0F;
        color = 0xffffffff;
        padding = 4F;
        padding = App.scaleByDensity(padding);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(App.scaleByDensity(3.0F));
    }

    /**
     * progress is a fraction of the largest radius: 0 gives zero radius and 1 reaches the padded
     * box. color replaces the stroke color.
     */
    public final void setProgress(float progress, int color)
    {
        paint.setColor(color);
        this.progress = progress;
        invalidate();
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Padding is split between the two sides. For a 108 px view with 8 px padding, the box is
        // 100 px and the center sits at 54.
        int width = (int) (getWidth() - padding);
        int height = (int) (getHeight() - padding);
        int centerX = (int) (getWidth() / 2.0F);
        int centerY = (int) (getHeight() / 2.0F);

        double a = width;
        double b = height;

        // radius of the circle inscribed in the square on half the diagonal
        double c = Math.sqrt(a * a + b * b) / 2;
        // For a square box this equals half its side. For example, 100 px gives c ≈ 70.7 and
        // maxRadius 50.
        double maxRadius = Math.sqrt(c * c / 2.0d);
        canvas.drawCircle(centerX, centerY, (float) (maxRadius * progress), paint);
    }

    protected void onMeasure(int i, int j)
    {
        i = MeasureSpec.getSize(i);
        j = MeasureSpec.getSize(j);
        // Forces a square using the smaller offered size. Spec modes are ignored.
        i = Math.min(i, j);
        j = i;
        setMeasuredDimension(i, j);
    }
}
