/*
 * Turns downward swipes on a view into calls to onSwipeBottom, an empty hook subclasses can
 * override. Every touch goes to a GestureDetector, where a fast downward fling or enough
 * accumulated downward scrolling fires it.
 */
package com.rallelio.sdk.internal.checkout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class CheckoutCardSwipeListener implements View.OnTouchListener
{
    private final GestureDetector gestureDetector;

    private static final int SWIPE_THRESHOLD = 150;
    /**
     * Scroll budget in pixels that carries over between gestures; downward drags drain it and only
     * a trigger refills it.
     */
    private int moved = SWIPE_THRESHOLD;

    protected CheckoutCardSwipeListener(Context context)
    {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
        /**
         * Shadows the outer 150, so onFling needs only 100 pixels of vertical travel.
         */
        private static final int SWIPE_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e)
        {
            // Returning true keeps the detector receiving this gesture's later events.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            float deltaY = e2.getY() - e1.getY();
            if (Math.abs(deltaY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
            {
                if (deltaY > 0)
                {
                    onSwipeBottom();
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {

            // Trigger once the accumulated scroll distance drops below zero
            if (moved < 0)
            {
                // distanceY is previous minus current y, so dragging down adds a negative amount:
                // from 150, a 160-pixel drag leaves -10 and the next scroll event fires here.
                moved = CheckoutCardSwipeListener.SWIPE_THRESHOLD;
                onSwipeBottom();
            }

            moved += (int) distanceY;
            return super.onScroll(e1, e2, distanceX, distanceY);

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        v.performClick();
        return gestureDetector.onTouchEvent(event);
    }
    public void onSwipeBottom() {}
}
