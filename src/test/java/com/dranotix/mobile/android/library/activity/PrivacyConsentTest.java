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

/** Privacy consent: the start-up consent screen returns the stored consent; SDKs follow it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void consentScreenReturnsTheConsentOfGroupC0004() {
        new OTPublishersHeadlessSDK(app).setConsentStatus("C0004", 1);
        // The splash starts it for a result; the consent views closing ends it.
        ActivityController<CheckOneTrustActivity> controller = Robolectric.buildActivity(CheckOneTrustActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        assertEquals(1, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void sdksFollowConsentOnlyWhileOneTrustIsOn() {
        OneTrustCategory category = OneTrustCategory.googleTagManager;
        assertTrue(OneTrustHelperKt.isSdkEnabledByOneTrust(category, app));
        AppPreference.setOneTrustEnabled(app, true);
        assertFalse(OneTrustHelperKt.isSdkEnabledByOneTrust(category, app));
        new OTPublishersHeadlessSDK(app).setConsentStatus(category.getId(), 1);
        assertTrue(OneTrustHelperKt.isSdkEnabledByOneTrust(category, app));
    }

    @Test
    public void accountPrivacyRowTellsWhenConsentSettingsDidNotLoad() {
        AppPreference.setOneTrustEnabled(app, true);
        // A do-not-sell fan: the page sends no marketing-SDK event, which keeps the test off the network.
        AppPreference.setDoNotSell(app, true);
        Activity activity = Robolectric.buildActivity(MyAccountDeeplinkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View privacy = activity.findViewById(R.id.account_privacy);
        assertEquals(View.VISIBLE, privacy.getVisibility());

        privacy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.one_trust_is_not_loaded_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
