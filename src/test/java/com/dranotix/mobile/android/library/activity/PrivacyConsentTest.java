/*
 * Checks how isSdkEnabledByOneTrust answers for one category as the stored settings change. The
 * category counts as enabled while consent handling is off, disabled once handling is switched on
 * with no consent stored, and enabled again after the SDK records a status for that category's id.
 * The three steps share the application's stored state, so their order matters.
 */
package com.dranotix.mobile.android.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Privacy consent: SDKs follow the stored consent while consent handling is on (the start asks for it: MainActivityStartTest). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sdksFollowConsentOnlyWhileOneTrustIsOn() {
        OneTrustCategory category = OneTrustCategory.googleTagManager;
        // With consent handling off, the category is enabled whatever consent is stored.
        assertTrue(OneTrustHelperKt.isSdkEnabledByOneTrust(category, app));
        AppPreference.setOneTrustEnabled(app, true);
        // Switching handling on with no consent recorded disables the category.
        assertFalse(OneTrustHelperKt.isSdkEnabledByOneTrust(category, app));
        // Recording a status for the category's id through the SDK itself turns the helper's
        // answer back to enabled.
        new OTPublishersHeadlessSDK(app).setConsentStatus(category.getId(), 1);
        assertTrue(OneTrustHelperKt.isSdkEnabledByOneTrust(category, app));
    }
}
