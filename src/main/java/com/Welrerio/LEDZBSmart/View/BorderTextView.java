/*
 * Draws a TextView with a one-pixel outline along its four edges, painted over the text, in a
 * color read from the XML attributes.
 */
package com.Welrerio.LEDZBSmart.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.AttrIdTable;

public class BorderTextView extends TextView
{

    public BorderTextView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        TypedArray attrs = context.obtainStyledAttributes(attributeset, AttrIdTable.borderTextViewAttrs);
        // Index 0 of the attribute set, defaulting to opaque grey; recycle must come after the
        // read.
        borderColor = attrs.getColor(0, 0xff888888);
        attrs.recycle();
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        // A new Paint has zero stroke width, which draws hairlines. Using width - 1 and height - 1
        // keeps the lines on the last pixel inside the view, so a 100 px wide view gets its right
        // edge at x = 99.
        canvas.drawLine(0.0F, 0.0F, getWidth() - 1, 0.0F, paint);
        canvas.drawLine(0.0F, 0.0F, 0.0F, getHeight() - 1, paint);
        canvas.drawLine(getWidth() - 1, 0.0F, getWidth() - 1, getHeight() - 1, paint);
        canvas.drawLine(0.0F, getHeight() - 1, getWidth() - 1, getHeight() - 1, paint);
    }

    int borderColor;
}
