package com.dranotix.mobile.android.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 22: manage payment methods. International: the manage-payments page for a signed-in
 * member, the sign-in panel otherwise. North America: the fan wallet page opened with the stored
 * client token.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagePaymentsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signedOutMemberIsAskedToSignIn() {
        ICCPManagePaymentsActivity activity = Robolectric.buildActivity(ICCPManagePaymentsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_signed_in_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.web_view).getVisibility());
        assertEquals(context.getString(R.string.tm_signin_to_view_order),
                ((TextView) activity.findViewById(R.id.not_signed_in_text)).getText().toString());
    }

    @Test
    public void signedInMemberGetsThePaymentOptionsPage() {
        MemberPreference.setEncryptedMemberEmail(context, "ZW5jcnlwdGVk");
        ICCPManagePaymentsActivity activity = Robolectric.buildActivity(ICCPManagePaymentsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String url = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url != null && Uri.parse(url).getPath().equals("/user/payment-options"));
        assertEquals(View.GONE, activity.findViewById(R.id.not_signed_in_container).getVisibility());
    }

    @Test
    public void fanWalletOpensWithTheClientToken() throws Exception {
        MemberPreference.setFanWalletClientToken(context, "client-token-1");
        MemberPreference.setOAuthToken(context, "oauth-1");
        FanWalletActivity activity = Robolectric.buildActivity(FanWalletActivity.class).setup().get();
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Uri url = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        JSONObject props = new JSONObject(url.getQueryParameter("qprops"));
        assertTrue(props.toString(), props.toString().contains("client-token-1"));
    }
}
