/*
 * Snaps an AppBarLayout fully open or collapsed after a drag or fling, and hands leftover fling
 * velocity to the scrolling list. Touch, nested-scroll and pre-fling callbacks all write one
 * shared direction field. On finger up, animateScroll animates the offset to 0 or to minus the
 * total scroll range, depending on that field. A handled pre-fling runs a ScrollerCompat fling
 * that FlingRunnable steps each frame; if it stops at the direction's range, onFlingFinished
 * flings the RecyclerView. Measuring sets the first child's minimum height, which the intercept
 * check and the range math read.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.IntDef;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.HomeAppBarLayout;

/**
 * Appbar Behavior which snaps the app bar open or closed and hands remaining fling velocity to the scrolling list.
 */

public class AppbarBehavior extends AppBarLayout.Behavior {


    /**
     * Values held by scrollingDirection; idle means no gesture or animation is steering the bar.
     */
    public static final int SCROLLING_DOWN = 2;
    public static final int SCROLLING_UP = 1;
    public static final int SCROLLING_IDLE = -1;

    /**
     * Restricts ints annotated with ScrollDirection to the three constants for lint checks.
     */
    @IntDef({SCROLLING_UP, SCROLLING_DOWN, SCROLLING_IDLE})
    public @interface ScrollDirection {

    }

    /**
     * Duration in milliseconds of every snap started by animateScroll.
     */
    private static final int SCROLL_DURATION_MS = 300;

    /**
     * Pointer index used to read Y on ACTION_MOVE.
     */
    private int activePointerIndex;
    /**
     * Created on the first animateScroll call and reused afterwards; its listeners are attached
     * only then.
     */
    private ValueAnimator valueAnimator;
    private ScrollerCompat scroller;
    /**
     * Pending per-frame fling step; it is removed from the layout before a new fling starts, so
     * only one runs.
     */
    private Runnable mFlingRunnable;
    /**
     * Written by touch moves, nested pre-scrolls, pre-flings and the fling hand-off, and read on
     * finger up and by getScrollRange, so the order of these callbacks decides which range is
     * used.
     */
    private int scrollingDirection = SCROLLING_IDLE;
    /**
     * Exact height in pixels given to the bar in onMeasureChild.
     */
    private final int screenHeight;
    /**
     * Y where the current in-bounds press began; it is compared with the slop so small jitters
     * leave the direction unchanged.
     */
    private int startY;
    /**
     * Y of the previous move event; the delta from it gives the direction's sign.
     */
    private int lastY;
    private final int touchSlop;

