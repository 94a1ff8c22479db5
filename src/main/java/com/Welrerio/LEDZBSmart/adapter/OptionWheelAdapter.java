/*
 * Supplies Result items to a wheel picker, showing each item's message as its text. It restyles
 * the base wheel text view as left-aligned sans-serif with density-scaled vertical padding.
 */
package com.Welrerio.LEDZBSmart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.Common.App;
import com.Welrerio.LEDZBSmart.Model.Result;
import com.Welrerio.LEDZBSmart.View.Wheel.AbstractWheelAdapter;

import java.util.ArrayList;

public final class OptionWheelAdapter extends AbstractWheelAdapter {
    private ArrayList items;

    public OptionWheelAdapter(Context context, ArrayList arrayList) {
        super(context);
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    protected final CharSequence getItemText(int i) {
        return ((Result) this.items.get(i)).message;
    }

    @Override
    protected final void styleItemView(TextView textView) {
        // The base styling runs first, so the typeface, gravity and padding set here override it.
        super.styleItemView(textView);
        textView.setTypeface(Typeface.SANS_SERIF);
        textView.setGravity(Gravity.LEFT);
        // The cast truncates the scaled value, so a scaled result of 7.5 gives 7 pixels of padding
        // above and below.
        int scaleByDensity = (int) App.scaleByDensity(5.0f);
        textView.setPadding(0, scaleByDensity, 0, scaleByDensity);
    }
}
