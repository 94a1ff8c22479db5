/*
 * Subclasses Switch only to supply the code and layout constructors, with no behaviour of its own.
 */
package com.Welrerio.LEDZBSmart.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the timer editor.
 */
public class MySwitch extends Switch
{
    public MySwitch(Context context)
    {
        super(context);
    }

    public MySwitch(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }
}
