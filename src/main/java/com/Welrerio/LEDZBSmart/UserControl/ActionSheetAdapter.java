/*
 * Builds the rows of the action-sheet list: one centered, bold, blue TextView per Result, showing
 * its message. Row ids are the positions. A row whose position equals selectedIndex gets a light
 * grey background; selectedIndex starts at -1, so rows are drawn transparent.
 */
package com.Welrerio.LEDZBSmart.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Welrerio.LEDZBSmart.Common.App;
import com.Welrerio.LEDZBSmart.Model.Result;

import java.util.ArrayList;

final class ActionSheetAdapter extends BaseAdapter
{
    public ActionSheetAdapter(Context context, ArrayList<Result> items)
    {
        // -1 matches no row position.
        selectedIndex = -1;
        this.context = context;
        this.items = items;
    }

    private Result getItemAt(int i)
    {
        return items.get(i);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return getItemAt(i);
    }

    public final long getItemId(int i)
    {
        // Positions double as ids; for example, row 3 has id 3.
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new TextView is built on every call and the recycled view is not reused.
        final TextView tv = new TextView(context);
        tv.setTextColor(Color.parseColor("#FF23a1ee"));
        tv.setGravity(Gravity.CENTER);
        if (selectedIndex == i)
            tv.setBackgroundColor(Color.parseColor("#FFd9dce3"));
        else
            tv.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        tv.setTextSize(20F);
        // 8 units scaled by screen density, applied to all four sides.
        final int padding = (int) App.scaleByDensity(8F);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        final Result item = getItemAt(i);
        // A null entry still gets a row, with no text set.
        if (item != null)
        {
            tv.setText(item.message);
        }
        return tv;
    }

    private final Context context;
    /**
     * The caller's list object itself, so getCount reflects its current size.
     */
    private final ArrayList<Result> items;
    private int selectedIndex;
}
