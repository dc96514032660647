/*
 * Adapts ItemTouchHelper to inbox rows: the constructor fixes the allowed directions and loads the
 * fill colour once, onMove refuses every drag, and onChildDraw paints the uncovered strip before
 * the row itself is drawn.
 */
package com.dranotix.mobile.android.library.inbox.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe an inbox row to the left to delete it: rows cannot be moved, and the area the row uncovers
 * is painted in the dark inbox colour. The subclass says what a swipe does (onSwiped).
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ColorDrawable background;

    public SwipeToDeleteCallback(Context context) {
        // Drag flags of 0 turn off drag-and-drop, so only leftward swipes are recognised.
        super(0, ItemTouchHelper.LEFT);
        background = new ColorDrawable(ContextCompat.getColor(context,
                com.dranotix.mobile.android.library.R.color.tm_rebrand_dark_grey));
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // Only a leftward offset uncovers anything; at 0 or a positive dX nothing is painted.
        // Example: a row whose right edge is at 1080, dragged by dX -200, gets the strip from 880
        // to 1080.
        if (dX < 0) {
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(),
                    itemView.getRight(), itemView.getBottom());
            background.draw(canvas);
        }
        // super draws the row after the background, so the row sits on top of the strip.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
