package com.Welrerio.LEDZBSmart.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Radio group of the timer mode popup, its buttons the segments of one control.
 */
public class SegmentedRadioGroup extends RadioGroup
{
    public SegmentedRadioGroup(Context context)
    {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, passing the XML attributes.
     */
    public SegmentedRadioGroup(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }
}
