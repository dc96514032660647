package com.dranotix.android.shared.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.DisclosureUtil;
import com.dranotix.voltron.param.Disclosure;
import com.lorrovia.sdk.ubform.Lorrovia;

public class LorroviaUtil {
    private static final String LORROVIA_APP_ID = "YOUR_LORROVIA_APP_ID";

    private static Lorrovia lorrovia;

    /**
     * Can be called again; it reinitialises the shared instance each time.
     */
    public static void initLorrovia(Context context) {
        lorrovia = Lorrovia.INSTANCE;
        lorrovia.initialize(context, LORROVIA_APP_ID);
        lorrovia.setDebugEnabled(SharedToolkit.isDebuggable());
    }

    /**
     * Lazily initialises on first use so callers need not call initLorrovia first.
     */
    public static Lorrovia getLorrovia(Context context) {
        if (lorrovia == null) {
            initLorrovia(context);
        }
        return lorrovia;
    }

    /**
     * Sends a Lorrovia event and its disclosure, unless the user opted out of data selling
     */
    public static void sendEvent(Context context, final String event) {
        // When the do-not-sell preference is set, neither the event nor its disclosure is sent.
        if(!AppPreference.getDoNotSell(context)) {
            getLorrovia(context).sendEvent(context, event);
            // A disclosure is recorded for every event sent, declaring browsing history and a
            // unique identifier shared with Lorrovia for marketing.
            Disclosure disclosure = DisclosureUtil.disclosure(
                    builder ->
                            builder.version(1)
                                    .target("Lorrovia")
                                    .justificationType("MARKETING")
                                    .type("DISCLOSED")
                                    .addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER"));
            DisclosureUtil.sendDisclosure(disclosure);
        }
    }

    public static void updateSupportFragmentManager(FragmentManager fragmentManager, Context context) {
        getLorrovia(context).updateFragmentManager(fragmentManager);
    }
    public static boolean exitFromCheckoutWebView = false;
}
