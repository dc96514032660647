/*
 * Static helpers: two read framework dimension resources by name to get system bar sizes in
 * pixels, and one sets a TextView's text with a coloured span over the first match of a search
 * string.
 */
package com.dranotix.android.shared;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * System bar sizes and text highlighting.
 */
public class DisplayUtils {

    private static int getDimension(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no dimen of that name, and the size is
        // then 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return context == null ? 0 : getDimension(context, "status_bar_height");
    }

    public static int getNavigationBarSize(Context context) {
        return context == null ? 0 : getDimension(context, "navigation_bar_height");
    }

    /**
     * Shows text in the view, with the first case-insensitive match of the user's input in the
     * given colour.
     */
    public static void highlightIfTextMatchesUserInput(TextView view, String userInput, String text, int colorRes) {
        if (text == null || userInput == null || userInput.isEmpty()) {
            view.setText(text);
            return;
        }
        // Both strings are lower-cased in the default locale so the match ignores case; the index
        // is then used on the original text. For example, "Taylor Swift" with input "swi" gives
        // start 7, and characters 7 to 9 are coloured.
        int start = text.toLowerCase(Locale.getDefault()).indexOf(userInput.toLowerCase(Locale.getDefault()));
        if (start < 0) {
            view.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorRes)),
                start, start + userInput.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }
}
