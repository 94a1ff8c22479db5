package com.Welrerio.LEDZBSmart.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.Welrerio.LEDZBSmart.AttrIdTable;

/**
 * Color picker drawn around a translated origin. It has a hue ring, a center disc showing the
 * current color, a three-stop slider and a two-half swatch bar. Touches on these regions set the
 * center color.
 */
public class GridColor extends View
{
    public GridColor(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        hasSlider = true;
        wheelPressed = true;
        touchEnabled = true;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        displaymetrics = getResources().getDisplayMetrics();
        Log.i(String.valueOf(displaymetrics.density), "led:dm");
        // density is static, so every instance shares the value from the most recently constructed
        // one.
        density = displaymetrics.density;
        ringPaint = new Paint();
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, AttrIdTable.attrGroupTwo);
        // Attribute indices 1 and 2 are the base height and width, scaled by density. With density
        // 2 and the defaults: f = 640, f1 = 500, height = 512, width = 383.
        float f = typedarray.getInteger(1, 320) * density;
        float f1 = typedarray.getInteger(2, 250) * density;
        initialColor = typedarray.getColor(0, Color.WHITE);
        height = (int) (f * 0.8);
        width = (int) (f1 * 0.767);
        setMinimumHeight(height);
        setMinimumWidth(width);
        // The first and last entries are equal, so the sweep closes without a seam at angle 0. The
        // touch handler relies on this same order.
        wheelColors = (new int[]{
                Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED
        });
        // Centered at (0, 0) because onDraw translates the origin to the wheel center.
        SweepGradient sweepgradient = new SweepGradient(0.0F, 0.0F, wheelColors, null);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(sweepgradient);
        ringPaint.setStyle(Paint.Style.STROKE);
        // With f1 = 500, the stroke is 125 and radius = 175 - 62.5 = 112.5.
        ringPaint.setStrokeWidth(f1 / 4F);
        radius = 0.7F * (f1 / 2.0F) - ringPaint.getStrokeWidth() * 0.5F;
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(initialColor);
        currentColor = initialColor;
        centerPaint.setStrokeWidth(5F);
        // centerRadius is 0.7 of the ring's inner edge, so the center disc never overlaps the
        // ring. With the numbers above: (112.5 - 62.5) * 0.7 = 35.
        centerRadius = (radius - ringPaint.getStrokeWidth() / 2.0F) * 0.7F;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#72A1D1"));
        linePaint.setStrokeWidth(2F);
        // The middle stop is the live center color. onDraw refreshes it while the wheel is
        // pressed.
        sliderColors = (new int[]{
                0xff000000, centerPaint.getColor(), Color.WHITE
        });
        sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (hasSlider)
        {
            sliderPaint.setStrokeWidth(5F);
            // The slider spans the ring's outer diameter and is symmetric about x = 0. The slider
            // touch math depends on sliderLeft == -sliderRight.
            sliderLeft = -radius - ringPaint.getStrokeWidth() * 0.5F;
            sliderTop = radius + ringPaint.getStrokeWidth() * 0.5F + linePaint.getStrokeMiter() * 0.5F + 60F * density;
            sliderRight = radius + ringPaint.getStrokeWidth() * 0.5F;
            sliderBottom = sliderTop + 30F * density;
        }
        swatchColors = (new int[]{
                0xff000000, 0xff000000, 0xff666666, 0xff999999, Color.WHITE, Color.WHITE
        });
        swatchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        swatchPaint.setStrokeWidth(5F);
        swatchLeft = -radius - ringPaint.getStrokeWidth() * 0.5F;
        // The swatch bar starts 22 dp below the ring and is 30 dp tall. That leaves an 8 dp gap
        // above the slider, which starts at 60 dp.
        swatchTop = radius + ringPaint.getStrokeWidth() * 0.5F + linePaint.getStrokeMiter() * 0.5F + 22F * density;
        swatchRight = radius + ringPaint.getStrokeWidth() * 0.5F;
        swatchBottom = swatchTop + 30F * density;
    }

    /**
     * Linear blend of one channel: f = 0 gives i and f = 1 gives j. For example, interpolate(0,
     * 255, 0.5) = 128.
     */
    private static int interpolate(int i, int j, float f)
    {
        return Math.round((float) (j - i) * f) + i;
    }

    protected void onDraw(Canvas canvas)
    {
        // The 50 px upward shift is not density-scaled. onTouchEvent adds the same 50 back, so the
        // two must change together.
        canvas.translate(width / 2, height / 2 - 50);
        canvas.drawCircle(0.0F, 0.0F, centerRadius, centerPaint);
        if (centerPressed || centerHovered)
        {
            // The outline reuses this paint. Its style and color, alpha included, are restored
            // afterwards so the next fill is unchanged.
            int i = centerPaint.getColor();
            centerPaint.setStyle(Paint.Style.STROKE);
            // Full alpha while pressed on the center, and 144 while a press has been dragged off
            // it.
            if (centerPressed)
                centerPaint.setAlpha(255);
            else if (centerHovered)
                centerPaint.setAlpha(144);
            canvas.drawCircle(0.0F, 0.0F, centerRadius + centerPaint.getStrokeWidth(), centerPaint);
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(i);
        }
        canvas.drawOval(new RectF(-radius, -radius, radius, radius), ringPaint);
        if (hasSlider)
        {
            // Rebuilt on every draw so the slider's middle stop follows the center color.
            if (wheelPressed)
                sliderColors[1] = centerPaint.getColor();
            shader = new LinearGradient(sliderLeft, 0.0F, sliderRight, 0.0F, sliderColors, null, Shader.TileMode.MIRROR);
            sliderPaint.setShader(shader);
            canvas.drawRect(sliderLeft, sliderTop, sliderRight, sliderBottom, sliderPaint);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        // The two swatch halves match the touch handler, which picks a color by the sign of x.
        canvas.drawRect(swatchLeft, swatchTop, swatchLeft + (swatchRight - swatchLeft) / 2.0F, swatchBottom, paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(swatchLeft + (swatchRight - swatchLeft) / 2.0F, swatchTop, swatchRight, swatchBottom, paint);
        // Half the line width. Each frame line sits just outside its rectangle and is lengthened
        // by one width so the corners meet.
        float f = linePaint.getStrokeWidth() / 2.0F;
        if (hasSlider)
        {
            canvas.drawLine(sliderLeft - f, sliderTop - 2.0F * f, sliderLeft - f, 2.0F * f + sliderBottom, linePaint);
            canvas.drawLine(sliderLeft - 2.0F * f, sliderTop - f, 2.0F * f + sliderRight, sliderTop - f, linePaint);
            canvas.drawLine(sliderRight + f, sliderTop - 2.0F * f, sliderRight + f, 2.0F * f + sliderBottom, linePaint);
            canvas.drawLine(sliderLeft - 2.0F * f, sliderBottom + f, 2.0F * f + sliderRight, sliderBottom + f, linePaint);
        }
        canvas.drawLine(swatchLeft - f, swatchTop - 2.0F * f, swatchLeft - f, 2.0F * f + swatchBottom, linePaint);
        canvas.drawLine(swatchLeft - 2.0F * f, swatchTop - f, 2.0F * f + swatchRight, swatchTop - f, linePaint);
        canvas.drawLine(swatchRight + f, swatchTop - 2.0F * f, swatchRight + f, 2.0F * f + swatchBottom, linePaint);
        canvas.drawLine(swatchLeft - 2.0F * f, swatchBottom + f, 2.0F * f + swatchRight, swatchBottom + f, linePaint);
        super.onDraw(canvas);
    }

    protected void onMeasure(int i, int j)
    {
        super.onMeasure(width, height);
    }

    public boolean onTouchEvent(MotionEvent motionevent)
    {
        boolean flag = true;
        // Returning false while disabled lets the event go to parent views.
        if (!touchEnabled)
            flag = false;
        else
        {
            // Touch point in the same coordinates onDraw uses after its translate.
            float f = motionevent.getX() - (float) (width / 2);
            float f1 = (motionevent.getY() - (float) (height / 2)) + 50F;
            float f2 = radius + ringPaint.getStrokeWidth() / 2.0F;
            float f3 = radius - ringPaint.getStrokeWidth() / 2.0F;
            // Areas are compared, so π cancels. This is a squared-distance test between the ring's
            // inner and outer stroke edges, 50 and 175 in the example.
            double d = Math.PI * (double) (f * f + f1 * f1);
            boolean flag1;
            if (d < Math.PI * f2 * f2 && d > f3 * (Math.PI * f3))
                flag1 = true;
            else
                flag1 = false;
            boolean flag2;
            if (d < Math.PI * centerRadius * centerRadius)
                flag2 = true;
            else
                flag2 = false;
            boolean flag3;
            if (f <= sliderRight && f >= sliderLeft && f1 <= sliderBottom && f1 >= sliderTop)
                flag3 = true;
            else
                flag3 = false;
            boolean flag4;
            if (f <= swatchRight && f >= swatchLeft && f1 <= swatchBottom && f1 >= swatchTop)
                flag4 = true;
            else
                flag4 = false;
            // Any other action, cancel included, changes nothing.
            switch (motionevent.getAction())
            {
                // Down records which region the touch started in. It then falls through to the
                // move handling, so the first contact already applies a color.
                case MotionEvent.ACTION_DOWN:
                    wheelPressed = flag1;
                    sliderPressed = flag3;
                    swatchPressed = flag4;
                    centerPressed = flag2;
                case MotionEvent.ACTION_MOVE:
                    // A region keeps updating only while the finger stays inside the region where
                    // the touch began. The wheel wins over the slider, and the slider over the
                    // swatch.
                    if (wheelPressed && flag1)
                    {
                        // angle around the wheel as a fraction of a full turn
                        f2 = (float) ((float) Math.atan2(f1, f) / (2 * Math.PI));
                        // atan2 yields -0.5 to 0.5 turns, and adding 1 to negatives maps this to 0
                        // to 1. Because y grows downward, the angle runs clockwise, the same
                        // direction the sweep gradient is drawn.
                        if (f2 < 0.0F)
                            f2++;
                        Paint paint = centerPaint;
                        int ai[] = wheelColors;
                        int i;
                        if (f2 <= 0.0F)
                        {
                            i = ai[0];
                        } else if (f2 >= 1.0F)
                        {
                            i = ai[ai.length - 1];
                        } else
                        {
                            // Seven stops make six segments. For example, 0.25 turns becomes 1.5,
                            // which lies halfway between entries 1 and 2. The value is below 1
                            // here, so k + 1 stays inside the array.
                            f2 *= ai.length - 1;
                            int k = (int) f2;
                            f2 -= k;
                            int l = ai[k];
                            k = ai[k + 1];
                            i = interpolate(Color.alpha(l), Color.alpha(k), f2);
                            int i1 = interpolate(Color.red(l), Color.red(k), f2);
                            int j1 = interpolate(Color.green(l), Color.green(k), f2);
                            int k1 = interpolate(Color.blue(l), Color.blue(k), f2);
                            i = Color.argb(i, i1, j1, k1);
                        }
                        paint.setColor(i);
                        if (colorListener != null)
                        {
                            currentColor = centerPaint.getColor();
                            colorListener.onColorSelected(currentColor);
                        }
                    } else
                    if (sliderPressed && flag3)
                    {
                        Paint paint1 = centerPaint;
                        int ai1[] = sliderColors;
                        float f4;
                        int j;
                        int j2;
                        // The left half blends stop 0 to stop 1 and the right half blends stop 1
                        // to stop 2. x = -sliderRight gives stop 0, x = 0 gives stop 1 and x =
                        // sliderRight gives stop 2.
                        if (f < 0.0F)
                        {
                            j = ai1[0];
                            j2 = ai1[1];
                            f4 = (sliderRight + f) / sliderRight;
                        } else
                        {
                            j = ai1[1];
                            j2 = ai1[2];
                            f4 = f / sliderRight;
                        }
                        j = Color.argb(interpolate(Color.alpha(j), Color.alpha(j2), f4), interpolate(Color.red(j), Color.red(j2), f4), interpolate(Color.green(j), Color.green(j2), f4), interpolate(Color.blue(j), Color.blue(j2), f4));
                        paint1.setColor(j);
                        if (colorListener != null)
                        {
                            currentColor = centerPaint.getColor();
                            colorListener.onColorSelected(currentColor);
                        }
                    } else
                    if (swatchPressed.booleanValue() && flag4)
                    {
                        Paint paint2 = centerPaint;
                        int ai2[] = swatchColors;
                        int k2;
                        // The right half sets 254 in every channel; the left half sets 0.
                        if (f > 0.0F)
                            k2 = Color.rgb(254, 254, 254);
                        else
                            k2 = Color.rgb(0, 0, 0);
                        paint2.setColor(k2);
                        if (colorListener != null)
                        {
                            currentColor = centerPaint.getColor();
                            colorListener.onColorSelected(currentColor);
                        }
                    }
                    // Pressed while the finger is on the center. A press dragged off the center
                    // becomes hovered, and it returns to pressed when the finger comes back.
                    if (centerPressed && flag2 || centerHovered && flag2)
                    {
                        centerPressed = true;
                        centerHovered = false;
                    } else
                    if (!centerPressed && !centerHovered)
                    {
                        centerPressed = false;
                        centerHovered = false;
                    } else
                    {
                        centerPressed = false;
                        centerHovered = true;
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // A selection counts only if a touch that started on the center also ends on
                    // it.
                    if (centerPressed && flag2 && selectListener != null)
                    {
                        int i2 = centerPaint.getColor();
                        selectListener.onSelected(i2);
                    }
                    if (wheelPressed)
                        wheelPressed = false;
                    if (sliderPressed)
                        sliderPressed = false;
                    if (centerPressed)
                        centerPressed = false;
                    if (centerHovered)
                        centerHovered = false;
                    invalidate();
                    break;
                default:
                    break;
            }
        }
        return flag;
    }

    public void setEnabled(boolean flag)
    {
        touchEnabled = flag;
    }

    public void setOnColorSelectedListener(ColorListener listener)
    {
        colorListener = listener;
    }

    public void setOnSelectListener(SelectListener listener)
    {
        selectListener = listener;
    }

    private boolean centerHovered;
    private boolean centerPressed;
    private float centerRadius;
    private int currentColor;
    private static float density;
    private ColorListener colorListener;
    private boolean hasSlider;
    private int height;
    private int initialColor;
    private Paint linePaint;
    private float radius;
    private SelectListener selectListener;
    private Paint ringPaint;
    private Shader shader;
    private boolean sliderPressed;
    private float sliderLeft;
    private float sliderTop;
    private float sliderRight;
    private float sliderBottom;
    private final int sliderColors[];
    private Paint sliderPaint;
    private float swatchLeft;
    private float swatchTop;
    private float swatchRight;
    private float swatchBottom;
    private final int swatchColors[];
    private Boolean swatchPressed;
    private boolean touchEnabled;
    private final int wheelColors[];
    private boolean wheelPressed;
    private int width;
    private Paint centerPaint;
    private Paint swatchPaint;



}
