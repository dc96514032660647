/*
 * Linear layout manager that asks RecyclerView to lay out extra space beyond the visible area, so
 * items past the edge are prepared before they scroll in. The amount can be given to a constructor
 * or set later, with a fixed default otherwise.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    private static final int DEFAULT_EXTRA_LAYOUT_SPACE = 600;

    private Context context;
    /**
     * -1 marks the value as unset; any value up to zero is handled the same way.
     */
    private int extraLayoutSpace = -1;

    public CustomLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public CustomLinearLayoutManager(Context context, int extraLayoutSpace) {
        super(context);
        this.context = context;
        this.extraLayoutSpace = extraLayoutSpace;
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Only positive values are used; 0 or the initial -1 both return the 600 default, so this
        // setter can't turn the extra space off.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return DEFAULT_EXTRA_LAYOUT_SPACE;
    }
}
