package com.Welrerio.LEDZBSmart.View.Wheel;

import android.content.Context;

/**
 * Wheel adapter for the numbers 0 to max, each written with a format such as "%02d".
 */
public class NumberWheelAdapter extends AbstractWheelAdapter
{
    int max;
    String format;

    /**
     * Hours: 0 to 23.
     */
    public NumberWheelAdapter(Context context)
    {
        this(context, 23, "%d");
    }

    public NumberWheelAdapter(Context context, int max, String format)
    {
        super(context);
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemCount()
    {
        // max itself is included: 23 gives 24 items, 0 to 23.
        return max + 1;
    }

    @Override
    protected CharSequence getItemText(int index)
    {
        // The format gets the index itself, so items start at 0.
        return String.format(format, index);
    }
}
