/*
 * Pushes app-side state into a DiscoveryWebView: the current location market as JSON, and the
 * signed-in member's details. Both static helpers keep no state of their own; the drawer fragments
 * call them after the first matching page finishes loading.
 */
package com.dranotix.mobile.android.library.fragment.discovery.util;

import com.google.gson.Gson;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.mobile.discovery.DiscoveryWebView;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

import timber.log.Timber;

public class DiscoveryWebviewUtil {

    private static final String TAG = DiscoveryWebviewUtil.class.getSimpleName();

    public static void updateLocationHeader(DiscoveryWebView discoveryWebView) {
        LocationMarketModel model = MarketLocationManager.INSTANCE.getLocationMarketModel();
        // A new Gson serializes the whole model, and the web view receives the JSON string.
        String locationModel = new Gson().toJson(model);
        discoveryWebView.updateLocation(locationModel);
    }

    public static void updateSignedInMember(DiscoveryWebView discoveryWebView) {
        // Nothing is sent when the user is not signed in, when no member is stored, or when the
        // member has no OAuth token.
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
            if (member != null) {
                String emailString = member.getEmail();
                // The stored email is decrypted; if decryption fails, the error is logged and the
                // stored value is sent as it is.
                try {
                    emailString = Utils.decrypt(member.getEmail());
                } catch (GeneralSecurityException | IOException e) {
                    Timber.e(e);
                }
                String token = member.getOAuthToken();
                if (token != null) {
                    // An empty tap id is sent as "0". The country goes through String.valueOf, so
                    // a null country is sent as "null".
                    discoveryWebView.updateSignedInMember(emailString, member.getFirstName(),
                                                          member.getLastName(),
                                                          member.getTapId().equals("") ? "0" : member.getTapId(),
                                                          MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()),
                                                          token,
                                                          FavoritesUtil.getAndroidSecureId(),
                                                          String.valueOf(member.getCountry()));
                }
            }
        }
    }
}
