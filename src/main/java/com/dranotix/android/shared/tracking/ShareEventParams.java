/*
 * Extends the shared event params with the channel an event was shared through, logged as a
 * UserPreference event named "Share Event".
 */
package com.dranotix.android.shared.tracking;

import androidx.annotation.StringDef;

import com.mparticle.MParticle;

public class ShareEventParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Share Event";
    private static final String SHARE_VIA = "Share Via";

    public ShareEventParams(SharedParams sharedParams, @ShareVia String shareVia, String refer) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.UserPreference);

        sharedParams.getParams().put(SHARE_VIA, shareVia);
        // The label joins refer and the channel with a hyphen: refer "detail" with Email gives
        // "detail-Email", and a null refer gives "null-Email".
        sharedParams.getCustomFlags().put("Google.Label", refer + "-" + shareVia);
        sharedParams.getCustomFlags().put("Google.Category", "Share features");
    }

    /**
     * Restricts shareVia to these five strings.
     */
    @StringDef({ShareVia.TEXT, ShareVia.EMAIL, ShareVia.COPY, ShareVia.TWITTER, ShareVia.OTHER})
    public @interface ShareVia {

        String TEXT = "Text";
        String EMAIL = "Email";
        String COPY = "Copy Link";
        String TWITTER = "Twitter";
        String OTHER = "Other";
    }
}
