/*
 * Draws a color picker and reports colors from touches. The picker has a hue ring, a filled center
 * disc that shows the current color, a black-to-color-to-white slider, and a black/white swatch.
 * Drawing and touch handling share one coordinate system centered on the ring, 50 px above the
 * view's middle, so the translation in onDraw and the offsets in onTouchEvent must change
 * together. A press records which region it started on, and later moves change the color only
 * while they stay on that region. Each change goes to the color listener, and lifting on the
 * center disc after pressing it calls the select listener.
 */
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

public class GridColor extends View
{
    public GridColor(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        // hasSlider is always true, so the slider geometry is always built. wheelPressed starts
        // true, so the slider's middle stop follows the center color until the first release.
        hasSlider = true;
        wheelPressed = true;
        touchEnabled = true;
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        Log.i(String.valueOf(displaymetrics.density), "led:dm");
        // Stored in a static field, so every instance sees the density set by the most recent
        // construction.
        density = displaymetrics.density;
        TypedArray attrs = context.obtainStyledAttributes(attributeset, AttrIdTable.gridColorAttrs);
        // Attribute indices 1 and 2 are the base height and width, scaled by density. With density
        // 2 and the defaults: scaledHeight = 640, scaledWidth = 500, height = 512, width = 383.
        float scaledHeight = attrs.getInteger(1, 320) * density;
        float scaledWidth = attrs.getInteger(2, 250) * density;
        // Index 0 of the attribute set, default white; both the center paint and currentColor
        // start from it.
        initialColor = attrs.getColor(0, Color.WHITE);
        height = (int) (scaledHeight * 0.8);
        width = (int) (scaledWidth * 0.767);
        setMinimumHeight(height);
        setMinimumWidth(width);
        // Red appears at both ends, so the hue wraps without a seam where the angle goes from just
        // under a full turn back to zero.
        wheelColors = (new int[]{
                Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED
        });
        // Centered on the origin because onDraw translates the canvas to the ring's center before
        // drawing.
        SweepGradient sweepgradient = new SweepGradient(0.0F, 0.0F, wheelColors, null);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(sweepgradient);
        ringPaint.setStyle(Paint.Style.STROKE);
        // With scaledWidth = 500, the stroke is 125 and radius = 175 - 62.5 = 112.5.
        ringPaint.setStrokeWidth(scaledWidth / 4F);
        radius = 0.7F * (scaledWidth / 2.0F) - ringPaint.getStrokeWidth() * 0.5F;
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(initialColor);
        currentColor = initialColor;
        centerPaint.setStrokeWidth(5F);
        // With the density 2 numbers, (112.5 - 62.5) * 0.7 = 35, so the disc stays inside the
        // ring's inner edge at 50.
        centerRadius = (radius - ringPaint.getStrokeWidth() / 2.0F) * 0.7F;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Used only for the frames around the slider and the swatch.
        linePaint.setColor(Color.parseColor("#72A1D1"));
        linePaint.setStrokeWidth(2F);
        // Black, the current center color, and white; onDraw replaces the middle entry while
        // wheelPressed is set.
        sliderColors = (new int[]{
                0xff000000, centerPaint.getColor(), Color.WHITE
        });
        sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (hasSlider)
        {
            sliderPaint.setStrokeWidth(5F);
            // The slider spans the ring's outer diameter, -175 to 175 at density 2, and sits 60
            // scaled units below the ring's outer edge with a height of 30 scaled units.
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
        // Same width as the slider, 22 scaled units below the ring. At density 2 it spans offsets
        // 44 to 104 below the ring's edge, 16 px above the slider's top at offset 120.
        swatchLeft = -radius - ringPaint.getStrokeWidth() * 0.5F;
        swatchTop = radius + ringPaint.getStrokeWidth() * 0.5F + linePaint.getStrokeMiter() * 0.5F + 22F * density;
        swatchRight = radius + ringPaint.getStrokeWidth() * 0.5F;
        swatchBottom = swatchTop + 30F * density;
    }

    /**
     * Linear blend of one channel: fraction = 0 gives from and fraction = 1 gives to. For
     * example, interpolate(0, 255, 0.5) = 128.
     */
    private static int interpolate(int from, int to, float fraction)
    {
        return Math.round((to - from) * fraction) + from;
    }

    protected void onDraw(Canvas canvas)
    {
        // Moves the origin to the ring's center; with width 383 and height 512 this is (191, 206).
        // onTouchEvent undoes the same shift.
        canvas.translate(width / 2, height / 2 - 50);
        canvas.drawCircle(0.0F, 0.0F, centerRadius, centerPaint);
        if (centerPressed || centerHovered)
        {
            // setAlpha below rewrites the color's alpha, so the color is saved and restored after
            // the outline is drawn.
            int savedColor = centerPaint.getColor();
            centerPaint.setStyle(Paint.Style.STROKE);
            if (centerPressed)
                centerPaint.setAlpha(255);
            else if (centerHovered)
                centerPaint.setAlpha(144);
            // The outline sits one stroke width (5) outside the disc and is fully opaque while
            // pressed, or at alpha 144 while the finger has slid off.
            canvas.drawCircle(0.0F, 0.0F, centerRadius + centerPaint.getStrokeWidth(), centerPaint);
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(savedColor);
        }
        // The stroke is centered on radius, so the colored band runs from radius minus half the
        // stroke to radius plus half; at density 2 that is 50 to 175.
        canvas.drawOval(new RectF(-radius, -radius, radius, radius), ringPaint);
        if (hasSlider)
        {
            // While the wheel is held, the slider's middle stop takes the newly picked hue, so the
            // slider runs black, hue, white.
            if (wheelPressed)
                sliderColors[1] = centerPaint.getColor();
            // Rebuilt on every draw because the middle color may have changed.
            shader = new LinearGradient(sliderLeft, 0.0F, sliderRight, 0.0F, sliderColors, null, Shader.TileMode.MIRROR);
            sliderPaint.setShader(shader);
            canvas.drawRect(sliderLeft, sliderTop, sliderRight, sliderBottom, sliderPaint);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        // Left half black and right half white, split at x = 0, which matches the halves the touch
        // code tests.
        canvas.drawRect(swatchLeft, swatchTop, swatchLeft + (swatchRight - swatchLeft) / 2.0F, swatchBottom, paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(swatchLeft + (swatchRight - swatchLeft) / 2.0F, swatchTop, swatchRight, swatchBottom, paint);
        // Half the 2 px line width. The frame lines are shifted outward by this amount so they sit
        // just outside the slider and swatch rectangles.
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

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(width, height);
    }

    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // Stays true whenever touch is enabled, so every event of a gesture comes back here.
        boolean handled = true;
        if (!touchEnabled)
            handled = false;
        else
        {
            // Converts the touch point into the ring-centered coordinates used by onDraw.
            float x = motionevent.getX() - width / 2;
            float y = (motionevent.getY() - height / 2) + 50F;
            float outerRadius = radius + ringPaint.getStrokeWidth() / 2.0F;
            float innerRadius = radius - ringPaint.getStrokeWidth() / 2.0F;
            // Comparing areas with π on both sides is the same as comparing squared distances from
            // the center; both bounds are strict, so a point exactly on an edge counts as off the
            // wheel.
            double area = Math.PI * (x * x + y * y);
            boolean onWheel = area < Math.PI * outerRadius * outerRadius && area > innerRadius * (Math.PI * innerRadius);
            boolean onCenter = area < Math.PI * centerRadius * centerRadius;
            // Inclusive bounds, so touches on the edges count.
            boolean onSlider = x <= sliderRight && x >= sliderLeft && y <= sliderBottom && y >= sliderTop;
            boolean onSwatch = x <= swatchRight && x >= swatchLeft && y <= swatchBottom && y >= swatchTop;
            // Any other action, cancel included, changes nothing.
            switch (motionevent.getAction())
            {
                // No break: after noting which regions the press started on, it falls into the
                // move handling so the touched color applies at once.
                case MotionEvent.ACTION_DOWN:
                    wheelPressed = onWheel;
                    sliderPressed = onSlider;
                    swatchPressed = onSwatch;
                    centerPressed = onCenter;
                case MotionEvent.ACTION_MOVE:
                    // Only one branch runs, checked in the order wheel, slider, swatch, and each
                    // needs both the starting region and the current point to be on it.
                    if (wheelPressed && onWheel)
                    {
                        // angle around the wheel as a fraction of a full turn
                        float turn = (float) ((float) Math.atan2(y, x) / (2 * Math.PI));
                        // atan2 gives -π to π, so dividing by 2π gives -0.5 to 0.5; adding 1 to
                        // negatives maps the range onto 0 up to 1.
                        if (turn < 0.0F)
                            turn++;
                        int color;
                        // Exactly 0 happens when the touch is straight to the right of the center.
                        // After the wrap, a tiny negative value can round up to 1, so that case
                        // takes the last stop.
                        if (turn <= 0.0F)
                        {
                            color = wheelColors[0];
                        } else if (turn >= 1.0F)
                        {
                            color = wheelColors[wheelColors.length - 1];
                        } else
                        {
                            // Seven stops make six segments. For example, 0.25 turns becomes 1.5,
                            // which lies halfway between entries 1 and 2. The value is below 1
                            // here, so segment + 1 stays inside the array.
                            turn *= wheelColors.length - 1;
                            int segment = (int) turn;
                            turn -= segment;
                            int from = wheelColors[segment];
                            int to = wheelColors[segment + 1];
                            int alpha = interpolate(Color.alpha(from), Color.alpha(to), turn);
                            int red = interpolate(Color.red(from), Color.red(to), turn);
                            int green = interpolate(Color.green(from), Color.green(to), turn);
                            int blue = interpolate(Color.blue(from), Color.blue(to), turn);
                            color = Color.argb(alpha, red, green, blue);
                        }
                        // The disc color changes in every case, but currentColor and the callback
                        // are updated only when a color listener is set.
                        centerPaint.setColor(color);
                        if (colorListener != null)
                        {
                            currentColor = centerPaint.getColor();
                            colorListener.onColorSelected(currentColor);
                        }
                    } else
                    if (sliderPressed && onSlider)
                    {
                        float fraction;
                        int from;
                        int to;
                        // sliderLeft is -sliderRight, so each half maps to 0 to 1. At density 2, x
                        // = -87.5 gives (175 - 87.5) / 175 = 0.5, halfway from black to the middle
                        // color; x = 87.5 gives 0.5 from the middle color to white.
                        if (x < 0.0F)
                        {
                            from = sliderColors[0];
                            to = sliderColors[1];
                            fraction = (sliderRight + x) / sliderRight;
                        } else
                        {
                            from = sliderColors[1];
                            to = sliderColors[2];
                            fraction = x / sliderRight;
                        }
                        centerPaint.setColor(Color.argb(interpolate(Color.alpha(from), Color.alpha(to), fraction), interpolate(Color.red(from), Color.red(to), fraction), interpolate(Color.green(from), Color.green(to), fraction), interpolate(Color.blue(from), Color.blue(to), fraction)));
                        if (colorListener != null)
                        {
                            currentColor = centerPaint.getColor();
                            colorListener.onColorSelected(currentColor);
                        }
                    } else
                    if (swatchPressed.booleanValue() && onSwatch)
                    {
                        int color;
                        // The right half gives near-white; x = 0 and the left half give black.
                        if (x > 0.0F)
                            color = Color.rgb(254, 254, 254);
                        else
                            color = Color.rgb(0, 0, 0);
                        centerPaint.setColor(color);
                        if (colorListener != null)
                        {
                            currentColor = centerPaint.getColor();
                            colorListener.onColorSelected(currentColor);
                        }
                    }
                    // A finger on the disc after pressing or hovering it counts as pressed.
                    // Sliding off a pressed disc turns it to hovered, and a gesture that never
                    // touched the disc leaves both flags off.
                    if (centerPressed && onCenter || centerHovered && onCenter)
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
                    // Fires only when the gesture began on the center disc and ends on it, passing
                    // the color then shown.
                    if (centerPressed && onCenter && selectListener != null)
                    {
                        selectListener.onSelected(centerPaint.getColor());
                    }
                    // Clears the press flags so the next gesture starts fresh; this also stops the
                    // slider's middle stop from following the disc color.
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
        return handled;
    }

    /**
     * Only gates onTouchEvent; when false, touches are reported as unhandled.
     */
    public void setEnabled(boolean flag)
    {
        touchEnabled = flag;
    }

    /**
     * Called on each color change from the wheel, slider or swatch.
     */
    public void setOnColorSelectedListener(ColorListener listener)
    {
        colorListener = listener;
    }

    /**
     * Called when a press on the center disc is released on the disc.
     */
    public void setOnSelectListener(SelectListener listener)
    {
        selectListener = listener;
    }

    /**
     * Set when a press that began on the disc has slid off it; the outline is then drawn fainter.
     */
    private boolean centerHovered;
    private boolean centerPressed;
    /**
     * Radius of the filled disc that shows the current color.
     */
    private float centerRadius;
    /**
     * Last color sent to the color listener.
     */
    private int currentColor;
    private static float density;
    private ColorListener colorListener;
    private boolean hasSlider;
    /**
     * Width and height are the computed view size used for measuring and for the drawing offsets.
     */
    private int height;
    private int initialColor;
    private Paint linePaint;
    /**
     * Radius of the middle of the ring's stroke.
     */
    private float radius;
    private SelectListener selectListener;
    private Paint ringPaint;
    private Shader shader;
    private boolean sliderPressed;
    /**
     * Slider bounds in the ring-centered coordinates shared by drawing and touch.
     */
    private float sliderLeft;
    private float sliderTop;
    private float sliderRight;
    private float sliderBottom;
    /**
     * Black, middle color, white; only the middle entry changes.
     */
    private final int sliderColors[];
    private Paint sliderPaint;
    private float swatchLeft;
    private float swatchTop;
    private float swatchRight;
    private float swatchBottom;
    private final int swatchColors[];
    /**
     * Set from the region under the first touch of a gesture.
     */
    private Boolean swatchPressed;
    private boolean touchEnabled;
    /**
     * Hue stops, shared by the ring's gradient and the angle-to-color lookup, so both give the
     * same color at a given angle.
     */
    private final int wheelColors[];
    /**
     * True while a gesture that began on the ring is in progress, and before the first release.
     */
    private boolean wheelPressed;
    private int width;
    /**
     * Holds the currently chosen color, which is read for callbacks and for the slider's middle
     * stop.
     */
    private Paint centerPaint;
    private Paint swatchPaint;



}
