package com.Welrerio.LEDZBSmart.View.Wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Supplies a WheelView with its items. Each item is shown as a TextView holding getItemText and
 * styled by styleItemView.
 */
public abstract class AbstractWheelAdapter
{
    protected final Context context;
    /**
     * Null until prepare runs, so getItemView needs prepare first.
     */
    ArrayList<TextView> itemViews;

    public AbstractWheelAdapter(Context context)
    {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Default look of an item: one centred line of dark 20sp text.
     */
    protected void styleItemView(TextView textView)
    {
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
        textView.setTextColor(0xff333333);
    }

    /**
     * Builds the item views from the current items. WheelView.setupView runs it again, so a
     * wheel always shows the items the adapter holds at that time.
     */
    public void prepare()
    {
        // A fresh list each time, so views from an earlier prepare are dropped.
        itemViews = new ArrayList<TextView>();
        for (int i = 0; i < getItemCount(); i++)
        {
            TextView textView = new TextView(context);
            textView.setText(getItemText(i));
            styleItemView(textView);
            itemViews.add(textView);
        }
    }

    final TextView getItemView(int index)
    {
        // index must be below the item count as of the last prepare.
        return itemViews.get(index);
    }
}
