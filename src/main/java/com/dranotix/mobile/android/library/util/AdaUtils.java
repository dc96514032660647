/*
 * Maps an accessibility type string to its localized description from app resources. Matching is
 * exact and case-sensitive, "not-specified" and any unrecognized value share the unspecified text,
 * and a null type throws from the string switch.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;

import com.dranotix.mobile.android.library.R;

public class AdaUtils {

    public static String getAccessibilityDescription(Context context, String adaType) {
        switch (adaType) {
            case "wheelchair":
                return context.getString(R.string.ism_ada_wheelchair);
            case "companion":
                return context.getString(R.string.ism_ada_companion);
            case "sight/hearing":
                return context.getString(R.string.ism_ada_sight);
            case "mobility":
                return context.getString(R.string.ism_ada_mobility);
            case "not-specified":
            default:
                return context.getString(R.string.ism_ada_unspecified);
        }
    }

    private AdaUtils() {
    }

}