    public AppbarBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        // Half the default display's height; for example, a display 1920 px tall gives 960 px.
        this.screenHeight = size.y / 2;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // A new press stops any snap in progress so the finger takes over.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            cancelAnimation();
        }

        int onScreenAppBarHeight = child.getBottom();
        // When the bar's bottom is at or below its first child's minimum height, the bar counts as
        // collapsed and touches are not intercepted; for example, a minimum height of 117 and a
        // bottom of 117 return false.
        if(onScreenAppBarHeight <= child.getChildAt(0).getMinimumHeight()){
            return false;
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            cancelAnimation();

            // Only a press inside the bar resets the gesture origin; otherwise the previous values
            // stay.
            if (parent.isPointInChildBounds(child, x, y)) {
                startY = y;
                lastY = y;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The child must be a HomeAppBarLayout, or this cast throws.
            HomeAppBarLayout homeAppBarLayout = (HomeAppBarLayout) child;
            // A release while moving up collapses the bar fully, while down or idle expands it to
            // offset 0; returning false skips the base class's handling of the release.
            if (getScrollingDirection() == SCROLLING_UP) {
                animateScroll(homeAppBarLayout, -homeAppBarLayout.getTotalScrollRange());
            } else {
                animateScroll(homeAppBarLayout, 0);
            }
            return false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            final int y = (int) MotionEventCompat.getY(ev, activePointerIndex);
            final float dy = y - lastY;
            final float currentMove = y - startY;
            lastY = y;

            // The direction changes only after the total move from startY passes the touch slop,
            // and its sign comes from the latest step; for example, slop 16, startY 100, lastY 118
            // and y 120 give currentMove 20 and dy 2, so SCROLLING_DOWN.
            if (Math.abs(currentMove) > touchSlop) {
                if (dy > 0) {
                    setScrollingDirection(SCROLLING_DOWN);
                } else {
                    setScrollingDirection(SCROLLING_UP);
                }
            }
        }

        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * Animates the top/bottom offset from its current value to the target over SCROLL_DURATION_MS.
     */
    public void animateScroll(final HomeAppBarLayout child, final int to) {
        int currentOffset = getTopAndBottomOffset();

        // Already at the target: a running snap is just cancelled, which also sets the direction
        // to idle.
        if (currentOffset == to) {
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            return;
        }

        if (valueAnimator == null) {
            valueAnimator = new ValueAnimator();
            valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
            // Both end and cancel reset the direction, so the next gesture starts from idle.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setScrollingDirection(SCROLLING_IDLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    setScrollingDirection(SCROLLING_IDLE);
                }
            });

            // Attached only once, so this listener keeps updating the layout passed on the first
            // call.
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentOffset = getTopAndBottomOffset();
                    int newOffset = (Integer) animation.getAnimatedValue();

                    // Skips the write and the listener dispatch when the offset already matches
                    // the animated value.
                    if (currentOffset != newOffset) {
                        setTopBottomOffsetAndNotifyListeners(newOffset, child);
                    }
                }
            });
        } else {
            // Stops a snap already in flight; its cancel listener sets the direction to idle
            // before the new run starts.
            valueAnimator.cancel();
        }

        valueAnimator.setDuration(SCROLL_DURATION_MS);
        // For example, offset -120 and target 0 animate through -120 to 0 on a fast-out-slow-in
        // curve.
        valueAnimator.setIntValues(currentOffset, to);
        valueAnimator.start();
    }

    private void cancelAnimation() {
        // isStarted also covers a started animator that is still in its start delay.
        if (valueAnimator != null && (valueAnimator.isStarted() || valueAnimator.isRunning())) {
            valueAnimator.cancel();
        }
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        // Measures the bar with an exact height of screenHeight, whatever the parent's height
        // spec, then returns true so CoordinatorLayout does not measure it again.
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY), heightUsed);
        // Set the collapsing tool bar to the proper height
        setCollapseToolbarMinHeight(child);
        return true;
    }

    private void setCollapseToolbarMinHeight(AppBarLayout child) {
        Resources res = child.getContext().getResources();
        int searchBarHeight = (int) res.getDimension(R.dimen.home_search_height);
        float topPadding = res.getDimension(R.dimen.home_search_container_top_padding);
        float bottomPadding = res.getDimension(R.dimen.home_search_container_bottom_padding);
        float shadowHeight = res.getDimension(R.dimen.home_shadow_height);
        int tabHeight = (int) res.getDimension(R.dimen.home_tab_height);


        // The dimensions are summed as floats before truncation, then the tab height is added; for
        // example, 48 + 8.5 + 8.5 + 4 = 69, plus 48 gives 117 px.
        int minHeight = (int) (searchBarHeight + topPadding + bottomPadding + shadowHeight) + tabHeight;

        // Read back by onInterceptTouchEvent and getScrollRange as the collapsed height.
        child.getChildAt(0).setMinimumHeight(minHeight);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout
            child, final View target, final int dx, final int dy, final int[] consumed) {
        // A negative dy marks DOWN, and any other dy, including 0, marks UP, before the base class
        // consumes the scroll.
        if (dy < 0) {
            setScrollingDirection(SCROLLING_DOWN);
        } else {
            setScrollingDirection(SCROLLING_UP);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Returns false so post-fling events are left to the list; flings are taken in
        // onNestedPreFling instead.
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        int secondaryVelocity = 0;
        // The direction is set before the should-handle checks because they call getScrollRange,
        // which reads it.
        if (velocityY > 0) {
            setScrollingDirection(SCROLLING_DOWN);
            if (!shouldHandleDownScroll(child, target)) {
                return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
            }
            // This value is used as the fling's upper offset bound, not as a velocity: 0 for DOWN,
            // and the UP scroll range otherwise.
            secondaryVelocity = 0;
        } else {
            setScrollingDirection(SCROLLING_UP);
            if (!shouldHandleUpScroll(child, target)) {
                return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
            }
            secondaryVelocity = getScrollRange(child, target);
        }

        // The offset is clamped between minus the total scroll range and that bound; returning
        // true keeps the list from flinging by itself.
        fling((HomeAppBarLayout) child, -child.getTotalScrollRange(), secondaryVelocity, velocityY, target);
        return true;
    }

    private boolean shouldHandleUpScroll(AppBarLayout child, View target) {
        // When the bar is fully expanded (offset 0), an upward fling is left to the default
        // handling.
        if (getTopAndBottomOffset() == 0) {
            return false;
        } else {
            // For example, a total range of 500 and a minimum height of 117 give a range of -383
            // when the list is not at its top; an offset of -450 is below that, so the fling is
            // handled.
            return getTopAndBottomOffset() < getScrollRange(child, target) || atTopOfRecyclerView(target);
        }
    }

    private boolean shouldHandleDownScroll(AppBarLayout child, View target) {
        // With the direction DOWN the range is minus the total, so this holds whenever the bar is
        // not fully collapsed or the list shows its first item completely.
        return getTopAndBottomOffset() > getScrollRange(child, target) || atTopOfRecyclerView(target);
    }

    private int getScrollRange(AppBarLayout child, View target) {
        // UP away from the list's top stops at the minimum height and DOWN stops at full collapse;
        // idle, or UP at the list's top, gives 0.
        if (getScrollingDirection() == SCROLLING_UP && !atTopOfRecyclerView(target)) {
            return -child.getTotalScrollRange() + child.getChildAt(0).getMinimumHeight();
        } else if (getScrollingDirection() == SCROLLING_DOWN) {
            return -child.getTotalScrollRange();
        }

        return 0;
    }

    private boolean atTopOfRecyclerView(final View target) {
        // Only a RecyclerView can be at its top; its layout manager must be a LinearLayoutManager,
        // or the cast throws.
        if (target instanceof RecyclerView) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((RecyclerView) target).getLayoutManager();
            return linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }
        return false;
    }

    /**
     * Returns true when a fling step was posted, and false when the scroller finished at once, in
     * which case the hand-off runs immediately.
     */
    final boolean fling(HomeAppBarLayout layout, int minOffset, int maxOffset, float velocityY, final View target) {
        if (mFlingRunnable != null) {
            layout.removeCallbacks(mFlingRunnable);
            mFlingRunnable = null;
        }

        if (scroller == null) {
            scroller = ScrollerCompat.create(layout.getContext());
        }

        // The velocity is negated so a positive list velocity moves the offset toward minOffset; x
        // stays fixed at 0.
        scroller.fling(
                0, getTopAndBottomOffset(), // curr
                0, Math.round(-velocityY), // velocity.
                0, 0, // x
                minOffset, maxOffset); // y

        // A first computeScrollOffset of true means frames remain, so stepping continues on the
        // next animation frame.
        if (scroller.computeScrollOffset()) {
            mFlingRunnable = new FlingRunnable(layout, target);
            ViewCompat.postOnAnimation(layout, mFlingRunnable);
            return true;
        } else {
            onFlingFinished(-scroller.getCurrVelocity(), layout, target);
            return false;
        }
    }

    void onFlingFinished(final float velocityY, View appBarView, final View coordinatorView) {
        final HomeAppBarLayout appBarLayout = (HomeAppBarLayout) appBarView;
        // The list is flung only if the bar stopped exactly at the current direction's range; the
        // target must then be a RecyclerView.
        if (getTopAndBottomOffset() == getScrollRange(appBarLayout, coordinatorView)) {
            final RecyclerView recyclerView = (RecyclerView) coordinatorView;
            ViewCompat.postOnAnimation(recyclerView, new Runnable() {
                @Override
                public void run() {
                    // Only the magnitude of velocityY is used; the sign comes from the direction,
                    // negative for UP, positive for DOWN and 0 when idle.
                    int velocityToUse = 0;
                    if (getScrollingDirection() == SCROLLING_UP) {
                        velocityToUse = (int) (Math.abs(velocityY) * -1f);
                    } else if (getScrollingDirection() == SCROLLING_DOWN) {
                        velocityToUse = (int) (Math.abs(velocityY));
                    }

                    recyclerView.fling(0, velocityToUse);
                    setScrollingDirection(SCROLLING_IDLE);
                }
            });
        }
    }

    private void setTopBottomOffsetAndNotifyListeners(int offset, HomeAppBarLayout layout) {
        // Listeners receive the offset read back after setting it; then dependent views in the
        // parent CoordinatorLayout are told the bar changed.
        setTopAndBottomOffset(offset);
        layout.dispatchOffsetUpdates(getTopAndBottomOffset());
        ((CoordinatorLayout) layout.getParent()).dispatchDependentViewsChanged(layout);
    }

    public void setScrollingDirection(@ScrollDirection int newScrollingDirection) {
        this.scrollingDirection = newScrollingDirection;
    }

    public @ScrollDirection int getScrollingDirection() {
        return scrollingDirection;
    }

    /**
     * Applies the scroller's current Y each frame until the scroller finishes, then hands off
     * through onFlingFinished.
     */
    private class FlingRunnable implements Runnable {
        private final HomeAppBarLayout homeAppBarLayout;
        private final View target;

        FlingRunnable(HomeAppBarLayout layout, View target) {
            this.homeAppBarLayout = layout;
            this.target = target;
        }

        @Override
        public void run() {
            if (homeAppBarLayout != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    setTopBottomOffsetAndNotifyListeners(scroller.getCurrY(), homeAppBarLayout);
                    // Post ourselves so that we run on the next animation
                    ViewCompat.postOnAnimation(homeAppBarLayout, this);
                } else {
                    onFlingFinished(scroller.getCurrVelocity(), homeAppBarLayout, target);
                }
            }
        }
    }
}
