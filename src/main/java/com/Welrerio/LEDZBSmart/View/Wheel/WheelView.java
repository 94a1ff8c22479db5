package com.Welrerio.LEDZBSmart.View.Wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Vertical picker showing five rows of the adapter's items with the current one centred in a
 * highlighted band. Dragging scrolls the items, releasing snaps to the nearest one.
 */
public class WheelView extends View
{
    static final int VISIBLE_ITEMS = 5;

    AbstractWheelAdapter adapter;
    ArrayList<WheelSelectionListener> listeners = new ArrayList<WheelSelectionListener>();
    int currentItem;
    boolean cyclic;
    int itemHeight;
    // How far the rows are moved up from the rest position, in px; kept within half a row.
    float scrollOffset;
    float lastY;
    int touchStartItem;
    ValueAnimator animator;
    Paint bandPaint;
    Paint linePaint;

    public WheelView(Context context)
    {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        bandPaint = new Paint();
        bandPaint.setColor(0x3372A1D1);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xff72A1D1);
        linePaint.setStrokeWidth(2F);
        // A default 40 dp row until setupView measures the items.
        itemHeight = (int) (40F * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(AbstractWheelAdapter adapter)
    {
        this.adapter = adapter;
        setupView();
    }

    /**
     * Rebuilds the rows from the adapter, if there is one yet, and sizes them to the tallest item.
     */
    public void setupView()
    {
        if (adapter != null)
        {
            adapter.prepare();
            int height = 0;
            for (int i = 0; i < adapter.getItemCount(); i++)
            {
                TextView view = adapter.getItemView(i);
                // An unspecified size gives each text its natural height.
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, view.getMeasuredHeight());
            }
            // With no items, or only zero heights, the earlier row height stays.
            if (height > 0)
                itemHeight = height;
            // A shrunk list moves the current item to its last one; an empty list gives 0.
            if (currentItem >= adapter.getItemCount())
                currentItem = Math.max(0, adapter.getItemCount() - 1);
        }
        scrollOffset = 0F;
        requestLayout();
        invalidate();
    }

    public void setCyclic()
    {
        cyclic = true;
        invalidate();
    }

    public void addSelectionListener(WheelSelectionListener listener)
    {
        listeners.add(listener);
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    public void setCurrentItem(int index)
    {
        setCurrentItem(index, false);
    }

    /**
     * Outside the items an index wraps on a cyclic wheel and is ignored otherwise. Listeners are
     * told when the current item changes.
     */
    public void setCurrentItem(int index, boolean animated)
    {
        if (adapter == null || adapter.getItemCount() == 0)
            return;
        int count = adapter.getItemCount();
        // The double modulo keeps negatives in range: -1 with 24 items gives 23.
        if (cyclic)
            index = (index % count + count) % count;
        else if (index < 0 || index >= count)
            return;
        if (index == currentItem)
            return;
        // Rows start where the old item sat, at most two rows away, and slide to the new one.
        float from = Math.max(-2, Math.min(2, currentItem - index)) * itemHeight;
        currentItem = index;
        // From 3 to 4 the slide starts at -itemHeight, with the new row one below the band. From 0
        // to 20 it starts only two rows away.
        if (animated)
            slideFrom(from);
        else
        {
            stopSlide();
            scrollOffset = 0F;
            invalidate();
        }
        // Listeners are told at once, even while the slide is still running.
        notifySelectionChanged();
    }

    void notifySelectionChanged()
    {
        for (WheelSelectionListener listener : listeners)
            listener.onSelectionChanged();
    }

    void slideFrom(float from)
    {
        stopSlide();
        scrollOffset = from;
        // Eases the offset back to 0 over 200 ms.
        animator = ValueAnimator.ofFloat(from, 0F);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation)
            {
                scrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    void stopSlide()
    {
        if (animator != null)
            animator.cancel();
        animator = null;
    }

    /**
     * Moves the rows up by dy px, stepping the current item each half row. A non-cyclic wheel
     * stops half a row past either end.
     */
    void scrollRows(float dy)
    {
        // Needs a non-empty adapter; onTouchEvent checks this before calling.
        int count = adapter.getItemCount();
        float half = itemHeight / 2F;
        scrollOffset += dy;
        // Past half a row, the next item is nearer the centre. With 40 px rows, an offset of 25
        // steps forward and leaves -15.
        while (scrollOffset > half)
        {
            // A non-cyclic wheel holds half a row past its last item.
            if (!cyclic && currentItem == count - 1)
            {
                scrollOffset = half;
                break;
            }
            currentItem = (currentItem + 1) % count;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -half)
        {
            if (!cyclic && currentItem == 0)
            {
                scrollOffset = -half;
                break;
            }
            // Adding count first keeps the value non-negative.
            currentItem = (currentItem - 1 + count) % count;
            scrollOffset += itemHeight;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Without items the touch is not taken.
        if (adapter == null || adapter.getItemCount() == 0)
            return false;
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // A running slide stops where it is, and the drag goes on from that offset.
            stopSlide();
            lastY = event.getY();
            touchStartItem = currentItem;
            ViewParent parent = getParent();
            // Keeps a scrolling parent from taking over the vertical drag.
            if (parent != null)
                parent.requestDisallowInterceptTouchEvent(true);
            return true;
        case MotionEvent.ACTION_MOVE:
            // A finger moving up gives a positive dy and moves the rows up.
            scrollRows(lastY - event.getY());
            lastY = event.getY();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // The current item is already the nearest row; only the leftover offset slides back.
            slideFrom(scrollOffset);
            // Compared with the item at touch down, so a drag that ends on the same item tells
            // nobody.
            if (currentItem != touchStartItem)
                notifySelectionChanged();
            return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Asks for five rows of height, within the parent's limits.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        float centerTop = (getHeight() - itemHeight) / 2F;
        canvas.drawRect(0, centerTop, width, centerTop + itemHeight, bandPaint);
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
        // The band is drawn even when there are no items.
        if (adapter == null || adapter.itemViews == null || adapter.itemViews.isEmpty() || width == 0)
            return;
        int count = adapter.itemViews.size();
        // One extra row each side so rows sliding in are drawn too.
        int rows = VISIBLE_ITEMS / 2 + 1;
        for (int i = -rows; i <= rows; i++)
        {
            int index = currentItem + i;
            if (cyclic)
                index = (index % count + count) % count;
            else if (index < 0 || index >= count)
                continue;
            TextView view = adapter.getItemView(index);
            // The item views have no parent, so each is measured and laid out by hand before
            // drawing.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            // save and restore keep each row's translation from adding to the next.
            canvas.save();
            // Row i sits i rows from the band, moved up by scrollOffset.
            canvas.translate(0, centerTop + i * itemHeight - scrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
