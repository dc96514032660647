/*
 * Stores and reads the SDK's branding, header and ticket colours in one private preferences file,
 * each under its own key. A getter returns the stored colour when its key is present, otherwise
 * the app's colour resource, and a fixed int fallback only when the context is null.
 * getBrandingOrTMColor chooses between the stored branding colour and the fixed brand-blue
 * resource by a configuration flag, and getHexBrandingColor formats the branding colour as a hex
 * string.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.login.ConfigManager;

public final class PresenceSdkBrandingColor {

    private static final String TAG = PresenceSdkBrandingColor.class.getSimpleName();
    private static final String CUSTOM_BRANDING_COLOR = "custom_branding_color";
    private static final String CUSTOM_HEADER_COLOR = "custom_header_color";
    private static final String CUSTOM_TICKET_COLOR = "custom_ticket_color";
    private static final String BRANDING_COLOR_FILE = "presence_sdk_branding_color_file";

    private PresenceSdkBrandingColor() {
    }

    /**
     * A null context is ignored; apply writes to disk asynchronously but updates the in-memory
     * preferences at once, so a get right after sees the new value.
     */
    public static void setBrandingColor(Context appContext, int color) {
        if (appContext == null) {
            Log.e(TAG, "context is null.");
            return;
        }

        SharedPreferences pref = appContext.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(CUSTOM_BRANDING_COLOR, color);
        editor.apply();
    }

    public static int getBrandingColor(Context appContext) {
        int color = -14735827;
        if (appContext != null) {
            SharedPreferences pref = appContext.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE);
            // The key is checked with contains so that a colour never set falls back to the
            // resource rather than to the int default passed to getInt.
            color = pref.contains(CUSTOM_BRANDING_COLOR) ?
                    pref.getInt(CUSTOM_BRANDING_COLOR, -14735827) : appContext.getResources().getColor(R.color.presence_sdk_black_pearl);
        }
        return color;
    }

    public static int getHeaderColor(Context appContext) {
        int color = -14735827;
        if (appContext != null) {
            SharedPreferences pref = appContext.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE);
            color = pref.contains(CUSTOM_HEADER_COLOR) ?
                    pref.getInt(CUSTOM_HEADER_COLOR, -14735827) : appContext.getResources().getColor(R.color.presence_sdk_black_pearl);
        }
        return color;
    }

    public static void setHeaderColor(Context appContext, int color) {
        if (appContext == null) {
            Log.e(TAG, "context is null.");
            return;
        }

        SharedPreferences pref = appContext.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(CUSTOM_HEADER_COLOR, color);
        editor.apply();
    }

    public static int getTicketColor(Context appContext) {
        int color = -16618273;
        if (appContext != null) {
            SharedPreferences pref = appContext.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE);
            color = pref.contains(CUSTOM_TICKET_COLOR) ?
                    pref.getInt(CUSTOM_TICKET_COLOR, -16618273) : appContext.getResources().getColor(R.color.presence_sdk_tm_brand_blue);
        }
        return color;
    }

    /**
     * Ignores any stored colour and reads the brand-blue resource, unless the context is null.
     */
    public static int getTMBrandingColor(Context context) {
      int color = -16618273;
      if (context != null) {
        color = context.getResources().getColor(R.color.presence_sdk_tm_brand_blue);
      }
      return color;
    }

    /**
     * The configuration flag is read on each call, so a change takes effect for the next colour
     * lookup.
     */
    public static int getBrandingOrTMColor(Context context) {
      if (ConfigManager.getInstance(context).isTMBrandingButtonsEnabled()) {
        return getTMBrandingColor(context);
      } else {
        return getBrandingColor(context);
      }
    }

    public static void setTicketColor(Context appContext, int color) {
        if (appContext == null) {
            Log.e(TAG, "context is null.");
            return;
        }

        SharedPreferences pref = appContext.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(CUSTOM_TICKET_COLOR, color);
        editor.apply();
    }

    /**
     * Masks off the alpha byte and prints six upper-case hex digits, e.g. 0xFF336699 gives
     * "#336699". Only a colour int of exactly 0 yields an empty string; opaque black still gives
     * "#000000".
     */
    public static String getHexBrandingColor(Context context) {
        String hexColor = "";
        int color = getBrandingColor(context);
        if (color != 0) {
            hexColor = String.format("#%06X", (0xFFFFFF & color));
        }
        return hexColor;
    }
}
