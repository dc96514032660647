/*
 * Base activity that gives its subclasses the SDK's locale and theme. attachBaseContext swaps in a
 * localized context before the activity is created. onCreate then styles the toolbar that the
 * subclass returns from getToolbar: it applies the branding header color, the theme's text color
 * and a cancel icon. It also makes that toolbar the action bar and recolors the status bar.
 */
package com.dranotix.presencesdk.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.LocaleHelper;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkTheme;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

public abstract class TmxBaseActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads and turns on AppCompat's support for vector drawables
        // referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = LocaleHelper.getLocalizedContextIfAvailable(newBase);
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Toolbar toolbar = getToolbar();
        // A subclass with no toolbar returns null and skips all styling below, including the
        // status bar color.
        if (toolbar == null) {
            return;
        }

        int textColor = PresenceSdkThemeUtil.getTheme(this).getColor();
        toolbar.setBackgroundColor(PresenceSdkBrandingColor.getHeaderColor(this));
        toolbar.setTitleTextColor(textColor);
        setSupportActionBar(toolbar);
        // The dark theme gets the black cancel icon, and any other theme gets the white one.
        Drawable cancelDrawable =
                ContextCompat.getDrawable(this, PresenceSdkThemeUtil.getTheme(this) == PresenceSdkTheme.DARK ? R.drawable.presence_sdk_ic_cancel_black : R.drawable.presence_sdk_ic_cancel_white);
        toolbar.setNavigationIcon(cancelDrawable);
        CommonUtils.changeStatusBarColor(getWindow(), this);
    }

    protected abstract Toolbar getToolbar();
}
