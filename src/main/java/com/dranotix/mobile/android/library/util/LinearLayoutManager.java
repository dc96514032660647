package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A wrap-content manager. When a dimension is not EXACTLY, vertical lists are measured by adding
 * up child sizes until the available size is reached. Horizontal lists end with super.onMeasure.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    /**
     * Pixels taken off the available height below the anchor view, in addition to the anchor's own
     * height.
     */
    private static final int DEFAULT_ANCHOR_PADDING = 100;
    private static final int DEFAULT_CHILD_SIZE = 100;
    private static final int CHILD_WIDTH = 0;
    private static final int CHILD_HEIGHT = 1;

    /**
     * A shared [width, height] buffer. It holds the last measured child, or the seeded estimate,
     * and is reused for any child that is not measured.
     */
    private final int[] childDimensions = new int[2];
    private int childSize = DEFAULT_CHILD_SIZE;
    private View bottomAnchorView;
    private boolean hasChildSize;

    public LinearLayoutManager(final Context context) {
        super(context);
    }

    public LinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManager(final Context context, final View searchView) {
        super(context);
        bottomAnchorView = searchView;
    }

    /**
     * Always true, even in horizontal orientation. This value also goes into the child height spec
     * in measureChild.
     */
    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        // When a bottom anchor view is set, its height and a fixed padding are taken off the available height.
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        // Example: a spec size of 1200 with a 200 px anchor leaves 1200 - 200 - 100 = 900. An
        // anchor not yet measured counts as 0, which gives 1100.
        final int heightSize = bottomAnchorView != null ? View.MeasureSpec.getSize(heightSpec) - bottomAnchorView.getMeasuredHeight() - DEFAULT_ANCHOR_PADDING
                : View.MeasureSpec.getSize(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final boolean widthExact = widthMode == View.MeasureSpec.EXACTLY;
        final boolean heightExact = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = makeUnspecifiedSpec();

        // Use the default measurement if the recycler view knows its size
        if (widthExact && heightExact) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        final boolean vertical = getOrientation() == androidx.recyclerview.widget.LinearLayoutManager.VERTICAL;
        // Seeds the buffer only while it is zeroed, which happens on first use and after an
        // orientation change.
        initChildDimensions(widthSize, heightSize, vertical);
        // Drops scrap and cached views, so the measuring below gets views from the recycler
        // afresh.
        recycler.clear();
        // Positions at or beyond the state's item count are not measured. The previous child's
        // dimensions are reused for them.
        final int scrapSize = state.getItemCount();
        final int itemCount = getItemCount();
        int height = 0;
        int width = 0;
        int i = 0;

        while (i < itemCount) {
            if (vertical) {
                // Once a child size has been set, no child is measured and the buffer is used
                // unchanged for every item.
                if (!hasChildSize) {
                    if (i < scrapSize) {
                        measureChild(recycler, i, widthSpec, unspecified, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }
                }
                // Add the calculated size for this child.
                height += childDimensions[CHILD_HEIGHT];
                // Width comes from the first child only.
                if (i == 0) {
                    width = childDimensions[CHILD_WIDTH];
                }
                // The total is clamped to the available height. Example: 100 px items with 900
                // available stop at the ninth item, with a height of 900.
                if (heightMode != View.MeasureSpec.UNSPECIFIED && height >= heightSize) {
                    height = heightSize;
                    break;
                }
            } else {
                if (!hasChildSize) {
                    if (i < scrapSize) {
                        measureChild(recycler, i, unspecified, heightSpec, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }
                }
                width += childDimensions[CHILD_WIDTH];
                if (i == 0) {
                    height = childDimensions[CHILD_HEIGHT];
                }
                if (width >= widthSize) {
                    // Break as soon as we overflow the available size.
                    break;
                }
            }
            i++;
        }

        // Wrap content for vertical orientation
        if (vertical) {
            // Only horizontal padding is added. The summed height does not include top or bottom
            // padding.
            if (!widthExact) {
                width += getPaddingLeft() + getPaddingRight();
            } else {
                width = widthSize;
            }

            // An exact height overrides the summed height.
            if (heightExact) {
                height = heightSize;
            }
            setMeasuredDimension(width, height);
        } else {
            // Use super measure for horizontal orientation
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    private void logMeasureWarning(final int child) {
    }

    private void initChildDimensions(final int widthSize, final int heightSize, final boolean vertical) {
        if (childDimensions[CHILD_WIDTH] == 0 && childDimensions[CHILD_HEIGHT] == 0) {
            if (vertical) {
                childDimensions[CHILD_WIDTH] = widthSize;
                childDimensions[CHILD_HEIGHT] = childSize;
            } else {
                childDimensions[CHILD_WIDTH] = childSize;
                childDimensions[CHILD_HEIGHT] = heightSize;
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // The null check matters because the base constructor calls setOrientation before this
        // field is initialised. Zeroing the buffer makes the next measure re-seed it for the new
        // orientation.
        if ((childDimensions != null) && (getOrientation() != orientation)) {
            childDimensions[CHILD_WIDTH] = 0;
            childDimensions[CHILD_HEIGHT] = 0;
        }

        super.setOrientation(orientation);
    }

    /**
     * Clears the manually set child size with {@link #setChildSize(int)} and restores the default behavior.
     * The default size for the main dimension is 100.
     */
    public void clearChildSize() {
        // setChildSize sets the flag to true, so the flag must be cleared after that call.
        setChildSize(DEFAULT_CHILD_SIZE);
        hasChildSize = false;
    }

    /**
     * Sets a manual size for the child views in the main dimension.
     * <p/>
     * The default size for the main dimension is 100.
     *
     * @param childSize size in px
     */
    public void setChildSize(final int childSize) {
        hasChildSize = true;
        // Zeroing the buffer makes the next measure re-seed it with this size.
        childDimensions[CHILD_WIDTH] = 0;
        childDimensions[CHILD_HEIGHT] = 0;
        // Layout is requested only when the size actually changes.
        if (this.childSize != childSize) {
            this.childSize = childSize;
            requestLayout();
        }
    }

    /**
     * Measure a child view using standard measurement policy, taking the padding
     * of the parent RecyclerView, the child's margins and any added item decorations into account.
     *
     * @param recycler         Recycler to use for fetching potentially cached views for a
     *                         position
     * @param position         Position of the child to measure
     * @param parentWidthSpec  Width measure spec given to the child measurement
     * @param parentHeightSpec Height measure spec given to the child measurement
     * @param dimensions       Receives the measured width and height of the child
     */
    private void
    measureChild(final RecyclerView.Recycler recycler, final int position, final int parentWidthSpec, final int parentHeightSpec, final int[] dimensions) {
        final View v = recycler.getViewForPosition(position);
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();
        final int hMargin = lp.leftMargin + lp.rightMargin;
        final int vMargin = lp.topMargin + lp.bottomMargin;
        final int hDecorations = getRightDecorationWidth(v) + getLeftDecorationWidth(v);
        final int vDecorations = getTopDecorationHeight(v) + getBottomDecorationHeight(v);
        // The child spec reserves room for the parent's padding, the child's margins and the
        // decorations.
        final int widthSpec = getChildMeasureSpec(parentWidthSpec, hPadding + hMargin + hDecorations, lp.width, canScrollHorizontally());
        final int heightSpec = getChildMeasureSpec(parentHeightSpec, vPadding + vMargin + vDecorations, lp.height, canScrollVertically());
        v.measure(widthSpec, heightSpec);
        // Account for decorations and margins when calculating how much space the child consumes.
        dimensions[CHILD_WIDTH] = getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
        dimensions[CHILD_HEIGHT] = getDecoratedMeasuredHeight(v) + lp.bottomMargin + lp.topMargin;
        // Returned to the recycler so the real layout pass can reuse the view.
        recycler.recycleView(v);
    }
}
