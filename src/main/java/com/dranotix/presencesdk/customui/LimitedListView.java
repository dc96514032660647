/*
 * ListView whose measured height can be capped with setMaxHeight; the default of 0, or any value
 * below it, leaves measuring unchanged. The cap works by rewriting the height MeasureSpec before
 * ListView's own onMeasure runs, so the list never measures taller than the cap.
 */
package com.dranotix.presencesdk.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class LimitedListView extends ListView {
    private int maxHeight;

    public LimitedListView(Context context) {
        super(context);
    }

    public LimitedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LimitedListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Takes effect on the next measure pass; nothing here calls requestLayout, so changing it on a
     * view that is already laid out needs a layout request from the caller.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cap the measured height at maxHeight when one is set
        if (maxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);

            // EXACTLY and AT_MOST keep their mode but have their size cut to at most maxHeight.
            // UNSPECIFIED, as inside a scrolling parent, becomes AT_MOST maxHeight, so the list
            // can still be shorter than the cap. For example, AT_MOST 800 with maxHeight 500
            // becomes AT_MOST 500, while EXACTLY 300 stays EXACTLY 300.
            switch (mode) {
                case View.MeasureSpec.EXACTLY:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), View.MeasureSpec.EXACTLY);
                    break;
                case View.MeasureSpec.AT_MOST:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), View.MeasureSpec.AT_MOST);
                    break;
                case View.MeasureSpec.UNSPECIFIED:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
