/*
 * Four static helpers, short or long, each taking a string resource id or ready text; a null
 * context makes each a no-op, so callers may pass a context they haven't checked.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short and long toasts; nothing is shown without a context.
 */
public final class TmxToast {
    private TmxToast() {
    }

    public static void showShort(Context context, @StringRes int textId) {
        if (context != null) {
            // Toast needs a thread with a looper, as Android requires for showing it.
            Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShort(Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, @StringRes int textId) {
        if (context != null) {
            Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
