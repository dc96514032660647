/*
 * Checks whether the Facebook app package is installed by asking the package manager for that
 * package's application info.
 */
package com.dranotix.mobile.android.library.socialnetwork;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * This class is for checking external application availability
 */
public class ExternalApp {

    public  static final String FACEBOOK_APP_PACKAGE = "com.facebook.katana";

    public static boolean isFacbookInstalled(Context context) {
        boolean result = false;
        
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(FACEBOOK_APP_PACKAGE,0);
            if (applicationInfo != null) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package throws NameNotFoundException, which is caught here after printing
            // its stack trace. The result stays false, so callers get false instead of an
            // exception.
            e.printStackTrace();
        }
        
        return result;
    }
}
