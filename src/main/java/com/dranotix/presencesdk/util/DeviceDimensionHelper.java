/*
 * Converts between dp and pixels using a Context's display metrics, falling back to system
 * resources and then to default metrics, so callers always get a non-null DisplayMetrics.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DeviceDimensionHelper {

    private DeviceDimensionHelper() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Divides by densityDpi/160: at 480 dpi the factor is 3, so 30 px becomes 10 dp.
        return (px / ((float) getDisplayMetrics(context).densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @NonNull
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // A null context, or one without resources, falls back to system resources, and then to
        // default metrics.
        Resources resources = (context != null) ? context.getResources() : null;
        if (resources == null) {
            resources = Resources.getSystem();
        }
        DisplayMetrics displayMetrics = (resources != null) ? resources.getDisplayMetrics() : null;
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
        }
        return displayMetrics;
    }
}
