/*
 * Helpers that let screen tests act on a live view tree. A depth-first search finds a shown text
 * view by its exact text and taps it. Two geometry checks compare on-screen positions, the newest
 * window root is read by reflection, and the main looper is advanced in half-second steps while
 * background threads get real time.
 */
package com.dranotix.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** What the screen tests do as a user: find and tap a shown text, compare where views are drawn, wait for answers. */
public final class Screens {

    private Screens() {
    }

    /** taps the first shown text view that reads label */
    public static boolean click(View view, String label) {
        TextView found = withText(view, label);
        // Returns false both when no shown view reads label and when performClick finds no click
        // listener.
        return found != null && found.performClick();
    }

    /** the shown text view that reads label */
    public static TextView withText(View view, String label) {
        // contentEquals compares the exact characters, case included; isShown also needs every
        // ancestor visible, so text inside a hidden group is skipped.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        // Pre-order search where the first match in child order wins; the loop condition ends at
        // once for a view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the view starts at or below the other one's bottom edge */
    public static boolean below(View view, View above) {
        int[] at = new int[2];
        int[] other = new int[2];
        view.getLocationOnScreen(at);
        above.getLocationOnScreen(other);
        // Uses screen y coordinates: a view at y 150 is below one at y 100 with height 50, but not
        // below one that is 51 high.
        return at[1] >= other[1] + above.getHeight();
    }

    /** the first view ends at or before the second one's start */
    public static boolean beside(View first, View second) {
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        return a[0] + first.getWidth() <= b[0];
    }

    /** the newest window (a dialog or sheet) */
    @SuppressWarnings("unchecked")
    public static View topWindow() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // Reads the private list of window root views, where the last one was added most recently;
        // an empty list throws.
        List<View> roots = (List<View>) views.get(global);
        return roots.get(roots.size() - 1);
    }

    /** lets the main looper run while the SDK's network threads answer */
    public static void idle(int halfSeconds) throws Exception {
        for (int i = 0; i < halfSeconds; i++) {
            // Each round sleeps 150 ms of real time and runs 500 ms of looper time, so idle(4)
            // moves the looper 2 seconds.
            Thread.sleep(150);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }
}
